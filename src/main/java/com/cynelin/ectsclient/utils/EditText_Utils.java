package com.cynelin.ectsclient.utils;

import android.util.Patterns;
import android.widget.EditText;

/** Checks on form input: an empty field (blank after trimming) and an email address. */
public class EditText_Utils {
    private final String text;

    public EditText_Utils(EditText editText) {
        this(editText.getText().toString());
    }

    public EditText_Utils(String text) {
        this.text = text;
    }

    public boolean isEmpty() {
        return text.trim().isEmpty();
    }

    public boolean isEmailValid() {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
