/*
 * Screen where the user types a porch number and sends it back to the caller as an activity
 * result. Callers open it through one of the start functions, which pass
 * SELECT_PORCH_REQUEST_CODE. The process button and the Enter key both return RESULT_OK with the
 * text under SELECTED_PORCH. Back returns RESULT_CANCELED with no data. Each exit plays
 * slide_right.
 */
package com.fenretix.clienttaxi.view.order.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivitySelectPorchBinding

class SelectPorchActivity : AppCompatActivity() {

    /**
     * Binds to the activity's content view, so it can only be used after setContentView runs in
     * onCreate.
     */
    private val binding by viewBinding(ActivitySelectPorchBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_porch)
        binding.process.setOnClickListener {
            // A null text puts a null extra, and an empty field sends an empty string.
            val porchNumber = binding.porch.text?.toString()
            val intent = Intent()
            intent.putExtra(SELECTED_PORCH, porchNumber)
            setResult(Activity.RESULT_OK, intent)
            finish()
            // Called after finish so the exit uses slide_right instead of the default animation.
            overridePendingTransition(R.anim.slide_right, R.anim.slide_right)
        }
        onDoneKeyClickedListener()
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right)
    }

    private fun onDoneKeyClickedListener() {
        // Only Enter on key-down sends the result. Returning true consumes that event so the
        // result is sent once. Other keys and key-up return false, leaving them to the field's
        // normal handling.
        binding.porch.setOnKeyListener { v, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                val porchNumber = binding.porch.text?.toString()
                val intent = Intent()
                intent.putExtra(SELECTED_PORCH, porchNumber)
                setResult(Activity.RESULT_OK, intent)
                finish()
                overridePendingTransition(R.anim.slide_right, R.anim.slide_right)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false

        }
    }

    companion object {
        const val SELECTED_PORCH = "selected-porch"
        const val SELECT_PORCH_REQUEST_CODE = 1099
        /**
         * The result goes to the calling activity's onActivityResult with
         * SELECT_PORCH_REQUEST_CODE. No entry animation is set here.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivityForResult(
                activity,
                Intent(activity, SelectPorchActivity::class.java),
                SELECT_PORCH_REQUEST_CODE,
                null
            )
        }

        /**
         * The result is routed to the fragment's onActivityResult. Unlike the activity variant,
         * this also plays slide_left/slide_right on the host activity.
         */
        fun start(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), SelectPorchActivity::class.java),
                SELECT_PORCH_REQUEST_CODE
            )
            fragment.activity?.overridePendingTransition(R.anim.slide_left, R.anim.slide_right)
        }

    }
}
