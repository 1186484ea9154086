/*
 * Serves as one multi-purpose holder whose kind field picks a role, and each constructor stores a
 * matching pair of context and binding objects. Its methods cast those two fields to the types
 * their role needs. The UI roles fill a ranking scoring screen: rank and label texts, name and
 * value slots, rank icons, colours and a tab menu. The resolver roles record method signature
 * enhancements, turn annotation protos into descriptors with constant values, and find class
 * descriptors for reflected Java classes. The preference role reads debug values. Each method
 * works only on an instance built by the matching constructor; on any other it fails with
 * ClassCastException. The scoring ranking screen's roles (kinds 0, 3, 4 and 5) moved to
 * RankingScoringHelper.
 */
package app.ranking;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.z50;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.material.tabs.TabLayout;

import annotations.AnnotationDescriptor;
import binding.AppConfig;
import builtins.BuiltInNames;
import builtins.BuiltInsUtils;
import cache.ResolverCache;
import cache.ResolverCaches;
import collect.CollectionUtils;
import collect.EmptyMap;
import collect.Iterables;
import collect.MapUtils;
import constants.AnnotationValue;
import constants.ArrayValue;
import constants.ByteValue;
import constants.CharValue;
import constants.ClassLiteralValue;
import constants.ConstantValue;
import constants.EnumValue;
import constants.ErrorValue;
import constants.IntValue;
import constants.LongValue;
import constants.PrimitiveValue;
import constants.ShortValue;
import constants.StringValue;
import constants.TypedArrayValue;
import constants.UnsignedValue;
import app.playback.DebugPlanOption;
import deserialization.Flags;
import deserialization.NameResolver;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.ConstructorDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.PlayerViewModel;
import descriptors.ValueParameterDescriptor;
import descriptorutil.DescriptorUtils;
import enhancement.FunctionBuilder;
import enhancement.FunctionEnhancement;
import enhancement.TypeEnhancement;
import errortypes.ErrorUtils;
import functions.ResultCallback;
import impl.DeclarationImpl;
import impl.FunctionDescriptorImpl;
import impl.VariableDescriptorImpl;
import incremental.LookupLocation;
import javamodel.JavaClass;
import javapackage.JavaPackageFragment;
import javapackage.JavaPackageScope;
import lookup.DateUtils;
import mappers.ErrorMapper;
import metadata.NameResolverUtils;
import model.ScoreRanking;
import app.karaoke.model.ScoreRankingItem;
import app.karaoke.model.ScoreRankingProfile2;
import naming.ClassId;
import naming.FqName;
import naming.Name;
import packages.PackageFragmentProvider;
import protos.AnnotationProto;
import protos.ArgumentProto;
import protos.ValueKind;
import protos.ValueProto;
import rank.RankingType;
import ranges.IntProgression;
import ranges.IntProgressionIterator;
import ranges.IntRange;
import reflection.ReflectJavaClass;
import app.request.ScoringData;
import resolve.NotFoundClasses;
import scopes.MemberScope;
import signatures.ResultHolder;
import signatures.SignatureIndex;
import signatures.SignatureScope;
import signatures.SignatureUtils;
import sizing.CapacityUtils;
import tables.EnhancementTable;
import tuple.Pair2;
import types.PhraseMatch;
import types.SimpleType;
import androidx.viewbinding.ViewBindings;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokeplus.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Constructor to kind: Context with z50 gives 3; Context with RankingHolder gives 4; Context with
 * AppConfig gives 5; bind gives 0; EnhancementTable with a class name gives 8; SignatureScope
 * gives 9; PackageFragmentProvider gives 10; ModuleDescriptor gives 11; a single Object gives 12;
 * the int constructor uses the kind it is given.
 */
