/*
 * Draws a spinner of twelve short rounded strokes around the center, each shaded between a light
 * and a dark grey, and animates it by shifting which stroke is darkest. onSizeChanged derives the
 * center, radius and stroke width from the measured size. onDraw paints every stroke by rotating
 * the canvas and posts frameRunnable 80 ms later. That runnable bumps frameOffset and invalidates,
 * so drawing keeps scheduling itself until onDetachedFromWindow removes the pending callback.
 */
package com.meta.android.internal.sdk.realname.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meta.android.sdk.realname.game.mix.util.DisplayUtils;

public class LoadingView extends View {

    /**
     * Half the measured width. With a 90 px width, strokes run from 18 px (radius / 2.5) to 33 px
     * (plus radius / 3) out from the center.
     */
    public float radius = 0;

    public float startOffset = 0;

    public float dotSize = 2;

    public Paint paint;

    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public int startColor = Color.parseColor("#CCCCCC");
    public int endColor = Color.parseColor("#333333");

    /**
     * Changing this after construction leaves angleStep at its old value.
     */
    public int dotCount = 12;

    /**
     * With 12 strokes this is 30 degrees.
     */
    public float angleStep = 360f / dotCount;

    /**
     * Grows by one per frame; since shading uses it modulo dotCount, the pattern repeats every 12
     * frames.
     */
    public int frameOffset = 0;

    public float centerX = 0;

    public float centerY = 0;

    public LoadingView(Context context) {
        super(context);
        initPaint();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // dotSize starts in dp and is converted to pixels here; onSizeChanged scales 2dp to the width.
        dotSize = DisplayUtils.dpToPx(getContext(), dotSize);
        paint.setStrokeWidth(dotSize);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frameRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = dotCount - 1; i >= 0; i--) {
            int absOffset = Math.abs(frameOffset + i);
            // With frameOffset 0, stroke i = 11 gets (11 + 1) / 12 = 1, fully endColor, and i = 0
            // gets 1/12. So the lightest stroke is never exactly startColor.
            float fraction = (absOffset % dotCount + 1) * 1f / dotCount;
            Integer color = (Integer) colorEvaluator.evaluate(fraction, startColor, endColor);
            paint.setColor(color);
            float startX = centerX + startOffset;
            float endX = startX + radius / 3;
            float startY = centerY;
            float endY = startY;
            canvas.drawLine(startX, startY, endX, endY, paint);
            // End caps are circles of the stroke width, so each stroke reads as a rounded bar.
            canvas.drawCircle(startX, startY, dotSize / 2, paint);
            canvas.drawCircle(endX, endY, dotSize / 2, paint);
            // Twelve turns of 30 degrees add up to 360, so the canvas ends where it started
            // without save or restore.
            canvas.rotate(angleStep, centerX, centerY);
        }
        // The next frame is queued from drawing itself, so the animation runs only while the view
        // keeps being drawn.
        postDelayed(frameRunnable, 80);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = getMeasuredWidth() / 2f;
        startOffset = radius / 2.5f;
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        // Scales the 2dp stroke against a 30dp reference, from 2dp again on each size change; a
        // 60dp wide view doubles it.
        dotSize = DisplayUtils.dpToPx(getContext(), 2f) * (1f * getMeasuredWidth()) / DisplayUtils.dpToPx(getContext(), 30f);
        paint.setStrokeWidth(dotSize);
    }

    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            frameOffset++;
            invalidate();
        }
    };

}
