/*
 * Holds final references to the views of the user profile detail layout, together with one
 * bindable UserProfile variable, and offers static bind and inflate overloads. Overloads without a
 * DataBindingComponent forward to the ones that take one, passing DataBindingUtil's default
 * component. Every path therefore ends in ViewDataBinding.bind or DataBindingUtil.inflate with
 * fragment_user_profile_detail. A concrete subclass fills the fields through the protected
 * constructor and implements setUserProfile, while getUserProfile reads the same protected field
 * back.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvonix.android.framework.widget.RoundedFrameLayout;
import com.melvonix.android.iqtrivia.R;
import com.melvonix.android.iqtrivia.data.models.UserProfile;

public abstract class FragmentUserProfileDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAddReferralCode;

    @NonNull
    public final Button changePasswordButton;

    @NonNull
    public final TextView gameCountTextView;

    @NonNull
    public final TextView highScoreTextView;

    @NonNull
    public final Button logoutButton;

    @NonNull
    public final CardView profileHeaderCardView;

    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final ConstraintLayout profileImageViewGroup;

    @NonNull
    public final RoundedFrameLayout profileRoundedViewGroup;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvUsernameDescription;

    @NonNull
    public final ProgressBar updatePhotoProgressBar;

    @NonNull
    public final Button usernameTextView;

    @NonNull
    public final TextView winCountTextView;

    /**
     * Protected so the subclass setter can assign it. It stays null until setUserProfile or
     * setVariable supplies a value.
     */
    @Bindable
    protected UserProfile userProfile;

    /**
     * Parameters must be passed in this order: many share the type Button or TextView, so a
     * misordered call compiles yet wires the wrong view. usernameTextView is typed as a Button and
     * must receive one.
     */
    protected FragmentUserProfileDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnAddReferralCode, Button changePasswordButton, TextView gameCountTextView, TextView highScoreTextView, Button logoutButton, CardView profileHeaderCardView, ImageView profileImageView, ConstraintLayout profileImageViewGroup, RoundedFrameLayout profileRoundedViewGroup, Toolbar toolbar, TextView tvUsernameDescription, ProgressBar updatePhotoProgressBar, Button usernameTextView, TextView winCountTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddReferralCode = btnAddReferralCode;
        this.changePasswordButton = changePasswordButton;
        this.gameCountTextView = gameCountTextView;
        this.highScoreTextView = highScoreTextView;
        this.logoutButton = logoutButton;
        this.profileHeaderCardView = profileHeaderCardView;
        this.profileImageView = profileImageView;
        this.profileImageViewGroup = profileImageViewGroup;
        this.profileRoundedViewGroup = profileRoundedViewGroup;
        this.toolbar = toolbar;
        this.tvUsernameDescription = tvUsernameDescription;
        this.updatePhotoProgressBar = updatePhotoProgressBar;
        this.usernameTextView = usernameTextView;
        this.winCountTextView = winCountTextView;
    }

    /**
     * Abstract so the concrete binding decides what storing a profile does; setVariable routes the
     * userProfile variable id here.
     */
    public abstract void setUserProfile(@Nullable UserProfile userProfile);

    /**
     * Returns the reference last stored, including null, straight from the field.
     */
    @Nullable
    public UserProfile getUserProfile() {
        return userProfile;
    }

    public static FragmentUserProfileDetailBinding bind(@NonNull View view) {
        // Uses the default component, which stays null unless the app installs one with
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserProfileDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from fragment_user_profile_detail.
        return (FragmentUserProfileDetailBinding)bind(bindingComponent, view, R.layout.fragment_user_profile_detail);
    }

    @NonNull
    public static FragmentUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the root gets no layout params from a parent, and the
        // caller must add it to a hierarchy.
        return (FragmentUserProfileDetailBinding)DataBindingUtil.<FragmentUserProfileDetailBinding>inflate(inflater, R.layout.fragment_user_profile_detail, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is given it supplies layout params for the inflated view, and with
        // attachToRoot true the view is also added to it.
        return (FragmentUserProfileDetailBinding)DataBindingUtil.<FragmentUserProfileDetailBinding>inflate(inflater, R.layout.fragment_user_profile_detail, root, attachToRoot, bindingComponent);
    }
}