public final class RankingHolder {
    // Selects which of the roles this holder plays; decides how context and binding are read.
    public final int kind;
    /**
     * Not final because the int constructor leaves it null for kind 7. Other constructors store a
     * Context, a root view, a class name String, a scope, a provider or a module here.
     */
    public Object context;
    /**
     * Set by every constructor. Its runtime type depends on kind: z50, AppConfig, TabLayout,
     * another RankingHolder, a table, a cache, a lock, a Thread or SharedPreferences.
     */
    public final Object binding;
    
    
    /**
     * Needs kind 4, the same nesting as applyColors.
     */
    public final RankingType getSelectedRank() {
        final TabLayout tabLayout = (TabLayout)((RankingHolder)this.binding).binding;
        // Returns null when no tab sits at the selected position.
        final TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null) {
            final Context context = tabLayout.getContext();
            // The tab's b field is turned into a String and looked up through
            // ErrorMapper.findByValue; null is also returned when nothing matches.
            final String valueOf = String.valueOf(tab.b);
            final RankingType rankingType = ErrorMapper.findByValue(context, valueOf);
            if (rankingType != null) {
                return rankingType;
            }
        }
        return null;
    }
    
    
    /**
     * Kind 8: the class name becomes the owner part of every signature that addMethodSignature
     * builds.
     */
    public RankingHolder(final EnhancementTable binding, final String className) {
        this.kind = 8;
        this.context = className;
        this.binding = binding;
    }
    
    public RankingHolder(final SignatureScope context, final SignatureIndex binding) {
        this.kind = 9;
        this.context = context;
        this.binding = binding;
    }
    
    /**
     * The cache is always ResolverCaches.DEFAULT and is not taken from the caller.
     */
    public RankingHolder(final PackageFragmentProvider provider) {
        final ResolverCache cache = ResolverCaches.DEFAULT;
        this.kind = 10;
        this.context = provider;
        this.binding = cache;
    }
    
    /**
     * Kind 11: deserializeAnnotation and createConstantValue read the module and the
     * NotFoundClasses from these fields.
     */
    public RankingHolder(final ModuleDescriptor module, final NotFoundClasses notFoundClasses) {
        this.kind = 11;
        this.context = module;
        this.binding = notFoundClasses;
    }
    
    /**
     * Stores the thread that runs the constructor, not a thread chosen by the caller.
     */
    public RankingHolder(final Object context) {
        this.kind = 12;
        this.context = context;
        this.binding = Thread.currentThread();
    }
    
    /**
     * Needs kind 8. The callback fills a FunctionBuilder; its parameters and return type, each a
     * pair of descriptor string and TypeEnhancement, become a signature key and a
     * FunctionEnhancement value. A later call producing the same signature replaces the earlier
     * entry through Map.put.
     */
    public final void addMethodSignature(final String name, final ResultCallback resultCallback) {
        final Map table = ((EnhancementTable)this.binding).entries;
        final FunctionBuilder builder = new FunctionBuilder(this, name);
        // The builder must be fully filled by the callback before its lists are read below.
        resultCallback.invoke(builder);
        final String className = (String)this.context;
        final ArrayList parameters = builder.parameters;
        // Parameter descriptors are collected in builder order and joined with an empty separator.
        final ArrayList list = new ArrayList(Iterables.sizeOrDefault(parameters, 10));
        for (final Pair2 pair : (ArrayList<Pair2>)parameters) {
            list.add((String)pair.first);
        }
        final String returnType = (String)builder.returnType.first;
        final String functionName = builder.name;
        // JVM descriptor name(params)return; return types longer than one character are wrapped as L...;
        final String signature = SignatureUtils.signature(className, new StringBuilder().append(functionName).append('(').append(CollectionUtils.joinToString(list, "", null, null, ResultHolder.INSTANCE, 30)).append(')').append(returnType.length() > 1 ? org.conscrypt.a_2.i("L", returnType, ';') : returnType).toString());
        // The enhancement list is built from the same parameter list in the same order, so the
        // i-th enhancement matches the i-th descriptor in the signature.
        final TypeEnhancement returnEnhancement = (TypeEnhancement)builder.returnType.second;
        final ArrayList list2 = new ArrayList(Iterables.sizeOrDefault(parameters, 10));
        for (final Pair2 pair : (ArrayList<Pair2>)parameters) {
            list2.add((TypeEnhancement)pair.second);
        }
        table.put(signature, new FunctionEnhancement(returnEnhancement, list2));
    }
    
    /**
     * Needs kind 11. Arguments are only decoded when the proto has some, the resolved class is not
     * an error class, it passes the isKind check with 5, and it has exactly one constructor. In
     * every other case the descriptor is returned with an empty argument map.
     */
    public final AnnotationDescriptor deserializeAnnotation(final AnnotationProto proto, final NameResolver nameResolver) {
        final ClassId classId = NameResolverUtils.getClassId(nameResolver, proto.id);
        final ClassDescriptor annotationClass = DateUtils.resolveClass((ModuleDescriptor)this.context, classId, (NotFoundClasses)this.binding);
        Map map = EmptyMap.INSTANCE;
        if (proto.arguments.size() != 0 && !ErrorUtils.isError(annotationClass) && DescriptorUtils.isKind(annotationClass, 5)) {
            final Collection constructors = annotationClass.getConstructors();
            // singleOrNull yields null for zero or several constructors, and then all arguments
            // are skipped.
            final ConstructorDescriptor constructor = (ConstructorDescriptor)CollectionUtils.singleOrNull((Iterable)constructors);
            if (constructor != null) {
                final List valueParameters = ((FunctionDescriptorImpl)constructor).getValueParameters();
                final Iterable iterable = (Iterable)valueParameters;
                // The map is sized from the parameter count but never below 16.
                final int capacity = CapacityUtils.mapCapacity(Iterables.sizeOrDefault(iterable, 10));
                final int n = capacity < 16 ? 16 : capacity;
                final LinkedHashMap linkedHashMap = new LinkedHashMap(n);
                for (final Object next : iterable) {
                    // Keyed by parameter name so that arguments, which carry names and not
                    // positions, can find their parameter.
                    linkedHashMap.put(((DeclarationImpl)(ValueParameterDescriptor)next).getName(), next);
                }
                final List arguments = proto.arguments;
                final ArrayList r = new ArrayList();
                for (final ArgumentProto argument : (Iterable<ArgumentProto>)arguments) {
                    // An argument whose name matches no parameter leaves pair null and is dropped.
                    final ValueParameterDescriptor parameter = (ValueParameterDescriptor)linkedHashMap.get(NameResolverUtils.getName(nameResolver, argument.nameId));
                    Object pair = null;
                    if (parameter != null) {
                        final Name parameterName = NameResolverUtils.getName(nameResolver, argument.nameId);
                        final PhraseMatch type = ((VariableDescriptorImpl)parameter).getType();
                        final ValueProto value = argument.value;
                        // Unsupported value kinds throw from here, which aborts the whole
                        // annotation.
                        final ConstantValue constantValue = this.createConstantValue(type, value, nameResolver);
                        if (this.isValueOfType(constantValue, type, value)) {
                            pair = constantValue;
                        }
                        // A value of the wrong type is kept as an ErrorValue under its name
                        // instead of being dropped.
                        if (pair == null) {
                            pair = new ErrorValue("Unexpected argument value: actual type " + value.type + " != expected type " + type);
                        }
                        pair = new Pair2(parameterName, pair);
                    }
                    if (pair != null) {
                        r.add(pair);
                    }
                }
                // The map keys are argument names and follow proto order.
                map = MapUtils.toMap((Iterable)r);
            }
        }
        // The class's default type is used even when no arguments were decoded.
        return new AnnotationDescriptor(annotationClass.getDefaultType(), map, PlayerViewModel.NONE);
    }
    
    /**
     * Builds a constant from value.type, narrowing the long intValue for the smaller integer
     * kinds; for example, 300 read as BYTE becomes (byte) 300, which is 44. BYTE, SHORT, INT and
     * LONG become UnsignedValue when the flag is set, and CHAR ignores it. A null or unlisted type
     * throws IllegalStateException.
     */
    public final ConstantValue createConstantValue(final PhraseMatch type, final ValueProto value, final NameResolver nameResolver) {
        final boolean unsigned = i2_2.u(Flags.IS_UNSIGNED, value.flags, "IS_UNSIGNED.get(value.flags)");
        final ValueKind kind = value.type;
        if (kind != null) {
            switch (kind) {
                case BYTE: {
                    final byte b = (byte)(int)value.intValue;
                    return unsigned ? new UnsignedValue(b) : new ByteValue(b);
                }
                case CHAR: {
                    final char c = (char)(int)value.intValue;
                    return new CharValue(c);
                }
                case SHORT: {
                    final short s = (short)(int)value.intValue;
                    return unsigned ? new UnsignedValue(s) : new ShortValue(s);
                }
                case INT: {
                    final int n = (int)value.intValue;
                    return unsigned ? new UnsignedValue(n) : new IntValue(n);
                }
                case LONG: {
                    final long l = value.intValue;
                    return unsigned ? new UnsignedValue(l) : new LongValue(l);
                }
                case FLOAT: {
                    return new PrimitiveValue(value.floatValue);
                }
                case DOUBLE: {
                    return new PrimitiveValue(value.doubleValue);
                }
                case BOOLEAN: {
                    // Any nonzero intValue means true.
                    return new PrimitiveValue(value.intValue != 0L);
                }
                case STRING: {
                    // stringValue is an index resolved through the name resolver, not the text
                    // itself.
                    return new StringValue(nameResolver.getString(value.stringValue));
                }
                case CLASS: {
                    final ClassId classId = NameResolverUtils.getClassId(nameResolver, value.classId);
                    return new ClassLiteralValue(classId, value.arrayDimensionCount);
                }
                case ENUM: {
                    final ClassId classId = NameResolverUtils.getClassId(nameResolver, value.classId);
                    final Name entryName = NameResolverUtils.getName(nameResolver, value.enumValueId);
                    return new EnumValue(classId, entryName);
                }
                case ANNOTATION: {
                    final AnnotationProto annotation = value.annotation;
                    // Nested annotations go back through deserializeAnnotation, so they need the
                    // same kind 11 fields.
                    return new AnnotationValue((Object)this.deserializeAnnotation(annotation, nameResolver));
                }
                case ARRAY: {
                    final List elements = value.arrayElements;
                    final ArrayList list = new ArrayList(Iterables.sizeOrDefault((Iterable)elements, 10));
                    for (final ValueProto element : (Iterable<ValueProto>)elements) {
                        // Each element is built with the built-in Any type as expected type, while
                        // the array as a whole keeps the given type; element types are checked
                        // later in isValueOfType.
                        final SimpleType anyType = ((ModuleDescriptor)this.context).getBuiltIns().getAnyType();
                        list.add(this.createConstantValue(anyType, element, nameResolver));
                    }
                    return new TypedArrayValue(list, type);
                }
            }
        }
        throw new IllegalStateException("Unsupported annotation argument type: " + value.type + " (expected " + type + ")");
    }
    
    /**
     * Checks a constant against its expected type. Plain kinds compare the constant's module type
     * with equals. Arrays check each element against the built-in element type. Class literals
     * pass when the expected classifier is not a class, or is the built-in class-literal class.
     */
    public final boolean isValueOfType(final ConstantValue constantValue, final PhraseMatch type, final ValueProto value) {
        final ValueKind kind = value.type;
        if (kind != ValueKind.CLASS) {
            if (kind != ValueKind.ARRAY) {
                return Objects.equals(constantValue.getType((ModuleDescriptor)this.context), type);
            }
            // The sizes should always match, since createConstantValue makes one element per proto
            // element; a mismatch or a non-array throws below.
            if (constantValue instanceof ArrayValue && ((List)constantValue.value).size() == value.arrayElements.size()) {
                final PhraseMatch elementType = ((ModuleDescriptor)this.context).getBuiltIns().getArrayElementType(type);
                final Collection elements = (Collection)constantValue.value;
                // The indices run from 0 to size minus 1; for example, 3 elements give 0, 1 and 2,
                // and 0 elements give the empty range 0 to -1.
                final IntProgression indices = new IntRange(0, elements.size() - 1, 1);
                if (indices instanceof Collection && ((Collection)indices).isEmpty()) {
                    return true;
                }
                final IntProgressionIterator iterator = indices.iterator();
                while (iterator.hasNext) {
                    final int index = iterator.nextInt();
                    final ConstantValue element = (ConstantValue)((List)constantValue.value).get(index);
                    final ValueProto elementValue = (ValueProto)value.arrayElements.get(index);
                    // The first mismatching element makes the whole array fail.
                    if (!this.isValueOfType(element, elementType, elementValue)) {
                        return false;
                    }
                }
                return true;
            }
            throw new IllegalStateException("Deserialized ArrayValue should have the same number of elements as the original array value: " + constantValue);
        }
        final ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        ClassDescriptor classDescriptor;
        if (classifier instanceof ClassDescriptor) {
            classDescriptor = (ClassDescriptor)classifier;
        }
        else {
            classDescriptor = null;
        }
        // Expected types whose classifier is not a class cannot be checked here and are accepted.
        if (classDescriptor == null) {
            return true;
        }
        final Name defaultName = BuiltInsUtils.DEFAULT_NAME;
        return BuiltInsUtils.isClassWithName(classDescriptor, BuiltInNames.CLASS_LITERAL);
    }
    
    /**
     * Needs kind 10, and javaClass must be a ReflectJavaClass. Nested classes are resolved from
     * the outermost class inward: for an inner class, the declaring class is resolved first and
     * the simple name is then looked up in its inner classes scope. Null comes back when any step
     * finds nothing.
     */
    public final ClassDescriptor findClassDescriptor(final JavaClass javaClass) {
        final ReflectJavaClass reflectClass = (ReflectJavaClass)javaClass;
        final FqName fqName = reflectClass.getFqName();
        final Class klass = reflectClass.klass;
        final Class declaringClass = klass.getDeclaringClass();
        ReflectJavaClass outerClass;
        if (declaringClass != null) {
            outerClass = new ReflectJavaClass(declaringClass);
        }
        else {
            outerClass = null;
        }
        // A failed outer lookup gives null here rather than a search at package level.
        if (outerClass != null) {
            final ClassDescriptor outerDescriptor = this.findClassDescriptor((JavaClass)outerClass);
            final MemberScope scope = (outerDescriptor != null) ? outerDescriptor.getInnerClassesScope() : null;
            final ClassifierDescriptor classifier = (scope != null) ? scope.getContributedClassifier(Name.identifier(klass.getSimpleName()), LookupLocation.FROM_JAVA_LOADER) : null;
            ClassDescriptor classDescriptor;
            if (classifier instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor)classifier;
            }
            else {
                classDescriptor = null;
            }
            return classDescriptor;
        }
        // Top-level classes are looked up in the first package fragment for the parent package
        // name, using the simple name.
        final PackageFragmentProvider provider = (PackageFragmentProvider)this.context;
        final FqName parent = fqName.parent();
        final JavaPackageFragment fragment = (JavaPackageFragment)CollectionUtils.firstOrNull(provider.getPackageFragments(parent));
        if (fragment != null) {
            final JavaPackageScope packageScope = fragment.scope.javaScope;
            return packageScope.findClassByJavaClass(Name.identifier(klass.getSimpleName()), javaClass);
        }
        return null;
    }
    
    /**
     * Needs a holder from the int constructor with a kind other than 7. It returns null when the
     * option's key is absent.
     */
    public final String readDebugString(final DebugPlanOption debugPlanOption) {
        return ((SharedPreferences)this.binding).getString(debugPlanOption.key, (String)null);
    }
    
    /**
     * The contains check lets a missing key give null, so an absent value differs from any stored
     * number.
     */
    public final Integer readDebugSpcTarget() {
        final DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
        final SharedPreferences sharedPreferences = (SharedPreferences)this.binding;
        if (sharedPreferences.contains("debug_spc_target")) {
            return sharedPreferences.getInt("debug_spc_target", Integer.MIN_VALUE);
        }
        return null;
    }
    
    /**
     * Gives null when the flag was never stored, and the stored Boolean otherwise.
     */
    public final Boolean readDebugMode() {
        final DebugPlanOption debugPlanOption = DebugPlanOption.DEBUG_PLAN;
        final SharedPreferences sharedPreferences = (SharedPreferences)this.binding;
        if (sharedPreferences.contains("is_debug_mode")) {
            return sharedPreferences.getBoolean("is_debug_mode", false);
        }
        return null;
    }
    
    /**
     * Kinds other than 7 hold the application instance as context and the DebugPref preferences as
     * binding, which the readDebug methods need. Mode 0 is Context.MODE_PRIVATE.
     */
    public RankingHolder(final int kind) {
        this.kind = kind;
        if (kind != 7) {
            // Reads the application's static instance field, so it must already be set when this
            // constructor runs.
            final Context context = JoysoundPlusApp.instance;
            this.context = context;
            final SharedPreferences sharedPreferences = context.getSharedPreferences("DebugPref", 0);
            this.binding = sharedPreferences;
            return;
        }
        // kind 7 only holds a lock
        this.binding = new ReentrantLock();
    }
}
