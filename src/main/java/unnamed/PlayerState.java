/*
 * Empty state value passed to PlayerListener.onStateChanged.
 */
package unnamed;

public class PlayerState {
}
