/*
 * Unit tests pinning the exact outputs of ColorValueParser's colour parsing, collection helpers,
 * JVM name builders and describeType. parse reads okio-backed JsonReaders: unit-range arrays are
 * scaled by 255, arrays with larger numbers are taken as they are, and a reader already inside the
 * array is accepted.
 */
package app.binding;

import static org.junit.Assert.*;

import android.graphics.Color;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentSkipListMap;
import nodes.ChainNode;
import okio.Buffer;
import org.junit.Test;
import types.TypeNode;

public class ColorValueParserTest {
    private static final ColorValueParser P = ColorValueParser.INSTANCE;

    /**
     * Wraps a literal in an okio Buffer so each test gets a fresh reader.
     */
    private static JsonReader json(String s) {
        return JsonReader.of(new Buffer().writeUtf8(s));
    }

    @Test
    public void parse() throws Exception {
        // Three components give alpha 255; 0.5 times 255 is 127.5, which is expected as 127.
        assertEquals(Color.argb(255, 127, 255, 0), P.parse(json("[0.5, 1, 0]"), 1f));
        assertEquals(Color.argb(127, 0, 0, 255), P.parse(json("[0, 0, 1, 0.5]"), 1f));
        // beginArray is called first, so parse must also work when the opening bracket is already
        // consumed.
        JsonReader bare = json("[10, 20, 30, 128]");
        bare.beginArray();
        assertEquals(Color.argb(128, 10, 20, 30), P.parse(bare, 1f));
    }

    @Test
    public void collectionHelpers() {
        // lastElement works on both lists and deques; an empty one throws NoSuchElementException.
        assertEquals(3, ColorValueParser.lastElement(List.of(1, 2, 3)));
        assertEquals(2, ColorValueParser.lastElement(new ArrayDeque<>(List.of(1, 2))));
        assertThrows(NoSuchElementException.class, () -> ColorValueParser.lastElement(List.of()));
        assertThrows(NoSuchElementException.class, () -> ColorValueParser.lastElement(new ArrayDeque<>()));
        // firstOrDefault returns the head, or the default for an empty deque.
        assertEquals("a", ColorValueParser.firstOrDefault(new ArrayDeque<>(List.of("a", "b")), "d"));
        assertEquals("d", ColorValueParser.firstOrDefault(new ArrayDeque<>(), "d"));
        assertTrue(P.newMap() instanceof ConcurrentSkipListMap);
    }

    @Test
    public void jvmNames() {
        // Each descriptor is prefixed with "java/util/List."; the repeated "size()I" appears once,
        // in first-seen order.
        assertEquals(List.of("java/util/List.size()I", "java/util/List.get(I)Ljava/lang/Object;"),
                List.copyOf(ColorValueParser.utilClassNames("List", "size()I", "get(I)Ljava/lang/Object;", "size()I")));
        assertEquals(List.of("java/lang/String.length()I"), List.copyOf(ColorValueParser.langClassNames("String", "length()I")));
        // Each parameter string becomes "<init>(...)V"; the empty one gives the no-argument form.
        assertEquals(List.of("<init>(I)V", "<init>()V"), Arrays.asList(ColorValueParser.constructorDescriptors("I", "")));
    }

    @Test
    public void describeType() {
        // The chain runs from C outward through b to a, so the expected fqName lines shorten:
        // a.b.C, then a.b, then a.
        TypeNode t = new TypeNode(new ChainNode("C", new ChainNode("b", new ChainNode("a", null))));
        assertEquals("type: " + t + "\nhashCode: " + t.hashCode() + "\njavaClass: types.TypeNode\n"
                + "fqName: a.b.C\njavaClass: nodes.ChainNode\nfqName: a.b\njavaClass: nodes.ChainNode\n"
                + "fqName: a\njavaClass: nodes.ChainNode\n", ColorValueParser.describeType(t));
    }
}
