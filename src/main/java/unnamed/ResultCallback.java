/*
 * Receives the CallResult of a reply; kinds 21 and 40 report here.
 */
package unnamed;

public interface ResultCallback {
    void onResult(CallResult result);
}
