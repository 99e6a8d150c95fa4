/*
 * Checks emType's type codes, conversions, text parsing and disclaimer switch against fixed
 * inputs. samples() gives one value for each type code, at the index equal to that code. The
 * recognition test and the all-pairs compatibility test can therefore loop over codes instead of
 * naming them. The compatibility test ties two methods together: isTypeCompatable must say yes
 * exactly when convertObject returns non-null for the sample.
 */
package ixveNex.emCore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;

import org.junit.Test;

public class emTypeTest {

	/** One ordinary value of each type, indexed by its type code. */
	private static Object[] samples() throws Exception {
		// Index 0 stays null and the loops start at 1; the 21 values after it cover codes 1 to 21.
		return new Object[] { null, Character.valueOf('a'), "12", Boolean.TRUE, Integer.valueOf(7), Long.valueOf(8), Float.valueOf(2.5f),
				Double.valueOf(3.5), new byte[] { 1, 2, 3, 4 }, new char[] { 'a', 'b', 'c', 'd' }, new String[] { "x" },
				new boolean[] { true, false }, new int[] { 1, 2, 3, 4 }, new long[] { 1, 2, 3, 4 }, new float[] { 1, 2, 3, 4 },
				new double[] { 1, 2, 3, 4 }, new Color(10, 20, 30), new Insets(1, 2, 3, 4), new Point(1, 2), new Rectangle(1, 2, 3, 4),
				new Dimension(1, 2), new URL("http://localhost/graph") };
	}

	@Test
	public void typesAreRecognised() throws Exception {
		Object[] s = samples();
		// Every code from 1 up must be recognised from its sample, the URL included.
		for (int t = 1; t < s.length; t++)
			assertEquals(t, emType.getType(s[t]));
		assertEquals(emType.NOT_FOUND, emType.getType(null));
		// A boxed Byte has no code of its own; only byte arrays do.
		assertEquals(emType.NOT_FOUND, emType.getType(Byte.valueOf((byte) 1)));
	}

	@Test
	public void conversionsFollowTheirRules() throws Exception {
		// Text to integer truncates, so "3.9" gives 3, and text that does not parse gives 0 rather
		// than null.
		assertEquals(Integer.valueOf(3), emType.convertObject("3.9", emType.STRING, emType.INTEGER));
		assertEquals(Integer.valueOf(0), emType.convertObject("many", emType.STRING, emType.INTEGER));
		// Boolean to character gives the first letter of true or false; going back, 'T' reads as
		// true and 'f' as false.
		assertEquals(Character.valueOf('t'), emType.convertObject(Boolean.TRUE, emType.BOOLEAN, emType.CHARACTER));
		assertEquals(Character.valueOf('f'), emType.convertObject(Boolean.FALSE, emType.BOOLEAN, emType.CHARACTER));
		assertEquals(Boolean.TRUE, emType.convertObject(Character.valueOf('T'), emType.CHARACTER, emType.BOOLEAN));
		assertEquals(Boolean.FALSE, emType.convertObject(Character.valueOf('f'), emType.CHARACTER, emType.BOOLEAN));

		int[] four = { 10, 20, 30, 40 };
		// Four ints fill a colour from the first three, and an Insets or a Rectangle from all four
		// in order.
		assertEquals(new Color(10, 20, 30), emType.convertObject(four, emType.INTEGER_ARRAY, emType.COLOR));
		assertEquals(new Insets(10, 20, 30, 40), emType.convertObject(four, emType.INTEGER_ARRAY, emType.INSETS));
		assertEquals(new Rectangle(10, 20, 30, 40), emType.convertObject(four, emType.INTEGER_ARRAY, emType.RECTANGLE));
		assertEquals(new Dimension(10, 20), emType.convertObject(four, emType.INTEGER_ARRAY, emType.DIMENSION));
		assertEquals(new Point(10, 20), emType.convertObject(four, emType.INTEGER_ARRAY, emType.POINT));
		// Too few ints for a point give (0, 0) instead of null.
		assertEquals(new Point(0, 0), emType.convertObject(new int[] { 10 }, emType.INTEGER_ARRAY, emType.POINT));
		// The reverse conversions give one int per field: three for a colour and two for a
		// dimension or a point.
		assertArrayEquals(new int[] { 10, 20, 30 }, (int[]) emType.convertObject(new Color(10, 20, 30), emType.COLOR, emType.INTEGER_ARRAY));
		assertArrayEquals(four, (int[]) emType.convertObject(new Insets(10, 20, 30, 40), emType.INSETS, emType.INTEGER_ARRAY));
		assertArrayEquals(four, (int[]) emType.convertObject(new Rectangle(10, 20, 30, 40), emType.RECTANGLE, emType.INTEGER_ARRAY));
		assertArrayEquals(new int[] { 10, 20 }, (int[]) emType.convertObject(new Dimension(10, 20), emType.DIMENSION, emType.INTEGER_ARRAY));
		assertArrayEquals(new int[] { 10, 20 }, (int[]) emType.convertObject(new Point(10, 20), emType.POINT, emType.INTEGER_ARRAY));
		// A URL converts to its own text, unchanged.
		assertEquals("http://localhost/graph", emType.convertObject(new URL("http://localhost/graph"), emType.EMURL, emType.STRING));
	}

