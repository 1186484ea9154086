/*
 * Collects every String passed to c, in arrival order, and hands them to processStrings as an
 * array when a ends the visit. Values of other types are dropped, d and e do nothing, and b
 * returns no nested visitor.
 */
package metadata.reader;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;
/**
 * 文字列ビジター.
 */
public abstract class AbstractStringVisitor implements AnnotationArrayArgumentVisitor {
    public final ArrayList strings = new ArrayList<>();

    @Override
    public final void a() {
        // The list is not cleared afterwards, so a second call to a passes the same strings again.
        processStrings((String[]) strings.toArray(new String[0]));
    }

    @Override
    public final AnnotationArgumentVisitor b(qk.b_2 id) {
        return null;
    }

    @Override
    public final void c(Object value) {
        if (value instanceof String) {
            strings.add((String) value);
        }
    }

    @Override
    public final void d(vk.f_2 value) {}

    @Override
    public final void e(qk.b_2 id, qk.f_2 name) {}

    public abstract void processStrings(String[] values);
}
