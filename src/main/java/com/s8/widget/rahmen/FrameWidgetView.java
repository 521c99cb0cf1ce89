/*
 * Shows the most recently added image from shared storage in an ImageView, and falls back to the
 * frame drawable when there is no image, decoding fails or reading is not permitted. Each attach
 * to the window queries the media store again, decodes a downsampled bitmap and keeps the
 * picture's URI in mPicture. A tap hands that URI to an activity that views images. mPicture is
 * the state that attaching and clicking share: it is null whenever the frame art is shown, so a
 * tap then does nothing.
 */
package com.s8.widget.rahmen;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.io.InputStream;

/**
 * The photo frame widget: shows the newest picture on the device (the frame art while there is
 * none or it can't be read); a tap opens the picture.
 */
public class FrameWidgetView extends ImageView implements View.OnClickListener {
    /**
     * Longest side, in pixels, that the decoded bitmap may keep; decode halves the image until it
     * fits.
     */
    private static final int MAX_SIDE = 512;
    /**
     * Content URI of the picture on screen, or null while the frame art shows; onClick reads it.
     */
    Uri mPicture;

    /**
     * The frame art is set here so the view has content before it is attached and before any query
     * runs.
     */
    public FrameWidgetView(Context context, int container) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(this);
        setImageResource(R.drawable.widget_preview_photo_frame);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Bitmap bitmap = null;
        // Queried again on every attach, so a newer picture shows after the view is detached and
        // attached again.
        mPicture = newestPicture();
        if (mPicture != null) {
            bitmap = decode(mPicture);
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            // Cleared when decoding fails, so a tap cannot open a picture that is not on screen.
            mPicture = null;
            setImageResource(R.drawable.widget_preview_photo_frame);
        }
    }

    private Uri newestPicture() {
        Cursor c = null;
        try {
            // Only the _ID column is fetched, sorted newest DATE_ADDED first, so the first row is
            // the picture wanted.
            c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media._ID}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // An empty gallery gives a cursor with no first row, and the method then returns null.
            if (c != null && c.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(c.getLong(0)));
            }
        } catch (SecurityException e) {
            // No permission to read pictures: the frame art stays.
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass fills in only outWidth and outHeight and allocates no pixels.
            opts.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 1;
            // Each pass doubles the sample size until the longest side fits. For example, a
            // 4000x3000 image goes 1, 2, 4, 8, because 4000/4 = 1000 is still over 512 and 4000/8
            // = 500 is not.
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (mPicture != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity,
            // and the read grant lets the viewer open the content URI.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(mPicture, "image/*")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }
}
