// Stand-in for RedMadRobot input-mask (com.redmadrobot.inputmask), because the library is not
// served by Maven Central. A small working TextWatcher for the mask syntax the app uses. Written
// in Kotlin (not Java) because the app calls its constructor with named arguments
// (format =, field =, valueListener =), which Kotlin allows only for Kotlin declarations.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Formats [field]'s text by [format] while the user types.
 *
 * Mask syntax (only what the app's mask needs): characters outside brackets are literals; inside
 * `[...]` each `0` is a required digit, e.g. `+375 ([00]) [000] [00] [00]`.
 *
 * Applying the mask walks the mask and the text together: a literal is written and consumes the
 * text's next character only if it is the same character (so typing the literal, or pasting an
 * already formatted number, works); a digit slot takes the next digit and drops any other
 * characters before it. Output stops when the text runs out; after an insertion the literals that
 * follow are also written (autocomplete), after a deletion they are not, so backspace can remove
 * them. Characters beyond the mask are dropped. On focus an empty field gets the leading literals.
 *
 * [ValueListener.onTextChanged] gets whether every required slot is filled, the slot digits
 * (extracted value) and the formatted text, after every change.
 */
open class MaskedTextChangedListener(
    format: String,
    private val field: EditText,
    private val valueListener: ValueListener? = null
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    val primaryFormat: String = format

    private val mask: List<Element> = parse(format)

    private var caretPosition: Int = 0
    private var inserting: Boolean = true
    private var selfEdit: Boolean = false

    /** The mask with brackets removed, each slot shown as `0`: `+375 (00) 000 00 00`. */
    fun placeholder(): String = buildString {
        for (e in mask) append(if (e is Element.Literal) e.char else '0')
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (selfEdit) return
        inserting = count > 0 && count >= before
        caretPosition = start + count
    }

    override fun afterTextChanged(edit: Editable?) {
        if (selfEdit || edit == null) return
        val raw = edit.toString()
        val result = apply(raw, caretPosition.coerceIn(0, raw.length), inserting)
        if (result.formatted != raw) {
            selfEdit = true
            edit.replace(0, edit.length, result.formatted)
            selfEdit = false
        }
        if (field.text === edit) field.setSelection(result.caret.coerceIn(0, edit.length))
        valueListener?.onTextChanged(result.complete, result.extracted, result.formatted)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && field.text.isEmpty()) {
            val result = apply("", 0, true)
            if (result.formatted.isNotEmpty()) {
                // Goes through the watcher like typing, so the listener is told.
                inserting = true
                field.setText(result.formatted)
                field.setSelection(field.text.length)
            }
        }
    }

    private class Result(
        val formatted: String,
        val extracted: String,
        val complete: Boolean,
        val caret: Int
    )

    /**
     * Formats [text]; [caret] (an index in [text]) maps to the formatted index right after the
     * character that preceded it, or to the end when it was at the end.
     */
    private fun apply(text: String, caret: Int, autocomplete: Boolean): Result {
        val out = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var m = 0
        var mappedCaret = if (caret == 0) 0 else -1
        while (m < mask.size && i < text.length) {
            val e = mask[m]
            if (e is Element.Literal) {
                out.append(e.char)
                m++
                if (text[i] == e.char) i++ else continue
            } else {
                val c = text[i++]
                if (c in '0'..'9') {
                    out.append(c)
                    extracted.append(c)
                    m++
                }
            }
            if (mappedCaret < 0 && i >= caret) mappedCaret = out.length
        }
        if (autocomplete) {
            while (m < mask.size && mask[m] is Element.Literal) {
                out.append((mask[m] as Element.Literal).char)
                m++
            }
        }
        val complete = (m until mask.size).none { mask[it] is Element.Slot }
        val caretOut = if (mappedCaret < 0 || caret >= text.length) out.length else mappedCaret
        return Result(out.toString(), extracted.toString(), complete, caretOut)
    }

    private sealed class Element {
        class Literal(val char: Char) : Element()
        object Slot : Element()
    }

    private companion object {
        fun parse(format: String): List<Element> {
            val elements = ArrayList<Element>()
            var inBrackets = false
            for (c in format) {
                when {
                    !inBrackets && c == '[' -> inBrackets = true
                    inBrackets && c == ']' -> inBrackets = false
                    inBrackets && c == '0' -> elements.add(Element.Slot)
                    inBrackets -> throw IllegalArgumentException(
                        "Unsupported mask character '$c' in $format")
                    else -> elements.add(Element.Literal(c))
                }
            }
            require(!inBrackets) { "Unclosed '[' in $format" }
            return elements
        }
    }
}
