/*
 * Collects a title, message, content view, two button texts with their listeners and a dismiss
 * listener through chained setters, then builds an AlertDialog from them on the first show and
 * reuses it on later shows. Title, message and dismiss listener set after that build go straight
 * to the built dialog; content view and button texts are read only at build time. Button clicks
 * are wired by bind after each show, so the listeners current at that show are used and each
 * decides whether the dialog closes.
 */
package com.s8.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * A dialog with a title, a message or a content view, and up to two buttons. A button with a
 * listener leaves closing to the listener (so it can keep the dialog open); a button without one
 * just closes the dialog.
 */
public class MaterialDialog {
    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private View mContentView;
    private CharSequence mPositiveText;
    private View.OnClickListener mPositiveListener;
    private CharSequence mNegativeText;
    private View.OnClickListener mNegativeListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Null until the first show builds it; later calls work on this one instance.
     */
    private AlertDialog mDialog;

    public MaterialDialog(Context context) {
        mContext = context;
    }

    public MaterialDialog setTitle(int resId) {
        return setTitle(mContext.getText(resId));
    }

    public MaterialDialog setTitle(CharSequence title) {
        mTitle = title;
        // Before the first show the value waits in the field for the builder.
        if (mDialog != null) {
            mDialog.setTitle(title);
        }
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        return setMessage(mContext.getText(resId));
    }

    public MaterialDialog setMessage(CharSequence message) {
        mMessage = message;
        if (mDialog != null) {
            mDialog.setMessage(message);
        }
        return this;
    }

    public MaterialDialog setContentView(View view) {
        mContentView = view;
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(mContext.getText(resId), listener);
    }

    public MaterialDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(mContext.getText(resId), listener);
    }

    public MaterialDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
        return this;
    }

    public void show() {
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            if (mTitle != null) {
                builder.setTitle(mTitle);
            }
            if (mMessage != null) {
                builder.setMessage(mMessage);
            }
            if (mContentView != null) {
                builder.setView(mContentView);
            }
            if (mPositiveText != null) {
                // The builder gets no click listener here; bind attaches the real one after show,
                // which keeps the AlertDialog from closing itself on each press.
                builder.setPositiveButton(mPositiveText, null);
            }
            if (mNegativeText != null) {
                builder.setNegativeButton(mNegativeText, null);
            }
            mDialog = builder.create();
            mDialog.setOnDismissListener(mOnDismissListener);
        }
        mDialog.show();
        // Binding comes after show because that is when the AlertDialog has its buttons in place;
        // redoing it on each show picks up listeners changed since.
        bind(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), mPositiveListener);
        bind(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mNegativeListener);
    }

    private void bind(Button button, final View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void dismiss() {
        // Before the first show there is no dialog, so this does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        // False before the first show, since no dialog exists yet.
        return mDialog != null && mDialog.isShowing();
    }
}
