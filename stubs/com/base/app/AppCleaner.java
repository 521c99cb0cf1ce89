// Stand-in for the crash-report helper com.base.app.AppCleaner: reports go to the log only.
package com.base.app;

import android.content.Context;
import android.util.Log;

public final class AppCleaner {
    private AppCleaner() {
    }

    public static void reportException(Context context, Exception e) {
        Log.w("AppCleaner", "reported exception", e);
    }
}
