/*
 * Identifier that a kind-0 handler logs when removing a strong reference fails.
 */
package unnamed;

public class StrongReferenceTask {
    public long identifier;
}
