/*
 * Edits an order comment made of free text and two toggles, pets and no smoking, and returns it to
 * the caller as a result. The screen is opened through either start helper with the current
 * Comment. In onCreate, retrieveOptions copies that Comment into the state fields and the text
 * box, and setup then applies those fields to the toggle views, so retrieveOptions must run first.
 * The process button builds a new Comment from the text and the views' selected states and
 * finishes with RESULT_OK. Every tap is logged through trackClick.
 */
package com.fenretix.clienttaxi.view.order.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityCommentsBinding
import com.fenretix.clienttaxi.model.order.comment.Comment
import com.fenretix.clienttaxi.view.common.BaseActivity

class CommentsActivity : BaseActivity() {

    companion object {
        const val ADD_COMMENTS_REQUEST_CODE = 1999
        const val COMMENT = "comment"

        fun start(activity: Activity, comment: Comment) {
            val intent = Intent(activity, CommentsActivity::class.java)
            intent.putExtra(COMMENT, comment)
            ActivityCompat.startActivityForResult(activity, intent, ADD_COMMENTS_REQUEST_CODE, null)
        }

        /**
         * The fragment variant starts the screen from the fragment, so the result arrives in that
         * fragment's onActivityResult rather than the activity's.
         */
        fun start(fragment: Fragment, comment: Comment) {
            val intent = Intent(fragment.requireContext(), CommentsActivity::class.java)
            intent.putExtra(COMMENT, comment)
            fragment.startActivityForResult(intent, ADD_COMMENTS_REQUEST_CODE)
        }
    }

    private val binding by viewBinding(ActivityCommentsBinding::bind)

    /**
     * These fields mirror the toggle views: they are seeded from the incoming Comment and updated
     * on each tap, while the process button reads the views directly.
     */
    private var withPetsSelected = false
    private var noSmokingSelected = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_comments)
        binding.navigate.setOnClickListener {
            trackClick("SELECT_NO")
            onBackPressed()
        }
        retrieveOptions()
        setup()
        binding.process.setOnClickListener {
            trackClick("PUT_FIELD_SAVE")
            val intent = Intent()
            // Null text becomes "", so a Comment built here never carries null text.
            val text = binding.etComment.text?.toString() ?: ""
            // The extra event is logged only when text was entered, so an empty save records only
            // PUT_FIELD_SAVE.
            if (text.isNotEmpty()) {
                trackClick("PUT_FIELD_COMMENT")
            }
            intent.putExtra(
                COMMENT,
                Comment(
                    text,
                    binding.options.animals.isSelected,
                    binding.options.noSmoking.isSelected
                )
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun trackClick(click: String) {
        // All taps share one event name and are told apart by the PERFORM_CLICK value.
        analytics.logEvent("SELECT_CLASS_AUTO", Bundle().apply {
            putString("PERFORM_CLICK", click)
        })
    }

    private fun setup() {
        // isSelected is set before the listener is attached, so the starting state comes from
        // retrieveOptions. Each tap then flips the view and copies the new state into the field.
        binding.options.animals.apply {
            isSelected = withPetsSelected
            setOnClickListener {
                trackClick("PUT_FIELD_ANIMALS")
                isSelected = !isSelected
                withPetsSelected = isSelected
            }
        }
        binding.options.noSmoking.apply {
            isSelected = noSmokingSelected
            setOnClickListener {
                trackClick("PUT_FIELD_NO_SMOKE")
                isSelected = !isSelected
                noSmokingSelected = isSelected
            }
        }
    }

    private fun retrieveOptions() {
        // The start helpers always attach a Comment, and this code depends on that. If the extra
        // is missing, comment is null and the !! throws a NullPointerException in onCreate.
        val comment = intent.getParcelableExtra<Comment>(COMMENT)
        withPetsSelected = comment?.withPets!!
        noSmokingSelected = comment.noSmoking
        binding.etComment.setText(comment.text)
    }
}
