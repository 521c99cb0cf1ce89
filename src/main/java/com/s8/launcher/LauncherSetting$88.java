package com.s8.launcher;

import android.widget.SeekBar;

final class LauncherSetting$88 implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting this$0;

    LauncherSetting$88(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // Snaps progress through DrawerPrefActivity.snapProgress with mTitlePart. setProgress calls back into
        // this method, and the equality check ends the loop once the value settles.
        if (this.this$0.mDesktopTitleSize != paramInt) {
            this.this$0.mDesktopTitleSize = DrawerPrefActivity.snapProgress(paramSeekBar, this.this$0.mTitlePart);
            paramSeekBar.setProgress(this.this$0.mDesktopTitleSize);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar) {
    }
}
