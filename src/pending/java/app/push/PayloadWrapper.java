/*
 * Reads push-notification data, sets options, forwards task callbacks and
 * rewrites type trees, all behind one int tag and one untyped value. Each constructor fixes the
 * tag and stores a matching payload, and every method casts that payload to the type it needs, so
 * calling a method that does not fit the stored payload throws ClassCastException. The
 * notification getters all go through getStringValue and then parse the string it returns.
 * resolveTypeArgs and enhanceType call each other to walk a type tree in pre-order, giving every
 * node an index that picks its qualifiers.
 */
package app.push;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.c0_2;

import com.google.android.gms.internal.ads.do0;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import types.AttributeTranslator;
import types.FlexibleKType;
import types.KType;
import types.KTypeConstructor;
import types.KTypeFactory;
import types.KTypeProjection;
import types.KTypeProjectionImpl;
import types.ProjectionVariance;
import types.RawKType;
import types.SimpleKType;
import types.TypeAttrs;
import types.TypeUtilities;
import types.UnwrappedKType;

import app.kotlin.descriptor.MutabilityKind;
import app.kotlin.descriptor.NotNullType;
import app.kotlin.descriptor.NullabilityKind;
import app.kotlin.descriptor.PurchaseInfo2;
import app.kotlin.descriptor.TypeQualifiers;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;

import javax.crypto.NoSuchPaddingException;

import errors.JsonIoError;

import app.score.BonusTimeRepository;
import app.score.NavMenuPresenter;

import app.functional.ValueFunction;

import app.retrofit.RankingInfo;

import typeutil.TypeHelpers;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import kutil.ArrayUtil;
import kutil.FlexibleTypes;
import kutil.ListUtil;
import kutil.Sizes;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.ViewCompat;
import insets.WindowInsetsData;

import descriptors.ClassDesc;
import descriptors.ClassifierDesc;
import descriptors.TypeParamDesc;


import options.ValueOptions;

import encoding.EncoderSettings;
import encoding.JsonEncoderContext;

import menu.MenuCallback;
import menu.MenuModel;

import engine.CryptoEngines;
import engine.EngineLookup;

import crash.EventReceiver;

import analytics.EventLogger;

import factory.ObjectFactory;

import reflection.ReflectionUtil;

import records.RecordAccess;

import sheet.InsetsCallback;
import sheet.LoadingDialog;

import graphics.InsetValues;

import payload.PayloadSource;

import settings.DefaultSettings;
import settings.EnhancementSettings;

import functions.QualifierLookup;

import result.EnhancementResult;

import raw.RawKTypeImpl;

import enhance.Enhancements;

import annotations.AnnotationGroup;
import annotations.AnnotationSet;

import mapping.CollectionConverter;
import mapping.CollectionMappings;

import names.QualifiedName;
import names.UnsafeQualifiedName;

import descriptorutil.DescriptorNames;

import builtins.BuiltInsAccess;

public final class PayloadWrapper implements BlendMode, DrawMode, TaskCallback, InsetsListener, MenuCallback, EngineLookup, EventReceiver, ObjectFactory, ValueFunction, RankingInfo {
   /**
    * Payload whose type depends on the constructor used: Bundle, ValueOptions, HashMap,
    * CountDownLatch, Constructor, Type and others, and null for kind 15 or the
    * SwipeDismissBehavior constructor.
    */
   public Object value;
   /**
    * Only createInstance (case 13) and onApplyInsets (case 1) branch on this; every other switch
    * has just a default arm, so there the payload's type alone decides the behavior.
    */
   public int kind = 0;

   /**
    * A latch with count 1 is released by the first notifyDone, notifyResult or notifyError; later
    * calls leave the count at zero and have no further effect.
    */
   public PayloadWrapper() {
      this.kind = 0;
      this.value = new CountDownLatch(1);
   }

