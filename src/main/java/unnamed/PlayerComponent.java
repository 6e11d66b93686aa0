/*
 * Link to a Player; serves as renderer output and as the kind-13 event source.
 */
package unnamed;

public class PlayerComponent {
    public Player player;
}
