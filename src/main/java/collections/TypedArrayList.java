/*
 * An ArrayList whose lookup and removal by object only consider TypeArgumentMarker instances. contains, indexOf,
 * lastIndexOf and remove return false or -1 right away for anything else, null included, without
 * scanning. add is inherited unchanged.
 */
package collections;

import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

import java.util.ArrayList;

/**
 * 型配列リスト.
 */
public final class TypedArrayList extends ArrayList implements TypeArgumentListMarker {
    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof TypeArgumentMarker)) {
            return false;
        }
        return super.contains(o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TypeArgumentMarker)) {
            return -1;
        }
        return super.indexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TypeArgumentMarker)) {
            return -1;
        }
        return super.lastIndexOf(o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TypeArgumentMarker)) {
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
