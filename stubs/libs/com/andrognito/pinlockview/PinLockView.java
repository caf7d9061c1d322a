// Stands in for the PinLockView keypad library: a small working replacement, a grid of buttons
// 1-9, 0 and a delete key that collect a PIN and report it to a PinLockListener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Taps on the keys (or enterDigit/deleteDigit) build the PIN. Reaching the PIN length (4) calls
 * onComplete with it; the PIN stays until resetPinLockView clears it.
 */
public class PinLockView extends LinearLayout {

    static final String DELETE_LABEL = "Del";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE_LABEL};

    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private PinLockListener pinLockListener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = KEYS[i];
            Button button = new Button(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            if (key.isEmpty()) {
                button.setVisibility(View.INVISIBLE);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DELETE_LABEL.equals(key)) {
                        deleteDigit();
                    } else {
                        enterDigit(Integer.parseInt(key));
                    }
                }
            });
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        updateDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    /**
     * Clears the entered digits.
     */
    public void resetPinLockView() {
        pin.setLength(0);
        updateDots();
    }

    /**
     * What a tap on a digit key does. Digits past the PIN length are ignored.
     */
    public void enterDigit(int digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin.append(digit);
        updateDots();
        String entered = pin.toString();
        if (pinLockListener == null) {
            return;
        }
        if (entered.length() == pinLength) {
            pinLockListener.onComplete(entered);
        } else {
            pinLockListener.onPinChange(entered.length(), entered);
        }
    }

    /**
     * What a tap on the delete key does.
     */
    public void deleteDigit() {
        if (pin.length() == 0) {
            return;
        }
        pin.setLength(pin.length() - 1);
        updateDots();
        if (pinLockListener == null) {
            return;
        }
        if (pin.length() == 0) {
            pinLockListener.onEmpty();
        } else {
            pinLockListener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.showDots(pin.length(), pinLength);
        }
    }
}
