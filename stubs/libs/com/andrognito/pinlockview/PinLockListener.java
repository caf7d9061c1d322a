// Stands in for PinLockView's listener interface (a small working replacement).
package com.andrognito.pinlockview;

public interface PinLockListener {
    /**
     * The entered PIN has reached the view's PIN length.
     */
    void onComplete(String pin);

    /**
     * The last digit has been deleted.
     */
    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
