/*
 * Wraps one result, possibly null, in an immutable single-element list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResultLists {
    private ResultLists() {
    }

    public static List wrapResult(Object result) {
        return Collections.singletonList(result);
    }
}
