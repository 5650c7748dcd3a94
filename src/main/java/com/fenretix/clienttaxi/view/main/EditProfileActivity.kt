/*
 * A one-field profile editor that is opened for a result and sends back the text the user entered.
 * A caller uses start to pass a request code and the current value. onCreate then uses that code
 * to choose the title and input type, and fills in the current text. The process button rejects
 * empty input, checks the email pattern only when the email code was passed, and then returns the
 * text under CHANGED_VALUE with RESULT_OK. The isEmailAddress flag is set once in onCreate and
 * read later by the click handler.
 */
package com.fenretix.clienttaxi.view.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityEditProfileBinding
import com.fenretix.clienttaxi.utils.ui.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView

class EditProfileActivity : AppCompatActivity() {

    /**
     * The delegate binds on first access, and the first access comes after setContentView in
     * onCreate, so the layout already exists.
     */
    private val binding by viewBinding(ActivityEditProfileBinding::bind)
    /**
     * Only the email request code sets this flag, and it switches the process button to pattern
     * validation.
     */
    private var isEmailAddress: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // If the extras are missing, the code is 0, which matches no request code. The else branch
        // then leaves the title empty and keeps the layout's input type.
        val currentCode = intent?.extras?.getInt(CURRENT_CODE) ?: 0

        binding.titleView.text = when (currentCode) {
            CHANGE_USER_FIRST_NAME_REQUEST_CODE -> {
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                getString(R.string.label_first_name)
            }
            CHANGE_USER_LAST_NAME_REQUEST_CODE -> {
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                getString(R.string.label_last_name)
            }
            CHANGE_USER_EMAIL_REQUEST_CODE -> {
                isEmailAddress = true
                binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                // Clear the validation error as soon as the user edits the text
                RxTextView.textChanges(binding.etInput)
                    .map {
                        if (binding.inputContainer.error != null) {
                            binding.inputContainer.error = null
                        }
                        return@map it
                    }
                    .subscribe()

                getString(R.string.label_email)
            }
            else -> ""
        }

        // If no current value was passed, the field starts empty.
        binding.etInput.setText(intent?.extras?.getString(CURRENT_VALUE) ?: "")

        binding.navigate.setOnClickListener {
            onBackPressed()
        }
        binding.process.setOnClickListener {
            val input = binding.etInput.text.toString()
            // Empty input is rejected for every field before the email check, so "" shows a toast
            // and the screen stays open.
            if (input.isEmpty()){
                Toast.makeText(this, R.string.empty_field_error, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (isEmailAddress) {
                if (Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    setResultOk(input)
                } else {
                    binding.inputContainer.error = getString(R.string.incorrect_email_error)
                }
            } else {
                setResultOk(input)
            }
        }
    }

    /**
     * Hides the keyboard before finish, and the caller reads the value under CHANGED_VALUE.
     */
    private fun setResultOk(value: String) {
        KeyboardUtils.hideKeyboard(binding.etInput)
        val intent = Intent().putExtra(CHANGED_VALUE, value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * The request code both selects the field and becomes the result request code, so the
         * caller can tell which field came back.
         */
        fun start(activity: Activity, requestCode: Int, current: String) {
            val intent = Intent(activity, EditProfileActivity::class.java)
                .putExtra(CURRENT_CODE, requestCode)
                .putExtra(CURRENT_VALUE, current)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }

        /**
         * These two keys are only shared between start and onCreate, while CHANGED_VALUE is public
         * for the caller.
         */
        private const val CURRENT_CODE = "current-code"
        private const val CURRENT_VALUE = "current-value"
        const val CHANGED_VALUE = "changed-value"

        const val CHANGE_USER_FIRST_NAME_REQUEST_CODE = 1010
        const val CHANGE_USER_LAST_NAME_REQUEST_CODE = 1011
        const val CHANGE_USER_EMAIL_REQUEST_CODE = 1012
    }
}
