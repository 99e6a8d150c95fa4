/*
 * Converts values between the integer type codes declared here (NONE through EMURL), parses text
 * into typed objects, and holds one static flag that controls a disclaimer. getType maps an object
 * to its code, isTypeCompatable says whether a pair of codes is convertible, and convertObject
 * performs the conversion, returning null for any pair it has no branch for. createTypeObject
 * turns a string into the object for a code, while createStringArray, createStringVector,
 * createURL, createURLArray and createURLVector split newline-separated text. The
 * pop_up_disclaimer flag starts true, can only be cleared by disableDisclaimer, and is read
 * through isDisclaimer.
 */
package ixveNex.emCore;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * emType is a set of utility methods acting on typed values.<p>
 */
public class emType {
	/** Returned by getType if the object is not a defined em type. */
	public static final int NOT_FOUND = -1;
	/** Constant for null type. */
	public static final int NONE = 0;

	// Constants for emTyped variables.
	/** Constant representing a single character. */
	public static final int CHARACTER = 1;
	/** Constant representing a java.lang.String. */
	public static final int STRING = 2;
	/** Constant representing a boolean. */
	public static final int BOOLEAN = 3;
	/** Constant representing an int. */
	public static final int INTEGER = 4;
	/** Constant representing a long. */
	public static final int LONG = 5;
	/** Constant representing a float. */
	public static final int FLOAT = 6;
	/** Constant representing a double. */
	public static final int DOUBLE = 7;
	/** Constant representing an array of bytes. */
	public static final int BYTE_ARRAY = 8;
	/** Constant representing an array of characters. */
	public static final int CHARACTER_ARRAY = 9;
	/** Constant representing an array of Strings. */
	public static final int STRING_ARRAY = 10;
	/** Constant representing an array of booleans. */
	public static final int BOOLEAN_ARRAY = 11;
	/** Constant representing an array of ints. */
	public static final int INTEGER_ARRAY = 12;
	/** Constant representing an array of longs. */
	public static final int LONG_ARRAY = 13;
	/** Constant representing an array of floats. */
	public static final int FLOAT_ARRAY = 14;
	/** Constant representing an array of doubles. */
	public static final int DOUBLE_ARRAY = 15;
	/** Constant representing a java.awt.Color. */
	public static final int COLOR = 16;
	/** Constant representing a java.awt.Insets. */
	public static final int INSETS = 17;
	/** Constant representing a java.awt.Point. */
	public static final int POINT = 18;
	/** Constant representing a java.awt.Rectangle. */
	public static final int RECTANGLE = 19;
	/** Constant representing a Java.awt.Dimension. */
	public static final int DIMENSION = 20;
	/** Constant representing a java.net.URL. */
	public static final int EMURL = 21;

	// Whether the disclaimer is shown
	private static boolean pop_up_disclaimer = true;

