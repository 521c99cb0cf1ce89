/*
 * Declares an empty final class with no fields or methods.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

public final class SidebarPlaceholder {}
