/*
 * Shows the stored account details, lets the user change first name, last name and email through
 * EditProfileActivity, lets them pick a new avatar from the gallery, and submits both through
 * UserProfileViewModel. Values returned by the edit screen go both into the visible text views and
 * into a pending UpdatedUserProfile, while the picked bitmap is held separately until the process
 * button sends it. Two observed view-model streams, one for edits and one for the avatar, share
 * one loading dialog and one snackbar. Storage permission must be granted before the picker opens,
 * and a grant reopens it.
 */
package com.fenretix.clienttaxi.view.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenretix.clienttaxi.R
import com.fenretix.clienttaxi.app.account.UserAccountHandler
import com.fenretix.clienttaxi.databinding.ActivityUserProfileBinding
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.common.data.DataState
import com.fenretix.clienttaxi.model.profile.UpdatedUserProfile
import com.fenretix.clienttaxi.utils.config
import com.fenretix.clienttaxi.utils.observe
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.fenretix.clienttaxi.utils.ui.ImageUtils
import com.fenretix.clienttaxi.view.common.BaseActivity
import com.fenretix.clienttaxi.view.common.loading.LoadingDialog
import com.fenretix.clienttaxi.viewmodel.profile.UserProfileViewModel
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.renbelor.domain.model.account.UserAccount

import java.io.File

import javax.inject.Inject

class UserProfileActivity : BaseActivity() {

    @field:Inject
    lateinit var factory: ViewModelProvider.Factory
    @field:Inject
    lateinit var picasso: Picasso

    lateinit var viewModel: UserProfileViewModel

    /**
     * Collects edited fields across several edit-screen round trips; the process button sends it
     * only when its isNotEmpty check passes, and the edit retry action resends the same object.
     */
    private val userData = UpdatedUserProfile()
    /**
     * Null until an image is picked. Process uploads only a non-null value, and the upload retry
     * action reuses whatever is held here.
     */
    private var avatar: Bitmap? = null

    /**
     * The binding refers to the activity's content view, so it is usable only after setContentView
     * in onCreate.
     */
    private val binding by viewBinding(ActivityUserProfileBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)

        binding.navigate.setOnClickListener { onBackPressed() }

        // factory is lateinit, so it must be injected before this point or the access throws.
        viewModel = ViewModelProviders.of(this, factory)[UserProfileViewModel::class.java]
        observe(viewModel.edit, ::onEditEventOccurred)
        observe(viewModel.avatar, ::onAvatarUploaded)

