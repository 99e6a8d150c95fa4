package ixveNex.emDisplays;

/**
 * The kinds of number a VarCheck field must hold.
 */
enum VarCheckType {
	FLOAT, INTEGER
}
