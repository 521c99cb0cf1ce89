/*
 * Robolectric tests that drive EditInfoActivity, the screen that edits a launcher item's label and
 * icon, and check both what it shows and what it sends back. Each test starts the screen through
 * EditInfoActivity.startActivity and then builds it from the intent that call recorded on the
 * application. The starting icon is always a solid 96-pixel red square, so pixel checks can tell
 * the original icon apart from template clips, crops and pack icons. For an app item the result
 * leaves as a broadcast carrying ACTION, which editBroadcasts picks out of everything the
 * application sent. For an item stored only in the favorites table, the test checks the table row
 * instead. Native graphics mode is needed because the assertions read real pixels.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditIconInfoTest {
    /**
     * The action carried by the screen's result broadcasts; editBroadcasts keeps only intents with
     * exactly this action, so any other broadcast recorded on the application is ignored.
     */
    static final String ACTION = "com.garsario.s9launcher.galaxys9.themes8_editinfo_action";
    /**
     * The application whose shadow records the started activities and sent broadcasts that the
     * helpers read back.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns a size-by-size ARGB bitmap filled with one colour, so the colour at any pixel is
     * known in advance; for example (48,48) is the centre of a 96-pixel icon.
     */
    static Bitmap solid(int size, int color) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Under Robolectric, startActivity on the application only records the intent, so this helper
     * takes that intent and runs the activity through its full setup lifecycle with the red
     * 96-pixel icon as the starting picture.
     */
    EditInfoActivity start(long id, String title, ComponentName cn) {
        EditInfoActivity.startActivity(app, id, title, solid(96, Color.RED), cn, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
    }

    /**
     * Reads the bitmap behind the appIcon view; the cast relies on each icon state these tests
     * reach being set as a BitmapDrawable.
     */
    static Bitmap shown(EditInfoActivity a) {
        return ((BitmapDrawable) a.appIcon.getDrawable()).getBitmap();
    }

    static void clickEntry(EditInfoActivity a, int position) {
        // Pending main-looper work is run first so the template list is laid out and
        // findViewHolderForAdapterPosition can return a bound holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.template_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    List<Intent> editBroadcasts() {
        // The recorded broadcasts are copied before filtering, so removeIf works on the copy and
        // never on the shadow's own list.
        List<Intent> out = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        out.removeIf(i -> !ACTION.equals(i.getAction()));
        return out;
    }

    @Test
    public void okBroadcastsTheTrimmedTitleAndIconAndCloses() {
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        // The id 7 and the maps component should come back unchanged in the broadcast, while the
        // title is typed with spaces on both sides to show that the screen trims it.
        EditInfoActivity a = start(7, "Maps", maps);
        ((EditText) a.findViewById(R.id.edit_icon_name)).setText("  My Maps  ");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        a.findViewById(R.id.edit_ok).performClick();

        List<Intent> sent = editBroadcasts();
        assertEquals(1, sent.size());
        Intent i = sent.get(0);
        assertEquals(7, i.getLongExtra("icon_id", 0));
        assertEquals("My Maps", i.getStringExtra("icon_title"));
        assertEquals(maps, i.getParcelableExtra("component_name"));
        // The centre of the 96-pixel icon is still red, so the original bitmap is sent unchanged
        // when no template was picked.
        assertEquals(Color.RED, ((Bitmap) i.getParcelableExtra("icon_bitmap")).getPixel(48, 48));
        assertTrue(i.getBooleanExtra("isApplyInDrawer", false));
        // The lookup default is true, so a false result proves the extra was really sent as false
        // rather than missing.
        assertFalse(i.getBooleanExtra("isReset", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void templateClipsTheIconAndWhiteBaseFramesIt() {
        EditInfoActivity a = start(1, "Maps", null);
        // Entry 0 is a template: afterwards the corner (0,0) is fully transparent while the centre
        // stays red, which shows the icon's edges are masked.
        clickEntry(a, 0);
        assertEquals(0, Color.alpha(shown(a).getPixel(0, 0)));
        assertEquals(Color.RED, shown(a).getPixel(48, 48));

        CheckBox base = a.findViewById(R.id.checkbox2);
        base.setChecked(true);
        // With the white base on, pixel (2,2), which lies inside the clipped corner, turns white
        // while the centre keeps the red icon.
        assertEquals(Color.WHITE, shown(a).getPixel(2, 2));
        assertEquals(Color.RED, shown(a).getPixel(48, 48));
        // A template now clips the white-based icon: template_5 keeps only its middle.
        clickEntry(a, 4);
        // The pixel (5,48) sits at the left edge at mid height; it is transparent there, so the
        // clip is applied over the white base and not beneath it.
        assertEquals(0, Color.alpha(shown(a).getPixel(5, 48)));
        assertEquals(Color.RED, shown(a).getPixel(48, 48));

        base.setChecked(false);
        // With the base unchecked, the corner is red again even though template_5 was the last
        // pick, so the unclipped original icon is what gets shown.
        assertEquals(Color.RED, shown(a).getPixel(0, 0));

        // A row that hid its label shows it again when it is bound to the picture entry.
        RecyclerView list = a.findViewById(R.id.template_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is made and bound by hand, first to entry 0 and then to the last entry, so the
        // same row view is rebound and must drop the state left by its first binding.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, adapter.getItemCount() - 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_template).getVisibility());
    }

    @Test
    public void resetGivesAnAppItsOwnIconAndLabel() {
        // The component points at this app's own Launcher activity, so reset can look up a real
        // label and icon for it from the package manager.
        ComponentName self = new ComponentName(app.getPackageName(), Launcher.class.getName());
        EditInfoActivity a = start(-1, "Custom", self);
        a.findViewById(R.id.reset_icon).performClick();

        assertEquals(app.getString(R.string.app_name),
                ((EditText) a.findViewById(R.id.edit_icon_name)).getText().toString());
        // After reset, pixel (24,24) no longer shows the red starting icon.
        assertNotEquals(Color.RED, shown(a).getPixel(24, 24));
        a.findViewById(R.id.edit_ok).performClick();
        Intent i = editBroadcasts().get(0);
        assertTrue(i.getBooleanExtra("isReset", false));
        // No custom icon was stored for the app, so none is sent.
        assertFalse(i.hasExtra("icon_bitmap"));
    }

    @Test
    public void resetGivesAnInternalItemItsStoredIconWithoutBroadcast() {
        // The favorites row is written straight into the provider's database with iconType 1 and
        // an iconResource naming template_3 in this package; this gives reset a stored resource to
        // load.
        SQLiteDatabase db = LauncherProvider.getInstance(app).getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("title", "Theme");
        v.put("intent", new Intent(Intent.ACTION_VIEW, Uri.parse("launcher://theme")).toUri(0));
        v.put("iconType", 1);
        v.put("iconResource", app.getPackageName() + ":drawable/template_3");
        // The id that insert returns for the new row becomes the item id that the screen edits.
        long id = db.insert("favorites", null, v);

        EditInfoActivity a = start(id, "Theme", null);
        a.findViewById(R.id.reset_icon).performClick();
        // Reset loads template_3, and the test expects exactly this colour at the corner.
        assertEquals(Color.rgb(121, 85, 72), shown(a).getPixel(0, 0));
        Cursor c = db.rawQuery("SELECT iconType FROM favorites WHERE _id=?", new String[]{"" + id});
        assertTrue(c.moveToFirst());
        // Reset also rewrites the row's iconType from 1 to 0.
        assertEquals(0, c.getInt(0));
        c.close();

        a.findViewById(R.id.edit_ok).performClick();
        // Pressing OK on this item sends no edit broadcast but still closes the screen.
        assertTrue(editBroadcasts().isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pictureCropAndPackResultsSetTheIcon() throws Exception {
        EditInfoActivity a = start(1, "Maps", null);
        ShadowActivity sa = shadowOf(a);
        // Entry 9 opens a picture chooser for a result, and the test expects request code 14.
        clickEntry(a, 9);
        ShadowActivity.IntentForResult chooser = sa.getNextStartedActivityForResult();
        assertEquals(14, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // Returning a content URI as the result for request 14 makes the screen start the camera
        // crop action with request code 15.
        a.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals(15, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

        // A real 200-pixel green PNG is written to the cache directory so that the crop result has
        // a file to decode.
        File png = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            solid(200, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(Color.GREEN, shown(a).getPixel(10, 10));
        // The cropped picture is scaled to Utilities.getIconSizePx instead of keeping its
        // 200-pixel width.
        assertEquals(Utilities.getIconSizePx(a), shown(a).getWidth());

        // A path with an extra x appended names no file, and the screen answers with the
        // invalid_file toast.
        a.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png + "x"))));
        assertEquals(app.getString(R.string.invalid_file), ShadowToast.getTextOfLatestToast());

        // An installed icon pack picked in the list opens its icons for request 16.
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(pack);
        // An activity that answers org.adw.launcher.THEMES is registered, so entry 8 finds one
        // icon pack; item 0 of its dialog list is that pack, and picking it starts request 16.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        clickEntry(a, 8);
        ((ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).performItemClick(null, 0, 0);
        assertEquals(16, sa.getNextStartedActivityForResult().requestCode);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        solid(48, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Request 16 returns the chosen icon as PNG bytes under package_icon, and the shown icon
        // turns blue.
        a.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("package_icon", bytes.toByteArray()));
        assertEquals(Color.BLUE, shown(a).getPixel(10, 10));
    }

    @Test
    public void cancelAndToolbarBackCloseWithoutBroadcast() {
        EditInfoActivity a = start(1, "Maps", null);
        a.findViewById(R.id.edit_cancel).performClick();
        EditInfoActivity b = start(1, "Maps", null);
        ViewGroup bar = b.findViewById(R.id.toolbar);
        // The toolbar's back arrow has no id, so every ImageButton child of the toolbar is
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing() && b.isFinishing());
        // Neither way of leaving sends an edit broadcast.
        assertTrue(editBroadcasts().isEmpty());
    }
}
