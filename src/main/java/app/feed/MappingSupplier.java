/*
 * Bundles several unrelated no-argument computations behind one Function0, picked by the variant
 * given at construction and applied to the stored target. Variants 0 to 8 resolve a
 * ViewModelStoreOwner from a fragment, either directly or through a nested supplier chain.
 * Variants 9 and 10 turn a retention or target annotation's argument into a single-entry map from
 * an annotation key to a constant, or an empty map when nothing maps. Variant 11 emits Unit into
 * an event trigger's flow, and any higher variant builds a declaration scope for each binary class
 * of a JVM package scope.
 */
package app.feed;

import androidx.lifecycle.ViewModelStoreOwner;

import annotationmapping.AnnotationKeys;
import annotationmapping.AnnotationTargetMapper;
import annotationmapping.RetentionAnnotation;
import annotationmapping.TargetAnnotation;
import app.compat.BinaryClass;
import builtins.BuiltinNames;


import components.ResolverComponents;
import constants.ConstantValue;
import constants.EnumConstant;
import events.EventTrigger;
import kotlin.jvm.functions.Function0;
import javamodel.AnnotationArgument;
import names.QualifiedClassId;
import names.SimpleName;
import packagescope.JvmScope;
import packagescope.PackageFragment;
import properties.LazyValues;
import reflectmodel.ArrayArgument;
import reflectmodel.EnumArgument;
import resolve.DeclarationScope;
import retention.RetentionKind;
import kotlin.jvm.internal.Lambda;
import scopes.BinaryClassScope;

import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MappingSupplier extends Lambda implements Function0 {
    /**
     * Its type depends on variant: a FragmentGetter, another MappingSupplier, a fragment, an
     * annotation, an EventTrigger or a JvmScope; a mismatch throws ClassCastException inside
     * invoke.
     */
    public final Object target;
    public final int variant;

    /**
     * Takes (variant, target) in that order, unlike FragmentGetter and StoreOwnerLookup, which
     * take the fragment first.
     */
    public MappingSupplier(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Even cases 0 to 8 obtain a store owner from another supplier; odd cases 1 to 7
            // return their fragment directly. For example, a variant-2 supplier wrapping a
            // variant-1 supplier yields the SeriesFragment.
            case 0:
                return (ViewModelStoreOwner) ((FragmentGetter) this.target).invoke();
            case 1:
                return (SeriesFragment) this.target;
            case 2:
                return (ViewModelStoreOwner) ((MappingSupplier) this.target).invoke();
            case 3:
                return (IdListFragment) this.target;
            case 4:
                return (ViewModelStoreOwner) ((MappingSupplier) this.target).invoke();
            case 5:
                return (SearchFragment) this.target;
            case 6:
                return (ViewModelStoreOwner) ((MappingSupplier) this.target).invoke();
            case 7:
                return (PostsFragment) this.target;
            case 8:
                return (ViewModelStoreOwner) ((MappingSupplier) this.target).invoke();
            case 9:
                Object mapper = AnnotationTargetMapper.INSTANCE;
                AnnotationArgument retentionArgument = ((RetentionAnnotation) this.target).argument;
                // Only an enum argument can yield a retention; any other argument type leaves
                // retentionConstant null.
                EnumArgument enumArgument = retentionArgument instanceof EnumArgument ? (EnumArgument) retentionArgument : null;
                RetentionKind retention;
                EnumConstant retentionConstant;
                // The enum entry's name is looked up in retentionByName, and a name with no entry
                // also leaves the constant null; a hit yields a constant naming the built-in
                // retention annotation class and the mapped RetentionKind's name.
                if (enumArgument != null && (retention = (RetentionKind) ((Map) AnnotationTargetMapper.retentionByName).get(SimpleName.identifier(enumArgument.value.name()).asString())) != null) {
                    retentionConstant = new EnumConstant(QualifiedClassId.topLevel(BuiltinNames.retentionAnnotation), SimpleName.identifier(retention.name()));
                } else {
                    retentionConstant = null;
                }
                Map retentionMap = null;
                if (retentionConstant != null) {
                    SimpleName retentionKey = AnnotationKeys.retentionValue;
                    // The map holds exactly one entry, keyed by AnnotationKeys.retentionValue.
                    retentionMap = MapsKt.mapOf(new Pair(retentionKey, retentionConstant));
                }
                // Never returns null; an absent retention becomes an empty map.
                return retentionMap == null ? MapsKt.emptyMap() : retentionMap;
            case 10:
                AnnotationArgument targetArgument = ((TargetAnnotation) this.target).argument;
                ConstantValue targets;
                // An array argument maps all of its elements, while a single enum argument goes
                // through listOf first. Other arguments, or a null mapping, give an empty map.
                if (targetArgument instanceof ArrayArgument) {
                    Object arrayMapper = AnnotationTargetMapper.INSTANCE;
                    targets = AnnotationTargetMapper.mapTargets(((ArrayArgument) targetArgument).elements());
                } else if (targetArgument instanceof EnumArgument) {
                    Object enumMapper = AnnotationTargetMapper.INSTANCE;
                    targets = AnnotationTargetMapper.mapTargets(CollectionsKt.listOf(targetArgument));
                } else {
                    targets = null;
                }
                Map targetMap = null;
                if (targets != null) {
                    SimpleName targetKey = AnnotationKeys.targetValue;
                    // As in variant 9, the result is a single entry, here keyed by
                    // AnnotationKeys.targetValue.
                    targetMap = MapsKt.mapOf(new Pair(targetKey, targets));
                }
                return targetMap == null ? MapsKt.emptyMap() : targetMap;
            case 11:
                EventTrigger trigger = (EventTrigger) this.target;
                // The value returned by tryEmit is discarded; invoke returns Unit whether or not
                // the emission was taken.
                trigger.flow.tryEmit(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                JvmScope scope = (JvmScope) this.target;
                // binaryClasses is read through LazyValues with the first entry of
                // PackageFragment.properties, and the values of the resulting map are the classes
                // iterated below.
                Iterable classes = ((Map) LazyValues.read(scope.packageFragment.binaryClasses, PackageFragment.properties[0])).values();
                ArrayList<BinaryClassScope> scopeList = new ArrayList<>();
                for (BinaryClass binaryClass : (Iterable<BinaryClass>) classes) {
                    ResolverComponents components = (ResolverComponents) scope.context.components;
                    PackageFragment packageFragment = scope.packageFragment;
                    // components and packageFragment are re-read from the scope on each pass, and
                    // each class gets its own scope from scopeProvider.
                    BinaryClassScope classScope = components.scopeProvider.createScope(packageFragment, binaryClass);
                    // Classes whose createScope result is null are skipped, so scopeList can be
                    // shorter than the class count; for example, 5 classes with 2 null scopes give
                    // 3 entries.
                    if (classScope != null) {
                        scopeList.add(classScope);
                    }
                }
                DeclarationScope[] result = (DeclarationScope[]) com.bumptech.glide.d_2.z(scopeList).toArray(new DeclarationScope[0]);
                return result;
        }
    }
}
