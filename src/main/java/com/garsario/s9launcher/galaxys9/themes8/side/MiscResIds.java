/*
 * Holds one integer resource identifier constant for use elsewhere in the package.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

final public class MiscResIds {
    public static final int miscResId = 2131624204;
}
