/*
 * Checks ValueInflater.loadOrGrow on a field reached by raw offset: an immutable GrowableList is
 * swapped in place for a mutable copy with room to grow, and a mutable one is returned untouched.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import sun.misc.Unsafe;

public class ValueInflaterTest {
    static class Message {
        GrowableList list;
    }

    /**
     * Offset of Message.list, read through the same theUnsafe field that UnsafeAccess uses, so
     * that loadOrGrow can read and write that field.
     */
    private static long listOffset() throws Exception {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        return ((Unsafe) theUnsafe.get(null)).objectFieldOffset(Message.class.getDeclaredField("list"));
    }

    @Test
    public void immutableListsAreReplacedByLargerMutableCopies() throws Exception {
        Message message = new Message();
        Object[] items = {1, 2, 3, 4, 5, 6};
        message.list = new BaseGrowableList(items, 6, false);
        BaseGrowableList grown = (BaseGrowableList) ValueInflater.loadOrGrow(listOffset(), message);

        assertSame(grown, message.list);
        assertTrue(grown.mutable);
        assertEquals(6, grown.count);
        // Capacity doubles from 6 to 12, with nulls filling the new slots.
        assertArrayEquals(new Object[]{1, 2, 3, 4, 5, 6, null, null, null, null, null, null}, grown.items);

        message.list = new BaseGrowableList(new Object[0], 0, false);
        // An empty list grows to 10 slots rather than doubling 0.
        assertEquals(10, ((BaseGrowableList) ValueInflater.loadOrGrow(listOffset(), message)).items.length);
    }

    @Test
    public void mutableListsStayAsTheyAre() throws Exception {
        Message message = new Message();
        BaseGrowableList list = new BaseGrowableList(new Object[]{1}, 1, true);
        message.list = list;
        assertSame(list, ValueInflater.loadOrGrow(listOffset(), message));
        // No copy is made and the field is left as it was.
        assertSame(list, message.list);
    }
}
