/*
 * Runs a sign-up form that checks name, email, email confirmation and password fields, lets the
 * user attach a profile image, and creates a new user account. The image comes from the camera,
 * the gallery or an avatar picker; each result arrives in onActivityResult and is kept in
 * profileImage. On submit, performSignUp validates with checkInputFields, then calls uploadPhoto,
 * which uploads only images backed by a local file. Only after that does it call createNewUser,
 * which either finishes the host activity with RESULT_OK or maps the failure to a field error, the
 * activation screen or a dialog. The fragment is its own TextWatcher and clears the error on the
 * focused field while the user types.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.extensions.isEmail
import com.melvonix.android.framework.harbour.HarbourAuthError
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.util.IntentUtils
import com.melvonix.android.framework.util.MediaUtils
import com.melvonix.android.framework.util.PermissionsUtils
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.validUsernameRegularExpressionPattern
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Avatar
import com.melvonix.android.iqtrivia.data.models.RemoteFile
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.extensions.getOptimisedBitmap
import com.melvonix.android.iqtrivia.extensions.popupWindow
import com.melvonix.android.iqtrivia.ui.avatar.AvatarActivity
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import javax.inject.Inject

/**
 * Registered as the TextWatcher of all four inputs in onViewCreated, so one onTextChanged serves
 * every field.
 */
class SignUpFragment: VipLiveBaseFragment(), TextWatcher {

    // dependencies
    @Inject lateinit var dataManager: IDataManager
    /**
     * Holds either an avatar's remote photoUrl or a RemoteFile wrapping a local bitmap file, and
     * each new pick replaces the previous one. It also becomes the profile's photoUrl, and
     * uploadPhoto skips it when it has no file.
     */
    private var profileImage: RemoteFile? = null

    /**
     * Returns true only when no field is blank and every format check passes. The format checks
     * run in order (name pattern, email format, confirmation match, password length) and stop at
     * the first failure, so at most one error is shown per call.
     */
    private fun checkInputFields(): Boolean {
        // Counts blank fields; e.g. blank name and password give 2, which skips every format check
        // below.
        var hasError = 0

        val nameInputLayout = view!!.findViewById<TextInputLayout>(R.id.nameInputLayout)
        val emailInputLayout = view!!.findViewById<TextInputLayout>(R.id.emailInputLayout)
        val emailConfirmInputLayout = view!!.findViewById<TextInputLayout>(R.id.emailConfirmInputLayout)
        val passwordInputLayout = view!!.findViewById<TextInputLayout>(R.id.passwordInputLayout)

        // isBlank counts whitespace-only text such as "   " as blank; a null editText or text is
        // not counted.
        listOf(nameInputLayout, emailInputLayout, emailConfirmInputLayout, passwordInputLayout).forEach {
            if (it.editText?.text?.isBlank() == true) hasError++
        }

        if (hasError == 0) {
            val name = view!!.findViewById<TextInputEditText>(R.id.nameTextInput).text.toString()
            // The name must match the whole pattern, because matches tests the entire string
            // rather than a substring.
            if(!Regex(HarbourSettingsController.validUsernameRegularExpressionPattern).matches(name)) {
                nameInputLayout.isErrorEnabled = true
                nameInputLayout.error = getString(R.string.common_message_error_username_format)
                return false
            }

            val email = view!!.findViewById<TextInputEditText>(R.id.emailTextInput)
            if(!email.text.toString().isEmail()) {
                emailInputLayout.isErrorEnabled = true
                emailInputLayout.error = getString(R.string.common_message_error_email_format)

                return false
            }

            val confirmEmail = view!!.findViewById<TextInputEditText>(R.id.emailConfirmTextInput)
            if(email.text.toString() != confirmEmail.text.toString()) {
                emailConfirmInputLayout.isErrorEnabled = true
                emailConfirmInputLayout.error = getString(R.string.common_message_error_confirm_email_not_same)
                return false
            }

            val password = view!!.findViewById<TextInputEditText>(R.id.passwordTextInput)
            // Seven characters fail and eight pass. The requirement hint is hidden so the error
            // takes its place; onTextChanged shows it again once the password field is edited.
            if(password.text!!.length < 8) {
                view!!.findViewById<TextView>(R.id.passwordRequirementTextView).visibility = View.GONE
                passwordInputLayout.isErrorEnabled = true
                passwordInputLayout.error = getString(R.string.fragment_sign_up_message_password_character_count_requirement)
                return false
            }
        }

        // Reached with hasError > 0 only when some field was blank; the trailing true applies only
        // if no blank field is found on the rescan.
        return when(hasError == 0) {
            true -> true
            else -> {
                // Only the first blank field is flagged
                listOf(nameInputLayout, emailInputLayout, emailConfirmInputLayout, passwordInputLayout).find {
                    it.editText?.text?.isBlank() == true
                }?.let {
                    it.isErrorEnabled = true
                    it.error = getString(R.string.fragment_sign_up_message_required_field)
                    false
                } ?: true
            }
        }
    }

