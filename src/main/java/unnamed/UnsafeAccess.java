/*
 * Gives raw field access through sun.misc.Unsafe, which loadUnsafe pulls out of the private static
 * theUnsafe field.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

// Reads and writes object fields by offset.
public final class UnsafeAccess {
    /**
     * Loaded once at class initialization; a reflection failure surfaces as
     * ExceptionInInitializerError around the IllegalStateException.
     */
    private static final Unsafe UNSAFE = loadUnsafe();
    public static final UnsafeAccess MEMORY = new UnsafeAccess();

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes offset before object, the reverse of Unsafe.getObject and of putObject here.
     */
    public Object getObject(long offset, Object o) {
        return UNSAFE.getObject(o, offset);
    }

    public static void putObject(Object o, long offset, Object value) {
        UNSAFE.putObject(o, offset, value);
    }
}
