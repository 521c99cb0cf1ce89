/*
 * Lets the user change a launcher item's label and icon. The item's id, title, bitmap and
 * component arrive as extras, packed by the static starter and read in onCreate. A grid either
 * clips the icon to a template shape, opens an icon pack, or opens the gallery. Gallery and
 * icon-pack picks return through onActivityResult as request codes 14, 15 and 16. Several fields
 * carry state between these steps: icon, the unclipped tempBitmap, the white-based tempIconBase,
 * isAddIconBase and isReset. OK reads whatever appIcon is showing, broadcasts it with the trimmed
 * label, and finishes.
 */
package com.s8.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.desktop.ChangeIconPreference;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.theme.ITheme;
import com.s8.launcher.theme.IconPackActivity;
import com.s8.launcher.util.BitmapUtil;
import com.s8.launcher.util.FileUtil;

import java.io.File;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is the click listener for the reset, cancel and OK views, and the focus and
 * editor-action listener for the name field.
 */
public class EditInfoActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Working bitmap. The starting extra, picked images, icon-pack results, reset paths and
     * template/base sources all overwrite it, so its value depends on the last action.
     */
    Bitmap icon;
    /**
     * Drawable resource ids in grid order: eight template masks, then icon_pack, then select_pic.
     * The adapter and the click listener both treat the last two positions specially, so these two
     * must stay at the end.
     */
    ArrayList mDatas = new ArrayList();
    ImageView appIcon;
    private Toolbar toolbar;
    private RecyclerView templateList;
    private Button editCancel;
    private Button editOK;
    private TemplateListAdapter mTemplateListAdapter;
    private InputMethodManager mInputMethodManager;
    private EditText editIconName;
    private CheckBox mCheckBox;
    /**
     * Row id from the "icon_id" extra, -1 when absent. Items without a component use it to query
     * and update their database row.
     */
    private long id;
    private String title;
    private ComponentName mComponentName;
    /**
     * While false, a picked gallery image goes on to the crop step, which answers as request 15.
     */
    private boolean isNoCrop = false;
    /**
     * From the "launcher_state" extra. Together with AppsCustomizePagedView.DISABLE_ALL_APPS it
     * decides whether the apply-in-drawer checkbox is shown.
     */
    private boolean isWorkspace = false;
    private CheckBox mAddIconBase;
    /**
     * 0 when a component name was passed (an app), 1 otherwise. It picks the reset path and
     * whether OK may skip the broadcast.
     */
    private int itemType;
    /**
     * Mirrors mCheckBox and is sent in the OK broadcast as "isApplyInDrawer".
     */
    boolean isApplyInDrawer = false;
    /**
     * Set by the reset button. Any grid tap and any icon-pack selection clear it. OK reads it to
     * decide whether to send a bitmap at all.
     */
    boolean isReset = false;
    /**
     * When true, applyTemplate clips tempIconBase instead of tempBitmap, so a template can sit on
     * top of the white base.
     */
    boolean isAddIconBase = false;
    /**
     * Unclipped base icon. Templates always clip from it (or from tempIconBase), so tapping
     * several templates in a row never stacks masks. The output canvas is also sized from it.
     */
    Bitmap tempBitmap;
    /**
     * Last bitmap built by setAddIconBase, a white square with the icon shrunk inside.
     */
    Bitmap tempIconBase;
    /**
     * Path the crop activity is told to write to. It is set on request 14 and read on request 15
     * when the crop result carries no data URI.
     */
    private String tempFile;
    private ImageView resetIcon;

    /**
     * Custom text-selection menu for the name field. On API 23 and up it drops Select All, and it
     * always adds a Clear All entry.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (menu != null) {
                    menu.removeItem(android.R.id.selectAll);
                }
            }
            // The added item has id Menu.NONE, which is the value onActionItemClicked tests for.
            menu.add(Menu.NONE, Menu.NONE, 1, editIconName.getResources()
                    .getString(R.string.clear_all_text));
            return true;
        }

        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return true;
        }

        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // Only the Clear All item has id Menu.NONE (0). Returning false for any other item
            // lets the system handle cut, copy and paste.
            if (menuItem.getItemId() == Menu.NONE) {
                editIconName.getEditableText().clear();
                actionMode.finish();
                return true;
            } else {
                return false;
            }
        }

        public void onDestroyActionMode(ActionMode actionMode) {

        }
    };

    // Clips the current icon to the shape of the chosen template.
    private void applyTemplate(int position) {
        // Picks the unclipped source instead of what appIcon shows, so each template starts from
        // the same picture.
        if (isAddIconBase) {
            icon = tempIconBase;
        } else {
            icon = tempBitmap;
        }
        Bitmap source = icon;
        // Positions reaching here are 0–7, because the listener routes the last two entries
        // elsewhere.
        Bitmap template = BitmapFactory.decodeResource(getResources(), ((Integer) mDatas.get(position)).intValue());
        // When both factors are 1, the mask covers the whole icon. Otherwise the mask is shrunk
        // and centred. For a 192×192 icon with scaleX 0.75, the mask is 144 wide and left = (192 −
        // 144) / 2 = 24.
        float[] iconScaleXY = Utilities.getIconScaleXY(icon);
        float scaleX = iconScaleXY[0];
        float scaleY = iconScaleXY[1];
        int left;
        Bitmap scaledTemplate;
        int top;
        if (scaleX == 1.0f && scaleY == 1.0f) {
            scaledTemplate = scaleBitmap(template, icon.getWidth(), icon.getHeight());
            left = 0;
            top = 0;
        } else {
            scaledTemplate = scaleBitmap(template, (int) (source.getWidth() * scaleX),
                    (int) (source.getHeight() * scaleY));
            top = (source.getHeight() - (int) (scaleY * source.getHeight())) / 2;
            left = (source.getWidth() - (int) (scaleX * source.getWidth())) / 2;
        }
        // The output is transparent and sized from tempBitmap, and dst/src span the same full
        // rectangle, so the source is drawn unscaled.
        Bitmap result = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setColor(0xff424242);
        paint.setAntiAlias(true);
        Rect dst = new Rect(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
        Rect src = new Rect(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The mask is drawn first as the destination.
        canvas.drawBitmap(scaledTemplate, left, top, paint);
        // With SRC_IN, the source drawn next keeps only the pixels where the mask is opaque, so
        // the template's alpha becomes the icon's outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, src, dst, paint);
        // Detaches the canvas from the finished bitmap.
        canvas.setBitmap(null);
        // Only the ImageView gets the clipped result; icon holds the unclipped source and
        // tempBitmap is not touched. OK later reads the bitmap back from appIcon's drawable.
        appIcon.setImageBitmap(result);
    }

    /**
     * Shows the theme/icon-pack chooser from ITheme. The listener receives the chosen package
     * name.
     */
    private void showIconPackList() {
        ITheme theme = new ITheme();
        theme.setType();
        theme.showLauncherListTheme(this, new ITheme.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(String packageName) {
                // A new icon is being chosen, so any pending reset no longer applies.
                isReset = false;
                // The pack's icons open in a grid; the one picked comes back as request 16.
                Utilities.startActivityForResultSafely(EditInfoActivity.this, new Intent(EditInfoActivity.this,
                        IconPackActivity.class).putExtra("package_name", packageName), 16);
            }
        });
    }

    /**
     * Opens an image chooser that answers as request 14. Below KitKat it uses GET_CONTENT,
     * otherwise PICK. Any exception while starting it is swallowed.
     */
    private void pickImage() {
        try {
            Intent intent = new Intent().setType("image/*");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_PICK);
            }
            Utilities.startActivityForResultSafely(this,
                    Intent.createChooser(intent, getString(R.string.select_image)), 14);
        } catch (Exception e) {
        }
    }

    // Draws the icon shrunk to 80% onto a white base of the same size.
    private void setAddIconBase(boolean addIconBase) {
        isAddIconBase = addIconBase;
        // The source is whatever appIcon currently displays, including a template result. If the
        // drawable is neither type, icon keeps its previous value.
        if (addIconBase) {
            Drawable drawable = appIcon.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                icon = ((BitmapDrawable) appIcon.getDrawable()).getBitmap();
            } else if (drawable instanceof StateListDrawable) {
                icon = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
            }
            // Same size and config as the source, filled opaque white before drawing.
            Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig());
            bitmap.eraseColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setColor(0xff424242);
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(bitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawARGB(0, 0, 0, 0);
            canvas.save();
            int width = icon.getWidth();
            // Centring offset for 80 % scale. For width 192: 192 × 0.8 = 153.6, (192 − 153.6) / 2
            // = 19.2, cast to 19. The same offset is applied on both axes.
            int offset = (int) ((width - width * 0.8f) / 2.0f);
            canvas.translate(offset, offset);
            canvas.scale(0.8f, 0.8f);
            canvas.drawBitmap(icon, 0.0f, 0.0f, paint);
            canvas.restore();
            appIcon.setImageBitmap(bitmap);
            // Stored so later template taps clip the based icon instead of the bare one.
            tempIconBase = bitmap;
            canvas.setBitmap(null);
        } else {
            // Unchecking shows tempBitmap, which also drops any template that was shown.
            appIcon.setImageBitmap(tempBitmap);
        }
    }

    /**
     * Finds a theme-supplied icon file for an item without a component. The active theme's folder
     * is combined with a file name picked from the host of the item's stored intent URI. It
     * returns null if the folder is missing, the URI has no host, the host is not listed, the file
     * does not exist, or the URI fails to parse.
     */
    private Bitmap getThemeIcon(Context context) {
        Bitmap bitmap = null;

        String themeFileName = SettingData.getThemeFileName(context);
        String baseFilePath = FileUtil.THEME_FILE_PATH;
        String themePath = baseFilePath + themeFileName;
        File themeIconDir = new File(themePath);

        // Stored intent string for this row id, parsed below. A URISyntaxException is only logged
        // and leaves bitmap null.
        String intentUri = LauncherModel.queryMyWidgetIconIntent(this, id);
        Intent intent = null;
        try {
            intent = Intent.parseUri(intentUri, 0);
            Uri dataUri = intent.getData();
            String filePath = null;
            if (dataUri != null && dataUri.getHost() != null && themeIconDir.exists()) {
                switch (dataUri.getHost()) {
                    case "launcher_setting":
                        filePath = themePath + "/setting.png";
                        break;
                    case "kk_picks":
                        filePath = themePath + "/app_picks.png";
                        break;
                    case "kk_tool_box":
                        filePath = themePath + "/tool_box.png";
                        break;
                    case "launcher_custompageview":
                        filePath = themePath + "/allapps.png";
                        break;
                    case "apps_manager":
                        filePath = themePath + "/ic_tool_box_app_manage.png";
                        break;
                    case "usage_data":
                        filePath = themePath + "/ic_tool_box_data_usage.png";
                        break;
                    case "theme":
                        filePath = themePath + "/desktop_theme.png";
                        break;
                }
                // An unknown host leaves filePath null and skips loading.
                if (filePath != null && FileUtil.isExistsFile(filePath)) {
                    bitmap = Utilities.createIconBitmap(new BitmapDrawable(filePath), context);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Rescales with a matrix and filtering. Each axis factor is clamped to at least 0.2, so
     * shrinking 200×200 to 20×20 gives 0.1 → 0.2 and a 40×40 result. A null input returns null.
     */
    static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleHeight = ((float) newHeight) / (float) height;
        float scaleWidth = (float) newWidth / width;
        scaleHeight = Math.max(0.2f, scaleHeight);
        scaleWidth = Math.max(0.2f, scaleWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Packs the extras that onCreate reads back. FLAG_ACTIVITY_NEW_TASK lets callers start it from
     * a non-activity context.
     */
    public static void startActivity(Context context, long id, String title, Bitmap icon, ComponentName componentName, boolean launcherState) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("icon_id", id);
        intent.putExtra("icon_title", title);
        intent.putExtra("icon_bitmap", icon);
        intent.putExtra("component_name", componentName);
        intent.putExtra("launcher_state", launcherState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every other result code, including a cancelled pick, is ignored.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            Bitmap bitmap;
            if (requestCode == 14) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The file name is built from the current time, so each pick gets a new file
                    // under FileUtil.getBasePath(). The directory is created if missing.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE);
                    String date = simpleDateFormat.format(new java.util.Date());
                    String basePath = FileUtil.getBasePath();
                    tempFile = basePath + "/launcher_" + date + ".png";
                    File f = new File(basePath);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    // Requests a square crop at the edit_info_icon_size dimension, written as PNG
                    // to tempFile. The crop answers as request 15.
                    if (!isNoCrop) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        int iconSize = (int) getResources()
                                .getDimension(R.dimen.edit_info_icon_size);
                        intent.putExtra("outputX", iconSize);
                        intent.putExtra("outputY", iconSize);
                        intent.putExtra("scale", true);
                        intent.putExtra("output", Uri.fromFile(new File(tempFile)));
                        intent.putExtra("outputFormat", "PNG");
                        Utilities.startActivityForResultSafely(this, intent, 15);
                    }
                }
            } else if (requestCode == 15) {
                if (data != null) {
                        // If the crop activity returns a data URI, its path is decoded to icon
                        // size and resampled. Otherwise the PNG it wrote to tempFile is read.
                        Uri result = data.getData();
                    try {
                        if (result != null) {
                            int iconSize = (int) getResources()
                                    .getDimension(R.dimen.edit_info_icon_size);
                            bitmap = BitmapUtil.getBitmap(result.getPath(), iconSize, iconSize);
                            if (bitmap != null) {
                                bitmap = Utilities.resampleIconBitmap(bitmap, this);
                            }
                        } else {
                            bitmap = BitmapUtil.getBitmap(tempFile);
                        }
                        // A null decode or any exception while loading shows the invalid-file
                        // toast and keeps the current icon.
                        if (bitmap == null) {
                            Toast.makeText(this, R.string.invalid_file, Toast.LENGTH_SHORT).show();
                        } else {
                            // The new picture becomes both the working icon and the unclipped
                            // base, so later templates clip it.
                            icon = bitmap;
                            tempBitmap = icon;
                            appIcon.setImageBitmap(icon);
                            isAddIconBase = false;
                            // Unchecking fires the base listener, which calls
                            // setAddIconBase(false) and redisplays the new tempBitmap.
                            if (mAddIconBase.isChecked()) {
                                mAddIconBase.setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.invalid_file, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 16) {
                if (data != null) {
                    // The icon pack returns its chosen icon as encoded bytes under "package_icon".
                    // An exception here is ignored.
                    byte[] byteArr = data.getByteArrayExtra("package_icon");
                    try {
                        icon = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
                        tempBitmap = icon;
                        appIcon.setImageBitmap(icon);
                        isAddIconBase = false;
                        if (mAddIconBase.isChecked()) {
                            mAddIconBase.setChecked(false);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Runs for every result, so results meant for the superclass or fragments still reach it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.reset_icon:
                // OK reads this flag. The base checkbox is unchecked before the icon is replaced.
                isReset = true;
                if (mAddIconBase.isChecked()) {
                    mAddIconBase.setChecked(false);
                }
                // App item. The theme icon from the icon cache is used only when it exists and
                // ChangeIconPreference has no stored value for this component. Otherwise the
                // package's own icon is rendered. Both branches reset the label to the app label
                // and put the cursor after it.
                if (itemType == 0) {
                    try {
                        Bitmap bitmap = LauncherAppState.getInstance().getIconCache().getThemeIconFromIconCache(mComponentName);
                        ChangeIconPreference changeIconPreference = ChangeIconPreference.getInstance(EditInfoActivity.this);
                        String value = changeIconPreference.getValue(mComponentName.getPackageName(), mComponentName.getClassName());
                        if (bitmap != null && value == null) {
                            appIcon.setImageBitmap(bitmap);
                            PackageManager pm = getPackageManager();
                            PackageInfo info = pm.getPackageInfo(mComponentName.getPackageName(), 0);
                            editIconName.setText(info.applicationInfo.loadLabel(pm));
                            editIconName.setSelection(info.applicationInfo.loadLabel(pm).length());
                            tempBitmap = bitmap;
                        } else {
                            PackageManager pm = getPackageManager();
                            PackageInfo info = pm.getPackageInfo(mComponentName.getPackageName(), 0);
                            editIconName.setText(info.applicationInfo.loadLabel(pm));
                            editIconName.setSelection(info.applicationInfo.loadLabel(pm).length());
                            Drawable appDrawable = info.applicationInfo.loadIcon(pm);
                            Bitmap appBitmap = Utilities.createIconBitmap(appDrawable, getApplicationContext());
                            appIcon.setImageBitmap(appBitmap);
                            tempBitmap = appBitmap;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (itemType == 1) {
                    // The item's row gets iconType 0 at once, before OK or Cancel, so the reset is
                    // stored even if the user cancels.
                    ContentValues values = new ContentValues();
                    values.put("iconType", 0);
                    LauncherModel.updateItemInDatabaseHelper(this, values, id);
                    // A theme file icon, when available, wins over the built-in drawable below.
                    Bitmap selectedBitmap = getThemeIcon(v.getContext());
                    if (selectedBitmap != null) {
                        appIcon.setImageBitmap(selectedBitmap);
                        tempBitmap = selectedBitmap;
                    } else {
                        String iconName = LauncherModel.queryMyWidgetIcon(this, id);
                        // Parallel arrays. For the two s8 theme packages, the first default name
                        // found in iconName is swapped for the matching gIcon entry; for the two
                        // androidO packages, for the oIcon entry. For example, "setting" becomes
                        // "s8_theme_launcher_setting".
                        String[] dIcon = {"desktop_theme", "setting"};
                        String[] gIcon = {"s8_theme_themes", "s8_theme_launcher_setting"};
                        String[] oIcon = {"theme_round_theme", "theme_round_setting"};
                        String mThemePkg = SettingData.getThemePackageName(this);
                        if (TextUtils.equals("com.s8.launcher.s8", mThemePkg) || TextUtils.equals(
                                "com.s8.launcher.s8.unity", mThemePkg)) {
                            for (int i = 0; i < 2; i++) {
                                if (iconName != null && iconName.contains(dIcon[i])) {
                                    iconName = iconName.replace(dIcon[i], gIcon[i]);
                                    break;
                                }
                            }
                        }
                        if (TextUtils.equals("com.s8.launcher.androidO_native", mThemePkg) || TextUtils.equals(
                                "com.s8.launcher.androidO", mThemePkg)) {
                            for (int i = 0; i < 2; i++) {
                                if (iconName != null && iconName.contains(dIcon[i])) {
                                    iconName = iconName.replace(dIcon[i], oIcon[i]);
                                    break;
                                }
                            }
                        }

                        if (iconName != null) {
                            // iconName is a full "package:type/name" string, so no default type or
                            // package is passed. An unknown name yields 0.
                            int resourceId = getResources().getIdentifier(iconName, null, null);
                            // Under the s8 themes the all-apps button uses a dedicated drawable
                            // instead of the resource lookup.
                            if ((TextUtils.equals("com.s8.launcher.s8", SettingData.getThemePackageName(this)) || TextUtils.equals(
                                    "com.s8.launcher.s8.unity", SettingData.getThemePackageName(this)))
                                    && TextUtils.equals(iconName,
                                    "com.garsario.s9launcher.galaxys9.themes8:drawable/all_apps_button_icon")) {
                                drawable = getResources().getDrawable(R.drawable.s8_theme_ic_allapps);
                            } else {
                                drawable = LauncherAppState.getInstance().getIconCache().getFullResIcon(getResources(), resourceId);
                            }

                            appIcon.setImageDrawable(drawable);

                            if (drawable instanceof BitmapDrawable) {
                                icon = ((BitmapDrawable) drawable).getBitmap();
                            } else if (drawable instanceof StateListDrawable) {
                                icon = ((BitmapDrawable) ((StateListDrawable) drawable).getCurrent()).getBitmap();
                            }

                            // tempBitmap keeps its previous dimensions but now holds the reset
                            // icon, so template output size does not change.
                            tempBitmap = scaleBitmap(icon, tempBitmap.getWidth(), tempBitmap.getHeight());
                        }
                    }
                }
               break;
            case R.id.edit_cancel:
                // Leaves without broadcasting. Only a non-app reset has already written to the
                // database.
                EditInfoActivity.this.finish();
                break;
            case R.id.edit_ok:
                // A non-app reset was already written to the database on tap, so no broadcast is
                // sent.
                if (itemType == 1 && isReset) {
                    EditInfoActivity.this.finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("icon_id", id);
                intent.putExtra("icon_title", editIconName.getText().toString().trim());

                // For non-app items mComponentName is null. That is only reached when isReset is
                // false, where the first operand short-circuits, because reset non-app items
                // returned above. The bitmap is left out only for an app reset with no stored
                // custom icon.
                if (!isReset ||
                        ChangeIconPreference.getInstance(EditInfoActivity.this)
                                .getValue(mComponentName.getPackageName(), mComponentName.getClassName()) != null) {
                    Bitmap iconBitmap;
                    // The bitmap sent is whatever appIcon shows, so a template or base result is
                    // delivered as displayed.
                    drawable = appIcon.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        iconBitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else if (drawable instanceof StateListDrawable) {
                        Drawable current = ((StateListDrawable) drawable).getCurrent();
                        iconBitmap = ((BitmapDrawable) current).getBitmap();
                    } else {
                        iconBitmap = null;
                    }
                    intent.putExtra("icon_bitmap", iconBitmap);
                }

                intent.putExtra("component_name", mComponentName);
                intent.putExtra("isApplyInDrawer", isApplyInDrawer);
                intent.putExtra("isReset", isReset);
                // The receiver of this action gets the id, the trimmed label, the component, the
                // optional bitmap and both flags.
                intent.setAction("com.garsario.s9launcher.galaxys9.themes8_editinfo_action");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                EditInfoActivity.this.sendBroadcast(intent);
                EditInfoActivity.this.finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the layout size fixed when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.edit_info_act);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_light);
        toolbar.setTitleTextColor(EditInfoActivity.this.getResources().getColor(android.R.color.white));
        toolbar.setTitle(R.string.quickmenu_edit_dialog_title);
        resetIcon = (ImageView) findViewById(R.id.reset_icon);
        editIconName = (EditText) findViewById(R.id.edit_icon_name);
        appIcon = (ImageView) findViewById(R.id.info_icon);
        editCancel = (Button) findViewById(R.id.edit_cancel);

        editOK = (Button) findViewById(R.id.edit_ok);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mAddIconBase = (CheckBox) findViewById(R.id.checkbox2);
        templateList = (RecyclerView) findViewById(R.id.template_list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        templateList.setLayoutManager(gridLayoutManager);

        mInputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        id = intent.getLongExtra("icon_id", -1);
        icon = intent.getParcelableExtra("icon_bitmap");
        title = intent.getStringExtra("icon_title");
        mComponentName = intent.getParcelableExtra("component_name");
        isWorkspace = intent.getBooleanExtra("launcher_state", false);
        // The starting icon is the first unclipped base for templates.
        tempBitmap = icon;

        appIcon.setImageBitmap(icon);

        // A missing component name marks a non-app item (type 1).
        if (mComponentName == null) {
            itemType = 1;
        } else {
            itemType = 0;
        }

        editIconName.setText(title);

        if (!isWorkspace || AppsCustomizePagedView.DISABLE_ALL_APPS) {
            mCheckBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams addIconBaseParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With the drawer checkbox gone, the base checkbox loses its right margin.
            addIconBaseParams.rightMargin = 0;
            mAddIconBase.setLayoutParams(addIconBaseParams);
        } else {
            mCheckBox.setVisibility(View.VISIBLE);
        }

        // Order matters: the two entries added last are the icon-pack and picture actions, tested
        // by size − 2 and size − 1.
        mDatas.add(R.drawable.template_1);
        mDatas.add(R.drawable.template_2);
        mDatas.add(R.drawable.template_3);
        mDatas.add(R.drawable.template_4);
        mDatas.add(R.drawable.template_5);
        mDatas.add(R.drawable.template_6);
        mDatas.add(R.drawable.template_7);
        mDatas.add(R.drawable.template_8);
        mDatas.add(R.drawable.icon_pack);
        mDatas.add(R.drawable.select_pic);

        mTemplateListAdapter = new TemplateListAdapter(this);
        templateList.setAdapter(mTemplateListAdapter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditInfoActivity.this.finish();
            }
        });

        resetIcon.setOnClickListener(this);

        mTemplateListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Integer position) {
                isReset = false;
                // The last two entries open the image picker and the icon pack list.
                if (position == mDatas.size() - 1) {
                    pickImage();
                } else if (position == mDatas.size() - 2) {
                    showIconPackList();
                } else {
                    applyTemplate(position);
                }
            }
        });

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only recorded here; the value is sent with the OK broadcast.
                isApplyInDrawer = isChecked;
            }
        });

        editCancel.setOnClickListener(this);
        editOK.setOnClickListener(this);
        mAddIconBase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies or removes the white base immediately on each toggle.
                setAddIconBase(isChecked);
            }
        });
        editIconName.setOnFocusChangeListener(this);
        // Selecting everything on focus lets typing replace the old label. The custom callback
        // swaps Select All for Clear All.
        editIconName.setSelectAllOnFocus(true);
        editIconName.setOnEditorActionListener(this);
        editIconName.setCustomSelectionActionModeCallback(mActionModeCallback);
        // Adds no-suggestions and capitalise-words to the field's existing input type.
        editIconName.setInputType(editIconName.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editIconName.setFocusableInTouchMode(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done hides the keyboard and consumes the event. Any other action returns false for
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mInputMethodManager.hideSoftInputFromWindow(editIconName.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // toggleSoftInput shows the keyboard when hidden and hides it when shown, on each gain of
        // focus.
        if (hasFocus)
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Told the position of the row tapped in the template grid of EditInfoActivity.
     */
    interface OnItemClickListener {
        void onItemClick(Integer position);
    }

    /**
     * Fills the grid from the activity's mDatas. One listener, the adapter itself, serves every
     * row: it reads the position from the row's tag and forwards it.
     */
    static final class TemplateListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        final EditInfoActivity editInfoActivity;
        private OnItemClickListener mOnItemClickListener = null;

        TemplateListAdapter(EditInfoActivity activity) {
            super();
            this.editInfoActivity = activity;
        }

        @Override
        public final int getItemCount() {
            return editInfoActivity.mDatas.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TemplateListHolder holder = (TemplateListHolder) viewHolder;
            // Each row shows the drawable whose resource id is stored at its position.
            Drawable drawable = editInfoActivity.getResources().getDrawable(((Integer) editInfoActivity.mDatas.get(position)).intValue());
            holder.imageView.setImageDrawable(drawable);
            // Only the last two rows get a caption. Captions are hidden on the others, because
            // recycled views may still show one.
            if (position == editInfoActivity.mDatas.size() - 1) {
                holder.textView.setText(editInfoActivity.getResources().getString(R.string.edit_app_icon_pic));
                holder.textView.setVisibility(View.VISIBLE);
            } else if (position == editInfoActivity.mDatas.size() - 2) {
                holder.textView.setText(editInfoActivity.getResources().getString(R.string.edit_app_icon_pack));
                holder.textView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setVisibility(View.GONE);
            }

            // Re-tagged on every bind, so a recycled view reports its current position when
            // tapped.
            holder.itemView.setTag(Integer.valueOf(position));
        }

        @Override
        public final void onClick(View view) {
            // Taps before a listener is set are dropped.
            if (this.mOnItemClickListener != null) {
                this.mOnItemClickListener.onItemClick((Integer) view.getTag());
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached; the RecyclerView attaches it.
            View view = LayoutInflater.from(this.editInfoActivity)
                    .inflate(R.layout.edit_info_template_item, parent, false);
            view.setOnClickListener(this);
            return new TemplateListHolder(this.editInfoActivity, view);
        }

        public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }
    }

    /**
     * Caches the row's image and caption views so binding skips the lookup.
     */
    static final class TemplateListHolder extends RecyclerView.ViewHolder {
        final EditInfoActivity editInfoActivity;
        ImageView imageView;
        TextView textView;

        public TemplateListHolder(EditInfoActivity activity, View view) {
            super(view);
            this.editInfoActivity = activity;
            this.imageView = (ImageView) view.findViewById(R.id.template_item);
            this.textView = (TextView) view.findViewById(R.id.tv_template);
        }
    }
}
