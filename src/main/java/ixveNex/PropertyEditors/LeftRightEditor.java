/*
 * Maps a two-way side property between the codes 0 and 1 and the tags "Left" and "Right", storing
 * the chosen tag in s_value.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class LeftRightEditor extends PropertyEditorSupport {

	/**
	 * Each tag's index is its code, and getTags exposes this array as the full choice list.
	 */
	String[] array = { "Left", "Right" };
	String s_value = array[0];

	public String getAsText() {
		return s_value;
	}

	/**
	 * Returns "1" only for "Right"; every other state, including an unexpected one, gives "0".
	 */
	public String getJavaInitializationString() {
		if (s_value != null && s_value.equals("Left")) {
			return "0";
		} else if (s_value != null && s_value.equals("Right")) {
			return "1";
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
		} else {
			return new Integer(0);
		}
	}

	public void setAsText(String s_value) throws IllegalArgumentException {
		if (s_value.equals("Left") || s_value.equals("Right")) {
			this.s_value = s_value;
			// The only path that notifies listeners, because setValue updates silently.
			this.firePropertyChange();
		} else {
			throw new IllegalArgumentException(s_value);
		}
	}

	public void setValue(Object object) {
		// Integers other than 0 or 1, and non-Integer values, leave the current tag in place.
		if (object instanceof Integer) {

			if (((Integer) object).intValue() == 0) {
				s_value = array[0];
			} else if (((Integer) object).intValue() == 1) {
				s_value = array[1];
			}
		}
	}
}
