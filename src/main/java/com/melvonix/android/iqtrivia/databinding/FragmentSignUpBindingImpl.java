/*
 * Concrete sign-up binding that finds the layout's views once, hands them to the abstract parent
 * and runs a dirty-flag cycle that has no expressions to evaluate. The constructor walks the
 * inflated tree with mapBindings into a 16-slot array and casts each slot to its widget type. It
 * then tags the root and marks the binding dirty so that a rebind is scheduled. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.melvonix.android.iqtrivia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the 15
     * ids take slots 1 to 15 and the size passed to mapBindings is 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(vip.iqtrivia.android.R.id.profileImageViewGroup, 1);
        sViewsWithIds.put(com.melvonix.android.iqtrivia.R.id.profileRoundedViewGroup, 2);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.profileImageView, 3);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.nameInputLayout, 4);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.nameTextInput, 5);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.emailInputLayout, 6);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.emailTextInput, 7);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.emailConfirmInputLayout, 8);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.emailConfirmTextInput, 9);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.passwordInputLayout, 10);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.passwordTextInput, 11);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.passwordRequirementTextView, 12);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.progressBarViewGroup, 13);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.progressBar, 14);
        sViewsWithIds.put(vip.iqtrivia.android.R.id.signUpButton, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The private overload exists so the mapped array can be computed inside the this(...) call,
     * before the super call that Java requires to come first.
     */
    public FragmentSignUpBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 8 goes first as
        // emailConfirmInputLayout, and slot 1 arrives eleventh as profileImageViewGroup. A local
        // field count of zero means no observable is watched.
        super(bindingComponent, root, 0
            , (android.support.design.widget.TextInputLayout) bindings[8]
            , (android.support.design.widget.TextInputEditText) bindings[9]
            , (android.support.design.widget.TextInputLayout) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.support.design.widget.TextInputEditText) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.melvonix.android.framework.widget.RoundedFrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.Button) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, which is
        // how a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. Replacing the all-ones initial value
                // with it still leaves hasPendingBindings true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step so that a concurrent invalidateAll is
        // not lost; with no bound expressions, the copied value is not used further.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
