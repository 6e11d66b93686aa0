/*
 * Empty value that a kind-8 handler gives back from get.
 */
package unnamed;

public class SuppliedInstance {
}
