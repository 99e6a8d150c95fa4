/*
 * Maps a tick position property between the integer codes 0, 1 and 2 and the tags "Left", "Right"
 * and "Both", keeping the chosen tag in s_value.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class HorzTickPosEditor extends PropertyEditorSupport {

	/**
	 * The index of each tag is its code, so here "Right" is 1, whereas in HorzAlignmentEditor
	 * "Right" is 2.
	 */
	String[] array = { "Left", "Right", "Both" };
	String s_value = array[0];

	public String getAsText() {
		return s_value;
	}

	/**
	 * Any unrecognised s_value produces the literal "0", matching the fallback in getValue.
	 */
	public String getJavaInitializationString() {
		if (s_value != null && s_value.equals("Left")) {
			return "0";
		} else if (s_value != null && s_value.equals("Right")) {
			return "1";
		} else if (s_value != null && s_value.equals("Both")) {
			return "2";
		} else {
			return "0";
		}
	}

	public String[] getTags() {
		return array;
	}
	
	public Object getValue() {
		if (s_value != null && s_value.equals("Left")) {
			return new Integer(0);
		} else if (s_value != null && s_value.equals("Right")) {
			return new Integer(1);
		} else if (s_value != null && s_value.equals("Both")) {
			return new Integer(2);
		} else {
			return new Integer(0);
		}
	}

	public void setAsText(String s_value) throws IllegalArgumentException {
		if (s_value.equals("Left") || s_value.equals("Right") || s_value.equals("Both")) {
			this.s_value = s_value;
			// Notifies listeners only on this path; setValue updates s_value without an event.
			this.firePropertyChange();
		} else {
			throw new IllegalArgumentException(s_value);
		}
	}

	public void setValue(Object object) {
		// Values that are not Integers, or integers other than 0, 1 or 2, are ignored and keep the
		// previous tag.
		if (object instanceof Integer) {

			if (((Integer) object).intValue() == 0) {
				s_value = array[0];
			} else if (((Integer) object).intValue() == 1) {
				s_value = array[1];
			} else if (((Integer) object).intValue() == 2) {
				s_value = array[2];
			}
		}
	}
}
