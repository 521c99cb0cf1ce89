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
    final boolean isImportDesktop;
    final List list;
    final Context context;

    ImportListItemClickListener(boolean isImportDesktop, List list, Context context) {
        this.isImportDesktop = isImportDesktop;
        this.list = list;
        this.context = context;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int which,
                                  long id) {
        if (this.isImportDesktop) {
            // which indexes list, whose items must be ImportDesktopDb.
            LauncherSetting.GAOnImportAndGuide("clickImportLauncher", ((ImportDesktopDb) this.list.get(which)).getAppName(), this.context);
        }
    }
}