        binding.llDelete.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://cabservice.example/delete-account"))
            this@UserProfileActivity.startActivity(browserIntent)
        }

        // Profile edits and avatar upload are independent, so one tap can start both, and each
        // reports through its own observer.
        binding.process.setOnClickListener {
            if (userData.isNotEmpty()) viewModel.edit(this@UserProfileActivity, userData)

            avatar?.let {
                viewModel.upload(this@UserProfileActivity, it)
            }
        }

        // A missing stored account leaves every field as an empty string.
        setUserAccountDetails(PrefUtils.getUserAccountDetails(this))

        binding.profileImage.setOnClickListener { pickImage() }

        // NO_CACHE and NO_STORE make Picasso bypass its memory cache, so a freshly uploaded avatar
        // is fetched again instead of an old copy being shown.
        picasso
            .load("https://cab-service.example/api/client/client-avatar")
            .placeholder(R.drawable.ic_user_default)
            .error(R.drawable.ic_user_default)
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(binding.profileImage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or edits change nothing.
        if (resultCode != Activity.RESULT_OK) return

        // A missing extra becomes an empty string, which the edit branches below then write into
        // both the view and userData.
        val changedValue = data?.getStringExtra("changed-value") ?: ""

        when (requestCode) {
            PICK_IMAGE_REQUEST_CODE -> data?.data?.let { uri ->
                val imageUri = getPathFromURI(uri)?.let { path -> Uri.fromFile(File(path)) } ?: uri
                // The sampled and rotated bitmap is what gets uploaded, while the preview loads
                // the image straight from the URI.
                avatar = ImageUtils.handleSamplingAndRotationBitmap(this@UserProfileActivity, imageUri)
                binding.profileImage.setImageURI(imageUri)
            }
            // Results from EditProfileActivity for each edited field
            EditProfileActivity.CHANGE_USER_FIRST_NAME_REQUEST_CODE -> {
                binding.firstName.text = changedValue
                userData.firstName = changedValue
            }
            EditProfileActivity.CHANGE_USER_LAST_NAME_REQUEST_CODE -> {
                binding.lastName.text = changedValue
                userData.lastName = changedValue
            }
            EditProfileActivity.CHANGE_USER_EMAIL_REQUEST_CODE -> {
                binding.email.text = changedValue
                userData.email = changedValue
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            READ_EXTERNAL_STORAGE_REQUEST_CODE -> {
                // Only one permission is requested, so only the first result is checked; a denial
                // leaves the picker closed with no message.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) pickImage()
            }
        }
    }

    /**
     * Also re-registers the edit listeners. Each listener reads the text shown at click time, so
     * after an edit the edit screen opens with the changed value.
     */
    private fun setUserAccountDetails(account: UserAccount?) {
        with(binding) {
            firstName.text = account?.firstName ?: ""
            lastName.text = account?.lastName ?: ""
            email.text = account?.email ?: ""
            phoneNumber.text = account?.phone ?: ""

            llFirstName.setOnClickListener {
                EditProfileActivity.start(this@UserProfileActivity, EditProfileActivity.CHANGE_USER_FIRST_NAME_REQUEST_CODE, firstName.text.toString())
            }

            llLastName.setOnClickListener {
                EditProfileActivity.start(this@UserProfileActivity, EditProfileActivity.CHANGE_USER_LAST_NAME_REQUEST_CODE, lastName.text.toString())
            }

            llEmail.setOnClickListener {
                EditProfileActivity.start(this@UserProfileActivity, EditProfileActivity.CHANGE_USER_EMAIL_REQUEST_CODE, email.text.toString())
            }
        }
    }

    /**
     * A null response or state is ignored. On success, the account returned by the server replaces
     * the displayed fields, and the snackbar appears only when that account is present.
     */
    internal fun onEditEventOccurred(response: Data<UserAccount>?) {
        when (response?.state) {
            null -> {}
            DataState.LOADING -> loadingDialog.show()
            DataState.SUCCESS -> {
                UserAccountHandler.sendMessage(UserAccountHandler.USER_DETAILS_CHANGED)
                loadingDialog.dismiss()

                response.data?.let {
                    setUserAccountDetails(it)

                    snackbar.setText(R.string.label_user_data_update).setAction(getString(R.string.label_ok)) {
                        snackbar.dismiss()
                    }.show()
                }
            }
            DataState.ERROR -> {
                loadingDialog.dismiss()

                // With no error object the dialog is still dismissed but nothing is shown.
                val error = response.error ?: return

                // A string resource from the error is preferred over its raw message.
                snackbar.setText(error.detailsResId?.let { getText(it) } ?: error.message!!)
                    .setAction(getString(R.string.label_retry)) {
                        viewModel.edit(this@UserProfileActivity, userData)
                    }
                    .show()
            }
        }
    }

    /**
     * Success only broadcasts the avatar change and hides the dialog; the preview was already set
     * when the image was picked.
     */
    internal fun onAvatarUploaded(response: Data<*>?) {
        when (response?.state) {
            null -> {}
            DataState.LOADING -> loadingDialog.show()
            DataState.SUCCESS -> {
                UserAccountHandler.sendMessage(UserAccountHandler.USER_AVATAR_CHANGED)
                loadingDialog.dismiss()

            }
            DataState.ERROR -> {
                loadingDialog.dismiss()

                val error = response.error ?: return

                snackbar.setText(error.detailsResId?.let { getText(it) } ?: error.message!!)
                    .setAction(getString(R.string.label_retry)) {
                        viewModel.upload(this@UserProfileActivity, avatar)
                    }
                    .show()
            }
        }
    }

    private fun pickImage() {
        // Without the permission, the request's result comes back through
        // onRequestPermissionsResult, which calls this method again.
        val readStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                READ_EXTERNAL_STORAGE_REQUEST_CODE
            )
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"

            // Scale and 16:9 aspect extras are sent to the picker app along with the request.
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 16)
            intent.putExtra("aspectY", 9)

            // The chosen image comes back in onActivityResult under PICK_IMAGE_REQUEST_CODE.
            startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE)
        }
    }

    /**
     * Returns null when the query yields no cursor, no row or no data column.
     */
    fun getPathFromURI(contentUri: Uri): String? {
        var res: String? = null
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor returns before any cleanup is needed; every other path reaches close.
        val cursor = contentResolver.query(contentUri, proj, null, null, null) ?: return null
        if (cursor.moveToFirst()) {
            // getColumnIndex returns -1 when the provider lacks the column, so the null result
            // stays.
            val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column_index >= 0) res = cursor.getString(column_index)
        }
        cursor.close()
        return res
    }

    /**
     * Created on first use and shared by both observers, so a show from one stream can be
     * dismissed by the other.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * A single snackbar is reused: each error or success call overwrites its text and action
     * before showing it. White message text and accent-coloured action text are set once here.
     */
    private val snackbar: Snackbar by lazy {
        val snackbar = Snackbar
            .make(binding.rootLayout, R.string.label_user_data_update, Snackbar.LENGTH_LONG)
        val textColor = ContextCompat.getColor(this, android.R.color.white)
        val actionColor = ContextCompat.getColor(this, R.color.colorAccent)
        val view = snackbar.view
        snackbar.setActionTextColor(actionColor)
        snackbar.config(this)
        view.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)
        snackbar
    }

    companion object {

        /**
         * Routes results in onActivityResult and onRequestPermissionsResult; the edit-screen codes
         * come from EditProfileActivity.
         */
        const val PICK_IMAGE_REQUEST_CODE = 1000
        const val READ_EXTERNAL_STORAGE_REQUEST_CODE = 1001

        /**
         * Starts the screen with no extras and expects no result back.
         */
        fun start(activity: Activity) {
            ActivityCompat.startActivity(
                activity,
                Intent(activity, UserProfileActivity::class.java),
                null
            )
        }
    }
}
