/*
 * Implements the delete-info binding: it maps ten slots into views, three included feature-item
 * rows and the sticky-buttons bar, and tracks five dirty bits. Rows report wholesale changes
 * through onFieldChange, which sets their bits. setBtnClickListener sets the listener bit, and
 * invalidateAll sets the constant-values bit. executeBindings snapshots the mask. On the constant
 * bit it writes the row titles and button texts. On the listener or constant bit it wires the one
 * listener to both buttons. It then flushes each child binding in turn. Lifecycle owner,
 * invalidation and pending checks are all forwarded to the four child bindings.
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

public class HealthDataDeleteInfoFragmentBindingImpl extends HealthDataDeleteInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (root) includes the buttons layout at index 6; slot 1 includes the same
        // feature-item layout three times at indices 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"sticky_bottom_buttons_layout"},
            new int[] {6},
            new int[] {R.layout.sticky_bottom_buttons_layout});
        sIncludes.setIncludes(1, 
            new String[] {"createaccount_feature_item", "createaccount_feature_item", "createaccount_feature_item"},
            new int[] {3, 4, 5},
            new int[] {app.ixsaria.android.ui.R.layout.createaccount_feature_item,
                app.ixsaria.android.ui.R.layout.createaccount_feature_item,
                app.ixsaria.android.ui.R.layout.createaccount_feature_item});
        // The image, title and description land at indices 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.healthdatadeleteinfo_image_iv, 7);
        sViewsWithIds.put(R.id.healthdatadeleteinfo_title_tv, 8);
        sViewsWithIds.put(R.id.healthdatadeleteinfo_description_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final StickyBottomButtonsLayoutBinding mboundView01;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView11;

    public HealthDataDeleteInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HealthDataDeleteInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives the three requirement rows observer slots, which feed
        // onFieldChange with ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) bindings[3]
            , (app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) bindings[4]
            , (app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Registering each row as a contained binding lets its invalidation reach onFieldChange
        // here.
        setContainedBinding(this.healthdatadeleteinfoRequirement1Layout);
        setContainedBinding(this.healthdatadeleteinfoRequirement2Layout);
        setContainedBinding(this.healthdatadeleteinfoRequirement3Layout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (StickyBottomButtonsLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Nullable because it is bound only when a view was found at index 2.
        this.mboundView11 = bindings[2] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier row or listener bits are replaced by 0x10;
                // the listener block still runs because its 0x18 mask includes 0x10.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so its own values are re-bound when executeBindingsOn
        // runs it.
        healthdatadeleteinfoRequirement1Layout.invalidateAll();
        healthdatadeleteinfoRequirement2Layout.invalidateAll();
        healthdatadeleteinfoRequirement3Layout.invalidateAll();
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
        // Each child is checked in order and the first one with pending work returns true.
        if (healthdatadeleteinfoRequirement1Layout.hasPendingBindings()) {
            return true;
        }
        if (healthdatadeleteinfoRequirement2Layout.hasPendingBindings()) {
            return true;
        }
        if (healthdatadeleteinfoRequirement3Layout.hasPendingBindings()) {
            return true;
        }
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
            // Bit 0x8 alone triggers only the listener block in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.btnClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        healthdatadeleteinfoRequirement1Layout.setLifecycleOwner(lifecycleOwner);
        healthdatadeleteinfoRequirement2Layout.setLifecycleOwner(lifecycleOwner);
        healthdatadeleteinfoRequirement3Layout.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids do not follow the row numbers: id 0 is row 2, id 1 is row 1, id 2 is
        // row 3; the dirty bits 0x1, 0x2 and 0x4 follow the same order.
        switch (localFieldId) {
            case 0 :
                return onChangeHealthdatadeleteinfoRequirement2Layout((app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) object, fieldId);
            case 1 :
                return onChangeHealthdatadeleteinfoRequirement1Layout((app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) object, fieldId);
            case 2 :
                return onChangeHealthdatadeleteinfoRequirement3Layout((app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHealthdatadeleteinfoRequirement2Layout(app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding HealthdatadeleteinfoRequirement2Layout, int fieldId) {
        // Only an all-properties change (BR._all) of the row marks it dirty; returning false for
        // other ids tells the caller no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthdatadeleteinfoRequirement1Layout(app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding HealthdatadeleteinfoRequirement1Layout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthdatadeleteinfoRequirement3Layout(app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding HealthdatadeleteinfoRequirement3Layout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets setters running on other threads re-mark bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener btnClickListener = mBtnClickListener;

        // Example: after construction the mask is 0x10, so titles, texts, background and
        // visibility are written and, via 0x18, the listener too.
        if ((dirtyFlags & 0x10L) != 0) {

                this.healthdatadeleteinfoRequirement1Layout.setFeatureTitle(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdatainfo_requirement1));
                this.healthdatadeleteinfoRequirement2Layout.setFeatureTitle(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdatainfo_requirement2));
                this.healthdatadeleteinfoRequirement3Layout.setFeatureTitle(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdatainfo_requirement3));
                this.mboundView01.setBackground(ThemeUtils.getColor(getRoot().getContext(), android.R.attr.colorBackground));
                this.mboundView01.setIsSecondaryButtonVisible(true);
                this.mboundView01.setPrimaryButtonText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdata_button_delete));
                this.mboundView01.setSecondaryButtonText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdata_button_cancel));
                this.mboundView01.setUseSmallGuidelines(true);
        }
        // 0x18 is the listener bit 0x8 plus the constant bit 0x10, so either one re-applies the
        // listener to both buttons.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView01.setOnPrimaryButtonClick(btnClickListener);
            this.mboundView01.setOnSecondaryButtonClick(btnClickListener);
        }
        // Runs after the setters above so each child applies its new title or texts in this same
        // pass.
        executeBindingsOn(healthdatadeleteinfoRequirement1Layout);
        executeBindingsOn(healthdatadeleteinfoRequirement2Layout);
        executeBindingsOn(healthdatadeleteinfoRequirement3Layout);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthdatadeleteinfoRequirement2Layout
        flag 1 (0x2L): healthdatadeleteinfoRequirement1Layout
        flag 2 (0x4L): healthdatadeleteinfoRequirement3Layout
        flag 3 (0x8L): btnClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
