// Stands in for Saripaar's ValidationError: the view that failed and the messages of its rules.
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class ValidationError {

    private final View view;
    private final List<String> messages;

    ValidationError(View view, List<String> messages) {
        this.view = view;
        this.messages = messages;
    }

    public View getView() {
        return view;
    }

    /**
     * The messages of every failed rule, one per line.
     */
    public String getCollatedErrorMessage(Context context) {
        return TextUtils.join("\n", messages);
    }
}
