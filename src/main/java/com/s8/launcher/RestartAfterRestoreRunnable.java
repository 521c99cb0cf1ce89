package com.s8.launcher;

/** After a restore, the launcher starts again so every part reads the restored settings. */
final class RestartAfterRestoreRunnable implements Runnable {
    final RestoreConfirmClickListener confirmListener;

    RestartAfterRestoreRunnable(RestoreConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void run() {
        LauncherSetting.restartLauncher(this.confirmListener.listListener.activity);
    }
}
