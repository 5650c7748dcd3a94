/*
 * Collects free-text feedback on a screen started for a result and hands it back to the launching
 * activity, which recognizes the reply by LEAVE_FEED_BACK_REQUEST_CODE. Tapping the process button
 * and pressing Enter in the text field run the same steps: the text goes into a result Intent
 * under EXTRA_FEED_BACK, and the screen finishes with RESULT_OK. Back finishes with
 * RESULT_CANCELED and no data.
 */
package com.fenretix.clienttaxi.view.order.active.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityLeaveFeedBackBinding

class LeaveFeedBackActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_FEED_BACK = "extra-feed-back"
        const val LEAVE_FEED_BACK_REQUEST_CODE = 1099

        fun start(activity: Activity) {
            val intent = Intent(activity, LeaveFeedBackActivity::class.java)
            ActivityCompat.startActivityForResult(activity, intent, LEAVE_FEED_BACK_REQUEST_CODE, null)
        }
    }

    /**
     * The binding is read only after setContentView in onCreate, because this delegate binds to
     * the already inflated content view.
     */
    private val binding by viewBinding(ActivityLeaveFeedBackBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leave_feed_back)
        binding.process.setOnClickListener {
            // If the field's text is null, the extra holds a null String, so the receiver must
            // allow for a null value.
            val feedBack = binding.feedBack.text?.toString()
            Intent()
                .putExtra(EXTRA_FEED_BACK, feedBack)
                .let {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
        }
        onDoneKeyClickedListener()
    }

    override fun onBackPressed() {
        // The result is set before super so it is already in place when the default back handling
        // finishes the activity.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Enter produces both a down and an up event, and only ACTION_DOWN is acted on, so the result
     * is set and finish is called once. Returning true consumes the key so no newline reaches the
     * field. A null event or any other key returns false, so the field handles the key as usual.
     */
    private fun onDoneKeyClickedListener() =
        binding.feedBack.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if ((event?.action == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER)) {
                val feedBack = binding.feedBack.text?.toString()
                Intent()
                    .putExtra(EXTRA_FEED_BACK, feedBack)
                    .let {
                        setResult(Activity.RESULT_OK, it)
                        finish()
                    }
                true
            } else {
                false
            }
        }
}