    private fun handleAvatarSelectionResult(requestCode: Int, data: Intent?) {
        // as? yields null for a missing extra or a value of another type, and then nothing
        // changes.
        val avatarUuid = data?.getSerializableExtra(AvatarActivity.EXTRA_AVATAR_UUID) as? UUID
        avatarUuid?.apply {
            // If the repository has no avatar for this UUID, profileImage and the image view stay
            // as they were.
            val avatar: Avatar? = dataManager.appRepository.getAvatarByUuid(this)
            avatar?.apply {
                // Stores the avatar's remote file, which has no local file, so uploadPhoto passes
                // it through without uploading.
                profileImage = avatar.photoUrl
                Picasso.get()
                    .load(avatar.photoUrl?.url)
                    .into(view!!.findViewById<ImageView>(R.id.profileImageView))
            }
        }
    }

    private fun handleUserPhotoResult(requestCode: Int, data: Intent?) {
        try {
            // With a null context or a null result, profileImage keeps whatever it held before.
            val bitmapFile = context?.getOptimisedBitmap(requestCode, data)
            bitmapFile?.apply {
                profileImage = RemoteFile(bitmapFile)
            }
        } catch (e: MediaUtils.MediaException) {
            // The camera request code selects the camera message; every other code gets the
            // gallery message.
            val messageId = when(requestCode) {
                MediaUtils.REQUEST_CAMERA_CAPTURE -> R.string.fragment_sign_up_message_error_camera_capture
                else -> R.string.fragment_sign_up_message_error_gallery
            }
            showErrorDialog(Exception(getString(messageId)))
        }
        // Loads whatever profileImage holds after the attempt, so after a failure the earlier
        // image is shown again.
        Picasso.get()
            .load(profileImage?.url)
            .into(view!!.findViewById<ImageView>(R.id.profileImageView))
    }

    /**
     * Opens the activation screen with the typed email as the USERPASS identity and the typed
     * password. The transaction is pushed onto the back stack under this class's simple name, so
     * Back returns to the filled form.
     */
    private fun navigateToAccountActivation() {
        activity?.apply {
            val identityType = IdentityType.USERPASS
            val id = view!!.findViewById<TextInputEditText>(R.id.emailTextInput).text.toString()
            val password = view!!.findViewById<TextInputEditText>(R.id.passwordTextInput).text.toString()
            val activateAccountFragment = ActivateAccountFragment.newInstance(identityType, id, password)

            supportFragmentManager.beginTransaction()
                .replace(vip.iqtrivia.android.R.id.container, activateAccountFragment)
                .addToBackStack(SignUpFragment::class.java.simpleName)
                .commit()
        }
    }

