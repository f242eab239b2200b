/*
 * Robolectric tests pinning ClassicTypeSystemContext's exact behaviour: reflection lookups,
 * LiteMessage extension accessors, a view-animation reset, byte-range checks and the type-system
 * operations on ClassDescriptor and BasicType. Robolectric supplies the Android View the reset
 * test needs. Each test checks a normal case together with its null or exception edge cases.
 */
package classic.types;

import static org.junit.Assert.*;

import android.view.View;
import android.view.animation.LinearInterpolator;
import descriptors.ClassDescriptor;
import hierarchy.IntersectionType;
import introspection.ReflectedFunction;
import introspection.ReflectedProperty;
import java.util.ArrayList;
import java.util.List;
import markers.TypeConstructorMarker;
import messages.LiteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import reflection.ReflectedTypeImpl;
import types.BasicType;
import types.KotlinType;

@RunWith(RobolectricTestRunner.class)
public class ClassicTypeSystemContextTest {
    private static final ClassicTypeSystemContext C = ClassicTypeSystemContext.INSTANCE;

    @Test
    public void reflectionLookups() throws Exception {
        // getJavaField finds the private field Integer.value; an unknown name gives null rather
        // than an exception.
        assertEquals(Integer.class.getDeclaredField("value"), ClassicTypeSystemContext.getJavaField(new ReflectedProperty(Integer.class, "value")));
        assertNull(ClassicTypeSystemContext.getJavaField(new ReflectedProperty(Integer.class, "none")));
        // getJavaMethod matches both name and parameter types; "<init>" and an unknown name both
        // give null.
        assertEquals(String.class.getMethod("substring", int.class),
                ClassicTypeSystemContext.getJavaMethod(new ReflectedFunction(String.class, "substring", int.class)));
        assertNull(ClassicTypeSystemContext.getJavaMethod(new ReflectedFunction(String.class, "<init>")));
        assertNull(ClassicTypeSystemContext.getJavaMethod(new ReflectedFunction(String.class, "none")));
        // getJavaType prefers the stored type, then javaType, then the classifier's class, so the
        // three cases give String, Long and int.
        assertEquals(String.class, ClassicTypeSystemContext.getJavaType(new ReflectedTypeImpl(String.class, Long.class, int.class)));
        assertEquals(Long.class, ClassicTypeSystemContext.getJavaType(new ReflectedTypeImpl(null, Long.class, int.class)));
        assertEquals(int.class, ClassicTypeSystemContext.getJavaType(new ReflectedTypeImpl(null, null, int.class)));
    }

    @Test
    public void messageExtensions() {
        LiteMessage.Extendable msg = new LiteMessage.Extendable();
        // states is repeated with Thread.State elements; single is a non-repeated extension
        // without an element type.
        LiteMessage.Extension states = new LiteMessage.Extension(LiteMessage.Extendable.class, new LiteMessage.Descriptor(true, Thread.State.class));
        LiteMessage.Extension single = new LiteMessage.Extension(LiteMessage.Extendable.class, new LiteMessage.Descriptor(false, null));
        msg.extensions.setField(states.descriptor, List.of(0, 1));
        // Stored ints map to enum ordinals: 1 is RUNNABLE.
        assertEquals(Thread.State.RUNNABLE, ClassicTypeSystemContext.getRepeatedFieldElement(msg, states, 1));
        // An index past the two stored elements gives null rather than throwing.
        assertNull(ClassicTypeSystemContext.getRepeatedFieldElement(msg, states, 2));
        // Reading a non-repeated extension as repeated throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ClassicTypeSystemContext.getRepeatedFieldElement(msg, single, 0));
        // getIfHasExtension gives null until a value is set, then the value itself.
        assertNull(ClassicTypeSystemContext.getIfHasExtension(msg, single));
        msg.extensions.setField(single.descriptor, "x");
        assertEquals("x", ClassicTypeSystemContext.getIfHasExtension(msg, single));
    }

