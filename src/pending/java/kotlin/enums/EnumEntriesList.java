/*
 * Presents a fixed enum array as a read-only list. Membership and position queries are answered
 * from each constant's ordinal instead of by scanning the array.
 */
package kotlin.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList.Companion;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {

    /**
     * The lookups below rely on each constant sitting at the index equal to its ordinal; a
     * constant stored anywhere else is reported as absent.
     */
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override // qi.e_2, java.util.List, java.util.Collection, java.lang.Iterable
    public boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum element2 = (Enum) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        // An identity check at the element's ordinal rejects constants of other enum types. For
        // entries [A, B, C], B has ordinal 1 and entries[1] == B, so the result is true.
        return ((Enum) ArraysKt.C1(element2.ordinal(), this.entries)) == element2;
    }

    @Override // qi.e_2, java.util.List
    public Object get(int index) {
        Companion companion = AbstractList.Companion;
        Enum[] entries = this.entries;
        int length = entries.length;
        companion.getClass();
        // The index and the size go to the companion's check before the array is read.
        Companion.a(index, length);
        return entries[index];
    }

    @Override // qi.e_2
    public int getSize() {
        return this.entries.length;
    }

    @Override // qi.e_2, java.util.List
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum element2 = (Enum) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        int ordinal = element2.ordinal();
        if (((Enum) ArraysKt.C1(ordinal, this.entries)) == element2) {
            // The ordinal doubles as the list index once the identity check has passed.
            return ordinal;
        }
        return -1;
    }

    @Override // qi.e_2, java.util.List
    public int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum element2 = (Enum) element;
        Intrinsics.checkNotNullParameter(element2, "element");
        // Each enum constant appears once, so the last index always equals the first.
        return indexOf(element2);
    }
}