    /**
     * Hides the keyboard even when validation fails, then runs validation, the optional upload and
     * account creation in that order. The profile is built before the upload, so photoUrl is the
     * same RemoteFile instance that uploadPhoto receives.
     */
    private fun performSignUp() {
        hideSoftInput()
        if(checkInputFields()) {
            // The button is swapped for a progress view, and every completion branch below swaps
            // it back.
            view!!.findViewById<Button>(R.id.signUpButton).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.VISIBLE
            val userProfile = UserProfile()
            userProfile.apply {
                name = view!!.findViewById<TextInputEditText>(R.id.nameTextInput).text.toString()
                email = view!!.findViewById<TextInputEditText>(R.id.emailTextInput).text.toString()
                photoUrl = profileImage
            }

            uploadPhoto(profileImage) { error ->
                if (!isVisible) return@uploadPhoto
                // The callback returns early, without touching views, when the fragment is no
                // longer visible. An upload error restores the button and shows a dialog, wrapping
                // a non-Exception throwable in an Exception built from its text.
                if (error != null) {
                    view!!.findViewById<Button>(R.id.signUpButton).visibility = View.VISIBLE
                    view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                    showErrorDialog(error as? Exception ?: Exception(error.toString()))
                    return@uploadPhoto
                }

                // Email and password are read again from the fields at this point, not captured
                // when validation ran.
                val disposable = dataManager.userRepository.createNewUser(
                    email = view!!.findViewById<TextInputEditText>(R.id.emailTextInput).text.toString(),
                    password = view!!.findViewById<TextInputEditText>(R.id.passwordTextInput).text.toString(),
                    userProfile = userProfile
                ).subscribe({
                    view!!.findViewById<Button>(R.id.signUpButton).visibility = View.VISIBLE
                    view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                    // Success sets RESULT_OK and finishes the host activity rather than navigating
                    // within it.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }, { exception ->
                    view!!.findViewById<Button>(R.id.signUpButton).visibility = View.VISIBLE
                    view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                    // An AuthError with IDENTITY_NOT_ACTIVATED opens activation, and
                    // IDENTITY_TAKEN marks the email field. Another AuthError that is a
                    // HarbourAuthError with code UNIQUE_NAME_CONSTRAINT marks the name field, and
                    // any other AuthError shows a dialog. A non-AuthError only prints its stack
                    // trace, so the user sees the button return with no message.
                    when(exception) {
                        is AuthError -> {
                            when(exception.errorType) {
                                AuthError.ErrorType.IDENTITY_NOT_ACTIVATED -> navigateToAccountActivation()
                                AuthError.ErrorType.IDENTITY_TAKEN -> {
                                    view!!.findViewById<TextInputLayout>(R.id.emailInputLayout).isErrorEnabled = true
                                    view!!.findViewById<TextInputLayout>(R.id.emailInputLayout).error = getString(R.string.common_message_error_email_taken)
                                }
                                else -> {
                                    when((exception as? HarbourAuthError)?.code) {
                                        "UNIQUE_NAME_CONSTRAINT" -> {
                                            view!!.findViewById<TextInputLayout>(R.id.nameInputLayout).isErrorEnabled = true
                                            view!!.findViewById<TextInputLayout>(R.id.nameInputLayout).error = getString(R.string.common_message_error_username_taken)
                                        }
                                        else -> showErrorDialog((exception as Exception))
                                    }
                                }
                            }
                        }
                        else -> exception.printStackTrace()
                    }
                })

                // The disposable goes to the base class's addToSubscription.
                addToSubscription(disposable)
            }
        }
    }

