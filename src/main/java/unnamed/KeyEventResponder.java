/*
 * Told whether a key event was handled; kind-18 replies end up here.
 */
package unnamed;

public interface KeyEventResponder {
    void respond(boolean handled);
}