    @Test
    public void viewAnimationAndByteRanges() {
        View v = new View(RuntimeEnvironment.getApplication());
        v.setAlpha(0.5f);
        v.setScaleX(2f);
        v.setTranslationY(5f);
        v.setRotationX(30f);
        // Only measure runs, not layout, so the expected pivot comes from half the measured size:
        // 50 and 100.
        v.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        v.animate().setStartDelay(500).setInterpolator(new LinearInterpolator());
        ClassicTypeSystemContext.resetViewAnimation(v);
        // The reset returns alpha and scale to 1 and translation and rotation to 0.
        assertArrayEquals(new float[] {1, 1, 0, 0, 50, 100}, new float[] {v.getAlpha(), v.getScaleX(), v.getTranslationY(), v.getRotationX(), v.getPivotX(), v.getPivotY()}, 0);
        // The pending animator's start delay and interpolator are cleared too.
        assertEquals(0, v.animate().getStartDelay());
        assertNull(v.animate().getInterpolator());

        // Size 10, offset 4, count 6 ends exactly at 10 and passes; count 7 reaches 11 and a
        // negative offset is also rejected.
        ClassicTypeSystemContext.checkOffsetAndCount(10, 4, 6);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ClassicTypeSystemContext.checkOffsetAndCount(10, 4, 7));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ClassicTypeSystemContext.checkOffsetAndCount(10, -1, 1));
        byte[] a = "abcd".getBytes(), b = "xbcx".getBytes();
        // With offsets 1 and 1 and count 2, both arrays hold "bc"; from offset 0, "ab" and "xb"
        // differ.
        assertTrue(ClassicTypeSystemContext.rangeEquals(1, 1, 2, a, b));
        assertFalse(ClassicTypeSystemContext.rangeEquals(0, 0, 2, a, b));
    }

    @Test
    public void typeSystemContext() {
        // any has no supertypes; a has one, a non-nullable BasicType built on any's constructor.
        ClassDescriptor any = new ClassDescriptor(List.of());
        ClassDescriptor a = new ClassDescriptor(List.of(new BasicType(any.typeConstructor, false)));
        // Constructors compare equal only to themselves, and a marker that is not a
        // ClassicTypeConstructor throws IllegalArgumentException.
        assertTrue(C.areEqualTypeConstructors(a.typeConstructor, a.typeConstructor));
        assertFalse(C.areEqualTypeConstructors(a.typeConstructor, any.typeConstructor));
        assertThrows(IllegalArgumentException.class, () -> C.areEqualTypeConstructors(a.typeConstructor, new TypeConstructorMarker() {}));
        List<Object> supers = new ArrayList<>();
        // getNeighbors yields the descriptor behind each supertype, so a's only neighbour is any.
        C.getNeighbors(a).forEach(supers::add);
        assertEquals(List.of(any), supers);

        BasicType simple = new BasicType(a.typeConstructor, false);
        KotlinType other = new KotlinType(a.typeConstructor);
        // A BasicType comes back as a nullable copy sharing its constructor; a plain KotlinType
        // comes back as the same instance.
        BasicType refined = (BasicType) C.refineKotlinType(simple);
        assertTrue(refined.nullable);
        assertSame(a.typeConstructor, refined.constructor);
        assertSame(other, C.refineKotlinType(other));
        // Only the BasicType counts as simple.
        assertTrue(C.isSimpleType(simple));
        assertFalse(C.isSimpleType(other));

        assertThrows(IllegalStateException.class, () -> C.reportCannotInferVisibility(a));
        // The message names the class and lists the unresolved classes in brackets.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> C.reportIncompleteHierarchy(new IntersectionType("A"), new ArrayList<>(List.of("B"))));
        assertEquals("Incomplete hierarchy for class A, unresolved classes [B]", e.getMessage());
    }
}