	/**
	 * Returns value re-expressed as type code to, given that it currently has type code from. The
	 * outer switch picks the source type and a chain of if tests picks the target; a target
	 * without a branch reaches a break and the method returns null. value must really be of the
	 * class matching from, or the cast throws ClassCastException; a null value throws
	 * NullPointerException in almost every branch. Identity pairs return the same object rather
	 * than a copy.
	 */
	public static Object convertObject(Object value, int from, int to) {
		switch (from) {
		case CHARACTER:
			if (to == CHARACTER)
				return value;
			// Builds a one-character string from the boxed char, so 'x' becomes "x".
			if (to == STRING) {
				char[] c = new char[1];
				c[0] = ((Character) value).charValue();
				return new String(c);
			}
			// Only 't' and 'T' count as true; every other character, including '1' or 'y', gives
			// false.
			if (to == BOOLEAN) {
				if ((((Character) value).charValue()=='t') || (((Character) value).charValue()=='T'))
					return new Boolean(true);				
				return new Boolean(false);
			}
			// Numeric targets take the character's code, so 'A' becomes 65 and '0' becomes 48, not
			// 0.
			if (to == INTEGER)
				return new Integer(((Character) value).charValue());
			if (to == LONG)
				return new Long(((Character) value).charValue());
			if (to == FLOAT)
				return new Float(((Character) value).charValue());
			if (to == DOUBLE)
				return new Double(((Character) value).charValue());
			break;
		case STRING:
			if (to == STRING)
				return value;
			// Boolean(String) is true only for "true" in any letter case; "yes" or "1" give false.
			if (to == BOOLEAN)
				return new Boolean((String) value);
			// Every numeric target is reached through one Double parse; text that is not a number
			// becomes 0 instead of failing. A null string is not a NumberFormatException, so it is
			// not caught here.
			Double dbl;
			try {
				dbl = new Double((String) value);
			} catch (NumberFormatException nfe) {
				dbl = new Double(0);
			}
			// intValue truncates toward zero, so "3.9" gives 3 and "-2.7" gives -2; "abc" gives 0.
			if (to == INTEGER)
				return new Integer(dbl.intValue());
			if (to == LONG)
				return new Long(dbl.longValue());
			if (to == FLOAT)
				return new Float(dbl.floatValue());
			if (to == DOUBLE)
				return dbl;
			// STRING to CHARACTER and STRING to any array or AWT type have no branch and end in a
			// null result.
			break;
		case BOOLEAN:
			if (to == BOOLEAN)
				return value;
			// The Boolean source maps true to 't', "true" or 1 and false to 'f', "false" or 0 in
			// the matching target type.
			if (((Boolean) value).booleanValue()) {
				if (to == CHARACTER)
					return new Character('t');
				if (to == STRING)
					return new String("true");
				if (to == INTEGER)
					return new Integer(1);
				if (to == LONG)
					return new Long(1);
				if (to == FLOAT)
					return new Float(1);
				if (to == DOUBLE)
					return new Double(1);
			} else {
				if (to == CHARACTER)
					return new Character('f');
				if (to == STRING)
					return new String("false");
				if (to == INTEGER)
					return new Integer(0);
				if (to == LONG)
					return new Long(0);
				if (to == FLOAT)
					return new Float(0);
				if (to == DOUBLE)
					return new Double(0);
			}
			break;
		case INTEGER:
			// The cast keeps the low 16 bits, so 65 gives 'A' and 65601 (65536 + 65) also gives
			// 'A'.
			if(to==CHARACTER)
				return new Character((char) ((Integer) value).intValue());
			if (to == STRING)
				return String.valueOf(((Integer) value).intValue());
			// Zero is false and any other value, including negatives, is true.
			if (to == BOOLEAN) {
				if (((Integer) value).intValue() == 0)
					return new Boolean(false);
				return new Boolean(true);
			}
			if (to == INTEGER)
				return value;
			if (to == LONG)
				return new Long(((Integer) value).intValue());
			if (to == FLOAT)
				return new Float(((Integer) value).intValue());
			if (to == DOUBLE)
				return new Double(((Integer) value).intValue());
			break;
		case LONG:
			// The long is first narrowed to int and then to char, so only its low 16 bits survive.
			if(to==CHARACTER)
				return new Character((char) ((Long) value).intValue());
			if (to == STRING)
				return String.valueOf(((Long) value).longValue());
			if (to == BOOLEAN) {
				if (((Long) value).longValue() == 0)
					return new Boolean(false);
				return new Boolean(true);
			}
			// Narrowing keeps the low 32 bits, so values outside int range wrap around instead of
			// clamping.
			if (to == INTEGER)
				return new Integer(((Long) value).intValue());
			if (to == LONG)
				return value;
			if (to == FLOAT)
				return new Float(((Long) value).floatValue());
			if (to == DOUBLE)
				return new Double(((Long) value).doubleValue());
			break;
		case FLOAT:
			if(to==CHARACTER)
				return new Character((char) ((Float) value).intValue());
			if (to == STRING)
				return String.valueOf(((Float) value).floatValue());
			if (to == BOOLEAN) {
				// The test is made on the truncated int, so 0.7f and -0.2f both give false while
				// 1.5f gives true.
				if (((Float) value).intValue() == 0)
					return new Boolean(false);
				return new Boolean(true);
			}
			// Float.intValue truncates toward zero and turns NaN into 0.
			if (to == INTEGER)
				return new Integer(((Float) value).intValue());
			if (to == LONG)
				return new Long(((Float) value).longValue());
			if (to == FLOAT)
				return value;
			if (to == DOUBLE)
				return new Double(((Float) value).doubleValue());
			break;
		case DOUBLE:
			if(to==CHARACTER)
				return new Character((char) ((Double) value).intValue());
			if (to == STRING)
				return String.valueOf(((Double) value).doubleValue());
			if (to == BOOLEAN) {
				// As with FLOAT, the fraction is dropped before the zero test, so 0.99 becomes
				// false.
				if (((Double) value).intValue() == 0)
					return new Boolean(false);
				return new Boolean(true);
			}
			if (to == INTEGER)
				return new Integer(((Double) value).intValue());
			if (to == LONG)
				return new Long(((Double) value).longValue());
			if (to == FLOAT)
				return new Float(((Double) value).floatValue());
			if (to == DOUBLE)
				return value;
			break;
		case BYTE_ARRAY: {
			// Every array branch below allocates a new array of the same length and casts element
			// by element.
			byte[] b = (byte[]) value;
			if (to == BYTE_ARRAY)
				return value;
			if (to == INTEGER_ARRAY) {
				int i[] = new int[b.length];
				for (int j = 0; j < b.length; j++)
					i[j] = (int) b[j];
				return i;
			}
			if (to == CHARACTER_ARRAY) {
				char[] c = new char[b.length];
				for (int i = 0; i < b.length; i++)
					c[i] = (char) b[i];
				return c;
			}
			// Each byte becomes one char with no charset decoding, so {72, 105} gives "Hi".
			if (to == STRING) {
				char[] c = new char[b.length];
				for (int i = 0; i < b.length; i++)
					c[i] = (char) b[i];
				return new String(c);
			}
			if (to == FLOAT_ARRAY) {
				float f[] = new float[b.length];
				for (int j = 0; j < b.length; j++)
					f[j] = (float) b[j];
				return f;
			}
			if (to == LONG_ARRAY) {
				long l[] = new long[b.length];
				for (int j = 0; j < b.length; j++)
					l[j] = (long) b[j];
				return l;
			}
			if (to == DOUBLE_ARRAY) {
				double d[] = new double[b.length];
				for (int j = 0; j < b.length; j++)
					d[j] = (double) b[j];
				return d;
			}
			// Any nonzero byte, including a negative one, becomes true.
			if (to == BOOLEAN_ARRAY) {
				boolean[] flag = new boolean[b.length];
				for (int i = 0; i < b.length; i++) {
					if (b[i] == 0)
						flag[i] = false;
					else
						flag[i] = true;
				}
				return flag;
			}
			// Fewer than two elements leaves the 0 by 0 default; elements past the second are
			// ignored.
			if (to == DIMENSION) {
				Dimension dim = new Dimension(0, 0);
				if (b.length >= 2) {
					dim.width = b[0];
					dim.height = b[1];
				}
				return dim;
			}
			if (to == RECTANGLE) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				// A rectangle needs at least four elements, read as x, y, width, height; shorter
				// arrays give the empty rectangle at the origin.
				if (b.length >= 4) {
					rect.x = (int) b[0];
					rect.y = (int) b[1];
					rect.width = (int) b[2];
					rect.height = (int) b[3];
				}
				return rect;
			}
			if (to == INSETS) {
				Insets insets = new Insets(0, 0, 0, 0);
				// Elements are read in the order top, left, bottom, right, the same order as the
				// Insets constructor.
				if (b.length >= 4) {
					insets.top = (int) b[0];
					insets.left = (int) b[1];
					insets.bottom = (int) b[2];
					insets.right = (int) b[3];
				}
				return insets;
			}
			// The Color constructor accepts only 0 to 255 per component and throws
			// IllegalArgumentException otherwise, so a negative byte such as -1 fails here.
			if (to == COLOR) {
				Color col = new Color(0, 0, 0);
				if (b.length >= 3) {
					col = new Color((int) b[0], (int) b[1], (int) b[2]);
				}
				return col;
			}
			if (to == POINT) {
				Point pt = new Point(0, 0);
				if (b.length >= 2) {
					pt.x = (int) b[0];
					pt.y = (int) b[1];
				}
				return pt;
			}
			break;
		}
		case CHARACTER_ARRAY: {
			// Characters are converted by their numeric code, just as in the byte array branch.
			char[] c = (char[]) value;
			if (to == CHARACTER_ARRAY)
				return value;
			if (to == INTEGER_ARRAY) {
				int i[] = new int[c.length];
				for (int j = 0; j < c.length; j++)
					i[j] = (int) c[j];
				return i;
			}
			// Only the low 8 bits of each char survive, so 'é' (233) becomes -23.
			if (to == BYTE_ARRAY) {
				byte[] b = new byte[c.length];
				for (int i = 0; i < c.length; i++)
					b[i] = (byte) c[i];
				return b;
			}
			if (to == STRING) {
				return new String(c);
			}
			if (to == FLOAT_ARRAY) {
				float f[] = new float[c.length];
				for (int j = 0; j < c.length; j++)
					f[j] = (float) c[j];
				return f;
			}
			if (to == LONG_ARRAY) {
				long l[] = new long[c.length];
				for (int j = 0; j < c.length; j++)
					l[j] = (long) c[j];
				return l;
			}
			if (to == DOUBLE_ARRAY) {
				double d[] = new double[c.length];
				for (int j = 0; j < c.length; j++)
					d[j] = (double) c[j];
				return d;
			}
			// Unlike the numeric arrays, only 't' and 'T' map to true here; a '1' maps to false.
			if (to == BOOLEAN_ARRAY) {
				boolean[] flag = new boolean[c.length];
				for (int i = 0; i < c.length; i++) {
					if ((c[i] == 't') || (c[i] == 'T'))
						flag[i] = true;
					else
						flag[i] = false;
				}
				return flag;
			}
			if (to == DIMENSION) {
				Dimension dim = new Dimension(0, 0);
				if (c.length >= 2) {
					dim.width = (int) c[0];
					dim.height = (int) c[1];
				}
				return dim;
			}
			if (to == RECTANGLE) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				if (c.length >= 4) {
					rect.x = (int) c[0];
					rect.y = (int) c[1];
					rect.width = (int) c[2];
					rect.height = (int) c[3];
				}
				return rect;
			}
			if (to == INSETS) {
				Insets insets = new Insets(0, 0, 0, 0);
				if (c.length >= 4) {
					insets.top = (int) c[0];
					insets.left = (int) c[1];
					insets.bottom = (int) c[2];
					insets.right = (int) c[3];
				}
				return insets;
			}
			if (to == COLOR) {
				Color col = new Color(0, 0, 0);
				if (c.length >= 3) {
					col = new Color((int) c[0], (int) c[1], (int) c[2]);
				}
				return col;
			}
			if (to == POINT) {
				Point pt = new Point(0, 0);
				if (c.length >= 2) {
					pt.x = (int) c[0];
					pt.y = (int) c[1];
				}
				return pt;
			}
			break;
		}
		// A string array converts only to itself; every other target returns null.
		case STRING_ARRAY:
			if (to == STRING_ARRAY)
				return value;
			break;
		case BOOLEAN_ARRAY: {
			// Each boolean becomes 1 or 0 in numeric targets and 't' or 'f' in character targets.
			boolean[] flag = (boolean[]) value;
			if (to == BOOLEAN_ARRAY)
				return value;
			if (to == BYTE_ARRAY) {
				byte[] b = new byte[flag.length];
				for (int i = 0; i < flag.length; i++) {
					if (flag[i] == true)
						b[i] = 1;
					else
						b[i] = 0;
				}
				return b;
			}
			if (to == INTEGER_ARRAY) {
				int[] i = new int[flag.length];
				for (int j = 0; j < flag.length; j++) {
					if (flag[j] == true)
						i[j] = 1;
					else
						i[j] = 0;
				}
				return i;
			}
			if (to == CHARACTER_ARRAY) {
				char[] c = new char[flag.length];
				for (int i = 0; i < flag.length; i++) {
					if (flag[i] == true)
						c[i] = 't';
					else
						c[i] = 'f';
				}
				return c;
			}
			// One character per element, so {true, false, true} becomes "tft".
			if (to == STRING) {
				char[] c = new char[flag.length];
				for (int i = 0; i < flag.length; i++) {
					if (flag[i] == true)
						c[i] = 't';
					else
						c[i] = 'f';
				}
				return new String(c);
			}
			if (to == FLOAT_ARRAY) {
				float f[] = new float[flag.length];
				for (int j = 0; j < flag.length; j++) {
					if (flag[j] == true)
						f[j] = 1f;
					else
						f[j] = 0f;
				}
				return f;
			}
			if (to == LONG_ARRAY) {
				long l[] = new long[flag.length];
				for (int j = 0; j < flag.length; j++) {
					if (flag[j] == true)
						l[j] = 1;
					else
						l[j] = 0;
				}
				return l;
			}
			if (to == DOUBLE_ARRAY) {
				double d[] = new double[flag.length];
				for (int j = 0; j < flag.length; j++) {
					if (flag[j] == true)
						d[j] = 1d;
					else
						d[j] = 0d;
				}
				return d;
			}
			break;
		}
		case INTEGER_ARRAY: {
			// Integer arrays are the widest-used shape, converting to all array types, STRING and
			// the AWT types.
			int i[] = (int[]) value;
			if (to == INTEGER_ARRAY)
				return value;
			if (to == BYTE_ARRAY) {
				byte b[] = new byte[i.length];
				// The byte cast keeps the low 8 bits, so 300 becomes 44 and 128 becomes -128.
				for (int j = 0; j < i.length; j++)
					b[j] = (byte) i[j];
				return b;
			}
			if (to == CHARACTER_ARRAY) {
				char[] c = new char[i.length];
				for (int j = 0; j < i.length; j++)
					c[j] = (char) i[j];
				return c;
			}
			if (to == STRING) {
				// Each int becomes one char by code point truncated to 16 bits, so {72, 105} gives
				// "Hi".
				char[] c = new char[i.length];
				for (int j = 0; j < i.length; j++)
					c[j] = (char) i[j];
				return new String(c);
			}
			if (to == FLOAT_ARRAY) {
				float f[] = new float[i.length];
				for (int j = 0; j < i.length; j++)
					f[j] = (float) i[j];
				return f;
			}
			if (to == LONG_ARRAY) {
				long l[] = new long[i.length];
				for (int j = 0; j < i.length; j++)
					l[j] = (long) i[j];
				return l;
			}
			if (to == DOUBLE_ARRAY) {
				double d[] = new double[i.length];
				for (int j = 0; j < i.length; j++)
					d[j] = (double) i[j];
				return d;
			}
			if (to == BOOLEAN_ARRAY) {
				boolean[] flag = new boolean[i.length];
				for (int j = 0; j < i.length; j++) {
					if (i[j] == 0)
						flag[j] = false;
					else
						flag[j] = true;
				}
				return flag;
			}
			if (to == DIMENSION) {
				Dimension dim = new Dimension(0, 0);
				if (i.length >= 2) {
					dim.width = i[0];
					dim.height = i[1];
				}
				return dim;
			}
			if (to == RECTANGLE) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				if (i.length >= 4) {
					rect.x = i[0];
					rect.y = i[1];
					rect.width = i[2];
					rect.height = i[3];
				}
				return rect;
			}
			if (to == INSETS) {
				Insets insets = new Insets(0, 0, 0, 0);
				if (i.length >= 4) {
					insets.top = i[0];
					insets.left = i[1];
					insets.bottom = i[2];
					insets.right = i[3];
				}
				return insets;
			}
			// Three or more elements are read as red, green, blue; each must lie in 0 to 255 or
			// the Color constructor throws.
			if (to == COLOR) {
				Color col = new Color(0, 0, 0);
				if (i.length >= 3) {
					col = new Color(i[0], i[1], i[2]);
				}
				return col;
			}
			if (to == POINT) {
				Point pt = new Point(0, 0);
				if (i.length >= 2) {
					pt.x = i[0];
					pt.y = i[1];
				}
				return pt;
			}
			break;
		}
		case LONG_ARRAY: {
			// The same per-element casts as the int array branch, with every long first narrowed
			// to int for the AWT targets.
			long l[] = (long[]) value;
			if (to == LONG_ARRAY)
				return value;
			if (to == BYTE_ARRAY) {
				byte b[] = new byte[l.length];
				for (int i = 0; i < l.length; i++)
					b[i] = (byte) l[i];
				return b;
			}
			if (to == CHARACTER_ARRAY) {
				char[] c = new char[l.length];
				for (int i = 0; i < l.length; i++)
					c[i] = (char) l[i];
				return c;
			}
			if (to == STRING) {
				char[] c = new char[l.length];
				for (int i = 0; i < l.length; i++)
					c[i] = (char) l[i];
				return new String(c);
			}
			if (to == FLOAT_ARRAY) {
				float f[] = new float[l.length];
				for (int i = 0; i < l.length; i++)
					f[i] = (float) l[i];
				return f;
			}
			if (to == INTEGER_ARRAY) {
				int i[] = new int[l.length];
				// Narrowing each long to int keeps its low 32 bits, so large values wrap.
				for (int j = 0; j < l.length; j++)
					i[j] = (int) l[j];
				return i;
			}
			if (to == DOUBLE_ARRAY) {
				double d[] = new double[l.length];
				for (int j = 0; j < l.length; j++)
					d[j] = (double) l[j];
				return d;
			}
			if (to == BOOLEAN_ARRAY) {
				boolean[] flag = new boolean[l.length];
				for (int j = 0; j < l.length; j++) {
					if (l[j] == 0)
						flag[j] = false;
					else
						flag[j] = true;
				}
				return flag;
			}
			if (to == DIMENSION) {
				Dimension dim = new Dimension(0, 0);
				if (l.length >= 2) {
					dim.width = (int) l[0];
					dim.height = (int) l[1];
				}
				return dim;
			}
			if (to == RECTANGLE) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				if (l.length >= 4) {
					rect.x = (int) l[0];
					rect.y = (int) l[1];
					rect.width = (int) l[2];
					rect.height = (int) l[3];
				}
				return rect;
			}
			if (to == INSETS) {
				Insets insets = new Insets(0, 0, 0, 0);
				if (l.length >= 4) {
					insets.top = (int) l[0];
					insets.left = (int) l[1];
					insets.bottom = (int) l[2];
					insets.right = (int) l[3];
				}
				return insets;
			}
			if (to == COLOR) {
				Color col = new Color(0, 0, 0);
				if (l.length >= 3) {
					col = new Color((int) l[0], (int) l[1], (int) l[2]);
				}
				return col;
			}
			if (to == POINT) {
				Point pt = new Point(0, 0);
				if (l.length >= 2) {
					pt.x = (int) l[0];
					pt.y = (int) l[1];
				}
				return pt;
			}
			break;
		}
		case FLOAT_ARRAY: {
			// Floats are truncated toward zero in every integral target.
			float f[] = (float[]) value;
			if (to == FLOAT_ARRAY)
				return value;
			if (to == BYTE_ARRAY) {
				byte b[] = new byte[f.length];
				// Java narrows float to byte through int, so 300.5f becomes 300 and then 44.
				for (int i = 0; i < f.length; i++)
					b[i] = (byte) f[i];
				return b;
			}
			if (to == CHARACTER_ARRAY) {
				char[] c = new char[f.length];
				for (int i = 0; i < f.length; i++)
					c[i] = (char) f[i];
				return c;
			}
			if (to == STRING) {
				char[] c = new char[f.length];
				for (int i = 0; i < f.length; i++)
					c[i] = (char) f[i];
				return new String(c);
			}
			if (to == INTEGER_ARRAY) {
				int i[] = new int[f.length];
				for (int j = 0; j < f.length; j++)
					i[j] = (int) f[j];
				return i;
			}
			if (to == LONG_ARRAY) {
				long l[] = new long[f.length];
				for (int j = 0; j < f.length; j++)
					l[j] = (long) f[j];
				return l;
			}
			if (to == DOUBLE_ARRAY) {
				double d[] = new double[f.length];
				for (int j = 0; j < f.length; j++)
					d[j] = (double) f[j];
				return d;
			}
			if (to == BOOLEAN_ARRAY) {
				boolean[] flag = new boolean[f.length];
				for (int j = 0; j < f.length; j++) {
					// The comparison treats -0.0f as zero, so it gives false, while NaN is not
					// equal to zero and gives true.
					if (f[j] == 0f)
						flag[j] = false;
					else
						flag[j] = true;
				}
				return flag;
			}
			if (to == DIMENSION) {
				Dimension dim = new Dimension(0, 0);
				if (f.length >= 2) {
					dim.width = (int) f[0];
					dim.height = (int) f[1];
				}
				return dim;
			}
			if (to == RECTANGLE) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				if (f.length >= 4) {
					// Each coordinate is truncated, so 10.9f becomes 10, not 11.
					rect.x = (int) f[0];
					rect.y = (int) f[1];
					rect.width = (int) f[2];
					rect.height = (int) f[3];
				}
				return rect;
			}
			if (to == INSETS) {
				Insets insets = new Insets(0, 0, 0, 0);
				if (f.length >= 4) {
					insets.top = (int) f[0];
					insets.left = (int) f[1];
					insets.bottom = (int) f[2];
					insets.right = (int) f[3];
				}
				return insets;
			}
			if (to == COLOR) {
				Color col = new Color(0, 0, 0);
				if (f.length >= 3) {
					col = new Color((int) f[0], (int) f[1], (int) f[2]);
				}
				return col;
			}
			if (to == POINT) {
				Point pt = new Point(0, 0);
				if (f.length >= 2) {
					pt.x = (int) f[0];
					pt.y = (int) f[1];
				}
				return pt;
			}
			break;
		}
		case DOUBLE_ARRAY: {
			// Handled exactly like FLOAT_ARRAY, with doubles truncated toward zero for integral
			// and AWT targets.
			double d[] = (double[]) value;
			if (to == DOUBLE_ARRAY)
				return value;
			if (to == BYTE_ARRAY) {
				byte b[] = new byte[d.length];
				for (int i = 0; i < d.length; i++)
					b[i] = (byte) d[i];
				return b;
			}
			if (to == CHARACTER_ARRAY) {
				char[] c = new char[d.length];
				for (int i = 0; i < d.length; i++)
					c[i] = (char) d[i];
				return c;
			}

			if (to == STRING) {
				char[] c = new char[d.length];
				for (int i = 0; i < d.length; i++)
					c[i] = (char) d[i];
				return new String(c);
			}

			if (to == INTEGER_ARRAY) {
				int i[] = new int[d.length];
				for (int j = 0; j < d.length; j++)
					i[j] = (int) d[j];
				return i;
			}

			if (to == LONG_ARRAY) {
				long l[] = new long[d.length];
				for (int j = 0; j < d.length; j++)
					l[j] = (long) d[j];
				return l;
			}

			if (to == FLOAT_ARRAY) {
				float f[] = new float[d.length];
				for (int i = 0; i < d.length; i++)
					f[i] = (float) d[i];
				return f;
			}

			if (to == BOOLEAN_ARRAY) {
				boolean[] flag = new boolean[d.length];
				for (int j = 0; j < d.length; j++) {
					// Zero, including -0.0, gives false; NaN and every other value give true.
					if (d[j] == 0)
						flag[j] = false;
					else
						flag[j] = true;
				}
				return flag;
			}
			if (to == DIMENSION) {
				Dimension dim = new Dimension(0, 0);
				if (d.length >= 2) {
					dim.width = (int) d[0];
					dim.height = (int) d[1];
				}
				return dim;
			}
			if (to == RECTANGLE) {
				Rectangle rect = new Rectangle(0, 0, 0, 0);
				if (d.length >= 4) {
					rect.x = (int) d[0];
					rect.y = (int) d[1];
					rect.width = (int) d[2];
					rect.height = (int) d[3];
				}
				return rect;
			}
			if (to == INSETS) {
				Insets insets = new Insets(0, 0, 0, 0);
				if (d.length >= 4) {
					insets.top = (int) d[0];
					insets.left = (int) d[1];
					insets.bottom = (int) d[2];
					insets.right = (int) d[3];
				}
				return insets;
			}
			if (to == COLOR) {
				Color col = new Color(0, 0, 0);
				if (d.length >= 3) {
					col = new Color((int) d[0], (int) d[1], (int) d[2]);
				}
				return col;
			}
			if (to == POINT) {
				Point pt = new Point(0, 0);
				if (d.length >= 2) {
					pt.x = (int) d[0];
					pt.y = (int) d[1];
				}
				return pt;
			}

			break;
		}
		// A Color converts to STRING and to three-element arrays; there is no conversion to
		// scalars or other AWT types.
		case COLOR:
			if (to == COLOR)
				return value;
			// Uses Color.toString, whose text createTypeObject cannot parse back; the comma or
			// space separated numeric form is the parseable one.
			if (to == STRING)
				return ((Color) value).toString();
			// Arrays hold red, green, blue in that order; the alpha component is not carried over.
			if (to == INTEGER_ARRAY) {
				int[] col = new int[3];
				col[0] = ((Color) value).getRed();
				col[1] = ((Color) value).getGreen();
				col[2] = ((Color) value).getBlue();
				return col;
			}
			// Components above 127 wrap when cast to byte, so a red of 200 is stored as -56.
			if (to == BYTE_ARRAY) {
				byte[] col = new byte[3];
				col[0] = (byte) ((Color) value).getRed();
				col[1] = (byte) ((Color) value).getGreen();
				col[2] = (byte) ((Color) value).getBlue();
				return col;
			}
			if (to == CHARACTER_ARRAY) {
				char[] col = new char[3];
				col[0] = (char) ((Color) value).getRed();
				col[1] = (char) ((Color) value).getGreen();
				col[2] = (char) ((Color) value).getBlue();
				return col;
			}
			if (to == LONG_ARRAY) {
				long[] col = new long[3];
				col[0] = ((Color) value).getRed();
				col[1] = ((Color) value).getGreen();
				col[2] = ((Color) value).getBlue();
				return col;
			}
			if (to == FLOAT_ARRAY) {
				float[] col = new float[3];
				col[0] = ((Color) value).getRed();
				col[1] = ((Color) value).getGreen();
				col[2] = ((Color) value).getBlue();
				return col;
			}
			if (to == DOUBLE_ARRAY) {
				double[] col = new double[3];
				col[0] = ((Color) value).getRed();
				col[1] = ((Color) value).getGreen();
				col[2] = ((Color) value).getBlue();
				return col;
			}
			break;
		// Insets convert to STRING, RECTANGLE and four-element arrays in the order top, left,
		// bottom, right.
		case INSETS:
			if (to == INSETS)
				return value;
			if (to == STRING)
				return ((Insets) value).toString();
			// The four values are copied position for position: top into x, left into y, bottom
			// into width, right into height.
			if (to == RECTANGLE) {
				return new Rectangle(((Insets) value).top, ((Insets) value).left,
						((Insets) value).bottom, ((Insets) value).right);
			}
			if (to == INTEGER_ARRAY) {
				int[] array = new int[4];
				array[0] = ((Insets) value).top;
				array[1] = ((Insets) value).left;
				array[2] = ((Insets) value).bottom;
				array[3] = ((Insets) value).right;
				return array;
			}
			if (to == BYTE_ARRAY) {
				byte[] array = new byte[4];
				array[0] = (byte) ((Insets) value).top;
				array[1] = (byte) ((Insets) value).left;
				array[2] = (byte) ((Insets) value).bottom;
				array[3] = (byte) ((Insets) value).right;
				return array;
			}
			if (to == CHARACTER_ARRAY) {
				char[] array = new char[4];
				array[0] = (char) ((Insets) value).top;
				array[1] = (char) ((Insets) value).left;
				array[2] = (char) ((Insets) value).bottom;
				array[3] = (char) ((Insets) value).right;
				return array;
			}
			if (to == LONG_ARRAY) {
				long[] array = new long[4];
				array[0] = ((Insets) value).top;
				array[1] = ((Insets) value).left;
				array[2] = ((Insets) value).bottom;
				array[3] = ((Insets) value).right;
				return array;
			}
			if (to == FLOAT_ARRAY) {
				float[] array = new float[4];
				array[0] = ((Insets) value).top;
				array[1] = ((Insets) value).left;
				array[2] = ((Insets) value).bottom;
				array[3] = ((Insets) value).right;
				return array;
			}
			if (to == DOUBLE_ARRAY) {
				double[] array = new double[4];
				array[0] = ((Insets) value).top;
				array[1] = ((Insets) value).left;
				array[2] = ((Insets) value).bottom;
				array[3] = ((Insets) value).right;
				return array;
			}

			break;
		// A Point converts to STRING, DIMENSION and two-element arrays of x then y.
		case POINT:
			if (to == POINT)
				return value;
			if (to == STRING)
				return ((Point) value).toString();
			if (to == DIMENSION) {
				// x becomes width and y becomes height; DIMENSION to POINT does the reverse, so a
				// round trip returns the same two numbers.
				return new Dimension(((Point) value).x, ((Point) value).y);
			}
			if (to == INTEGER_ARRAY) {
				int[] array = new int[2];
				array[0] = ((Point) value).x;
				array[1] = ((Point) value).y;
				return array;
			}
			if (to == BYTE_ARRAY) {
				byte[] array = new byte[2];
				array[0] = (byte) ((Point) value).x;
				array[1] = (byte) ((Point) value).y;
				return array;
			}
			if (to == CHARACTER_ARRAY) {
				char[] array = new char[2];
				array[0] = (char) ((Point) value).x;
				array[1] = (char) ((Point) value).y;
				return array;
			}
			if (to == LONG_ARRAY) {
				long[] array = new long[2];
				array[0] = ((Point) value).x;
				array[1] = ((Point) value).y;
				return array;
			}
			if (to == FLOAT_ARRAY) {
				float[] array = new float[2];
				array[0] = ((Point) value).x;
				array[1] = ((Point) value).y;
				return array;
			}
			if (to == DOUBLE_ARRAY) {
				double[] array = new double[2];
				array[0] = ((Point) value).x;
				array[1] = ((Point) value).y;
				return array;
			}
			break;
		// A Rectangle converts to STRING, INSETS and four-element arrays of x, y, width, height.
		case RECTANGLE:
			if (to == RECTANGLE)
				return value;
			if (to == STRING)
				return ((Rectangle) value).toString();
			// x, y, width, height go into top, left, bottom, right, the inverse of the INSETS to
			// RECTANGLE branch, so converting there and back returns the same four numbers.
			if (to == INSETS) {
				return new Insets(((Rectangle) value).x, ((Rectangle) value).y,
						((Rectangle) value).width, ((Rectangle) value).height);
			}
			if (to == INTEGER_ARRAY) {
				int[] array = new int[4];
				array[0] = ((Rectangle) value).x;
				array[1] = ((Rectangle) value).y;
				array[2] = ((Rectangle) value).width;
				array[3] = ((Rectangle) value).height;
				return array;
			}
			if (to == BYTE_ARRAY) {
				byte[] array = new byte[4];
				// Each field is cast to byte, so coordinates outside -128 to 127 wrap.
				array[0] = (byte) ((Rectangle) value).x;
				array[1] = (byte) ((Rectangle) value).y;
				array[2] = (byte) ((Rectangle) value).width;
				array[3] = (byte) ((Rectangle) value).height;
				return array;
			}
			if (to == CHARACTER_ARRAY) {
				char[] array = new char[4];
				array[0] = (char) ((Rectangle) value).x;
				array[1] = (char) ((Rectangle) value).y;
				array[2] = (char) ((Rectangle) value).width;
				array[3] = (char) ((Rectangle) value).height;
				return array;
			}
			if (to == LONG_ARRAY) {
				long[] array = new long[4];
				array[0] = ((Rectangle) value).x;
				array[1] = ((Rectangle) value).y;
				array[2] = ((Rectangle) value).width;
				array[3] = ((Rectangle) value).height;
				return array;
			}
			if (to == FLOAT_ARRAY) {
				float[] array = new float[4];
				array[0] = ((Rectangle) value).x;
				array[1] = ((Rectangle) value).y;
				array[2] = ((Rectangle) value).width;
				array[3] = ((Rectangle) value).height;
				return array;
			}
			if (to == DOUBLE_ARRAY) {
				double[] array = new double[4];
				array[0] = ((Rectangle) value).x;
				array[1] = ((Rectangle) value).y;
				array[2] = ((Rectangle) value).width;
				array[3] = ((Rectangle) value).height;
				return array;
			}
			break;
		// A Dimension converts to STRING, POINT and two-element arrays of width then height.
		case DIMENSION:
			if (to == DIMENSION)
				return value;
			if (to == STRING)
				return ((Dimension) value).toString();
			if (to == POINT) {
				return new Point(((Dimension) value).width, ((Dimension) value).height);
			}
			if (to == INTEGER_ARRAY) {
				int[] array = new int[2];
				array[0] = ((Dimension) value).width;
				array[1] = ((Dimension) value).height;
				return array;
			}
			if (to == BYTE_ARRAY) {
				byte[] array = new byte[2];
				array[0] = (byte) ((Dimension) value).width;
				array[1] = (byte) ((Dimension) value).height;
				return array;
			}
			if (to == CHARACTER_ARRAY) {
				char[] array = new char[2];
				array[0] = (char) ((Dimension) value).width;
				array[1] = (char) ((Dimension) value).height;
				return array;
			}
			if (to == LONG_ARRAY) {
				long[] array = new long[2];
				array[0] = ((Dimension) value).width;
				array[1] = ((Dimension) value).height;
				return array;
			}
			if (to == FLOAT_ARRAY) {
				float[] array = new float[2];
				array[0] = ((Dimension) value).width;
				array[1] = ((Dimension) value).height;
				return array;
			}
			if (to == DOUBLE_ARRAY) {
				double[] array = new double[2];
				array[0] = ((Dimension) value).width;
				array[1] = ((Dimension) value).height;
				return array;
			}
			break;
		// A URL converts only to itself or to its external string form.
		case EMURL:
			if (to == EMURL)
				return value;
			// Any other target falls through into default and reaches the null return.
			if (to == STRING)
				return ((URL) value).toExternalForm();

		default:
			break;
		}

		// Reached by every pair without a branch, so callers must check for null or consult
		// isTypeCompatable before converting.
		return null; 
	}

	/** Convert an opaque string to a String[] array. */
	public static String[] createStringArray(String str_value) {
		// The default is a one-element array holding an empty string, which is returned for null
		// input and for text with no lines.
		String[] array = {""};
		if (str_value == null) return array;
		// Splits on newline only and skips empty tokens, so "a\n\nb" gives two elements; a
		// carriage return stays at the end of its line.
		StringTokenizer st = new StringTokenizer(str_value, "\n");
		int elements = st.countTokens();
		if (elements > 0) {
			array = new String[elements];
			for (int i = 0; i < elements; i++) {
				array[i] = st.nextToken();
			}
			return array;
		} else {
			return array;
		}
	}

	/** Convert an opaque string to a Vector of strings. */
	public static Vector createStringVector(String str_value) {
		// Returns an empty vector with capacity 8 for null input or text with no lines, never
		// null.
		Vector v = new Vector(8);
		if (str_value == null) return v;
		// Same newline splitting as createStringArray, with blank lines skipped.
		StringTokenizer st = new StringTokenizer(str_value, "\n");
		int elements = st.countTokens();
		if (elements > 0) {
			for (int i = 0; i < elements; i++) {
				v.addElement(st.nextToken());
			}
			return v;
		} else {
			return v;
		}
	}

	/**
	 * Parses str_value into the object for type code type and returns null when the input is null,
	 * the type is NONE or unknown, or parsing fails. Parse failures are printed to standard output
	 * and not thrown. Array types split on spaces, tabs, carriage returns, newlines and commas, so
	 * "1, 2,3" yields three elements.
	 */
	public static Object createTypeObject(int type, String str_value) {
		Object obj = null;
		if (str_value == null) return obj;
		switch (type) {
		case CHARACTER:
			// Only the first character is kept, so "xyz" gives 'x'; an empty string makes charAt
			// throw StringIndexOutOfBoundsException.
			obj = new Character(str_value.charAt(0));
			break;
		case STRING:
			obj = new String(str_value);
			break;
		case BOOLEAN:
			// Text other than "true" or "false" still yields false; the message only reports it.
			obj = new Boolean(str_value);
			if ((!str_value.equalsIgnoreCase("true")) &&
				(!str_value.equalsIgnoreCase("false"))) 
				System.out.println("Boolean set to false: " + str_value);			 
			break;
		case INTEGER:
			try {
				// On a bad number obj stays null, so the caller receives null rather than 0.
				obj = new Integer(str_value);
			} catch (NumberFormatException nfe) {
				System.out.println(nfe); // Print error
			}
			break;
		case LONG:
			try {
				obj = new Long(str_value);
			} catch (NumberFormatException nfe) {
				System.out.println(nfe);
			}
			break;
		case FLOAT:
			try {
				obj = new Float(str_value);
			} catch (NumberFormatException nfe) {
				System.out.println(nfe);
			}
			break;
		case DOUBLE:
			try {
				obj = new Double(str_value);
			} catch (NumberFormatException nfe) {
				System.out.println(nfe);
			}
			break;
		case BYTE_ARRAY: {
			// Tokens are counted first so the array can be sized before parsing.
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			// Text made only of delimiters has no tokens, and the result stays null.
			if (elements > 0) {
				byte array[] = new byte[elements];
				for (int i = 0; i < elements; i++) {
					try {
						// Each token is parsed as an int and cast, so "300" becomes 44; a token
						// that fails leaves 0 in its slot and parsing continues with the next one.
						Integer integer = new Integer(st.nextToken());
						array[i] = (byte) integer.intValue();
					} catch (NumberFormatException nfe) {
						System.out.println(nfe);
					}
				}
				obj = array;
			}
		} break;
		case CHARACTER_ARRAY:
			// Every character is kept, including spaces and commas.
			obj = str_value.toCharArray();
			break;
		case STRING_ARRAY: {
			// Unlike createStringArray, which splits on newlines only, this splits on whitespace
			// and commas, so "a b" gives two elements.
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements > 0) {
				String array[] = new String[elements];
				for (int i = 0; i < elements; i++) {
					array[i] = st.nextToken();
				}
				obj = array;
			}
		} break;
		case BOOLEAN_ARRAY: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements > 0) {
				boolean[] flag = new boolean[elements];
				for (int i = 0; i < elements; i++) {
					// A token is true only when it reads "true" in any case; any other word gives
					// false without a message.
					flag[i] = new Boolean(st.nextToken()).booleanValue();
				}
				obj = flag;
			}
		} break;
		case INTEGER_ARRAY: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements > 0) {
				int array[] = new int[elements];
				for (int i = 0; i < elements; i++) {
					try {
						// A failed element stays 0 while the remaining elements are still filled,
						// so one bad token does not discard the array.
						Integer integer = new Integer(st.nextToken());
						array[i] = integer.intValue();
					} catch (NumberFormatException nfe) {
						System.out.println(nfe);
					}
				}
				obj = array;
			}
		} break;
		case LONG_ARRAY: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements > 0) {
				long array[] = new long[elements];
				for (int i = 0; i < elements; i++) {
					try {
						Long longint = new Long(st.nextToken());
						array[i] = longint.longValue();
					} catch (NumberFormatException nfe) {
						System.out.println(nfe);
					}
				}
				obj = array;
			}
		} break;
		case FLOAT_ARRAY: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements > 0) {
				float array[] = new float[elements];
				for (int i = 0; i < elements; i++) {
					try {
						Float flt = new Float(st.nextToken());
						array[i] = flt.floatValue();
					} catch (NumberFormatException nfe) {
						System.out.println(nfe);
					}
				}
				obj = array;
			}
		} break;
		case DOUBLE_ARRAY: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements > 0) {
				double array[] = new double[elements];
				for (int i = 0; i < elements; i++) {
					try {
						Double dble = new Double(st.nextToken());
						array[i] = dble.doubleValue();
					} catch (NumberFormatException nfe) {
						System.out.println(nfe);
					}
				}
				obj = array;
			}
		} break;
		// The result is an int array of red, green, blue, not a Color; converting it with
		// INTEGER_ARRAY to COLOR builds the Color. Exactly three tokens are required, and the 0 to
		// 255 range is not checked here.
		case COLOR: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			if (elements == 3) {
				int array[] = new int[3];
				try {
					array[0] = Integer.parseInt(st.nextToken());
					array[1] = Integer.parseInt(st.nextToken());
					array[2] = Integer.parseInt(st.nextToken());
					// obj is set only after all three parses succeed, so a single bad token makes
					// the whole result null.
					obj = array;
				} catch (NumberFormatException nfe) {
					System.out.println(nfe);
				}
			}
		} break;
		case INSETS: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			// Exactly four tokens, read as top, left, bottom, right; any other count gives null
			// without a message.
			if (elements == 4) {
				try {
					int in1 = Integer.parseInt(st.nextToken());
					int in2 = Integer.parseInt(st.nextToken());
					int in3 = Integer.parseInt(st.nextToken());
					int in4 = Integer.parseInt(st.nextToken());
					obj = new Insets(in1, in2, in3, in4);
				} catch (NumberFormatException nfe) {
					System.out.println(nfe);
				}
			}
		} break;
		case POINT: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			// Exactly two tokens, read as x and y.
			if (elements == 2) {
				try {
					int in1 = Integer.parseInt(st.nextToken());
					int in2 = Integer.parseInt(st.nextToken());
					obj = new Point(in1, in2);
				} catch (NumberFormatException nfe) {
					System.out.println(nfe);
				}
			}
		} break;
		case RECTANGLE: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			// Exactly four tokens, read as x, y, width, height.
			if (elements == 4) {
				try {
					int in1 = Integer.parseInt(st.nextToken());
					int in2 = Integer.parseInt(st.nextToken());
					int in3 = Integer.parseInt(st.nextToken());
					int in4 = Integer.parseInt(st.nextToken());
					obj = new Rectangle(in1, in2, in3, in4);
				} catch (NumberFormatException nfe) {
					System.out.println(nfe);
				}
			}

		} break;
		case EMURL:
			try {
				// A malformed URL prints the exception and leaves the result null.
				obj = new URL(str_value);
			} catch (MalformedURLException exp) {
				System.out.println(exp);
			}
			break;
		case DIMENSION: {
			StringTokenizer st = new StringTokenizer(str_value, " \t\r\n,");
			int elements = st.countTokens();
			// Exactly two tokens, read as width and height.
			if (elements == 2) {
				try {
					int in1 = Integer.parseInt(st.nextToken());
					int in2 = Integer.parseInt(st.nextToken());
					obj = new Dimension(in1, in2);
				} catch (NumberFormatException nfe) {
					System.out.println(nfe);
				}
			}

		} break;
		// NONE and unknown codes produce no object, so null is returned.
		case NONE:
			break;
		default:
			break;
		}

		return obj;
	}

	/**
	 * Returns null for a malformed URL and prints nothing.
	 */
	public static URL createURL(String str_value) {
		URL url = null;
		try {
			url = new URL(str_value);
		} catch (MalformedURLException murl) {}
		return url;
	}

	public static URL[] createURLArray(String str_value) {
		URL[] url = null;
		// Null input gives a null array, not an empty one.
		if (str_value == null) return url;
		// One slot per non-blank line; a malformed line leaves a null in its slot, so callers must
		// check each element.
		StringTokenizer st = new StringTokenizer(str_value, "\n");
		int elements = st.countTokens();
		if (elements > 0) {
			url = new URL[elements];
			for (int i = 0; i < elements; i++) {
				try {
					url[i] = new URL(st.nextToken());
				} catch (MalformedURLException murl) {
				}
			}
			return url;
		} else {
			return url;
		}
	}

	/**
	 * Malformed lines are skipped, so the vector can be shorter than the number of lines; null
	 * input or text with no lines returns null.
	 */
	public static Vector createURLVector (String str_value) {
		Vector vec = null;
		if (str_value == null) return vec;
		StringTokenizer st = new StringTokenizer(str_value, "\n");
		int elements = st.countTokens();
		if (elements > 0) {
			vec = new Vector(elements);
			for (int i = 0; i < elements; i++) {
				try {
					vec.addElement(new URL(st.nextToken()));
				} catch (MalformedURLException murl) {
				}
			}
			return vec;
		} else {
			return vec;
		}
	}
	/**
    * If the key is acceptable, then the disclaimer box in the applications will be removed.  
    */
	public static void disableDisclaimer(long kg, long ke){
		// Compares ke with a value derived from kg and clears the disclaimer flag when they match.
		Object obj=null;
		// kg values below this threshold are rejected without changing the flag.
		if (kg<2000000000) return;
		// kg should be at least 2000000000 to remove disclaimer
		long g = kg & ~0L;
		// The low 8 bits of kg give a count from 0 to 255 of extra draws taken before the compared
		// value.
		int rand = (int) (kg & 0xff); 
		
		// java.util.Random with a fixed seed always produces the same sequence, so the expected
		// value depends on kg alone.
		Random generator = new Random (g);

		// The compared value is draw number rand + 1 from that sequence.
		long key = generator.nextLong();
		// The low byte of kg gives the number of extra draws
		for (int ii=0; ii<rand; ii++) key = generator.nextLong();
		
		// A match only ever clears the flag; a mismatch leaves it as it was, and nothing here sets
		// it back to true.
		if (ke == key) pop_up_disclaimer=false;
	}
	/**
	 * Counts the codes NONE (0) through EMURL (21); NOT_FOUND is not included.
	 */
	public static int getNumberTypes() { return 22; }
	/**
	 * Maps an object to its code by instanceof tests. A null object or an unlisted class such as
	 * Short, Byte or Object[] gives NOT_FOUND, and NONE is never returned.
	 */
	public static int getType(Object object) {
		if (object instanceof Character)
			return CHARACTER;
		if (object instanceof String)
			return STRING;
		if (object instanceof Boolean)
			return BOOLEAN;
		if (object instanceof Integer)
			return INTEGER;
		if (object instanceof Long)
			return LONG;
		if (object instanceof Float)
			return FLOAT;
		if (object instanceof Double)
			return DOUBLE;
		if (object instanceof byte[])
			return BYTE_ARRAY;
		if (object instanceof char[])
			return CHARACTER_ARRAY;
		if (object instanceof String[])
			return STRING_ARRAY;
		if (object instanceof boolean[])
			return BOOLEAN_ARRAY;
		if (object instanceof int[])
			return INTEGER_ARRAY;
		if (object instanceof long[])
			return LONG_ARRAY;
		if (object instanceof float[])
			return FLOAT_ARRAY;
		if (object instanceof double[])
			return DOUBLE_ARRAY;
		if (object instanceof Color)
			return COLOR;
		if (object instanceof Insets)
			return INSETS;
		if (object instanceof Point)
			return POINT;
		if (object instanceof Rectangle)
			return RECTANGLE;
		if (object instanceof Dimension)
			return DIMENSION;
		if (object instanceof URL)
			return EMURL;
		return NOT_FOUND;
	}

	/**
	 * Stays true until a call to disableDisclaimer succeeds.
	 */
	public static boolean isDisclaimer() {
		return pop_up_disclaimer;
	}

	/**
	 * Reports whether convertObject has a branch for the pair; apart from NONE to NONE, which
	 * convertObject maps to null, every true result matches one of its branches.
	 */
	public static boolean isTypeCompatable(int from_type, int to_type) {
		/* If from_type = to_type then this is clearly true. */
		switch (from_type) {
		// NONE is compatible only with itself.
		case NONE:
			if (to_type == NONE)
				return true;
			else
				return false;
		case STRING:
			// Strings cannot become CHARACTER; there is no break here, so other targets fall
			// through to the shared scalar test below.
			if (to_type == CHARACTER)
				return false;
		case CHARACTER:
		case BOOLEAN:
		case INTEGER:
		case LONG:
		case FLOAT:
		case DOUBLE:
			// Any of the seven scalar types converts to any other, so this list covers both the
			// scalar sources and STRING.
			if ((to_type==CHARACTER) || (to_type == STRING) || (to_type == BOOLEAN) || (to_type == INTEGER) || (to_type == LONG) || (to_type == FLOAT) || (to_type == DOUBLE) )
				return true;
			else
				return false;
		case BYTE_ARRAY:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY) || (to_type == DIMENSION) || (to_type == RECTANGLE) || (to_type == INSETS) || (to_type == COLOR) || (to_type == POINT))
				return true;
			else
				return false;
		case CHARACTER_ARRAY:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY) || (to_type == DIMENSION) || (to_type == RECTANGLE) || (to_type == INSETS) || (to_type == COLOR) || (to_type == POINT))
				return true;
			else
				return false;
		// String arrays are compatible only with themselves.
		case STRING_ARRAY:
			if (to_type == STRING_ARRAY)
				return true;
			else
				return false;
		case BOOLEAN_ARRAY:
			// Boolean arrays reach every array type and STRING but none of the AWT types.
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY))
				return true;
			else
				return false;
		case INTEGER_ARRAY:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY) || (to_type == DIMENSION) || (to_type == RECTANGLE) || (to_type == INSETS) || (to_type == COLOR) || (to_type == POINT))
				return true;
			else
				return false;
		case LONG_ARRAY:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY) || (to_type == DIMENSION) || (to_type == RECTANGLE) || (to_type == INSETS) || (to_type == COLOR) || (to_type == POINT))
				return true;
			else
				return false;
		case FLOAT_ARRAY:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY) || (to_type == DIMENSION) || (to_type == RECTANGLE) || (to_type == INSETS) || (to_type == COLOR) || (to_type == POINT))
				return true;
			else
				return false;
		case DOUBLE_ARRAY:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == BOOLEAN_ARRAY) || (to_type == DIMENSION) || (to_type == RECTANGLE) || (to_type == INSETS) || (to_type == COLOR) || (to_type == POINT))
				return true;
			else
				return false;
		case RECTANGLE:
			// Rectangles and Insets convert to each other, to STRING and to the numeric and
			// character arrays.
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == RECTANGLE) || (to_type == INSETS))
				return true;
			else
				return false;
		case INSETS:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == RECTANGLE) || (to_type == INSETS))
				return true;
			else
				return false;
		case COLOR:
			// Color converts to itself, STRING and the arrays; there is no conversion to other AWT
			// types.
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == COLOR))
				return true;
			else
				return false;
		case POINT:
			// Point and Dimension convert to each other, to STRING and to the two-element arrays.
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == DIMENSION) || (to_type == POINT))
				return true;
			else
				return false;
		case DIMENSION:
			if ((to_type == INTEGER_ARRAY) || (to_type == BYTE_ARRAY) || (to_type == CHARACTER_ARRAY) || (to_type == STRING) || (to_type == LONG_ARRAY) || (to_type == FLOAT_ARRAY) || (to_type == DOUBLE_ARRAY) || (to_type == DIMENSION) || (to_type == POINT))
				return true;
			else
				return false;
		case EMURL:
			// A URL converts only to itself or to STRING.
			if ((to_type == EMURL) || (to_type == STRING))
				return true;
			else
				return false;
		default:
			// NOT_FOUND and any unknown code are never compatible.
			return false;
		}
	}
}
