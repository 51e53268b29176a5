/*
 * Binds the delete-error layout: two static tables map layout slots to array indices, the
 * constructors pull the views out of that array, and a two-bit dirty mask decides what gets pushed
 * into the included sticky-buttons binding on each rebind. The first pass after construction sets
 * the background, the button texts and secondary-button visibility once. Later passes only
 * re-apply the click listener when setBtnClickListener marks its bit. One listener is wired to
 * both the primary and the secondary button. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the included buttons binding too.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.ui.common.utils.ThemeUtils;

public class HealthDataDeleteErrorFragmentBindingImpl extends HealthDataDeleteErrorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 8 slots, matching the array size passed to mapBindings; slot 0, the root,
        // includes the buttons layout, whose binding lands at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"sticky_bottom_buttons_layout"},
            new int[] {3},
            new int[] {R.layout.sticky_bottom_buttons_layout});
        // Views with ids land at indices 4 to 7, which the private constructor casts into the
        // superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.healthdatadeleteerror_image_iv, 5);
        sViewsWithIds.put(R.id.healthdatadeleteerror_title_tv, 6);
        sViewsWithIds.put(R.id.healthdatadeleteerror_description_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final StickyBottomButtonsLayoutBinding mboundView01;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Nullable because it is bound only when a view was found at index 2.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView11;

    public HealthDataDeleteErrorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an 8-element array using the include and
        // id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HealthDataDeleteErrorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, so onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (StickyBottomButtonsLayoutBinding) bindings[3];
        // Registering the included binding ties it to this binding's rebind and lifecycle
        // handling.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[2] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Marks the constant-values bit so the first executeBindings applies the texts and
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops the listener bit 0x1, but the listener block tests 0x3,
                // so a full invalidate still re-applies the listener.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included buttons binding counts as pending for this one too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false; a value that is not an OnClickListener fails at the
        // cast.
        if (BR.btnClickListener == variableId) {
            setBtnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBtnClickListener(@Nullable android.view.View.OnClickListener BtnClickListener) {
        this.mBtnClickListener = BtnClickListener;
        synchronized(this) {
            // Only the listener bit is set, so the next pass skips re-reading strings and theme
            // color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.btnClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter called during binding
            // re-marks its bit for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener btnClickListener = mBtnClickListener;

        // Example: right after construction dirtyFlags is 0x2, so both this block and the 0x3
        // block run; after only setBtnClickListener it is 0x1, so just the listener block runs.
        if ((dirtyFlags & 0x2L) != 0) {

                this.mboundView01.setBackground(ThemeUtils.getColor(getRoot().getContext(), android.R.attr.colorBackground));
                this.mboundView01.setIsSecondaryButtonVisible(true);
                this.mboundView01.setPrimaryButtonText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdata_button_tryagain));
                this.mboundView01.setSecondaryButtonText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdata_button_cancel));
                this.mboundView01.setUseSmallGuidelines(true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setOnPrimaryButtonClick(btnClickListener);
            this.mboundView01.setOnSecondaryButtonClick(btnClickListener);
        }
        // Flushes the values just set on the included binding within this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