   public PayloadWrapper(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Kind 11 stores ValueOptions for the setters, kind 15 leaves value null, and any other kind
    * stores an empty HashMap (the GL texture role of kind 18 is gles.Texture).
    */
   public PayloadWrapper(int kind) {
      this.kind = kind;
      if (kind != 11) {
         if (kind != 15) {
            this.value = new HashMap<>();
            return;
         }
         return;
      }
      this.value = new ValueOptions();
   }

   /**
    * The bundle is copied, so later changes to the caller's bundle do not reach the getters, which
    * all read this copy.
    */
   public PayloadWrapper(Bundle bundle) {
      this.kind = 12;
      if (bundle == null) {
         throw new NullPointerException("data");
      }
      this.value = new Bundle(bundle);
   }

   /**
    * getClass() throws NullPointerException on a null behavior before any field is written. 0.1
    * and 0.6 already lie in [0, 1], so the clamping leaves them unchanged, and value stays null.
    */
   public PayloadWrapper(SwipeDismissBehavior behavior) {
      this.kind = 4;
      behavior.getClass();
      behavior.g = Math.min(Math.max(0.0F, 0.1F), 1.0F);
      behavior.h = Math.min(Math.max(0.0F, 0.6F), 1.0F);
      behavior.e = 0;
   }

   public PayloadWrapper(PayloadSource source) {
      this(19, (Object) source);
   }

   /**
    * The argument is never read; every instance built this way shares the same
    * DefaultSettings.INSTANCE.
    */
   public PayloadWrapper(Object ignored) {
      DefaultSettings settings = DefaultSettings.INSTANCE;
      this.kind = 20;
      this.value = settings;
   }

   public PayloadWrapper(CryptoEngines engines) {
      this(7, (Object) engines);
   }

   /**
    * The flag counts as set when either "gcm.n.e" or its long form "gcm.notification.e" holds
    * exactly "1". A missing key gives null, and "1".equals(null) is false.
    */
   public static boolean hasEventFlag(Bundle bundle) {
      return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
   }

   public static void stripNotificationPrefix(String s) {
      if (s.startsWith("gcm.n.")) {
         s.substring(6);
      }

   }

   /**
    * Keeps only the "from" key and keys starting with "google.c.a.". The loop reads the original
    * key set and removes from the copy, so it never changes the set it iterates. For example,
    * {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}.
    */
   public Bundle addHeader() {
      Bundle bundle = new Bundle((Bundle) this.value);
      for (String key : ((Bundle) this.value).keySet()) {
         if (!key.startsWith("google.c.a.") && !key.equals("from")) {
            bundle.remove(key);
         }
      }
      return bundle;
   }

   /**
    * These setters need the kind 11 constructor, which stores the ValueOptions they write into; a
    * null argument is stored as given.
    */
   public void setSecondFlag(Boolean flag) {
      ((ValueOptions) this.value).secondFlag = flag;
   }

   public void setThirdFlag(Boolean flag) {
      ((ValueOptions) this.value).thirdFlag = flag;
   }

   public void setFirstFlag(Boolean flag) {
      ((ValueOptions) this.value).firstFlag = flag;
   }

   public void setFirstInt(Integer number) {
      ((ValueOptions) this.value).firstInt = number;
   }

   public void setSecondInt(Integer number) {
      ((ValueOptions) this.value).secondInt = number;
   }

   public void setFirstFloat(Float number) {
      ((ValueOptions) this.value).firstFloat = number;
   }

   public void setSecondFloat(Float number) {
      ((ValueOptions) this.value).secondFloat = number;
   }

   public void setFourthInt(Integer number) {
      ((ValueOptions) this.value).fourthInt = number;
   }

   public void setThirdInt(Integer number) {
      ((ValueOptions) this.value).thirdInt = number;
   }

   public void setSixthInt(Integer number) {
      ((ValueOptions) this.value).sixthInt = number;
   }

   public void setFifthInt(Integer number) {
      ((ValueOptions) this.value).fifthInt = number;
   }

   @Override
   public Object convertBody(Object input) {
      switch (this.kind) {
         default:
            ResponseBody body = (ResponseBody) input;
            return Optional.ofNullable(((RankingInfo) this.value).convertBody(body));
      }
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
         default:
            List resList = (List) input;
            Collections.sort(resList, (Comparator) this.value);
            return resList;
      }
   }

   @Override
   public void notifyDone() {
      switch (this.kind) {
         default:
            ((CountDownLatch) this.value).countDown();
            return;
      }
   }

