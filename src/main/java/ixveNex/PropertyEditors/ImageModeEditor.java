/*
 * Maps an image drawing mode property between the integer codes 0 to 3 and the tags "Normal",
 * "Centered", "Scaled" and "Tiled", holding the selected tag in s_value.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class ImageModeEditor extends PropertyEditorSupport {

	/**
	 * The position of each tag in this array is its integer code, and getTags hands this array to
	 * the property sheet as the complete list of choices.
	 */
	String[] array = { "Normal", "Centered", "Scaled", "Tiled" };
	String s_value = array[0];

	public String getAsText() {
		return s_value;
	}

	/**
	 * Turns the stored tag into its code as source text, for example "Tiled" to "3"; an unknown
	 * tag falls back to "0".
	 */
	public String getJavaInitializationString() {
		if (s_value != null && s_value.equals("Normal")) {
			return "0";
		} else if (s_value != null && s_value.equals("Centered")) {
			return "1";
		} else if (s_value != null && s_value.equals("Scaled")) {
			return "2";
		} else if (s_value != null && s_value.equals("Tiled")) {
			return "3";
		} else {
			return "0";
		}
	}

	public String[] getTags() {
		return array;
	}
	
	public Object getValue() {
		if (s_value != null && s_value.equals("Normal")) {
			return new Integer(0);
		} else if (s_value != null && s_value.equals("Centered")) {
			return new Integer(1);
		} else if (s_value != null && s_value.equals("Scaled")) {
			return new Integer(2);
		} else if (s_value != null && s_value.equals("Tiled")) {
			return new Integer(3);
		} else {
			return new Integer(0);
		}
	}

	public void setAsText(String s_value) throws IllegalArgumentException {
		// Matching is exact and case-sensitive, so "tiled" is rejected with
		// IllegalArgumentException.
		if (s_value.equals("Normal") || s_value.equals("Centered") || s_value.equals("Scaled") || s_value.equals("Tiled")) {
			this.s_value = s_value;
			this.firePropertyChange();
		} else {
			throw new IllegalArgumentException(s_value);
		}
	}

	public void setValue(Object object) {
		// Ignores non-Integer values and codes outside 0 to 3, keeping the previous mode, and
		// fires no property change.
		if (object instanceof Integer) {

			if (((Integer) object).intValue() == 0) {
				s_value = array[0];
			} else if (((Integer) object).intValue() == 1) {
				s_value = array[1];
			} else if (((Integer) object).intValue() == 2) {
				s_value = array[2];
			} else if (((Integer) object).intValue() == 3) {
				s_value = array[3];
			}
		}
	}
}
