package ixveNex.emDisplays;

import javax.swing.JTextField;

/**
 * A text field of emTimeGraphMinMaxFrame with the type its text must parse as. The frame stores
 * the parsed number in floatValue or intValue.
 */
class VarCheck {
	JTextField field;
	VarCheckType type;
	float floatValue;
	int intValue;

	VarCheck(JTextField field, VarCheckType type) {
		this.field = field;
		this.type = type;
	}
}
