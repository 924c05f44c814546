/*
 * Shows the signed-in user's profile (name, win count, high score, games played and photo) and
 * lets the user replace the photo from the camera, the gallery or an avatar library, change the
 * password, open the referral/points screens, or log out. onStart and onFragmentSelected fetch the
 * profile from the user repository, keep it in userProfile and redraw through
 * updateUserProfileDetailsDisplay. Tapping the photo opens a popup whose choices check permissions
 * and start activities for a result. onActivityResult sends each result by request code to a photo
 * or avatar handler. Each handler edits the cached profile and calls performUpdate, which uploads
 * a new file if there is one, saves the profile and refreshes the repository.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.akaita.java.rxjava2debug.RxJava2Debug
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.util.IntentUtils
import com.melvonix.android.framework.util.MediaUtils
import com.melvonix.android.framework.util.PermissionsUtils
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.RemoteFile
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository
import com.melvonix.android.iqtrivia.databinding.FragmentUserProfileDetailBinding
import com.melvonix.android.iqtrivia.extensions.getOptimisedBitmap
import com.melvonix.android.iqtrivia.extensions.popupWindow
import com.melvonix.android.iqtrivia.ui.avatar.AvatarActivity
import com.melvonix.android.iqtrivia.ui.base.TabFragmentView
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsActivity
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity
import com.facebook.login.LoginManager
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_user_profile_detail.*

import java.util.UUID

import javax.inject.Inject

/**
 * Every member that reaches userRepository needs dataManager, so the injection in onAttach has to
 * happen before any of them runs.
 */
class UserProfileDetailFragment : VipLiveBaseFragment(), TabFragmentView {

    //
    // Injectable
    //

    @Inject
    lateinit var dataManager: IDataManager

    //
    // Variable(s)
    //

    val userRepository: IUserRepository
        get() = dataManager.userRepository

    /**
     * Holds the profile from the last completed fetch, and the photo handlers change it in place.
     * While it is still null, performUpdate returns without saving anything.
     */
    private var userProfile: UserProfile? = null


    /**
     * Set in onCreateView. updateUserProfileDetailsDisplay passes the profile into it for the
     * layout's binding expressions.
     */
    private var dataBinding: FragmentUserProfileDetailBinding? = null

    private var referralDialog: Dialog? = null

    companion object Key {

        //
        // Public method(s)
        //

        fun newInstance(): UserProfileDetailFragment {
            val fragment = UserProfileDetailFragment()
            val arguments = Bundle()
            // An empty Bundle is attached, so the fragment's arguments are never null.
            fragment.arguments = arguments
            return fragment
        }

        //
        // Private variable(s)
        //

        private const val REQUEST_SELECT_AVATAR = 500

    }

    /**
     * Reads the avatar UUID from the result. The safe cast gives null when the extra is missing or
     * is not a UUID, and then nothing changes. The avatar already has a remote photoUrl, so
     * performUpdate is called without a file: only the profile save runs, with no upload. The
     * image is loaded at once instead of waiting for the save.
     */
    private fun handleAvatarSelectionResult(requestCode: Int, data: Intent?) {
        val uuid = data?.getSerializableExtra(AvatarActivity.EXTRA_AVATAR_UUID) as? UUID?
        if (uuid != null) {
            val avatar = dataManager.appRepository.getAvatarByUuid(uuid)
            if (avatar != null) {
                userProfile?.photoUrl = avatar.photoUrl
                performUpdate()
                Picasso.get().load(avatar.photoUrl?.url).into(profileImageView)
            }
        }
    }

    /**
     * Decodes the picked or captured image with getOptimisedBitmap, which uses requestCode to tell
     * the source apart. A null bitmap leaves everything as it was. A decoded bitmap is wrapped in
     * a RemoteFile and passed to performUpdate, so it is uploaded before the profile is saved.
     */
    private fun handleUserPhotoResult(requestCode: Int, data: Intent?) {
        try {
            val userPhoto = context?.getOptimisedBitmap(requestCode = requestCode, data = data)
            if (userPhoto != null) {
                val photo = RemoteFile(userPhoto)
                userProfile?.photoUrl = photo
                performUpdate(photo)
            }
        } catch (error: MediaUtils.MediaException) {
            // The error text follows the source. For example, REQUEST_CAMERA_CAPTURE gives the
            // camera capture message, and REQUEST_GALLERY_PICK or any other code gives the gallery
            // message.
            val message = if (requestCode == MediaUtils.REQUEST_CAMERA_CAPTURE) {
                R.string.fragment_sign_up_message_error_camera_capture
            } else {
                R.string.fragment_sign_up_message_error_gallery
            }
            showErrorDialog(Exception(getString(message)))
        }
    }

