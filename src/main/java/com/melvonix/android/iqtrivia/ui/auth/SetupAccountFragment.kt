/*
 * Lets the signed-in user edit their name, email and profile picture, then saves the result to the
 * user repository. The name and email fields are filled from the stored profile when the view is
 * created. The `profileImage` field is filled from a camera shot, a gallery pick or an avatar
 * chosen in `AvatarActivity`, all delivered through `onActivityResult`. On submit, the form is
 * validated, the photo is uploaded if it has a local file, and only then is the profile update
 * sent; success finishes the activity with `RESULT_OK`. The fragment is its own `TextWatcher` for
 * both inputs, so errors are cleared and re-checked as the user types.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.ui.TextInputValidator
import com.melvonix.android.framework.util.IntentUtils
import com.melvonix.android.framework.util.MediaUtils
import com.melvonix.android.framework.util.PermissionsUtils
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.RemoteFile
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.extensions.getOptimisedBitmap
import com.melvonix.android.iqtrivia.extensions.popupWindow
import com.melvonix.android.iqtrivia.ui.avatar.AvatarActivity
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_setup_account.*
import kotlinx.android.synthetic.main.popup_profile_photo_source.view.*

import java.util.UUID

import javax.inject.Inject

/**
 * Registered as the watcher on both text inputs, so each `TextWatcher` callback must work out
 * which field changed, which it does by checking focus.
 */
class SetupAccountFragment : VipLiveBaseFragment(), TextWatcher {

    // region Private Variables
    private var profileImage: RemoteFile? = null
    // endregion

    // region Injection
    @Inject
    lateinit var dataManager: IDataManager
    // endregion

    // region New Instance
    companion object {
        /**
         * Takes no arguments: the fragment gets all its data from the injected `dataManager` once
         * it is attached.
         */
        fun newInstance() = SetupAccountFragment()

        // Request
        private const val REQUEST_SELECT_AVATAR = 100
    }
    // endregion

    // region Utility Methods
    private fun handleAvatarSelectionResult(requestCode: Int, data: Intent?) {
        // The safe cast turns a missing extra or one of another type into null, and then nothing
        // changes.
        val avatarUuid = data?.getSerializableExtra(AvatarActivity.EXTRA_AVATAR_UUID) as? UUID
        if (avatarUuid != null) {
            val avatar = dataManager.appRepository.getAvatarByUuid(avatarUuid)
            // If no avatar matches the UUID, both `profileImage` and the image view keep their
            // earlier values.
            if (avatar != null) {
                profileImage = avatar.photoUrl
                Picasso.get()
                    .load(avatar.photoUrl?.url)
                    .into(profileImageView)
            }
        }
    }

    private fun handleUserPhotoResult(requestCode: Int, data: Intent?) {
        try {
            // `context` is null once the fragment is detached; `photo` is then null and
            // `profileImage` is left as it was.
            val photo = context?.getOptimisedBitmap(requestCode, data)
            if (photo != null) {
                // A new camera or gallery photo replaces any avatar chosen before it.
                profileImage = RemoteFile(photo)
            }
        } catch (e: MediaUtils.MediaException) {
            // The message follows the request code: `REQUEST_CAMERA_CAPTURE` gives the
            // camera-capture error, and any other code (the gallery pick) gives the gallery error.
            val message = getString(
                if (requestCode == MediaUtils.REQUEST_CAMERA_CAPTURE) R.string.fragment_sign_up_message_error_camera_capture
                else R.string.fragment_sign_up_message_error_gallery
            )
            showErrorDialog(Exception(message))
        }

        // This runs after both success and failure, so when decoding fails the view reloads
        // whatever image was selected before.
        Picasso.get()
            .load(profileImage?.url)
            .into(profileImageView)
    }

    /**
     * The validators are rebuilt from the current layouts on each call. The show flags only decide
     * which errors are displayed; the return value always covers both fields.
     */
    private fun isFormValid(showErrors: Boolean = true, showForFocusedInputOnly: Boolean = false): Boolean {
        val nameValidator = TextInputValidator(nameInputLayout)
            .addRule(
                SetupAccountFragmentIsFormValidUsernameInputValidatorClosure,
                getString(R.string.common_message_username_required)
            )
            .addRule(
                SetupAccountFragmentIsFormValidUsernameInputValidatorClosure2,
                getString(R.string.common_message_error_username_format)
            )
        val emailValidator = TextInputValidator(emailInputLayout)
            .addRule(
                SetupAccountFragmentIsFormValidEmailInputValidatorClosure,
                getString(R.string.common_message_email_required)
            )
            .addRule(
                SetupAccountFragmentIsFormValidEmailInputValidatorClosure2,
                getString(R.string.common_message_error_email_format)
            )

        val validators = arrayListOf(
            nameValidator,
            emailValidator
        )
        if (showErrors) {
            for (validator in validators) {
                // With `showForFocusedInputOnly` false, every validator shows its error. With it
                // true, only the field whose edit text has focus does, so a field the user hasn't
                // reached yet isn't flagged.
                if (!showForFocusedInputOnly || validator.getEditText()?.isFocused == true) {
                    validator.showErrorIfNotValid()
                }
            }
        }

        // Both validators are evaluated whether or not any error was displayed above.
        return nameValidator.isValid() && emailValidator.isValid()
    }

