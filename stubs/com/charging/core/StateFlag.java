/*
 * Stand-in for the charging-screen SDK's flag holder: a listener sets value.
 */
package com.charging.core;

public class StateFlag {
    public boolean value;
}
