/*
 * Loads the resources of the pack named by the "package_name" extra and walks its drawable list
 * XML, collecting the id of each item tag's drawable. The ids back an ImageView grid. A tap
 * renders the chosen drawable through Utilities.createIconBitmap, compresses it and finishes the
 * activity with RESULT_OK and the bytes.
 */
package com.s8.launcher.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.Utilities;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Shows the icons an icon pack lists in its res/xml/drawable.xml ({@code <item drawable="name"/>})
 * in a grid. The tapped one goes back as PNG bytes under "package_icon".
 */
public class IconPackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_pack_act);
        String pkg = getIntent().getStringExtra("package_name");
        ArrayList<Integer> ids = new ArrayList<Integer>();
        Resources res = null;
        try {
            res = getPackageManager().getResourcesForApplication(pkg);
            // getIdentifier returns 0 when the pack has no drawable.xml; the getXml call then
            // throws, and control lands in the catch below with ids still empty.
            XmlPullParser parser = res.getXml(res.getIdentifier("drawable", "xml", pkg));
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    // Names that resolve to no drawable give id 0 and are skipped, so every id
                    // kept can be loaded.
                    int id = res.getIdentifier(parser.getAttributeValue(null, "drawable"), "drawable", pkg);
                    if (id != 0) {
                        ids.add(id);
                    }
                }
            }
        } catch (Exception e) {
            // A pack that is gone or lists no icons shows an empty grid.
        }
        // packRes stays null only when loading the pack failed. In that case ids is empty, so
        // neither the adapter nor the click handler ever reaches it.
        final Resources packRes = res;
        GridView grid = (GridView) findViewById(R.id.icon_grid);
        grid.setAdapter(new ArrayAdapter<Integer>(this, 0, ids) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // One height for all, so icons of mixed sizes keep to their rows.
                    convertView = new ImageView(getContext());
                    convertView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.edit_info_icon_size)));
                }
                ((ImageView) convertView).setImageDrawable(packRes.getDrawable(getItem(position)));
                return convertView;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // ids is also the adapter's item list, so position indexes both.
            Bitmap icon = Utilities.createIconBitmap(packRes.getDrawable(ids.get(position)), this);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            setResult(RESULT_OK, new Intent().putExtra("package_icon", bytes.toByteArray()));
            finish();
        });
    }
}
