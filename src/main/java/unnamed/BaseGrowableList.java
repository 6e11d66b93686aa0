/*
 * Array-backed list whose mutable flag decides whether ValueInflater replaces it with
 * copyWithCapacity's result.
 */
package unnamed;

import java.util.Arrays;

public class BaseGrowableList implements GrowableList {
    // Room for items.length; the first count slots hold the items.
    public Object[] items;
    public int count;
    public boolean mutable;

    public BaseGrowableList(Object[] items, int count, boolean mutable) {
        this.items = items;
        this.count = count;
        this.mutable = mutable;
    }

    public BaseGrowableList copyWithCapacity(int capacity) {
        // Extra slots are null-padded and count is kept, so 6 items copied to capacity 12 give six
        // nulls after them.
        return new BaseGrowableList(Arrays.copyOf(items, capacity), count, true);
    }
}
