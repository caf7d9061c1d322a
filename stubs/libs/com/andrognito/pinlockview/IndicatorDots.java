// Stands in for PinLockView's IndicatorDots: a small working replacement, a row of dots of which
// as many are filled (and activated) as digits have been entered.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {

    private static final int FILLED = Color.rgb(0x21, 0x21, 0x21);
    private static final int EMPTY = Color.rgb(0xE0, 0xE0, 0xE0);

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows pinLength dots; the first filled ones are dark and activated.
     */
    void showDots(int filled, int pinLength) {
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(14 * density);
        int margin = Math.round(6 * density);
        while (getChildCount() < pinLength) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(new View(getContext()), params);
        }
        while (getChildCount() > pinLength) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < pinLength; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i < filled ? FILLED : EMPTY);
            dot.setStroke(Math.max(1, Math.round(density)), FILLED);
            View child = getChildAt(i);
            child.setBackground(dot);
            child.setActivated(i < filled);
        }
    }
}
