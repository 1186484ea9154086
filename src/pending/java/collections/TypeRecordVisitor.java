/*
 * Declares the operations an implementation provides for reading and testing type records. It
 * covers reading types, lists and signatures from Name, Declaration, Member, PackageRef and
 * related handles, boolean checks on those handles, index lookups, and a few methods that write
 * names. No behavior lives here: every result comes from the implementing class, and the shared
 * return types let results flow from one call into another.
 */
package collections;

import hl.e1_2;
import hl.f0_2;
import hl.g0_2;
import hl.l0_2;
import hl.o1_2;
import hl.q_2;
import hl.u_2;
import hl.z0_2;

import il.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface TypeRecordVisitor {
    g0_2 readPackageFacade(PackageRef packageRef);

    void writeTypeParameter(Name name);

    g0_2 readConstructorType(ConstructorRef constructorRef);

    /**
     * The ExtensionTypeList returned here is the input type of indexOfClassType, isLocalClass,
     * isAnonymousObject, readSupertypes and readSourceFile.
     */
    ExtensionTypeList readClassType(Name name);

    g0_2 readFieldType(Declaration declaration);

    boolean isInterfaceName(Name name);

    f0_2 readPackageType(PackageRef packageRef);

    int indexOfTypeList(TypeList typeList);

    boolean isConstructorMember(Member member);

    boolean isExternalName(Name name);

    int indexOfValueParameter(ValueParameter parameter);

    /**
     * Returns o1_2, the same type as readSupertypes, readProtoList and readVersionRequirements, so
     * any of their results can be passed to isNullableSupertype.
     */
    o1_2 readTypeTable(ArrayList declarations);

    List readTypeArguments(Member member);

    boolean isSuspendType(Name name);

    List readDeclarationList(Declaration declaration);

    boolean isNothingType(e1_2 type);

    e1_2 resolveTypeName(uk.b_2 classSymbol);

    boolean isSameTypeParameter(Member first, Member second);

    o1_2 readVersionRequirements(Declaration declaration);

    /**
     * index picks which entry of the declaration is read; its valid range is set by the
     * implementation.
     */
    e1_2 readTypeArgument(Declaration declaration, int index);

    boolean isAbstractMember(Declaration declaration);

    int indexOfClassType(ExtensionTypeList typeList);

    z0_2 readSignature(Name name);

    boolean isPrivateMember(Member member);

    g0_2 readCallableType(PackageRef packageRef);

    boolean isLocalClass(ExtensionTypeList typeList);

    int countTypeParameters(Member member);

    Collection readTypeParameterList(Member member);

    void writeClassName(Name name);

    boolean isDataClass(Declaration declaration);

    /**
     * Takes an int position and returns a ValueParameter, the type that indexOfValueParameter and
     * isSameParameter accept.
     */
    ValueParameter getTypeParameter(Member member, int index);

    boolean isCompanionObject(Member member);

    void visitEnumEntry(Declaration declaration);

    /**
     * Returns a Name, so its result can feed any Name-taking method here.
     */
    Name normalizeName(Name name);

    int countFlags(Declaration declaration);

    o1_2 readSupertypes(ExtensionTypeList typeList);

    boolean isNullableSupertype(o1_2 list);

    g0_2 readContracts(Declaration declaration);

    q_2 readTypeAliasName(Name name);

    boolean isOpenType(Name name);

    boolean isVarargParameter(Member member);

    /**
     * The TypeList returned here is what indexOfTypeList and getElementAt accept, and
     * TypedArrayList is one such list.
     */
    TypeList readTypeList(Name name);

    boolean isSameName(Name first, Name second);

    u_2 readValueParameter(Declaration declaration);

    Declaration copyProperty(Declaration declaration);

    g0_2 readNamedType(Name name);

    boolean isSameParameter(ValueParameter parameter, Member member);

    o1_2 readProtoList(e1_2 type);

    void writeParameterName(Name name, Member member);

    z0_2 readPropertyGetter(Declaration declaration);

    g0_2 readDelegateType(Declaration declaration);

    /**
     * Yields e1_2, which isNothingType, countTypeNesting and readProtoList accept.
     */
    e1_2 getElementAt(TypeList typeList, int index);

    Collection readTypeNamesList(Name name);

    int countTypeNesting(e1_2 type);

    il.a_2 readAnnotations(Name name);

    boolean isInlineClass(Declaration declaration);

    g0_2 readFlaggedType(Name name, boolean flagged);

    boolean isNullableType(Name name);

    boolean hasReifiedFlag(Member member);

    boolean isReifiedTypeParameter(Member member);

    boolean isAnonymousObject(ExtensionTypeList typeList);

    l_2 readSourceFile(ExtensionTypeList typeList);

    /**
     * Like getElementAt, this returns e1_2 picked by an int index, but it reads from a Name rather
     * than a TypeList.
     */
    e1_2 readTypeByIndex(Name name, int index);

    l0_2 readFunctionName(Declaration declaration);

    boolean isFlaggedMember(Member member);
}
