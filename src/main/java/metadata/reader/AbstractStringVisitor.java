/*
 * Collects every String passed to visit, in arrival order, and hands them to processStrings as an
 * array when visitEnd ends the visit. Values of other types are dropped, visitClassLiteral and visitEnum do nothing, and visitAnnotation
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
    public final void visitEnd() {
        // The list is not cleared afterwards, so a second call to visitEnd passes the same strings again.
        processStrings((String[]) strings.toArray(new String[0]));
    }

    @Override
    public final AnnotationArgumentVisitor visitAnnotation(kotlin.reflect.jvm.internal.impl.name.ClassId id) {
        return null;
    }

    @Override
    public final void visit(Object value) {
        if (value instanceof String) {
            strings.add((String) value);
        }
    }

    @Override
    public final void visitClassLiteral(kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue value) {}

    @Override
    public final void visitEnum(kotlin.reflect.jvm.internal.impl.name.ClassId id, kotlin.reflect.jvm.internal.impl.name.Name name) {}

    public abstract void processStrings(String[] values);
}
