/*
 * Concrete binding for fragment_setup_account that only maps views: ten ids go to slots 1 to 10,
 * mapBindings fills an 11-slot array with slot 0 as the root FrameLayout, and the private
 * constructor passes those slots to the parent's fields. invalidateAll sets bit 0x1 and requests a
 * rebind, and executeBindings merely clears the bits, because this binding has no data to write.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import vip.iqtrivia.android.R;

public class FragmentSetupAccountBindingImpl extends FragmentSetupAccountBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the indexes the private constructor reads; for example
    // nameInputLayout is slot 4 and is passed as the third view argument.
    sViewsWithIds.put(R.id.profileImageViewGroup, 1);
    sViewsWithIds.put(com.melvonix.android.iqtrivia.R.id.profileRoundedViewGroup, 2);
    sViewsWithIds.put(R.id.profileImageView, 3);
    sViewsWithIds.put(R.id.nameInputLayout, 4);
    sViewsWithIds.put(R.id.nameTextInput, 5);
    sViewsWithIds.put(R.id.emailInputLayout, 6);
    sViewsWithIds.put(R.id.emailTextInput, 7);
    sViewsWithIds.put(R.id.progressBarViewGroup, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.updateProfileButton, 10);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentSetupAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus the ten id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentSetupAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.support.design.widget.TextInputLayout) bindings[6]
        , (android.support.design.widget.TextInputEditText) bindings[7]
        , (android.support.design.widget.TextInputLayout) bindings[4]
        , (android.support.design.widget.TextInputEditText) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (com.melvonix.android.framework.widget.RoundedFrameLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.Button) bindings[10]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding pending; hasPendingBindings stays true until executeBindings clears
        // the bits.
        mDirtyFlags = 0x1L;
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

  /**
   * Accepts any id and reports it as set while storing nothing, since no variables exist.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Only clears the pending bits; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
