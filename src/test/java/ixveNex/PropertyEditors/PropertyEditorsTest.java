/*
 * Drives the property editors the way a builder tool or a user would, and checks their values,
 * text forms and Java initializers. Choice editors are run through every tag. Panel editors get
 * texts typed into the fields that follow their labels and then an Apply press. A counter of
 * change events checks that an accepted apply fires one event and a rejected one fires none.
 * String editors are fed multi-line text, and their initializers are checked by pulling out the
 * string literals and passing them to the emType factory they name.
 */
package ixveNex.PropertyEditors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixveNex.emCore.emType;

import org.junit.Test;

public class PropertyEditorsTest {

	/** Counts the change events an editor fires. */
	private static int[] listen(PropertyEditor ed) {
		// A one-element array, so the anonymous listener can raise a count that the caller still
		// holds.
		final int[] events = new int[1];
		ed.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				events[0]++;
			}
		});
		return events;
	}

	private static Component find(Container root, Class type, String label) {
		for (int i = 0; i < root.getComponentCount(); i++) {
			Component c = root.getComponent(i);
			// A null label matches the first component of the type; otherwise the text is read
			// from a Label or, failing that, from a Button, so only those two types can be
			// searched for by label.
			if (type.isInstance(c) && (label == null || label.equals(c instanceof Label ? ((Label) c).getText() : ((Button) c).getLabel())))
				return c;
			// Depth-first: the first match inside a child container wins over later siblings.
			if (c instanceof Container && find((Container) c, type, label) != null)
				return find((Container) c, type, label);
		}
		return null;
	}

	/** Types each text into the field after the label of the same index, then presses Apply. */
	private static void type(Container ed, String[] labels, String[] texts) {
		for (int i = 0; i < labels.length; i++) {
			Component l = find(ed, Label.class, labels[i]);
			Container p = l.getParent();
			// Relies on each field being the very next child after its label in the same parent.
			for (int j = 0; j < p.getComponentCount(); j++)
				if (p.getComponent(j) == l)
					((TextComponent) p.getComponent(j + 1)).setText(texts[i]);
		}
		Button apply = (Button) find(ed, Button.class, "Apply");
		// Dispatches the action straight to the button, so the editor has handled it before the
		// assertions run.
		apply.dispatchEvent(new ActionEvent(apply, ActionEvent.ACTION_PERFORMED, "Apply"));
	}

	@Test
	public void choiceEditorsMapTagsToCodes() {
		// Each editor must list its tags in code order, so a tag's index is its integer value.
		PropertyEditor[] editors = { new HorzAlignmentEditor(), new HorzTickPosEditor(), new ImageModeEditor(), new LeftRightEditor(),
				new ProcessDirectionEditor(), new TimerDetailEditor(), new TimerModeEditor(), new TopBottomEditor() };
		for (PropertyEditor ed : editors) {
			String[] tags = ed.getTags();
			// Walks from the last tag down, so each step sets a value different from the one just
			// held.
			for (int i = tags.length - 1; i >= 0; i--) {
				ed.setAsText(tags[i]);
				assertEquals(Integer.valueOf(i), ed.getValue());
				// The initializer is just the decimal code, for example "2" for the third tag.
				assertEquals(String.valueOf(i), ed.getJavaInitializationString());
			}
			for (int i = 0; i < tags.length; i++) {
				ed.setValue(Integer.valueOf(i));
				assertEquals(tags[i], ed.getAsText());
			}
			try {
				ed.setAsText("Sideways");
				// Thrown inside the try but not an IllegalArgumentException, so it escapes the
				// catch and fails the test.
				throw new AssertionError(ed.getClass().getName() + " took a text that is not a tag");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	/**
	 * Sets start, types the texts and applies, then checks the value, its text form and its
	 * initializer; a non-number then changes nothing, and setAsText parses the bracketed form
	 * and shows it in the text form.
	 */
	private static void checkPanel(PropertyEditor ed, Object start, String[] labels, String[] texts, Object expected, String numbers,
			String bracketed, Object parsed) {
		int[] events = listen(ed);
		ed.setValue(start);
		type((Container) ed.getCustomEditor(), labels, texts);
		// Exactly one change event for the apply, however many fields changed.
		assertEquals(1, events[0]);
		assertEquals(expected, ed.getValue());
		// The text form is the numbers in brackets, joined by a comma and a space: "0,20" becomes
		// "[0, 20]".
		assertEquals("[" + numbers.replace(",", ", ") + "]", ed.getAsText());
		// The initializer names the java.awt class of the expected value with no spaces, for
		// example new java.awt.Dimension(0,20).
		assertEquals("new java.awt." + expected.getClass().getSimpleName() + "(" + numbers + ")", ed.getJavaInitializationString());

		// Cloned so the caller's array keeps its valid texts.
		texts = texts.clone();
		// A non-number in the last field must make the whole apply a no-op: no event, and the old
		// value is kept.
		texts[texts.length - 1] = "ten";
		type((Container) ed.getCustomEditor(), labels, texts);
		assertEquals(1, events[0]);
		assertEquals(expected, ed.getValue());

		// setAsText also accepts other brackets and separators, as the parentheses and the
		// semicolon in the cases below show.
		ed.setAsText(bracketed);
		assertEquals(parsed, ed.getValue());
		// Round trip: the editor must parse its own text form back to the same value.
		ed.setAsText(ed.getAsText());
		assertEquals(parsed, ed.getValue());
	}

	@Test
	public void panelEditorsApplyClampAndParse() {
		// Width -5 is clamped to 0 while height 20 is kept.
		checkPanel(new DimensionEditor(), new Dimension(1, 2), new String[] { "Width:", "Height:" }, new String[] { "-5", "20" },
				new Dimension(0, 20), "0,20", "[40, 30]", new Dimension(40, 30));
		// A negative top inset is clamped to 0, and parentheses parse.
		checkPanel(new InsetsEditor(), new Insets(1, 1, 1, 1), new String[] { "Top:", "Left:", "Bottom:", "Right:" },
				new String[] { "-1", "2", "3", "4" }, new Insets(0, 2, 3, 4), "0,2,3,4", "(5, 6, 7, 8)", new Insets(5, 6, 7, 8));
		// Point coordinates may stay negative, and braces with a semicolon parse too.
		checkPanel(new PointEditor(), new Point(1, 2), new String[] { "X:", "Y:" }, new String[] { "-5", "7" }, new Point(-5, 7), "-5,7",
				"{3; -4}", new Point(3, -4));
		// Rectangle clamps x -5 to 0 but leaves y alone; here setAsText parses the same bracket
		// form that the text output uses.
		checkPanel(new RectangleEditor(), new Rectangle(1, 2, 3, 4), new String[] { "X:", "Y:", "Width:", "Height:" },
				new String[] { "-5", "2", "30", "40" }, new Rectangle(0, 2, 30, 40), "0,2,30,40", "[1, 2, 3, 4]", new Rectangle(1, 2, 3, 4));
	}

	/** Joins the string literals of an initializer, as the compiler would. */
	private static String literals(String init) {
		StringBuilder s = new StringBuilder();
		// A literal's body is any run of non-quote, non-backslash characters or backslash escapes,
		// so an escaped quote does not end it.
		Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(init);
		// Only the \n escape becomes a real newline again; other escapes stay as written.
		while (m.find())
			s.append(m.group(1).replace("\\n", "\n"));
		return s.toString();
	}

	@Test
	public void stringEditorsTakeOneLineAnElement() {
		StringArrayEditor array = new StringArrayEditor();
		int[] events = listen(array);
		array.setValue(new String[] { "a", "b" });
		// The editor is itself the container here, and its text area shows each element on its own
		// line, each line ending in a newline.
		assertEquals("a\nb\n", ((TextArea) find(array, TextArea.class, null)).getText());
		((TextArea) find(array, TextArea.class, null)).setText("one\n\n\ntwo words\n");
		// No labels are given, so this only presses Apply on the text already in the area.
		type(array, new String[0], new String[0]);
		assertEquals(1, events[0]);
		// Blank lines are dropped and spaces inside a line are kept.
		assertArrayEquals(new String[] { "one", "two words" }, (String[]) array.getValue());
		String init = array.getJavaInitializationString();
		assertTrue(init.startsWith("ixveNex.emCore.emType.createStringArray("));
		// The initializer's literals, joined, must rebuild the same array through
		// createStringArray.
		assertArrayEquals((String[]) array.getValue(), emType.createStringArray(literals(init)));
		array.setValue(null);
		((TextArea) find(array, TextArea.class, null)).setText("");
		// Empty text after a null value must still give an initializer that emType turns into one
		// empty string.
		type(array, new String[0], new String[0]);
		assertArrayEquals(new String[] { "" }, emType.createStringArray(literals(array.getJavaInitializationString())));

		StringVectorEditor vector = new StringVectorEditor();
		events = listen(vector);
		vector.setValue(new Vector(Arrays.asList("x", "y")));
		((TextArea) find(vector, TextArea.class, null)).setText("Volts\r\n\r\nAmps\r\n");
		// Windows line ends are split the same way, and blank lines are dropped again.
		type(vector, new String[0], new String[0]);
		assertEquals(1, events[0]);
		assertEquals(Arrays.asList("Volts", "Amps"), vector.getValue());
		init = vector.getJavaInitializationString();
		assertTrue(init.startsWith("ixveNex.emCore.emType.createStringVector("));
		assertEquals(vector.getValue(), emType.createStringVector(literals(init)));
		vector.setValue(null);

		((TextArea) find(vector, TextArea.class, null)).setText("");
		type(vector, new String[0], new String[0]);
		// Empty text gives one empty element, not an empty vector.
		assertEquals(Arrays.asList(""), vector.getValue());
	}
}
