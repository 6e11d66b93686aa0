/*
 * Outcome handed to a ResultCallback, wrapping either the unit value or a failure.
 */
package unnamed;

public class CallResult {
    // UnitValue.INSTANCE on success, else a FailureResult.
    public final Object value;

    public CallResult(Object value) {
        this.value = value;
    }
}
