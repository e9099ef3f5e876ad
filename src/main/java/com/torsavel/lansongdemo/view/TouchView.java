/*
 * Lets the finger drag a view by moving it the raw distance the pointer has travelled since the
 * previous event, and reports each down, move and up or cancel to an optional listener. Callers
 * set limits in parent coordinates and ask isOutLimits, which tests the view's centre against
 * them.
 */
package com.torsavel.lansongdemo.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view the finger drags around its parent. Its limits are the area it belongs in, in the
 * parent's coordinates: once its centre lies outside them it is out of limits.
 */
public class TouchView extends View {
    /**
     * Both pairs stay 0 until set, so with an unset pair any centre other than 0 on that axis
     * counts as out of limits.
     */
    private float minX, maxX, minY, maxY;
    /**
     * Raw screen position of the previous event, refreshed after every event so each move applies
     * only the distance since the last one.
     */
    private float lastX, lastY;
    private OnTouchListener onTouchListener;

    public TouchView(Context context) {
        super(context);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public boolean isOutLimits() {
        // Example: x 100 and width 50 give a centre of 125, which is out for limits 0 to 120.
        float centerX = getX() + getWidth() / 2f;
        float centerY = getY() + getHeight() / 2f;
        return centerX < minX || centerX > maxX || centerY < minY || centerY > maxY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchListener != null) {
                    onTouchListener.onDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, since the view moves under the finger.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                if (onTouchListener != null) {
                    onTouchListener.onMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is reported like up, so a drag the system cancels also reaches onUp.
            case MotionEvent.ACTION_CANCEL:
                if (onTouchListener != null) {
                    onTouchListener.onUp(this, event);
                }
                break;
        }
        // Stored after the switch, so the move step above still sees the previous position.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true claims the gesture, so the move and up events keep coming to this view
        // after down.
        return true;
    }

    public interface OnTouchListener {
        void onDown(TouchView touchView, MotionEvent event);

        void onMove(TouchView touchView, MotionEvent event);

        void onUp(TouchView touchView, MotionEvent event);
    }
}