   @Override
   public void notifyResult(Object result) {
      switch (this.kind) {
         default:
            ((CountDownLatch) this.value).countDown();
            return;
      }
   }

   @Override
   public Object get(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
      switch (this.kind) {
         default:
            return ((CryptoEngines) this.value).obtain(name, null);
      }
   }

   @Override
   public void recordAction(Bundle bundle) {
      switch (this.kind) {
         default:
            ((EventLogger) this.value).logEvent(bundle, "clx", "_ae");
            return;
      }
   }

   public String toJson(Object val) {
      // Writes into an in-memory StringWriter and swallows any IOException, so a failure returns
      // whatever text was written up to that point.
      StringWriter stringWriter = new StringWriter();
      try {
         this.toJson(val, stringWriter);
      } catch (IOException localIOException) {
      }
      return stringWriter.toString();
   }

   public void toJson(Object obj, Writer writer) throws IOException {
      // Builds a new encoder context on every call from the shared settings, so calls keep no
      // encoder state between them. The writer is flushed after finish() but never closed, so
      // closing it is the caller's job.
      EncoderSettings settings = (EncoderSettings) this.value;
      JsonEncoderContext jsonWriter = new JsonEncoderContext(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues);
      jsonWriter.add(obj);
      jsonWriter.finish();
      jsonWriter.output.flush();
   }

   @Override
   public void onClosed(MenuModel menu) {
   }

