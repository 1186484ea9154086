/*
 * Fills a Metadata object from annotation arguments, and state decides what each argument name
 * means. In state 0, the scalars k, mv, xs, xi and pn set kind, version, extra string, extra int
 * and package name, and the arrays d1 and d2 get PlusMinusCompat collectors. State 1 reads only
 * the array b. Any other state reads the scalars version and multifileClassName, and the arrays
 * data, filePartClassNames and strings through HTMLEntities collectors. Nested annotations and the
 * other callbacks are ignored.
 */
package metadata.reader;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;
/**
 * メタデータアノテーションビジター.
 */
public final class MetadataAnnotationVisitor implements AnnotationArgumentVisitor {
    /**
     * 0 and 1 pick their own argument names, and every other value takes the default branch.
     */
    public int state;
    public final Metadata metadata;

    public MetadataAnnotationVisitor(Metadata metadata, int state) {
        this.state = state;
        this.metadata = metadata;
    }

    @Override
    public final void a() {}

    @Override
    public final AnnotationArgumentVisitor b(qk.b_2 id, qk.f_2 name) {
        int currentState = state;
        return null;
    }

    @Override
    public final void c(qk.f_2 name, vk.f_2 value) {
        int currentState = state;
    }

    @Override
    public final void d(qk.f_2 name, qk.b_2 id, qk.f_2 entryName) {
        int currentState = state;
    }

    @Override
    public final void e(Object value, qk.f_2 name) {
        int currentState = state;
        Metadata metadata = this.metadata;
        switch (currentState) {
            case 0:
                {
                    String key = name.b();
                    if ("k".equals(key)) {
                        if (value instanceof Integer) {
                            int intValue = (Integer) value;
                            // An id with no entry in entryById leaves kind as Kind.UNKNOWN instead
                            // of null.
                            Kind kind = (Kind) Kind.entryById.get(intValue);
                            metadata.kind = kind == null ? Kind.UNKNOWN : kind;
                        }
                    } else if ("mv".equals(key)) {
                        if (value instanceof int[]) {
                            metadata.metadataVersion = (int[]) value;
                        }
                    } else if ("xs".equals(key)) {
                        if (value instanceof String) {
                            String text = (String) value;
                            // An empty string is skipped, so a non-empty value stored earlier is
                            // kept.
                            if (!text.isEmpty()) {
                                metadata.extraString = text;
                            }
                        }
                    } else if ("xi".equals(key)) {
                        if (value instanceof Integer) {
                            metadata.extraInt = (Integer) value;
                        }
                    } else if ("pn".equals(key) && value instanceof String) {
                        String text = (String) value;
                        if (!text.isEmpty()) {
                            metadata.packageName = text;
                        }
                    }
                    return;
                }
            // State 1 reads no scalar arguments at all.
            case 1:
                break;
            default:
                {
                    String key = name.b();
                    if ("version".equals(key)) {
                        if (value instanceof int[]) {
                            metadata.metadataVersion = (int[]) value;
                        }
                        break;
                    }
                    if ("multifileClassName".equals(key)) {
                        // Unlike xs in state 0, this key always overwrites extraString: a
                        // non-string stores null, and an empty string is stored as is.
                        metadata.extraString = value instanceof String ? (String) value : null;
                    }
                    break;
                }
        }
    }

    @Override
    public final AnnotationArrayArgumentVisitor f(qk.f_2 name) {
        int currentState = state;
        AbstractStringVisitor visitor = null;
        switch (currentState) {
            case 0:
                {
                    String key = name.b();
                    if ("d1".equals(key)) {
                        // The second argument tells the collector which array it is filling: 0 for
                        // d1 and 1 for d2.
                        visitor = new PlusMinusCompat(this, 0);
                    } else if ("d2".equals(key)) {
                        visitor = new PlusMinusCompat(this, 1);
                    }
                    return visitor;
                }
            case 1:
                // Any other array name in state 1 gets null, so its elements are not collected.
                return "b".equals(name.b()) ? new PlusMinusCompat(this, 2) : visitor;
            default:
                {
                    String key = name.b();
                    // data and filePartClassNames share the collector marked 0, strings gets the
                    // one marked 1, and any other name gets null.
                    if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
                        if ("strings".equals(key)) {
                            visitor = new HTMLEntities(this, 1);
                        }
                    } else {
                        visitor = new HTMLEntities(this, 0);
                    }
                    return visitor;
                }
        }
    }

    public MetadataAnnotationVisitor(Metadata metadata, int state, int marker) {
        // Passes 1 and 2 through and maps every other value, such as 5 or -1, to 0; marker does
        // not change the result.
        this(metadata, state == 1 ? 1 : state == 2 ? 2 : 0);
    }
}
