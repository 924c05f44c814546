/*
 * Holds typed, final references to the views of the sign-up layout and offers static ways to get
 * an instance, either by binding a view that is already inflated or by inflating the layout. Every
 * bind and inflate overload without a component argument forwards to the one that takes a
 * DataBindingComponent, passing DataBindingUtil's default component. All paths therefore end in
 * ViewDataBinding.bind or DataBindingUtil.inflate with the same fragment_sign_up resource. A
 * concrete subclass supplies the view instances through the protected constructor, and callers
 * then read the public fields directly.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvonix.android.framework.widget.RoundedFrameLayout;
import com.melvonix.android.iqtrivia.R;

/**
 * Every view field is final and assigned once in the constructor, so a binding keeps pointing at
 * the view instances it was created with.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout emailConfirmInputLayout;

    @NonNull
    public final TextInputEditText emailConfirmTextInput;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInputEditText emailTextInput;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextInputEditText nameTextInput;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final TextView passwordRequirementTextView;

    @NonNull
    public final TextInputEditText passwordTextInput;

    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final FrameLayout profileImageViewGroup;

    @NonNull
    public final RoundedFrameLayout profileRoundedViewGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressBarViewGroup;

    @NonNull
    public final Button signUpButton;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields it
     * tracks. The views must arrive in exactly this parameter order: several share a type, so a
     * swapped pair would compile but wire the wrong view.
     */
    protected FragmentSignUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextInputLayout emailConfirmInputLayout, TextInputEditText emailConfirmTextInput, TextInputLayout emailInputLayout, TextInputEditText emailTextInput, TextInputLayout nameInputLayout, TextInputEditText nameTextInput, TextInputLayout passwordInputLayout, TextView passwordRequirementTextView, TextInputEditText passwordTextInput, ImageView profileImageView, FrameLayout profileImageViewGroup, RoundedFrameLayout profileRoundedViewGroup, ProgressBar progressBar, FrameLayout progressBarViewGroup, Button signUpButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailConfirmInputLayout = emailConfirmInputLayout;
        this.emailConfirmTextInput = emailConfirmTextInput;
        this.emailInputLayout = emailInputLayout;
        this.emailTextInput = emailTextInput;
        this.nameInputLayout = nameInputLayout;
        this.nameTextInput = nameTextInput;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordRequirementTextView = passwordRequirementTextView;
        this.passwordTextInput = passwordTextInput;
        this.profileImageView = profileImageView;
        this.profileImageViewGroup = profileImageViewGroup;
        this.profileRoundedViewGroup = profileRoundedViewGroup;
        this.progressBar = progressBar;
        this.progressBarViewGroup = progressBarViewGroup;
        this.signUpButton = signUpButton;
    }

    /**
     * Uses the default component, which stays null unless the app installs one with
     * DataBindingUtil.setDefaultComponent.
     */
    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Finds or creates the binding for a view already inflated from fragment_sign_up; the cast
     * assumes the view came from that layout.
     */
    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignUpBinding)bind(bindingComponent, view, R.layout.fragment_sign_up);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view gets no layout params from
     * a parent and the caller must add it to a hierarchy.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignUpBinding)DataBindingUtil.<FragmentSignUpBinding>inflate(inflater, R.layout.fragment_sign_up, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is given it supplies the layout params for the inflated view, and with
     * attachToRoot true the view is also added to it.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignUpBinding)DataBindingUtil.<FragmentSignUpBinding>inflate(inflater, R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
    }
}
