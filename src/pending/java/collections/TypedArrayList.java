/*
 * An ArrayList whose lookup and removal by object only consider e1_2 instances. contains, indexOf,
 * lastIndexOf and remove return false or -1 right away for anything else, null included, without
 * scanning. add is inherited unchanged.
 */
package collections;

import hl.e1_2;

import java.util.ArrayList;

/**
 * 型配列リスト.
 */
public final class TypedArrayList extends ArrayList implements TypeList {
    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof e1_2)) {
            return false;
        }
        return super.contains(o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof e1_2)) {
            return -1;
        }
        return super.indexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof e1_2)) {
            return -1;
        }
        return super.lastIndexOf(o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof e1_2)) {
            return false;
        }
        return super.remove(o);
    }

    /**
     * Only presizes the backing array; the list starts empty.
     */
    public TypedArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
