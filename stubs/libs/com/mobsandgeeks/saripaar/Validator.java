// Stands in for the Saripaar form validator: a small working replacement that reads the rule
// annotations on a controller's TextView (EditText) fields by reflection and reports the result.
package com.mobsandgeeks.saripaar;

import android.util.Patterns;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the annotated fields of the controller (an activity or fragment) in the order they are
 * declared. Every failing field gives one ValidationError with the messages of its failed rules.
 */
public class Validator {

    public interface ValidationListener {
        void onValidationSucceeded();

        void onValidationFailed(List<ValidationError> errors);
    }

    static final String MESSAGE_EMPTY = "This field is required";
    static final String MESSAGE_EMAIL = "Invalid email";
    static final String MESSAGE_CONFIRM = "Passwords don't match";

    private final Object controller;
    private ValidationListener validationListener;

    public Validator(Object controller) {
        this.controller = controller;
    }

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    /**
     * Runs the rules now and calls the listener on the calling thread.
     */
    public void validate() {
        Field[] fields = controller.getClass().getDeclaredFields();
        String password = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(Password.class)) {
                TextView view = viewOf(field);
                password = view == null ? null : view.getText().toString();
                break;
            }
        }

        List<ValidationError> errors = new ArrayList<>();
        for (Field field : fields) {
            boolean notEmpty = field.isAnnotationPresent(NotEmpty.class);
            boolean email = field.isAnnotationPresent(Email.class);
            boolean confirm = field.isAnnotationPresent(ConfirmPassword.class);
            if (!notEmpty && !email && !confirm) {
                continue;
            }
            TextView view = viewOf(field);
            if (view == null) {
                continue;
            }
            String text = view.getText().toString();
            List<String> failed = new ArrayList<>();
            if (notEmpty && text.trim().isEmpty()) {
                failed.add(MESSAGE_EMPTY);
            }
            if (email && !Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()) {
                failed.add(MESSAGE_EMAIL);
            }
            if (confirm && !text.equals(password)) {
                failed.add(MESSAGE_CONFIRM);
            }
            if (!failed.isEmpty()) {
                errors.add(new ValidationError(view, failed));
            }
        }

        if (validationListener == null) {
            return;
        }
        if (errors.isEmpty()) {
            validationListener.onValidationSucceeded();
        } else {
            validationListener.onValidationFailed(errors);
        }
    }

    private TextView viewOf(Field field) {
        try {
            field.setAccessible(true);
            Object value = field.get(controller);
            return value instanceof TextView ? (TextView) value : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
