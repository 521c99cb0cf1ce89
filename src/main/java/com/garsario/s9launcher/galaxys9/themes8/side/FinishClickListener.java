/*
 * Closes the storage-management activity when clicked. StorageManageActivity attaches it to the
 * toolbar's navigation icon.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final StorageManageActivity activity;

    FinishClickListener(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
