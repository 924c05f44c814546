/*
 * Concrete profile detail binding that collects the layout's views once into a 15-slot array,
 * passes them to the abstract parent and keeps a dirty-flag word guarded by the instance lock.
 * setVariable routes the userProfile id to setUserProfile, which only stores the reference.
 * executeBindings then clears the flags without touching any view. The constructor ends by calling
 * invalidateAll, so a rebind is requested as soon as the binding exists.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentUserProfileDetailBindingImpl extends FragmentUserProfileDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root ConstraintLayout and the 14 ids take slots 1 to 14, hence the size 15
     * given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vip.iqtrivia.android.R.id.toolbar, 1);
        sViewsWithIds.put(com.melvonix.android.iqtrivia.R.id.profileHeaderCardView, 2);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.profileImageViewGroup, 3);
        sViewsWithIds.put(com.melvonix.android.iqtrivia.R.id.profileRoundedViewGroup, 4);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.profileImageView, 5);
        sViewsWithIds.put(com.melvonix.android.iqtrivia.R.id.tvUsernameDescription, 6);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.usernameTextView, 7);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.updatePhotoProgressBar, 8);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.gameCountTextView, 9);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.winCountTextView, 10);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.highScoreTextView, 11);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.btnAddReferralCode, 12);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.changePasswordButton, 13);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.logoutButton, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentUserProfileDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUserProfileDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: slot 12 becomes btnAddReferralCode first, and
        // slot 7, a Button, becomes usernameTextView. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (com.melvonix.android.framework.widget.RoundedFrameLayout) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets a later bind on the same root
        // return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1. Any nonzero value keeps hasPendingBindings true
                // until executeBindings clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For example, setVariable(1, profile) stores profile and returns true, while
        // setVariable(2, x) changes nothing and returns false. A value for id 1 that is not a
        // UserProfile throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 is the binding variable id of userProfile
        if (1 == variableId) {
            setUserProfile((com.melvonix.android.iqtrivia.data.models.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserProfile(@Nullable com.melvonix.android.iqtrivia.data.models.UserProfile Profile) {
        this.userProfile = Profile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically, so an invalidateAll that races with a
        // rebind is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
