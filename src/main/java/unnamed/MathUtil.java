/*
 * Clamps a long into [min, max]; when min exceeds max, min wins.
 */
package unnamed;

public final class MathUtil {
    private MathUtil() {
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
