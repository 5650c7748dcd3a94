package com.fenretix.clienttaxi.utils.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * Hides the soft keyboard of the window holding view. Returns true only when a keyboard was
     * shown and is now hidden.
     */
    fun hideKeyboard(view: View): Boolean {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return false
        return inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