    /**
     * This and beforeTextChanged are empty because only onTextChanged acts; the TextWatcher
     * interface still requires both.
     */
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves profileImage unchanged.
     * Camera and gallery codes come from MediaUtils, and the avatar code is this class's own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                MediaUtils.REQUEST_GALLERY_PICK, MediaUtils.REQUEST_CAMERA_CAPTURE -> handleUserPhotoResult(requestCode, data)
                REQUEST_SELECT_AVATAR -> handleAvatarSelectionResult(requestCode, data)
            }
        }
    }

    /**
     * Injection runs before super.onAttach. If fragmentComponent is null it is skipped, and
     * reading the lateinit dataManager would then throw UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    /**
     * Both checks run on every permission result, once for camera and once for storage. ALLOW
     * starts the matching intent, NEVER_ASK_AGAIN shows an explanatory dialog, and any other
     * status does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(PermissionsUtils.isRequestGranted(requestCode, permissions, grantResults, this, PermissionsUtils.Permission.CAMERA)) {
            PermissionsUtils.PermissionStatus.ALLOW -> startCameraIntent()
            PermissionsUtils.PermissionStatus.NEVER_ASK_AGAIN -> showSimpleDialog(title = getString(R.string.common_title_permission_denied), message = getString(R.string.common_message_camera_permission))
        }

        when(PermissionsUtils.isRequestGranted(requestCode, permissions, grantResults, this, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)) {
            PermissionsUtils.PermissionStatus.ALLOW -> startGalleryIntent()
            PermissionsUtils.PermissionStatus.NEVER_ASK_AGAIN -> showSimpleDialog(title = getString(R.string.common_title_permission_denied), message = getString(R.string.common_message_external_storage_permission))
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity title is set on every start, so it is correct again after returning from
        // the back stack.
        activity?.title = getString(R.string.fragment_sign_up_title_sign_up)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the fragment stops.
        hideSoftInput()
    }

    /**
     * Clears the error only on the layout whose edit text has focus; with no focused field nothing
     * changes. Focus on the password field also re-shows the requirement hint that
     * checkInputFields hides.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listOf(
            view!!.findViewById<TextInputLayout>(R.id.nameInputLayout),
            view!!.findViewById<TextInputLayout>(R.id.emailInputLayout),
            view!!.findViewById<TextInputLayout>(R.id.emailConfirmInputLayout),
            view!!.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        ).find { it.editText?.isFocused == true }?.apply {
            isErrorEnabled = false
            error = null
            if(this.editText == view!!.findViewById<TextInputEditText>(R.id.passwordTextInput)) {
                view!!.findViewById<TextView>(R.id.passwordRequirementTextView).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tints the indeterminate progress drawable white with SRC_IN, which keeps its shape and
        // replaces its colour.
        view!!.findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // Tapping the image area opens the photo-source popup.
        view!!.findViewById<FrameLayout>(R.id.profileImageViewGroup).apply {
            setOnClickListener { showPhotoSourcePopup() }
        }
        view!!.findViewById<TextInputEditText>(R.id.nameTextInput).addTextChangedListener(this)
        view!!.findViewById<TextInputEditText>(R.id.emailTextInput).addTextChangedListener(this)
        view!!.findViewById<TextInputEditText>(R.id.emailConfirmTextInput).addTextChangedListener(this)
        view!!.findViewById<TextInputEditText>(R.id.passwordTextInput).addTextChangedListener(this)

        view!!.findViewById<Button>(R.id.signUpButton).apply {
            setOnClickListener {
                performSignUp()
            }
        }
    }

    /**
     * Inflates the popup through the popupWindow extension; if that returns null, nothing is
     * shown. It offers dismiss, camera, library and avatar buttons, and each chosen action
     * dismisses the popup.
     */
    private fun showPhotoSourcePopup() {
        activity?.apply hostActivity@{
            context?.apply {
                popupWindow(R.layout.popup_profile_photo_source)?.apply popup@{

                    contentView.findViewById<Button>(R.id.dismissButton).apply {
                        setOnClickListener { this@popup.dismiss() }
                    }

                    contentView.findViewById<Button>(R.id.cameraButton).apply {
                        setOnClickListener {
                            // With the permission granted the camera starts at once. Otherwise a
                            // permission request is made, and onRequestPermissionsResult starts
                            // the camera on ALLOW.
                            if (PermissionsUtils.isPermissionGranted(this@hostActivity, PermissionsUtils.Permission.CAMERA))
                                startCameraIntent()
                            else
                                PermissionsUtils.requestPermission(this@SignUpFragment, PermissionsUtils.Permission.CAMERA)

                            this@popup.dismiss()
                        }
                    }

                    contentView.findViewById<Button>(R.id.libraryButton).apply {
                        setOnClickListener {
                            // Same flow as the camera button, but for storage read permission and
                            // the gallery.
                            if (PermissionsUtils.isPermissionGranted(this@hostActivity, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)) {
                                startGalleryIntent()
                                this@popup.dismiss()
                            } else
                                PermissionsUtils.requestPermission(this@SignUpFragment, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)

                            this@popup.dismiss()
                        }
                    }

                    contentView.findViewById<Button>(R.id.selectAvatarButton).apply {
                        setOnClickListener {
                            // The avatar result returns to onActivityResult under
                            // REQUEST_SELECT_AVATAR.
                            this@SignUpFragment.startActivityForResult(AvatarActivity.newLaunchIntent(requireContext()), REQUEST_SELECT_AVATAR)
                            this@popup.dismiss()
                        }
                    }

                    // The popup is centred over the fragment's root view.
                    showAtLocation(view!!, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * If IntentUtils throws IntentException while building the camera intent, a camera-error
     * dialog is shown and no activity starts.
     */
    private fun startCameraIntent() {
        activity?.apply {
            try {
                this@SignUpFragment.startActivityForResult(IntentUtils.getCameraIntent(this), MediaUtils.REQUEST_CAMERA_CAPTURE)
            } catch (e: IntentUtils.IntentException) {
                showSimpleDialog(title = getString(R.string.common_title_camera_error), message = getString(R.string.common_message_camera_intent_error))
            }
        }

    }

    /**
     * Unlike the camera path, this launch is not wrapped in a try block.
     */
    private fun startGalleryIntent() {
        activity?.apply {
            this@SignUpFragment.startActivityForResult(IntentUtils.getGalleryIntent(this), MediaUtils.REQUEST_GALLERY_PICK)
        }
    }

    /**
     * Calls completion(null) at once when there is no image or the image has no local file, such
     * as an avatar URL. Otherwise it saves the file under the "UserProfile" path and reports the
     * result on the main thread, so the callback can touch views.
     */
    private fun uploadPhoto(profileImage: RemoteFile?, completion: (Throwable?) -> Unit) {
        if (profileImage == null || profileImage.file == null) {
            completion(null)
            return
        }

        val disposable = dataManager.appRepository.saveFile(
            filePath = "UserProfile",
            remoteFile = profileImage
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ completion(null) }, { completion(it) })

        addToSubscription(disposable)
    }

    companion object {

        /**
         * Returns a fragment with an empty arguments Bundle.
         */
        fun newInstance(): SignUpFragment {
            val signUpFragment = SignUpFragment()
            val args = Bundle()
            signUpFragment.arguments = args
            return signUpFragment
        }

        /**
         * Private request code for the avatar picker, matched in onActivityResult.
         */
        private const val REQUEST_SELECT_AVATAR = 100
    }
}
