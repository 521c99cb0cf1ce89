/*
 * Holds one integer style resource identifier constant for use by other code in this package.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

final public class TextStyleIds {
    public static final int titleTextStyle = 2131886084;
}
