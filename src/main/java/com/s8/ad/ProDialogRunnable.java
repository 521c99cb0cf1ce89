/*
 * Shows the premium dialog for the owner's pkgName as read at run time, so the latest request
 * wins, using the application context.
 */
package com.s8.ad;

import android.content.Context;

import com.s8.launcher.LauncherApplication;
import com.s8.launcher.util.AppUtil;

final class ProDialogRunnable implements Runnable {
    final ProFeatureManager owner;

    ProDialogRunnable(ProFeatureManager manager) {
        this.owner = manager;
    }

    public final void run() {
        String str = ProFeatureManager.TAG;
        Context context = LauncherApplication.getContext();
        AppUtil.showPremiumDialog(context, this.owner.pkgName);
    }
}
