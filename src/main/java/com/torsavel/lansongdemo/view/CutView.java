/*
 * Lets the user pick a crop rectangle over a video by touch. onSizeChanged resets the rectangle to
 * the whole view. onTouchEvent decides on ACTION_DOWN whether the finger holds one edge, a corner
 * or the inside, and on each ACTION_MOVE changes the rectangle within the view's bounds and
 * redraws. onDraw shades the four bands outside the rectangle and outlines it. getCutArr gives the
 * result in view pixels, and getRectWidth and getRectHeight give the size of the frame it is
 * measured in.
 */
package com.torsavel.lansongdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop rectangle over a video. It starts as the whole view; the finger drags its edges and
 * corners, or moves it from inside. Outside the rectangle the video is shaded.
 */
public class CutView extends View {
    /**
     * Bit flags, so a corner holds two at once; for example, LEFT | TOP is 3.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;
    private final RectF rect = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How near an edge a touch must land to drag that edge, and the smallest side. */
    private final float edgeSlop;
    private final float minSide;
    /**
     * Set on ACTION_DOWN and read on every ACTION_MOVE.
     */
    private int edges;
    /**
     * True only when the touch lands inside the rectangle with no edge near.
     */
    private boolean moving;
    /**
     * Previous touch point, used to compute the distance moved since the last event.
     */
    private float lastX, lastY;

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // With density 2, the slop is 48 px and the smallest side is 96 px.
        edgeSlop = 24 * density;
        minSide = 48 * density;
        shadePaint.setColor(Color.argb(136, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /** Left, top, right and bottom of the rectangle in this view's pixels. */
    public float[] getCutArr() {
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }

    /** The width of the area the rectangle lies in (this view's). */
    public int getRectWidth() {
        return getWidth();
    }

    public int getRectHeight() {
        return getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any earlier crop is dropped whenever the view changes size.
        rect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top and bottom bands span the full width; the side bands lie only between them, so
        // no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, shadePaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shadePaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shadePaint);
        canvas.drawRect(rect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                edges = 0;
                // Left is checked before right, so when the rectangle is narrower than twice the
                // slop and both edges are near, the left edge is taken; top and bottom work the
                // same way.
                if (Math.abs(x - rect.left) < edgeSlop) {
                    edges |= LEFT;
                } else if (Math.abs(x - rect.right) < edgeSlop) {
                    edges |= RIGHT;
                }
                if (Math.abs(y - rect.top) < edgeSlop) {
                    edges |= TOP;
                } else if (Math.abs(y - rect.bottom) < edgeSlop) {
                    edges |= BOTTOM;
                }
                // A touch near an edge grabs that edge rather than moving the whole rectangle.
                moving = edges == 0 && rect.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if ((edges & LEFT) != 0) {
                    // Keeps the left edge between 0 and right minus minSide, so the width never
                    // drops below minSide. For example, with right at 300 and minSide 96, left can
                    // be at most 204.
                    rect.left = clamp(x, 0, rect.right - minSide);
                } else if ((edges & RIGHT) != 0) {
                    rect.right = clamp(x, rect.left + minSide, getWidth());
                }
                if ((edges & TOP) != 0) {
                    rect.top = clamp(y, 0, rect.bottom - minSide);
                } else if ((edges & BOTTOM) != 0) {
                    rect.bottom = clamp(y, rect.top + minSide, getHeight());
                }
                if (moving) {
                    // The shift is clamped so the rectangle stays inside the view. For example,
                    // with left at 10, a drag of -30 becomes -10.
                    rect.offset(clamp(x - lastX, -rect.left, getWidth() - rect.right),
                            clamp(y - lastY, -rect.top, getHeight() - rect.bottom));
                }
                invalidate();
                break;
        }
        // Updated on every event, including ACTION_DOWN, so the first move is measured from the
        // point where the finger came down.
        lastX = x;
        lastY = y;
        // Returning true, including for ACTION_DOWN, is what makes the view receive the move
        // events that follow.
        return true;
    }

    /**
     * The max is applied after the min, so when min is greater than max the result is min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
