/*
 * Defines the singleton protected static visibility level, with its display text and l1_2.c as the
 * level it maps to. It keeps the superclass's ranking against other levels.
 */
package visibility;

import sj.l1_2;
import sj.p1_2;

public final class ProtectedStaticVisibility extends p1_2 {

    public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override // sj.p1_2
    public final String b() {
        return "protected/*protected static*/";
    }

    @Override // sj.p1_2
    public final p1_2 c() {
        return l1_2.c;
    }
}
