package com.fenretix.clienttaxi.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.fenretix.clienttaxi.R
import com.google.android.material.snackbar.Snackbar

/**
 * The app's snackbar look: primary-colour background, slightly raised, with side and bottom
 * margins where the snackbar's parent allows them. Text and action colours are left to the caller.
 */
fun Snackbar.config(context: Context) {
    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    view.elevation = margin.toFloat()
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.setMargins(margin, margin, margin, margin)
        view.layoutParams = params
    }
}

/**
 * Shows a clear button at the right end while the field has text; a tap on it empties the field and
 * then calls onClear. The button is the right compound drawable the caller set, or the app's
 * ic_clear_text. onIsNotEmpty, when given, runs after each change that leaves text in the field.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.makeClearableEditText(onIsNotEmpty: (() -> Unit)?, onClear: () -> Unit) {
    val clearButton: Drawable = compoundDrawables[2]
        ?: AppCompatResources.getDrawable(context, R.drawable.ic_clear_text)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        ?: return

    fun updateClearButton() {
        val drawables = compoundDrawables
        val button = if (text.isNullOrEmpty()) null else clearButton
        if (drawables[2] !== button) {
            setCompoundDrawables(drawables[0], drawables[1], button, drawables[3])
        }
    }

    updateClearButton()

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            updateClearButton()
            if (!s.isNullOrEmpty()) onIsNotEmpty?.invoke()
        }
    })

    setOnTouchListener { _, event ->
        val shown = compoundDrawables[2] === clearButton
        val onButton = event.x >= width - paddingRight - clearButton.bounds.width()
        if (shown && onButton) {
            // The whole gesture is taken so the field does not move its cursor or open a menu.
            if (event.action == MotionEvent.ACTION_UP) {
                text?.clear()
                onClear()
            }
            true
        } else {
            false
        }
    }
}