   @Override
   public Object createInstance() {
      Object obj;
      switch (this.kind) {
         default:

            try {
               obj = ((Constructor) this.value).newInstance();
               return obj;
            } catch (InstantiationException e) {
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(((Constructor) this.value)) + "' with no args", e);
            } catch (InvocationTargetException e) {
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(((Constructor) this.value)) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
               RecordAccess recordAccess = ReflectionUtil.recordAccess;
               throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson " + "2.11.0" + "). " + "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            }
         // Turns a parameterized EnumSet type into an empty set of its element class; for example,
         // EnumSet<Mode> gives EnumSet.noneOf(Mode.class). A raw EnumSet, or an element given as a
         // wildcard or type variable, throws JsonIoError.
         case 13:
            Type type = (Type) this.value;
            if (!(type instanceof ParameterizedType)) {
               throw new JsonIoError("Invalid EnumSet type: " + ((Type) this.value).toString());
            } else {
               Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
               if (!(elementType instanceof Class)) {
                  throw new JsonIoError("Invalid EnumSet type: " + ((Type) this.value).toString());
               } else {
                  return EnumSet.noneOf((Class) elementType);
               }
            }
      }
   }

   @Override
   public boolean onItemSelected(MenuModel menu, MenuItem item) {
      ((NavigationView) this.value).getClass();
      return false;
   }

   @Override
   public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
      switch (this.kind) {
         default:
            BonusTimeRepository layout = (BonusTimeRepository) this.value;
            // The rect is created on first use and reused after that.
            if (layout.insetsRect == null) {
               layout.insetsRect = new Rect();
            }

            ((BonusTimeRepository) this.value).insetsRect.set(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
            NavMenuPresenter presenter = ((NavigationView) (BonusTimeRepository) this.value).j;
            presenter.getClass();
            int topInset = insets.getTopInset();
            // Top padding is recomputed only when the top inset changes, so a repeated dispatch
            // with the same value leaves the padding alone.
            if (presenter.topInset != topInset) {
               presenter.topInset = topInset;
               int topPadding;
               // The menu sits under the status bar only when there is no header child and
               // behindStatusBar is set. For example, a top inset of 48 with an empty header gives
               // 48 of padding, and with a header it gives 0.
               if (presenter.headerLayout.getChildCount() <= 0 && presenter.behindStatusBar) {
                  topPadding = presenter.topInset;
               } else {
                  topPadding = 0;
               }

               presenter.menuView.setPadding(0, topPadding, 0, presenter.menuView.getPaddingBottom());
            }

            View menuView = presenter.menuView;
            // The bottom padding always follows the latest bottom inset, whether or not the top
            // inset changed.
            menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottomInset());
            ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets);
            View target = (BonusTimeRepository) this.value;
            InsetsImpl impl = insets.impl;
            boolean willNotDraw = impl.getSystemInsets().equals(InsetValues.NONE) || ((BonusTimeRepository) this.value).insetForeground == null;
            target.setWillNotDraw(willNotDraw);
            ((BonusTimeRepository) this.value).postInvalidateOnAnimation();
            return impl.consumeSystemInsets();
         // Swaps the dialog's insets callback for a new one built from these insets. Removing the
         // old one first, and the contains check before adding, keep at most one of this dialog's
         // callbacks in the behavior's list.
         case 1:
            LoadingDialog dialog = (LoadingDialog) this.value;
            InsetsCallback oldCallback = dialog.insetsCallback;
            if (oldCallback != null) {
               dialog.behavior.N0.remove(oldCallback);
            }

            dialog = (LoadingDialog) this.value;
            dialog.insetsCallback = new InsetsCallback(dialog.edgeToEdge, insets);
            ((LoadingDialog) this.value).insetsCallback.setWindow(((LoadingDialog) this.value).getWindow());
            dialog = (LoadingDialog) this.value;
            BottomSheetBehavior behavior = dialog.behavior;
            InsetsCallback callback = dialog.insetsCallback;
            ArrayList callbacks = behavior.N0;
            if (!callbacks.contains(callback)) {
               callbacks.add(callback);
            }

            return insets;
      }
   }

   @Override
   public void notifyError(Exception e) {
      switch (this.kind) {
         default:
            ((CountDownLatch) this.value).countDown();
            return;
      }
   }

   // position: 1 = lower bound of a flexible type, 2 = upper bound, 3 = inflexible type
   @NonNull
   public EnhancementResult resolveTypeArgs(
         @NonNull SimpleKType type,
         @NonNull QualifierLookup qualifierLookup,
         int index,
         int position,
         boolean isRawBound,
         boolean rawContext) {
      // Returns the enhanced type, or null when nothing changes, plus how many pre-order indices
      // this node's subtree used, plus a warning flag. Inflexible types (position 3) keep their
      // classifier and nullability and can change only through their arguments. Arguments are
      // skipped entirely when both rawContext and isRawBound are set.
      boolean shouldEnhance = position != 3;
      boolean enhanceArguments = !(rawContext && isRawBound);

      // An inflexible type with no arguments can't change, so it uses only its own index.
      if (!shouldEnhance && type.getArguments().isEmpty()) {
         return new EnhancementResult(null, 1, false);
      }
      ClassifierDesc classifier = type.getConstructor().getDeclaration();
      // Without a classifier declaration the node reports a size of 1 and its arguments are not
      // visited.
      if (classifier == null) {
         return new EnhancementResult(null, 1, false);
      }
      TypeQualifiers qualifiers = (TypeQualifiers) qualifierLookup.invoke(Integer.valueOf(index));
      AnnotationGroup unusedAnnotations = PurchaseInfo2.nullabilityAnnotations;

      ClassifierDesc enhancedClassifier;
      resolveClassifier: {
         // Read-only on a lower bound swaps a mutable collection for its read-only form, and
         // mutable on an upper bound does the opposite. Every other case keeps the original
         // classifier, shown by null.
         if (position != 3 && classifier instanceof ClassDesc) {
            if (qualifiers.mutability == MutabilityKind.READ_ONLY && position == 1) {
               ClassDesc classDesc = (ClassDesc) classifier;
               String rootName = CollectionMappings.ROOT_NAME;
               UnsafeQualifiedName qualifiedName = DescriptorNames.qualifiedNameOf(classDesc);
               HashMap mutableToReadOnly = CollectionMappings.mutableToReadOnly;
               if (mutableToReadOnly.containsKey(qualifiedName)) {
                  QualifiedName readOnlyName = (QualifiedName) mutableToReadOnly.get(DescriptorNames.qualifiedNameOf(classDesc));
                  if (readOnlyName == null) {
                     throw new IllegalArgumentException("Given class " + classDesc + " is not a mutable collection");
                  }
                  enhancedClassifier = BuiltInsAccess.of(classDesc).findClass(readOnlyName);
                  break resolveClassifier;
               }
            }

            if (qualifiers.mutability == MutabilityKind.MUTABLE && position == 2) {
               ClassDesc classDesc = (ClassDesc) classifier;
               String rootName = CollectionMappings.ROOT_NAME;
               UnsafeQualifiedName qualifiedName = DescriptorNames.qualifiedNameOf(classDesc);
               if (CollectionMappings.readOnlyToMutable.containsKey(qualifiedName)) {
                  enhancedClassifier = CollectionConverter.toMutable(classDesc);
               } else {
                  enhancedClassifier = null;
               }
               break resolveClassifier;
            }
         }

         enhancedClassifier = null;
      }

      Boolean enhancedNullability;
      // NULLABLE maps to true and NOT_NULL to false. Any other qualifier, or an inflexible
      // position, gives null, meaning the original nullability is kept.
      if (position != 3) {
         NullabilityKind nullability = qualifiers.nullability;
         if (nullability == null) {
            enhancedNullability = null;
         } else {
            switch (nullability) {
               case NULLABLE:
                  enhancedNullability = Boolean.TRUE;
                  break;
               case NOT_NULL:
                  enhancedNullability = Boolean.FALSE;
                  break;
               default:
                  enhancedNullability = null;
            }
         }
      } else {
         enhancedNullability = null;
      }

      KTypeConstructor typeConstructor;
      // Falls back to the original constructor when the classifier is unchanged or gives no
      // constructor, so the parameters below always come from a real constructor.
      if (enhancedClassifier == null || (typeConstructor = enhancedClassifier.getTypeConstructor()) == null) {
         typeConstructor = type.getConstructor();
      }

      // Each argument moves nextIndex past its own subtree. For Map<String, List<Int>> at index 0,
      // String is 1, List is 2 and Int is 3, so nextIndex ends at 4 and the size is 4.
      int nextIndex = index + 1;
      Iterable arguments = (Iterable) type.getArguments();
      List parameters = typeConstructor.getParameters();
      Iterable parameterList = (Iterable) parameters;
      Iterator argumentIterator = arguments.iterator();
      Iterator parameterIterator = parameterList.iterator();
      // sizeOrDefault gives 10 when a size can't be read, so the capacity is at most 10 in that
      // case.
      ArrayList enhancedArguments = new ArrayList<>(Math.min(Sizes.sizeOrDefault(arguments, 10), Sizes.sizeOrDefault(parameterList, 10)));

      // Arguments and parameters are paired in order; extras on either side are dropped.
      while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
         Object next = argumentIterator.next();
         TypeParamDesc parameter = (TypeParamDesc) parameterIterator.next();
         KTypeProjection argument = (KTypeProjection) next;
         do0 argumentResult;
         if (!enhanceArguments) {
            argumentResult = new do0(null, 0, 19);
         } else if (!argument.isStar()) {
            argumentResult = this.enhanceType(argument.getType().unwrap(), qualifierLookup, nextIndex, rawContext);
         } else if (((TypeQualifiers) qualifierLookup.invoke(Integer.valueOf(nextIndex))).nullability == NullabilityKind.FORCE_FLEXIBILITY) {
            UnwrappedKType unwrapped = argument.getType().unwrap();
            argumentResult = new do0(KTypeFactory.flexible(FlexibleTypes.lowerIfFlexible(unwrapped).withNullability(false), FlexibleTypes.upperIfFlexible(unwrapped).withNullability(true)), 1, 19);
         } else {
            argumentResult = new do0(null, 1, 19);
         }

         nextIndex += argumentResult.b;
         KType enhancedType = (KType) argumentResult.c;
         KTypeProjectionImpl projection;
         // With no enhanced type, a changed classifier still forces a new projection built against
         // its own parameter: a star maps to the new parameter's star projection, and other
         // arguments are re-projected with their original type and variance. With the classifier
         // unchanged the slot stays null, meaning keep the original.
         if (enhancedType == null) {
            if (enhancedClassifier == null || argument.isStar()) {
               projection = enhancedClassifier != null ? TypeUtilities.starProjection(parameter) : null;
            } else {
               enhancedType = argument.getType();
               ProjectionVariance variance = argument.getProjectionKind();
               projection = TypeHelpers.createProjection(enhancedType, variance, parameter);
            }
         } else {
            ProjectionVariance variance = argument.getProjectionKind();
            projection = TypeHelpers.createProjection(enhancedType, variance, parameter);
         }

         enhancedArguments.add(projection);
      }

      int subtreeSize = nextIndex - index;
      // When nothing changed, the result is still null but carries the subtree size, so the
      // caller's index stays in step with the tree.
      if (enhancedClassifier == null && enhancedNullability == null) {
         boolean anyEnhanced = false;
         for (Object enhancedArgument : enhancedArguments) {
            if (enhancedArgument != null) {
               anyEnhanced = true;
               break;
            }
         }
         if (!anyEnhanced) {
            return new EnhancementResult(null, subtreeSize, false);
         }
      }

      // Combines the type's own annotations with the mutability group when the classifier changed,
      // and the nullability group when nullability changed.
      AnnotationSet[] annotationSets = new AnnotationSet[3];
      annotationSets[0] = type.getAnnotations();
      AnnotationGroup mutabilityAnnotations = PurchaseInfo2.mutabilityAnnotations;
      annotationSets[1] = enhancedClassifier == null ? null : mutabilityAnnotations;
      AnnotationGroup nullabilityAnnotations = PurchaseInfo2.nullabilityAnnotations;
      annotationSets[2] = enhancedNullability != null ? nullabilityAnnotations : null;
      ArrayList presentSets = ArrayUtil.listOfNonNull(annotationSets);
      int size = presentSets.size();
      if (size == 0) {
         throw new IllegalStateException("At least one Annotations object expected");
      }
      AnnotationSet annotations;
      // Several sets are joined into one group, while a single set is used as it is.
      if (size != 1) {
         annotations = new AnnotationGroup(1, ListUtil.toList(presentSets));
      } else {
         annotations = (AnnotationSet) ListUtil.single(presentSets);
      }
      TypeAttrs attributes = AttributeTranslator.DEFAULT.toAttributes(annotations);

      Iterable originalArguments = (Iterable) type.getArguments();
      Iterator enhancedIterator = enhancedArguments.iterator();
      Iterator originalIterator = originalArguments.iterator();
      ArrayList mergedArguments = new ArrayList<>(Math.min(Sizes.sizeOrDefault(enhancedArguments, 10), Sizes.sizeOrDefault(originalArguments, 10)));
      // A null enhanced slot keeps the original argument, so unchanged arguments pass through as
      // they are.
      while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
         Object enhanced = enhancedIterator.next();
         KTypeProjection original = (KTypeProjection) originalIterator.next();
         KTypeProjection enhancedProjection = (KTypeProjection) enhanced;
         if (enhancedProjection != null) {
            original = enhancedProjection;
         }
         mergedArguments.add(original);
      }

      SimpleKType resultType = KTypeFactory.simple(attributes, typeConstructor, mergedArguments, enhancedNullability != null ? enhancedNullability.booleanValue() : type.isMarkedNullable());
      // definitelyNotNull wraps the result in NotNullType; getClass() throws if value is null.
      if (qualifiers.definitelyNotNull) {
         ((EnhancementSettings) this.value).getClass();
         resultType = new NotNullType(resultType);
      }
      // A warning is reported only when this node's nullability was actually changed.
      boolean forWarning = enhancedNullability != null && qualifiers.forWarning;
      return new EnhancementResult(resultType, subtreeSize, forWarning);
   }

   /**
    * An error type is left alone and uses one index. Both bounds of a flexible type are enhanced
    * at the same index, and the size is taken from the lower bound. A type that is neither
    * flexible nor simple throws.
    */
   @NonNull
   public do0 enhanceType(@NonNull UnwrappedKType type, @NonNull QualifierLookup qualifierLookup, int index, boolean rawContext) {
      boolean isError = TypeHelpers.isErrorType(type);
      UnwrappedKType enhanced = null;
      if (isError) {
         return new do0(null, 1, 19);
      }
      do0 result;
      if (type instanceof FlexibleKType) {
         boolean isRaw = type instanceof RawKType;
         FlexibleKType flexibleType = (FlexibleKType) type;
         EnhancementResult lowerResult = this.resolveTypeArgs(flexibleType.lowerBound, qualifierLookup, index, 1, isRaw, rawContext);
         EnhancementResult upperResult = this.resolveTypeArgs(flexibleType.upperBound, qualifierLookup, index, 2, isRaw, rawContext);
         SimpleKType lower = (SimpleKType) lowerResult.type;
         UnwrappedKType merged = lower;
         // If neither bound changed, enhanced stays null and the original type is kept.
         if (merged != null || upperResult.type != null) {
            // Without a warning, any bound that did not change is put back from the original, so a
            // raw type stays raw and a flexible one stays flexible.
            if (!lowerResult.forWarning && !upperResult.forWarning) {
               SimpleKType upperBound = flexibleType.upperBound;
               SimpleKType lowerBound = flexibleType.lowerBound;
               if (isRaw) {
                  if (merged == null) {
                     lower = lowerBound;
                     merged = lower;
                  }
                  SimpleKType upper = (SimpleKType) upperResult.type;
                  enhanced = new RawKTypeImpl(lower, upper != null ? upper : upperBound);
               } else {
                  if (merged == null) {
                     lower = lowerBound;
                     merged = lower;
                  }
                  SimpleKType upper = (SimpleKType) upperResult.type;
                  enhanced = KTypeFactory.flexible(lower, upper != null ? upper : upperBound);
               }
            } else {
               // With a warning and only the upper bound changed, the upper bound is used for both
               // ends. The merged type is then attached to the original through wrapEnhancement
               // instead of replacing it.
               SimpleKType upper = (SimpleKType) upperResult.type;
               if (upper != null) {
                  if (merged == null) {
                     lower = upper;
                     merged = lower;
                  }
                  merged = KTypeFactory.flexible(lower, upper);
               } else {
                  Objects.requireNonNull(merged);
               }
               enhanced = Enhancements.wrapEnhancement(type, merged);
            }
         }
         result = new do0(enhanced, lowerResult.subtreeSize, 19);
      } else {
         if (!(type instanceof SimpleKType)) {
            throw new c0_2(20, 0);
         }

         // Inflexible types go in at position 3 with isRawBound false.
         EnhancementResult inflexibleResult = this.resolveTypeArgs((SimpleKType) type, qualifierLookup, index, 3, false, rawContext);
         result = new do0(inflexibleResult.forWarning ? Enhancements.wrapEnhancement(type, (SimpleKType) inflexibleResult.type) : (SimpleKType) inflexibleResult.type, inflexibleResult.subtreeSize, 19);
      }

      return result;
   }

   /**
    * True for "1" or any casing of "true". A missing key gives false, because parseBoolean(null)
    * is false.
    */
   public boolean getBoolean(String key) {
      String stringValue = getStringValue(key);
      boolean b = "1".equals(stringValue);
      if (!b) {
         b = Boolean.parseBoolean(stringValue);
      }
      return b;
   }

   /**
    * Gives null for a missing, empty or non-numeric value; for example, "12" gives 12 and "abc"
    * gives null.
    */
   public Integer getInteger(String key) {
      String stringValue = getStringValue(key);
      boolean bool = TextUtils.isEmpty(stringValue);
      Integer value = null;
      if (!bool) {
         try {
            value = Integer.parseInt(stringValue);
            return value;
         } catch (NumberFormatException e) {
            stripNotificationPrefix(key);
         }

         return null;
      }
      return value;
   }

   /**
    * Gives null for a missing, empty or malformed value, so callers need only one null check.
    */
   @Nullable
   public JSONArray getJsonArray(String key) {
      String stringValue = getStringValue(key);
      boolean bool = TextUtils.isEmpty(stringValue);

      JSONArray array;
      if (!bool) {
         try {
            array = new JSONArray(stringValue);
         } catch (JSONException ex) {
            stripNotificationPrefix(key);
            return null;
         }
      } else {
         array = null;
      }

      return array;
   }

   /**
    * Expects exactly three entries, a color string followed by two integers; for example,
    * ["#FF0000", 100, 200] gives the parsed color, 100 and 200. A wrong length or a color that
    * can't be parsed returns null, and optInt gives 0 for a non-numeric entry.
    */
   public int[] getLightSettings() {
      JSONArray lightSettings = getJsonArray("gcm.n.light_settings");
      if (lightSettings == null) {
         return null;
      }
      int[] settings = new int[3];
      try {
         if (lightSettings.length() != 3) {
            throw new JSONException("lightSettings don't have all three fields");
         }
         int color = Color.parseColor(lightSettings.optString(0));
         if (color == -16777216) {
            throw new IllegalArgumentException("Transparent color is invalid");
         }

         settings[0] = color;
         settings[1] = lightSettings.optInt(1);
         settings[2] = lightSettings.optInt(2);
         return settings;
      } catch (JSONException ex) {
         lightSettings.toString();
      } catch (IllegalArgumentException ex) {
         lightSettings.toString();
         ex.getMessage();
      }
      return null;
   }

   @Nullable
   public Object[] getLocArgs(String key) {
      // Each element goes through optString, so numbers come back as their text. The String[] is
      // returned as Object[] so it can be passed straight to Resources.getString as format
      // arguments.
      JSONArray args = this.getJsonArray(key.concat("_loc_args"));
      String[] array;
      if (args == null) {
         array = null;
      } else {
         int length = args.length();
         String[] values = new String[length];

         for (int i = 0; i < length; ++i) {
            values[i] = args.optString(i);
         }
         array = values;
      }

      return array;
   }

   public String getLocKey(String key) {
      return getStringValue(key.concat("_loc_key"));
   }

   /**
    * A literal value wins; otherwise the _loc_key entry names a string resource. getIdentifier
    * returns 0 when there is no such resource, which gives null. With no arguments the plain
    * string comes back, and with arguments too few for the format the result is null.
    */
   @Nullable
   public String getLocalizedString(Resources params, String packageName, String key) {
      String value = getStringValue(key);
      if (!TextUtils.isEmpty(value)) {
         return value;
      }
      String locKey = getLocKey(key);
      String localized = null;
      if (TextUtils.isEmpty(locKey)) {
         return localized;
      }
      int id = params.getIdentifier(locKey, "string", packageName);
      if (id == 0) {
         stripNotificationPrefix(key.concat("_loc_key"));
         return localized;
      }
      Object[] locArgs = getLocArgs(key);
      if (locArgs == null) {
         return params.getString(id);
      }

      try {
         localized = params.getString(id, locArgs);
         return localized;
      } catch (MissingFormatArgumentException ex) {
         stripNotificationPrefix(key);
         Arrays.toString(locArgs);
      }

      return localized;
   }

   // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present
   public String getStringValue(String key) {
      // If neither the key nor its long form is present, getString returns null.
      Bundle bundle = (Bundle) this.value;
      String lookupKey = key;
      if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
         String alternateKey;
         if (!key.startsWith("gcm.n.")) {
            alternateKey = key;
         } else {
            alternateKey = key.replace("gcm.n.", "gcm.notification.");
         }

         if (((Bundle) this.value).containsKey(alternateKey)) {
            lookupKey = alternateKey;
         }
      }
      return bundle.getString(lookupKey);
   }

   /**
    * Needs at least two entries; for example, [0, 200, 100] gives {0, 200, 100}, and a single
    * entry gives null. optLong gives 0 for an entry that can't be read as a number.
    */
   public long[] getVibrateTimings() {
      JSONArray jsonArray = this.getJsonArray("gcm.n.vibrate_timings");
      if (jsonArray == null) {
         return null;
      }
      try {
         if (jsonArray.length() <= 1) {
            throw new JSONException("vibrateTimings have invalid length");
         }

         int length = jsonArray.length();
         long[] timings = new long[length];

         for (int i = 0; i < length; ++i) {
            timings[i] = jsonArray.optLong(i);
         }

         return timings;
      } catch (JSONException | NumberFormatException ex) {
         jsonArray.toString();
         return null;
      }
   }
}