    private fun showPhotoSourcePopup() {
        // The popup needs both an activity and a context; when the fragment is detached, nothing
        // is shown.
        activity?.let { activity ->
            context?.let { context ->
                context.popupWindow(R.layout.popup_profile_photo_source)?.let { window ->
                    window.contentView.dismissButton.setOnClickListener(SetupAccountFragmentShowPhotoSourcePopupClosure(window))
                    window.contentView.cameraButton.setOnClickListener {
                        // When the permission is missing, it is requested.
                        // `onRequestPermissionsResult` then starts the camera on `ALLOW`, so the
                        // user doesn't have to tap again.
                        if (PermissionsUtils.isPermissionGranted(activity, PermissionsUtils.Permission.CAMERA)) {
                            startCameraIntent()
                        } else {
                            PermissionsUtils.requestPermission(this@SetupAccountFragment, PermissionsUtils.Permission.CAMERA)
                        }
                        // The popup closes whether or not the camera started.
                        window.dismiss()
                    }
                    window.contentView.libraryButton.setOnClickListener {
                        if (PermissionsUtils.isPermissionGranted(activity, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)) {
                            startGalleryIntent()
                            window.dismiss()
                        } else {
                            PermissionsUtils.requestPermission(this@SetupAccountFragment, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)
                        }

                        window.dismiss()
                    }
                    // Picking an avatar needs no permission. The choice comes back to
                    // `onActivityResult` under `REQUEST_SELECT_AVATAR`.
                    window.contentView.selectAvatarButton.setOnClickListener {
                        val intent = AvatarActivity.newLaunchIntent(
                            requireContext()
                        )
                        startActivityForResult(intent, REQUEST_SELECT_AVATAR)
                        window.dismiss()
                    }

                    // The popup is centred over the fragment's root view.
                    window.showAtLocation(view!!, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * Does nothing without an activity. If no camera intent can be built, a dialog is shown
     * instead of launching one.
     */
    private fun startCameraIntent() {
        activity?.let {
            try {
                val intent = IntentUtils.getCameraIntent(it)
                startActivityForResult(intent, MediaUtils.REQUEST_CAMERA_CAPTURE)
            } catch (e: IntentUtils.IntentException) {
                showSimpleDialog(getString(R.string.common_title_camera_error), getString(R.string.common_message_camera_intent_error))
            }
        }
    }

    private fun startGalleryIntent() {
        activity?.let {
            val intent = IntentUtils.getGalleryIntent(it)
            startActivityForResult(intent, MediaUtils.REQUEST_GALLERY_PICK)
        }
    }

    private fun updateProfile() {
        hideSoftInput()
        // Passing `true` displays the errors of every invalid field, not only the focused one.
        if (isFormValid(true)) {
            // Without a stored profile, nothing is sent. The profile object is changed in memory
            // before any network call is made.
            val updatedProfile = dataManager.userRepository.getUserProfile()
            if (updatedProfile != null) {
                updatedProfile.name = nameTextInput.text.toString()
                updatedProfile.email = emailTextInput.text.toString()
                updatedProfile.photoUrl = profileImage

                // The button stays hidden while the upload and update run, so the user can't
                // submit twice; every outcome below restores it.
                updateProfileButton.visibility = View.GONE
                progressBarViewGroup.visibility = View.VISIBLE
                // The profile update starts only after `uploadPhoto` reports no error, so the
                // photo is stored before the profile that references it.
                uploadPhoto(profileImage) { error ->
                    if (error != null) {
                        progressBarViewGroup.visibility = View.GONE
                        updateProfileButton.visibility = View.VISIBLE
                        // A `Throwable` that isn't an `Exception` is wrapped, using its
                        // `toString()` as the message.
                        showErrorDialog((error as? Exception) ?: Exception(error.toString()))
                        return@uploadPhoto
                    }
                    // Results are observed on the main thread because both callbacks change views.
                    val disposable = dataManager.userRepository.updateProfile(updatedProfile)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                progressBarViewGroup.visibility = View.GONE
                                updateProfileButton.visibility = View.VISIBLE

                                // `RESULT_OK` tells the launching activity that the profile was
                                // saved before this screen closes.
                                activity?.setResult(Activity.RESULT_OK)
                                activity?.finish()
                            },
                            { throwable ->
                                progressBarViewGroup.visibility = View.GONE
                                updateProfileButton.visibility = View.VISIBLE

                                // For a `RetrofitException`, the error body's source parameter
                                // names the field the server rejected. For example, "name" puts
                                // the username-taken error on the name layout and returns without
                                // a dialog. Any other value, including null, falls through to
                                // `showErrorDialog`.
                                if (throwable is RetrofitException) {
                                    throwable.errorBodyAsCommonResponseModel.error?.source?.parameter.let {
                                        when (it) {
                                            "name" -> {
                                                nameInputLayout.isErrorEnabled = true
                                                nameInputLayout.error = getString(R.string.common_message_error_username_taken)
                                                return@subscribe
                                            }
                                            "email" -> {
                                                emailInputLayout.isErrorEnabled = true
                                                emailInputLayout.error = getString(R.string.common_message_error_email_taken)
                                                return@subscribe
                                            }
                                            else -> { }
                                        }
                                    }

                                    showErrorDialog(throwable)
                                }
                            }
                        )
                    addToSubscription(disposable)
                }
            }
        }
    }

    /**
     * When there is no image, or the image has no local `file`, `completion(null)` is called at
     * once on the caller's thread. Otherwise the file is saved under "UserProfile", and
     * `completion` runs on the main thread with null on success or the error on failure.
     */
    private fun uploadPhoto(profileImage: RemoteFile?, completion: (error: Throwable?) -> Unit) {
        if (profileImage?.file == null) {
            completion(null)
        } else {
            val disposable = dataManager.appRepository.saveFile("UserProfile", profileImage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ SetupAccountFragmentUploadPhotoDisposableClosure.accept(it); completion(null) },
                    { SetupAccountFragmentUploadPhotoDisposableClosure2.accept(it); completion(it) })
            addToSubscription(disposable)
        }
    }
    // endregion

    // region Fragment LifeCycle
    override fun onAttach(context: Context?) {
        // Injection sets `dataManager`, which `onViewCreated` reads to fill the fields.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setup_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the spinner white.
        progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        profileImageViewGroup.setOnClickListener {
            showPhotoSourcePopup()
        }
        // The watcher is added before the `setText` calls below, so those calls run the
        // `TextWatcher` callbacks as well; `afterTextChanged` then shows errors only for a focused
        // field.
        nameTextInput.addTextChangedListener(this)
        emailTextInput.addTextChangedListener(this)
        updateProfileButton.setOnClickListener {
            updateProfile()
        }

        // A missing profile passes null, which leaves the field empty.
        nameTextInput.setText(dataManager.userRepository.getUserProfile()?.name)
        emailTextInput.setText(dataManager.userRepository.getUserProfile()?.email)
    }

    override fun onStart() {
        super.onStart()

        // The activity title is set again on every start.
        activity?.title = getString(R.string.fragment_setup_account_title_activity)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the fragment stops, so it doesn't stay open over the
        // next screen.
        hideSoftInput()
    }
    // endregion

    // region Permissions Callbacks
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both checks run on every permission result, each for its own permission. `ALLOW` starts
        // the matching picker, `NEVER_ASK_AGAIN` explains the denial in a dialog, and any other
        // status does nothing.
        when (PermissionsUtils.isRequestGranted(requestCode, permissions, grantResults, this, PermissionsUtils.Permission.CAMERA)) {
            PermissionsUtils.PermissionStatus.ALLOW -> startCameraIntent()
            PermissionsUtils.PermissionStatus.NEVER_ASK_AGAIN -> showSimpleDialog(
                getString(R.string.common_title_permission_denied), getString(R.string.common_message_camera_permission))
            else -> { }
        }

        when (PermissionsUtils.isRequestGranted(requestCode, permissions, grantResults, this, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)) {
            PermissionsUtils.PermissionStatus.ALLOW -> startGalleryIntent()
            PermissionsUtils.PermissionStatus.NEVER_ASK_AGAIN -> showSimpleDialog(
                getString(R.string.common_title_permission_denied), getString(R.string.common_message_external_storage_permission))
            else -> { }
        }
    }
    // endregion

    // region ActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so the current `profileImage` is kept.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Camera and gallery results both decode a photo; the avatar request looks up a stored
        // avatar instead.
        if (requestCode == MediaUtils.REQUEST_GALLERY_PICK || requestCode == MediaUtils.REQUEST_CAMERA_CAPTURE) {
            handleUserPhotoResult(requestCode, data)
        } else if (requestCode == REQUEST_SELECT_AVATAR) {
            handleAvatarSelectionResult(requestCode, data)
        }
    }
    // endregion

    // region TextWatcher
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Typing clears the old error on the focused layout as soon as the text changes.
     * `afterTextChanged`, which runs after this, then re-validates that same field.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listOf(nameInputLayout, emailInputLayout).firstOrNull {
            it.editText?.isFocused == true
        }?.let {
            it.isErrorEnabled = false
            it.error = null
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Shows errors only for the focused field, so the other field isn't flagged while the user
        // types here.
        isFormValid(true, true)
    }
    // endregion
}
