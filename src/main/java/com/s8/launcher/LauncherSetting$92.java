package com.s8.launcher;

import android.widget.SeekBar;

final class LauncherSetting$92 implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$92(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // Snaps progress through DrawerPrefActivity.snapProgress with mIconPart. setProgress calls back into
        // this method, and the equality check ends the loop once the value settles.
        if (this.this$0.mDesktopIconSize != paramInt) {
            this.this$0.mDesktopIconSize = DrawerPrefActivity.snapProgress(paramSeekBar, this.this$0.mIconPart);
            paramSeekBar.setProgress(this.this$0.mDesktopIconSize);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar) {
    }
}
