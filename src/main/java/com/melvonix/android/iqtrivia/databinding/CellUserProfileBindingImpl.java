/*
 * Concrete binding for cell_user_profile that writes the profile's name into usernameTextView, or
 * "-" when the profile or its name is null. Construction maps the four views into an array, clears
 * the root and text view tags, then invalidateAll marks everything dirty and asks for a rebind.
 * setUserProfile stores the value, sets dirty bit 0x1, notifies observers and requests a rebind;
 * executeBindings later takes and clears the bits and, if 0x1 or 0x2 was set, reads the name and
 * sets the text. mDirtyFlags is only touched inside synchronized(this), because setters and the
 * binding pass can run at different times.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melvonix.android.iqtrivia.R;

public class CellUserProfileBindingImpl extends CellUserProfileBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values are slots in the bindings array read by the private constructor; slot 0 (the
    // root) and slot 1 (usernameTextView) have no id entry here, and their tags are cleared after
    // mapping.
    sViewsWithIds.put(R.id.profileRoundedViewGroup, 2);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.profileImageView, 3);
  }
  // views
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView0;

  public CellUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 4 slots: 0 the ConstraintLayout root, 1 usernameTextView, 2 the rounded
    // frame, 3 the image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CellUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.melvonix.android.framework.widget.RoundedFrameLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.usernameTextView.setTag(null);
    setRootTag(root);
    // Ensures the first binding pass sets the text even if setUserProfile is never called; with no
    // profile the view then shows "-".
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; dropping a pending 0x1 loses nothing because every check in
        // executeBindings tests 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the userProfile variable, the same id passed to notifyPropertyChanged; other ids
    // return false and change nothing, and a value that is not a UserProfile throws
    // ClassCastException.
    if (1 == variableId) {
      setUserProfile((com.melvonix.android.iqtrivia.data.models.UserProfile) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserProfile(@Nullable com.melvonix.android.iqtrivia.data.models.UserProfile UserProfile) {
    this.mUserProfile = UserProfile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
    }
    // The local field count is 0, so no observed field can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under one lock means a setter running during this pass sets
      // fresh bits and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melvonix.android.iqtrivia.data.models.UserProfile userProfile = mUserProfile;
    java.lang.String userProfileNameError = null;
    java.lang.String userProfileName = null;
    boolean userProfileNameNull = false;

    if ((dirtyFlags & 0x3L) != 0) {

        // Example: after setUserProfile(null) dirtyFlags is 0x1, the name stays null, bit 0x8 is
        // set on the local copy and the text becomes "-".
        if (userProfile != null) {
            // read userProfile.name
            userProfileName = userProfile.getName();
        }

        // read userProfile.name == null
        userProfileNameNull = userProfileName == null;
        if((dirtyFlags & 0x3L) != 0) {
            // These branch bits go into the local copy only, and nothing after this reads them.
            dirtyFlags |= userProfileNameNull ? 0x8L : 0x4L;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // read (userProfile.name == null) ? "-" : (userProfile.name)
        userProfileNameError = userProfileNameNull ? "-" : userProfileName;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameTextView, userProfileNameError);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userProfile
      flag 1 (0x2L): null
      flag 2 (0x4L): userProfile.name != null
      flag 3 (0x8L): userProfile.name == null
    flag mapping end*/
}
