/*
 * Holds the current PlayerState, which a kind-13 handler reads through PlayerComponent.
 */
package unnamed;

public class Player {
    public PlayerState state;
}
