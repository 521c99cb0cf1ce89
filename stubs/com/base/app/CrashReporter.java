// Stand-in for the crash-report helper com.base.app.CrashReporter: reports go to the log only.
package com.base.app;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static void reportException(Context context, Exception e) {
        Log.w("CrashReporter", "reported exception", e);
    }
}
