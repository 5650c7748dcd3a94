/*
 * Lets the user send a support message made of a topic and a feedback text, on a screen inside the
 * navigation drawer. A click on the process button checks both fields and passes them to
 * UserSupportViewModel.send. The result comes back through the observed supportFeedback data into
 * onRequestSent, which drives a loading dialog and one shared snackbar. The overrides at the end
 * give BaseNavDrawerActivity this screen's drawer, root layout, toolbar and item id.
 */
package com.fenretix.clienttaxi.view.support

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.databinding.ActivityUserSupportBinding
import com.fenretix.clienttaxi.databinding.NavdrawerBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.common.error.DataError
import com.fenretix.clienttaxi.utils.config
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.ui.KeyboardUtils
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.view.common.nav.BaseNavDrawerActivity
import com.fenretix.clienttaxi.viewmodel.support.UserSupportViewModel
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxTextView
import javax.inject.Inject

class UserSupportActivity : BaseNavDrawerActivity() {

    /**
     * The factory has to be set before onCreate builds the view model; reading it earlier throws
     * because it is lateinit.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: UserSupportViewModel

    private val binding: ActivityUserSupportBinding by viewBinding(ActivityUserSupportBinding::bind)

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Built once on first use and reused for both success and error messages. setText swaps the
     * message, and the indefinite length keeps it visible until it is dismissed or replaced.
     */
    private val snackbar: Snackbar by lazy {
        val snackbar = Snackbar.make(binding.rootLayout, R.string.error_network_connection, Snackbar.LENGTH_INDEFINITE)
        val textColor = ContextCompat.getColor(this, android.R.color.white)
        val actionTextColor = ContextCompat.getColor(this, R.color.colorAccent)
        val snackBarView = snackbar.view
        snackbar.setActionTextColor(actionTextColor)
        snackbar.config(this)
        val snackbarTextView = snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
        snackbarTextView.setTextColor(textColor)
        snackbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_support)
        viewModel = ViewModelProviders.of(this, factory).get(UserSupportViewModel::class.java)
        observe(viewModel.supportFeedback, ::onRequestSent)
        binding.process.setOnClickListener {
            // If hiding the keyboard through the topic field returns false, the feedback field is
            // tried instead.
            if (!KeyboardUtils.hideKeyboard(binding.etTopic)) KeyboardUtils.hideKeyboard(binding.etFeedback)
            val topic = binding.etTopic.text.toString()
            val feedback = binding.etFeedback.text.toString()
            // Fields are checked in order and the click stops at the first empty one, so only one
            // error shows at a time. Text made only of spaces is not empty and passes.
            if (topic.isEmpty()) {
                binding.topic.error = getString(R.string.empty_field_error)
                return@setOnClickListener
            }
            if (feedback.isEmpty()) {
                binding.feedback.error = getString(R.string.empty_field_error)
                return@setOnClickListener
            }
            viewModel.send(topic, feedback)
        }
        setupTextWatchers()
    }

    /**
     * A null response, or any state other than the three handled here, does nothing.
     */
    internal fun onRequestSent(response: Data<Boolean>?) {
        response?.also {
            when(it.state) {
                DataState.LOADING -> loadingDialog.show()
                DataState.ERROR -> {
                    loadingDialog.dismiss()
                    makeErrorSnackbar(response.error)
                }
                DataState.SUCCESS -> {
                    loadingDialog.dismiss()
                    // On success both fields are emptied and lose focus, so the form is ready for
                    // a new message.
                    binding.etTopic.text?.clear()
                    binding.etTopic.clearFocus()
                    binding.etFeedback.text?.clear()
                    binding.etFeedback.clearFocus()
                    makeSuccessSnackbar()
                }
                else -> {}
            }
        }
    }

    private fun makeSuccessSnackbar() {
        snackbar.setText("Сообщение отправлено!").show()
    }

    private fun makeErrorSnackbar(error: DataError?) {
        // Without an error object the general error text is used. Otherwise the error's own
        // message is shown, falling back to its title resource when the message is null.
        if (error == null) snackbar.setText(R.string.error_general).show()
        else {
            val msg = error.message ?: getString(error.titleResId)
            snackbar.setText(msg).show()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupTextWatchers() {
        // textChanges emits the current text on subscribe and again on every edit. Each emission
        // clears that field's error, so an error set by a click goes away as soon as the user
        // edits the field.
        RxTextView.textChanges(binding.etTopic).map {
            binding.topic.error = null
        }.subscribe()
        RxTextView.textChanges(binding.etFeedback).map {
            binding.feedback.error = null
        }.subscribe()
    }

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout

    override fun getRootLayout(): CoordinatorLayout = binding.rootLayout

    override fun getNavdrawer(): NavdrawerBinding = binding.navdrawer

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getSelfNavDrawerItem(): Int = NAVDRAWER_ITEM_SUPPORT
}
