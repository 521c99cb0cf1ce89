/*
 * Stand-in for the charging SDK's paid-user check against its server. There is no server: every
 * check answers "not paid".
 */
package com.charging.model;

import android.content.Context;

public final class PrimeUserChecker {
    private PrimeUserChecker() {
    }

    public static PrimeUserChecker getInstance(Context context) {
        return new PrimeUserChecker();
    }

    /** Always refuses: returns false. */
    public boolean check(String pidMaster, String pidCtl, String previousPid) {
        return false;
    }
}
