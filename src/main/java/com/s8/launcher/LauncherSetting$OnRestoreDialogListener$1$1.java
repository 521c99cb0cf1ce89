package com.s8.launcher;

/** After a restore, the launcher starts again so every part reads the restored settings. */
final class LauncherSetting$OnRestoreDialogListener$1$1 implements Runnable {
    final LauncherSetting$OnRestoreDialogListener$1 this$2;

    LauncherSetting$OnRestoreDialogListener$1$1(LauncherSetting$OnRestoreDialogListener$1 listener) {
        this.this$2 = listener;
    }

    @Override
    public final void run() {
        LauncherSetting.restartLauncher(this.this$2.this$1.this$0);
    }
}
