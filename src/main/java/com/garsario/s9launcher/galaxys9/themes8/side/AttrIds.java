/*
 * Holds integer constants that other code in this package uses as attribute resource identifiers.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

final public class AttrIds {

	public static final int attrFirst = 2130772473;
	public static final int attrSecond = 2130772162;

	public static final int attrThird = 2130772163;
	public static final int attrFourth = 2130772164;
}