    /**
     * Shows the progress bar in place of the image while saving. With no photo, the upload step is
     * an already-completed Completable. With a photo, saveFile's stream is reduced by
     * ignoreElements to its completion. andThen starts updateProfile only after the upload
     * completes, so a failed upload skips the profile save and goes straight to the error
     * callback. observeOn moves both callbacks to the main thread because they touch views.
     */
    private fun performUpdate(photo: RemoteFile? = null) {
        // Takes a non-null snapshot of the field at call time. Both callbacks then work on this
        // same object.
        val userProfile = userProfile ?: return
        profileImageViewGroup.visibility = View.INVISIBLE
        updatePhotoProgressBar.visibility = View.VISIBLE
        val upload = if (photo == null) Completable.complete() else dataManager.appRepository.saveFile("UserProfile", photo).ignoreElements()
        addToSubscription(upload.andThen(userRepository.updateProfile(userProfile))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Complete Callback
                            updatePhotoProgressBar.visibility = View.GONE
                            profileImageViewGroup.visibility = View.VISIBLE

                            // Replace user profile
                            userRepository.currentUser.associateWith(userProfile)
                            // Stores the saved profile in the repository, so later calls to
                            // getUserProfile() without arguments return the updated version.
                            userRepository.setUserProfile(userProfile)
                            // a new photo is shown once it is uploaded
                            if (photo != null) Picasso.get().load(userProfile.photoUrl?.url).into(profileImageView)
                        },
                        {
                            // Error Callback
                            updatePhotoProgressBar.visibility = View.GONE
                            profileImageViewGroup.visibility = View.VISIBLE

                            // Prints the Rx-enhanced stack trace, then shows the error's own
                            // message, or a generic save-photo message when the error has none.
                            RxJava2Debug.getEnhancedStackTrace(it)?.printStackTrace()

                            // Display error
                            Snackbar.make(view!!, it.message
                                    ?: getString(R.string.fragment_user_profile_detail_message_save_profile_photo_error), Snackbar.LENGTH_SHORT).show()
                        }
                ))
    }

    /**
     * Returns early when the fragment is detached. The popup from the extension can be null, which
     * is why every use goes through a safe call. Each of the four buttons dismisses the popup
     * after acting.
     */
    private fun showPhotoSourcePopup() {
        // Prompt
        val activity = activity ?: return
        val context = context ?: return
        val popupWindow = context.popupWindow(layoutResource = R.layout.popup_profile_photo_source)
        popupWindow?.contentView?.findViewById<Button>(R.id.dismissButton)?.setOnClickListener {
            popupWindow.dismiss()
        }
        // With the permission granted, the camera starts at once. Otherwise the request is made,
        // and onRequestPermissionsResult starts the camera if the user allows it.
        popupWindow?.contentView?.findViewById<Button>(R.id.cameraButton)?.setOnClickListener {
            // Camera
            if (PermissionsUtils.isPermissionGranted(activity, PermissionsUtils.Permission.CAMERA)) {
                startCameraIntent()
            } else {
                PermissionsUtils.requestPermission(this, PermissionsUtils.Permission.CAMERA)
            }
            // Dismiss dialog
            popupWindow.dismiss()
        }
        // Works the same way as the camera button, but for READ_EXTERNAL_STORAGE and the gallery.
        popupWindow?.contentView?.findViewById<Button>(R.id.libraryButton)?.setOnClickListener {
            // Gallery
            if (PermissionsUtils.isPermissionGranted(activity, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)) {
                startGalleryIntent()
                popupWindow.dismiss()
            } else {
                PermissionsUtils.requestPermission(this, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)
            }
            // Dismiss dialog
            popupWindow.dismiss()
        }
        // Picking an avatar needs no permission. Its result comes back under REQUEST_SELECT_AVATAR
        // (500) and goes to handleAvatarSelectionResult.
        popupWindow?.contentView?.findViewById<Button>(R.id.selectAvatarButton)?.setOnClickListener {
            // Avatar Library
            val intent = AvatarActivity.newLaunchIntent(requireContext())
            startActivityForResult(intent, REQUEST_SELECT_AVATAR)
            // Dismiss dialog
            popupWindow.dismiss()
        }
        // Centres the popup over the fragment's root view.
        popupWindow?.showAtLocation(view!!, Gravity.CENTER, 0, 0)
    }

    /**
     * REQUEST_CAMERA_CAPTURE is the code that onActivityResult and handleUserPhotoResult use to
     * recognise a camera result. If IntentUtils cannot build the intent and throws
     * IntentException, a camera error dialog is shown instead.
     */
    private fun startCameraIntent() {
        val activity = activity ?: return
        try {
            val cameraIntent = IntentUtils.getCameraIntent(activity)
            startActivityForResult(cameraIntent, MediaUtils.REQUEST_CAMERA_CAPTURE)
        } catch (error: IntentUtils.IntentException) {
            showSimpleDialog(getString(R.string.common_title_camera_error), getString(R.string.common_message_camera_intent_error))
        }
    }

    /**
     * Unlike the camera path, this catches no exception. The gallery result returns under
     * REQUEST_GALLERY_PICK.
     */
    private fun startGalleryIntent() {
        val activity = activity ?: return
        val galleryIntent = IntentUtils.getGalleryIntent(activity)
        startActivityForResult(galleryIntent, MediaUtils.REQUEST_GALLERY_PICK)
    }

    /**
     * Does nothing while the fragment is not visible. It is called on view creation, at the start
     * of onStart, and after each fetch completes.
     */
    private fun updateUserProfileDetailsDisplay() {
        if (!isVisible) {
            return
        }

        // Set rich data models
        this.userProfile?.let {
            dataBinding?.userProfile = this.userProfile
        }

        // Set data fields
        userRepository.getUserProfile()?.let {
            // The text fields come from the repository's cached profile, not from the field. A
            // missing count shows as "-": for example, winCount null gives "-" and winCount 12
            // gives "12".
            usernameTextView.text = "${it.name}"
            winCountTextView.text = "${it.winCount ?: "-"}"
            highScoreTextView.text = "${it.highScore ?: "-"}"
            gameCountTextView.text = "${it.gamesPlayed ?: "-"}"
        }

        // Set profile image
        Picasso.get().load(this.userProfile?.photoUrl?.url).fit().placeholder(R.drawable.ic_default_avatar).into(profileImageView)

        // The change-password button is shown only when the current auth user has a USERPASS
        // identity, so an account with only social identities hides it.
        val hasUsernamePassword = AuthUser.current().getExistingIdentities(IdentityType.USERPASS).firstOrNull()

        // Set button states
        if (hasUsernamePassword == null) {
            changePasswordButton.visibility = View.GONE
        } else {
            changePasswordButton.visibility = View.VISIBLE
        }

    }

    //
    // Android Override(s)
    //

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results, such as a cancelled picker, are ignored. Gallery and camera codes go to
        // the photo handler, 500 goes to the avatar handler, and any other code is dropped.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when {
            requestCode == MediaUtils.REQUEST_GALLERY_PICK || requestCode == MediaUtils.REQUEST_CAMERA_CAPTURE -> {
                handleUserPhotoResult(requestCode, data)
            }
            requestCode == REQUEST_SELECT_AVATAR -> {
                handleAvatarSelectionResult(requestCode, data)
            }
        }
    }

    override fun onAttach(context: Context?) {
        // Injection happens before super.onAttach, so dataManager is already set when the base
        // class attach logic runs.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_user_profile_detail, container, false)
        // Binds the inflated view so the layout's data-binding variables can be set later. The
        // synthetic view properties used elsewhere resolve against this same content view.
        dataBinding = DataBindingUtil.bind(contentView)
        return contentView
    }

    /**
     * Selecting the tab calls getUserProfile(true) again. An emission whose value is null is
     * skipped, and errors are only printed.
     */
    override fun onFragmentSelected() {
        // Fetch user profile data
        addToSubscription(userRepository.getUserProfile(true).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    val userProfile = it.value
                            ?: return@subscribe
                    this.userProfile = userProfile
                    updateUserProfileDetailsDisplay()
                },
                { it.printStackTrace() })
        )

        // The referral button stays hidden once a vipoinParentName is known. The check runs on
        // every tab selection, so the button follows the current state.
        btnAddReferralCode.visibility = if (dataManager.userRepository.vipoinParentName != null) View.GONE else View.VISIBLE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both permissions are checked on every callback, and each resulting status is acted on.
        // ALLOW starts the matching intent, NEVER_ASK_AGAIN explains why the feature cannot be
        // used, and any other status does nothing.
        val cameraPermissionStatus = PermissionsUtils.isRequestGranted(requestCode, permissions,
                grantResults, this, PermissionsUtils.Permission.CAMERA)
        when (cameraPermissionStatus) {
            PermissionsUtils.PermissionStatus.ALLOW -> {
                startCameraIntent()
            }
            PermissionsUtils.PermissionStatus.NEVER_ASK_AGAIN -> {
                showSimpleDialog(getString(R.string.common_title_permission_denied), getString(R.string.common_message_camera_permission))
            }
            else -> {}
        }

        val externalStoragePermissionStatus = PermissionsUtils.isRequestGranted(requestCode, permissions,
                grantResults, this, PermissionsUtils.Permission.READ_EXTERNAL_STORAGE)
        when (externalStoragePermissionStatus) {
            PermissionsUtils.PermissionStatus.ALLOW -> {
                startGalleryIntent()
            }
            PermissionsUtils.PermissionStatus.NEVER_ASK_AGAIN -> {
                showSimpleDialog(getString(R.string.common_title_permission_denied), getString(R.string.common_message_external_storage_permission))
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()

        // Update user profile and display
        addToSubscription(userRepository.getUserProfile(true).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Same fetch as onFragmentSelected. A null value is skipped so the last known
                    // profile stays on screen.
                    val userProfile = it.value
                            ?: return@subscribe
                    this.userProfile = userProfile
                    updateUserProfileDetailsDisplay()
                },
                { it.printStackTrace() })
        )

        // Update with current known profile details
        updateUserProfileDetailsDisplay()
    }

    /**
     * Wires the buttons once the synthetic views exist, then draws whatever profile is already
     * known.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set button states
        changePasswordButton.setOnClickListener {
            val intent = UserProfileActivity.newLaunchIntent(requireContext())
            intent.action = "UserProfile.changePassword"
            startActivity(intent)
        }


        btnAddReferralCode.visibility = if (dataManager.userRepository.vipoinParentName != null) View.GONE else View.VISIBLE
        btnAddReferralCode.setOnClickListener {

            // Goes to PointsActivity when the account is already linked to vipoin, and otherwise
            // to LinkFacebookPointsActivity to set up the link.
            if (dataManager.userRepository.isLinkedToVipoin) {
                val intent = Intent(requireContext(), PointsActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), LinkFacebookPointsActivity::class.java)
                startActivity(intent)
            }

        }

        logoutButton.setOnClickListener {
            val logoutTitle = getString(R.string.fragment_user_profile_detail_dialog_logout_title)
            val logoutConfirm = getString(R.string.fragment_user_profile_detail_dialog_logout_button)
            val logoutCancel = getString(R.string.fragment_user_profile_detail_dialog_logout_cancel)
            // On confirm, logs out of Facebook only when the account has a social identity, then
            // logs out through the repository. On completion, the host activity finishes with
            // RESULT_OK so its caller can react to the logout. On error, the trace is printed and
            // the dialog stays open.
            showDialogWithActions(null, logoutTitle, logoutConfirm, logoutCancel, DialogInterface.OnClickListener { dialog, which ->

                // Perform social logout if a linked social login identity exists
                val socialAuthIdentities = AuthUser.current().getExistingIdentities(IdentityType.SOCIAL)
                if (socialAuthIdentities.isNotEmpty()) {
                    LoginManager.getInstance().logOut()
                }

                // Logout user
                addToSubscription(userRepository.logoutUser().subscribe(
                        {
                            // Complete Callback
                            dialog.dismiss()

                            // Return with logout notice
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        },
                        { it.printStackTrace() }
                ))
            }, null)
        }

        // Set profile image click for photo source popup
        profileImageViewGroup.setOnClickListener {
            showPhotoSourcePopup()
        }

        updateUserProfileDetailsDisplay()

    }

    /**
     * This override is required by the base class and does nothing here.
     */
    override fun onBaseUrlChanged() {
    }

}
