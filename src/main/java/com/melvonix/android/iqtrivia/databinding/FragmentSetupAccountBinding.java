/*
 * Abstract binding for fragment_setup_account, exposing final references to the name and email
 * input layouts and their edit texts, the profile image with its FrameLayout group and rounded
 * frame, a progress bar inside its own FrameLayout group, and the update-profile button. No
 * bindable variables are declared, so it serves only as typed view lookup. Every static factory
 * hands this layout id to DataBindingUtil, which creates the concrete subclass that calls the
 * protected constructor; overloads lacking a DataBindingComponent use the default one.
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

import com.melvonix.android.framework.widget.RoundedFrameLayout;
import com.melvonix.android.iqtrivia.R;

public abstract class FragmentSetupAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailTextInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText nameTextInput;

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
  public final Button updateProfileButton;

  /**
   * Parameter order is the field-name order the subclass follows when passing array slots;
   * changing it would route views into the wrong fields.
   */
  protected FragmentSetupAccountBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout emailInputLayout, TextInputEditText emailTextInput,
      TextInputLayout nameInputLayout, TextInputEditText nameTextInput, ImageView profileImageView,
      FrameLayout profileImageViewGroup, RoundedFrameLayout profileRoundedViewGroup,
      ProgressBar progressBar, FrameLayout progressBarViewGroup, Button updateProfileButton) {
    // _localFieldCount counts observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInputLayout = emailInputLayout;
    this.emailTextInput = emailTextInput;
    this.nameInputLayout = nameInputLayout;
    this.nameTextInput = nameTextInput;
    this.profileImageView = profileImageView;
    this.profileImageViewGroup = profileImageViewGroup;
    this.profileRoundedViewGroup = profileRoundedViewGroup;
    this.progressBar = progressBar;
    this.progressBarViewGroup = progressBarViewGroup;
    this.updateProfileButton = updateProfileButton;
  }

  @NonNull
  public static FragmentSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSetupAccountBinding>inflate(inflater, R.layout.fragment_setup_account, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSetupAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so nothing is attached.
    return DataBindingUtil.<FragmentSetupAccountBinding>inflate(inflater, R.layout.fragment_setup_account, null, false, bindingComponent);
  }

  public static FragmentSetupAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSetupAccountBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Valid only for a view inflated from fragment_setup_account; the cast relies on that layout
    // resolving to this type.
    return (FragmentSetupAccountBinding)bind(bindingComponent, view, R.layout.fragment_setup_account);
  }
}
