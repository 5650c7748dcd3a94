/*
 * Sends profile edits and avatar uploads through domain use cases on RxJava and reports each stage
 * to the UI as Data loading, success or error. edit chains the profile change with storing the
 * returned account in preferences, so success is posted only after both steps finish. upload first
 * writes the bitmap to a JPEG file in private app storage, then uploads that file. Both kinds of
 * subscription go into one CompositeDisposable, which onCleared clears.
 */
package com.fenretix.clienttaxi.viewmodel.profile

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenretix.clienttaxi.model.common.data.Data
import com.fenretix.clienttaxi.model.profile.UpdatedUserProfile
import com.fenretix.clienttaxi.utils.preferences.PrefUtils
import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.usecase.account.ChangeUserProfileInfoUsecase
import com.renbelor.domain.usecase.account.UploadUserAvatarUsecase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject

class UserProfileViewModel @Inject constructor(private val changeUserProfileInfoUsecase: ChangeUserProfileInfoUsecase,
                                               private val uploadUserAvatarUsecase: UploadUserAvatarUsecase): ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Gets the state of a profile change; its success value is the account emitted after the
     * preferences step.
     */
    val edit = MutableLiveData<Data<UserAccount>>()
    /**
     * Gets the avatar upload state, and also the error from a failed local file write, which
     * happens before any upload.
     */
    val avatar = MutableLiveData<Data<Any>>()

    fun edit(context: Context, userData: UpdatedUserProfile) {
        val modifyUserAccount = changeUserProfileInfoUsecase.change(
                userData.firstName,
                userData.lastName,
                userData.email
        )
                .doOnSubscribe{edit.postValue(Data.loading())}
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap { PrefUtils.setUserAccountDetails(context, it) }
        // Kept in disposables so that onCleared can stop a request that is still running.
        disposables.add(modifyUserAccount.subscribe({
            edit.postValue(Data.success(it))
        }, {
            edit.postValue(Data.error(it))
        }))
    }

    fun upload(context: Context, bitmap: Bitmap?){
        // A null bitmap ends the call silently: no loading or error state is posted.
        if (bitmap == null) return
        // The JPEG is written on the calling thread before the upload starts. A failed write posts
        // Data.error and uploads nothing.
        val photo = bitmapToFile(context, bitmap) ?: return
        val uploadUserAvatar = uploadUserAvatarUsecase.upload(photo)
                .doOnSubscribe { avatar.postValue(Data.loading()) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
        disposables.add(uploadUserAvatar.subscribe({
            avatar.postValue(Data.success(it))
        }, {
            avatar.postValue(Data.error(it))
        }))
    }

    private fun toFile(context: Context, bitmap: Bitmap): File{
        // The file name is fixed, so each call overwrites the same file in the cache directory.
        val photo = File(context.cacheDir, "avatar.jpeg")
        photo.createNewFile()
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, bos)
        val bytearray = bos.toByteArray()
        val fstream = FileOutputStream(photo)
        fstream.write(bytearray)
        fstream.flush()
        fstream.close()
        return photo
    }

    private fun bitmapToFile(context: Context, bitmap: Bitmap): File?{
        val wrapper = ContextWrapper(context)
        var file = wrapper.getDir("Images", Context.MODE_PRIVATE)
        // A random UUID name gives every call its own file in the private "Images" directory.
        file = File(file, "${UUID.randomUUID()}.jpg")
        try {
            val stream: OutputStream = FileOutputStream(file)
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException){
            e.printStackTrace()
            avatar.postValue(Data.error(e))
            return null
        }
        return file
    }

    override fun onCleared() {
        // clear disposes every pending subscription but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