	@Test
	public void compatibilityAgreesWithConversion() throws Exception {
		Object[] s = samples();
		// All 21 by 21 pairs of real codes, the diagonal included; the message names the failing
		// pair.
		for (int from = 1; from < s.length; from++)
			for (int to = 1; to < s.length; to++)
				assertEquals(from + " to " + to, emType.isTypeCompatable(from, to), emType.convertObject(s[from], from, to) != null);
		// NONE to NONE counts as compatible, although the loops skip that code.
		assertTrue(emType.isTypeCompatable(emType.NONE, emType.NONE));
	}

	@Test
	public void textIsParsedIntoTypedValues() {
		// A character takes only the first letter of the text.
		assertEquals(Character.valueOf('x'), emType.createTypeObject(emType.CHARACTER, "xyz"));
		// Boolean parsing ignores case.
		assertEquals(Boolean.TRUE, emType.createTypeObject(emType.BOOLEAN, "TRUE"));
		assertEquals(Integer.valueOf(-12), emType.createTypeObject(emType.INTEGER, "-12"));
		// Parsing an integer is stricter than the string conversion above: "1.5" gives null, not
		// 1.
		assertNull(emType.createTypeObject(emType.INTEGER, "1.5"));
		assertEquals(Double.valueOf(0.25), emType.createTypeObject(emType.DOUBLE, "0.25"));
		// Items may be split by commas, spaces or tabs, and an item that is not a number becomes
		// 0.
		assertArrayEquals(new int[] { 1, 0, 3 }, (int[]) emType.createTypeObject(emType.INTEGER_ARRAY, "1, x\t3"));
		// Byte items are narrowed, so 300 becomes 300 - 256 = 44.
		assertArrayEquals(new byte[] { 44, 2 }, (byte[]) emType.createTypeObject(emType.BYTE_ARRAY, "300 2"));
		assertArrayEquals(new String[] { "a", "b", "c" }, (String[]) emType.createTypeObject(emType.STRING_ARRAY, "a b,c"));
		// Colour text yields its three ints as an array, not a Color.
		assertArrayEquals(new int[] { 1, 2, 3 }, (int[]) emType.createTypeObject(emType.COLOR, "1 2 3"));
		assertEquals(new Insets(1, 2, 3, 4), emType.createTypeObject(emType.INSETS, "1,2,3,4"));
		assertEquals(new Point(5, -6), emType.createTypeObject(emType.POINT, "5 -6"));
		assertEquals(new Rectangle(1, 2, 3, 4), emType.createTypeObject(emType.RECTANGLE, "1 2 3 4"));
		assertEquals(new Dimension(7, 8), emType.createTypeObject(emType.DIMENSION, "7,8"));
		assertEquals("http://localhost/graph", emType.createTypeObject(emType.EMURL, "http://localhost/graph").toString());
		// Two numbers are too few for a colour, so the result is null.
		assertNull(emType.createTypeObject(emType.COLOR, "1 2"));
		// A count of numbers other than the type needs gives null, here five for a rectangle.
		assertNull(emType.createTypeObject(emType.RECTANGLE, "1 2 3 4 5"));
		assertNull(emType.createTypeObject(emType.EMURL, "not a url"));

		// Blank lines between entries are skipped.
		assertArrayEquals(new String[] { "a", "b" }, emType.createStringArray("a\n\nb"));
		// Empty text gives one empty string, not an empty array.
		assertArrayEquals(new String[] { "" }, emType.createStringArray(""));
		// The vector drops a line that is not a URL, while the array keeps a null in that line's
		// slot.
		assertEquals(1, emType.createURLVector("http://localhost/a\nnot a url").size());
		assertNull(emType.createURLArray("bad\nhttp://localhost/b")[0]);
	}

	@Test
	public void aWrongKeyLeavesTheDisclaimerOn() {
		// Neither key pair switches the disclaimer off, so it must still be on afterwards.
		emType.disableDisclaimer(2000000001L, 12345L);
		emType.disableDisclaimer(5L, 5L);
		assertTrue(emType.isDisclaimer());
	}
}
