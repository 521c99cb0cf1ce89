/*
 * Stand-in for the charging-screen SDK's callback that asks the app for its state and whether the
 * user has paid.
 */
package com.charging.core;

public interface OnPrimeUserListener {
    void setStateFlag(StateFlag stateFlag);

    void isPrimeUser(StateFlag stateFlag);
}
