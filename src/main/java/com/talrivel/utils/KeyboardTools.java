/*
 * Hides the soft keyboard that belongs to an edit text's window.
 */
package com.talrivel.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardTools {

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A null window token, such as for a detached view, leaves nothing to hide.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
