/*
 * Concrete binding for fragment_question_detail that only locates views, with no variables or
 * expressions. The static table maps each view id to a slot, mapBindings fills a 23-slot array
 * from the root, and the private constructor hands those slots to the parent's fields and keeps
 * slot 0, the root FrameLayout. invalidateAll sets dirty bit 0x1 and requests a rebind, and
 * executeBindings just takes and clears the bits, so hasPendingBindings is true from construction
 * or invalidateAll until the next binding pass.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.melvonix.android.iqtrivia.R;

public class FragmentQuestionDetailBindingImpl extends FragmentQuestionDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 22 follow the order of this table; slot 0 is the root, which has no entry.
    sViewsWithIds.put(R.id.audienceImageView, 1);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.audienceCountTextView, 2);
    sViewsWithIds.put(R.id.logoButton, 3);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.resultIconAnimationView, 4);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.countdownAnimationView, 5);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.videoThumbnailLayout, 6);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.secondsLeftTextView, 7);
    sViewsWithIds.put(R.id.videoThumbnailContainerView, 8);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.statusTextView, 9);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvQuestionTitle, 10);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.optionAViewGroup, 11);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.optionABackground, 12);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvOptionA, 13);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvOptionACount, 14);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.optionBViewGroup, 15);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.optionBBackground, 16);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvOptionB, 17);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvOptionBCount, 18);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.optionCViewGroup, 19);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.optionCBackground, 20);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvOptionC, 21);
    sViewsWithIds.put(vip.iqtrivia.android.R.id.tvOptionCCount, 22);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentQuestionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root plus the 22 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order; for example
    // audienceCountTextView is slot 2 and comes before audienceImageView, slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.ImageButton) bindings[3]
        , (android.view.View) bindings[12]
        , (android.widget.FrameLayout) bindings[11]
        , (android.view.View) bindings[16]
        , (android.widget.FrameLayout) bindings[15]
        , (android.view.View) bindings[20]
        , (android.widget.FrameLayout) bindings[19]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[8]
        , (com.melvonix.android.framework.widget.RoundedFrameLayout) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag once it is mapped; no other view's tag is touched.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
   * Returns true for every id without storing anything, since this binding has no variables, so a
   * caller cannot tell an unknown id from a known one.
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
    // The local field count is 0, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The reset only clears the pending state; no view is written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
