package unnamed;

public final class ValueInflater {
    // Replaces an immutable list stored at the offset with a larger mutable copy
    public static GrowableList loadOrGrow(long offset,Object o){

        GrowableList list= (GrowableList) UnsafeAccess.MEMORY.getObject(offset,o);
        BaseGrowableList base= (BaseGrowableList)list;
        if(!base.mutable) {
            int size = base.count;
            // Empty lists grow to 10 slots, others double. For example, 6 items become capacity
            // 12.
            list=base.copyWithCapacity(size==0?10:size*2);
            UnsafeAccess.putObject(o,offset,list);
        }
        return list;
    }
}
