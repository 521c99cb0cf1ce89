package com.s8.launcher.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

/**
 * Asks for the stored unlock pattern: nine dots in a 3x3 grid, numbered 0 to 8 row by row; the
 * pattern is the string of the dots the finger passes, in order (as
 * {@link SettingData#getCommonChangeUnlockPattern} stores it). The right pattern ends the screen
 * with RESULT_OK, a wrong one shows a message and lets the user try again. In set mode (the
 * "unlock_set" extra, from the settings screen's pattern row) the drawn pattern is stored first.
 */
public class UnlockPatternActivity extends Activity {
    static final String EXTRA_TITLE = "unlock_title";
    static final String EXTRA_RESULT = "unlock_result_intent";
    static final String EXTRA_SET = "unlock_set";

    private TextView mPrompt;

    /**
     * Starts the screen for a result under requestCode; title replaces the prompt when given and
     * resultData is handed back with RESULT_OK.
     */
    public static void startUnlockActivity(Context context, int requestCode, String title, Intent resultData) {
        Intent intent = new Intent(context, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RESULT, resultData);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        mPrompt = new TextView(this);
        mPrompt.setGravity(Gravity.CENTER);
        mPrompt.setPadding(0, 48, 0, 48);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mPrompt.setText(title != null ? title : getString(R.string.unlock_pattern_prompt));
        root.addView(mPrompt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(new PatternView(this),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    /** Checks a drawn pattern: the stored one finishes the screen with RESULT_OK. */
    boolean onPatternDrawn(String pattern) {
        if (!TextUtils.isEmpty(pattern) && getIntent().getBooleanExtra(EXTRA_SET, false)) {
            SettingData.setCommonChangeUnlockPattern(this, pattern);
        }
        if (!TextUtils.isEmpty(pattern)
                && TextUtils.equals(pattern, SettingData.getCommonChangeUnlockPattern(this))) {
            Intent data = getIntent().getParcelableExtra(EXTRA_RESULT);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        mPrompt.setText(R.string.unlock_pattern_wrong);
        return false;
    }

    /** The 3x3 dots; a finger stroke over them makes the pattern. */
    static class PatternView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final StringBuilder mPattern = new StringBuilder();

        PatternView(Context context) {
            super(context);
            mPaint.setStrokeWidth(8f);
        }

        /** The dot under (x, y), or -1 when the point is not near one. */
        int dotAt(float x, float y) {
            float cw = getWidth() / 3f;
            float ch = getHeight() / 3f;
            int col = (int) (x / cw);
            int row = (int) (y / ch);
            if (col < 0 || col > 2 || row < 0 || row > 2) {
                return -1;
            }
            float dx = x - (col + 0.5f) * cw;
            float dy = y - (row + 0.5f) * ch;
            float r = Math.min(cw, ch) / 3f;
            return dx * dx + dy * dy <= r * r ? row * 3 + col : -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPattern.setLength(0);
                    // fall through
                case MotionEvent.ACTION_MOVE:
                    int dot = dotAt(event.getX(), event.getY());
                    if (dot >= 0 && mPattern.indexOf(String.valueOf(dot)) < 0) {
                        mPattern.append(dot);
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    String pattern = mPattern.toString();
                    mPattern.setLength(0);
                    invalidate();
                    ((UnlockPatternActivity) getContext()).onPatternDrawn(pattern);
                    return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 3f;
            float ch = getHeight() / 3f;
            float r = Math.min(cw, ch) / 8f;
            for (int i = 0; i < 9; i++) {
                boolean on = mPattern.indexOf(String.valueOf(i)) >= 0;
                mPaint.setColor(on ? 0xFF2196F3 : 0xFF9E9E9E);
                canvas.drawCircle((i % 3 + 0.5f) * cw, (i / 3 + 0.5f) * ch, r, mPaint);
            }
            for (int i = 1; i < mPattern.length(); i++) {
                int a = mPattern.charAt(i - 1) - '0';
                int b = mPattern.charAt(i) - '0';
                mPaint.setColor(0xFF2196F3);
                canvas.drawLine((a % 3 + 0.5f) * cw, (a / 3 + 0.5f) * ch,
                        (b % 3 + 0.5f) * cw, (b / 3 + 0.5f) * ch, mPaint);
            }
        }
    }
}
