/*
 * String joining helpers built on the + operator and StringBuilder.
 */
package unnamed;

public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatParts(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as the text null rather than skipped.
            text.append(part);
        }
        return text.toString();
    }
}
