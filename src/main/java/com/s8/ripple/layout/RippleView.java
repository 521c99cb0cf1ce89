/*
 * Turns a tap anywhere on the container into a circle that grows over its children, then calls the
 * listener. onTouchEvent records the down point, the click it leads to starts the animation, and a
 * runnable reposted every FRAME ms redraws until DURATION has passed. mStart holds the start time,
 * or -1 while idle.
 */
package com.s8.ripple.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that takes the taps on itself and its children, draws a circle growing from the
 * touch point over {@link #DURATION} ms and then runs its {@link RippleCompleteListener}.
 */
public class RippleView extends FrameLayout {
    static final int DURATION = 200;
    private static final int FRAME = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RippleCompleteListener mListener;
    private float mX;
    private float mY;
    private long mStart = -1;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (mStart < 0) {
                return;
            }
            // On the last frame mStart is reset before the redraw so the circle disappears, and
            // only then is the listener called.
            if (SystemClock.uptimeMillis() - mStart >= DURATION) {
                mStart = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onComplete();
                }
            } else {
                invalidate();
                postDelayed(this, FRAME);
            }
        }
    };

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        mPaint.setColor(0x40FFFFFF);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRipple();
            }
        });
    }

    public void setOnRippleCompleteListener(RippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The whole container is the button: its children only show the icon.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        // The super call turns the down and up into the click that starts the ripple.
        return super.onTouchEvent(event);
    }

    private void startRipple() {
        // A tap during a running ripple is ignored, so the listener runs once per ripple.
        if (mStart >= 0) {
            return;
        }
        // With no touch recorded yet, e.g. a click made from code, the circle grows from the
        // centre.
        if (mX == 0 && mY == 0) {
            mX = getWidth() / 2f;
            mY = getHeight() / 2f;
        }
        mStart = SystemClock.uptimeMillis();
        // Removing any queued frame keeps two loops from running at once.
        removeCallbacks(mFrame);
        post(mFrame);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStart >= 0) {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - mStart) / (float) DURATION);
            // The radius ends at the farthest corner: in a 100 x 60 view tapped at (20, 10) it is
            // hypot(80, 50), about 94 px, reached at the end of DURATION.
            float max = (float) Math.hypot(Math.max(mX, getWidth() - mX), Math.max(mY, getHeight() - mY));
            canvas.drawCircle(mX, mY, max * fraction, mPaint);
        }
    }
}
