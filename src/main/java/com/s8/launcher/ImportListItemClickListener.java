package com.s8.launcher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.s8.launcher.importdb.ImportDesktopDb;

import java.util.List;

/**
 * Handles item clicks on the import list; only the desktop import variant logs which launcher was
 * picked.
 */
final class ImportListItemClickListener implements AdapterView.OnItemClickListener {
    final boolean val$isImprotDesktop;
    final List val$list;
    final Context val$context;

    ImportListItemClickListener(boolean z, List list, Context context) {
        this.val$isImprotDesktop = z;
        this.val$list = list;
        this.val$context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int which,
                                  long id) {
        if (this.val$isImprotDesktop) {
            // which indexes val$list, whose items must be ImportDesktopDb.
            LauncherSetting.GAOnImportAndGuide("clickImportLauncher", ((ImportDesktopDb) this.val$list.get(which)).getAppName(), this.val$context);
        }
    }
}
