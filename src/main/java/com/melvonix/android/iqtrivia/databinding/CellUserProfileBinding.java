/*
 * Abstract view binding for the cell_user_profile layout: it keeps final references to the profile
 * image, its rounded frame and the username text, plus the UserProfile being shown. Every static
 * factory ends in DataBindingUtil, which resolves the layout id to the concrete subclass and
 * constructs it, so callers never invoke the constructor themselves. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(). setUserProfile is left to the
 * subclass, which stores the value in mUserProfile and schedules the redraw, so getUserProfile
 * returns the last value set, or null if none was.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvonix.android.framework.widget.RoundedFrameLayout;
import com.melvonix.android.iqtrivia.R;
import com.melvonix.android.iqtrivia.data.models.UserProfile;

public abstract class CellUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final RoundedFrameLayout profileRoundedViewGroup;

  @NonNull
  public final TextView usernameTextView;

  @Bindable
  protected UserProfile mUserProfile;

  protected CellUserProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView profileImageView, RoundedFrameLayout profileRoundedViewGroup,
      TextView usernameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
    this.profileRoundedViewGroup = profileRoundedViewGroup;
    this.usernameTextView = usernameTextView;
  }

  public abstract void setUserProfile(@Nullable UserProfile userProfile);

  @Nullable
  public UserProfile getUserProfile() {
    return mUserProfile;
  }

  @NonNull
  public static CellUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<CellUserProfileBinding>inflate(inflater, R.layout.cell_user_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CellUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated root has no parent layout parameters until it is added
    // somewhere.
    return DataBindingUtil.<CellUserProfileBinding>inflate(inflater, R.layout.cell_user_profile, null, false, bindingComponent);
  }

  public static CellUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CellUserProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from cell_user_profile; the cast holds only when that layout
    // resolves to this binding type.
    return (CellUserProfileBinding)bind(bindingComponent, view, R.layout.cell_user_profile);
  }
}
