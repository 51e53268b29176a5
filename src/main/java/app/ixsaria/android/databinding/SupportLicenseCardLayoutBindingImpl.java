/*
 * Binds a license card made of a root LinearLayout and two TextViews to three variables held in
 * the superclass: a license name as a TextHolder, a click listener and a library name string. Each
 * setter stores its value, sets one dirty bit and asks for a rebind. executeBindings later takes
 * and clears those bits under the object lock and touches only the views whose bits are set. Bit
 * 0x8 is set by invalidateAll and is part of every view mask, so a full invalidate reapplies
 * everything, including the one-time underline on the license TextView.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;

public class SupportLicenseCardLayoutBindingImpl extends SupportLicenseCardLayoutBinding {


    /**
     * Both tables stay null because this layout has no included layouts and no views found only by
     * id, so mapBindings locates all three views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public SupportLicenseCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the number of tagged views; bindings[0] to bindings[2] come back in tag
        // order and are cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SupportLicenseCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: none of the variables is observed, so onFieldChange never has a
        // slot to report.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field starts with every bit set, and this call replaces that with 0x8, which still
        // makes the first executeBindings run every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are replaced by 0x8; every
                // mask below includes 0x8 anyway.
                mDirtyFlags = 0x8L;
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
        // Any unrecognised id falls through to false, which tells the caller this layout has no
        // such variable.
        if (37 == variableId) {
            setLicenseName((app.ixsaria.ui.common.ui.common.TextHolder) variable);
        }
        else if (36 == variableId) {
            setLicenseCardClickListener((android.view.View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setLibraryName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view is not touched here; the setter stores the value, marks bit 0x1 and requests a
     * rebind, and notifyPropertyChanged uses the same id 37 that setVariable routes to this
     * method.
     */
    public void setLicenseName(@Nullable app.ixsaria.ui.common.ui.common.TextHolder LicenseName) {
        this.mLicenseName = LicenseName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setLicenseCardClickListener(@Nullable android.view.View.OnClickListener LicenseCardClickListener) {
        this.mLicenseCardClickListener = LicenseCardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setLibraryName(@Nullable java.lang.String LibraryName) {
        this.mLibraryName = LibraryName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means that a setter running during
            // this pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.ixsaria.ui.common.ui.common.TextHolder licenseName = mLicenseName;
        android.view.View.OnClickListener licenseCardClickListener = mLicenseCardClickListener;
        java.lang.String libraryName = mLibraryName;
        boolean licenseNameIsNotNull = false;

        // Mask 0xb covers licenseName (0x1), the listener (0x2) and a full invalidate (0x8). For
        // example, setting only libraryName gives flags 0x4, so this block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
                // read licenseName != null
                licenseNameIsNotNull = (licenseName) != (null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // the card is only clickable while a licence name is set
            ViewBindingAdapter.setOnClick(this.mboundView0, licenseCardClickListener, licenseNameIsNotNull);
        }
        // Mask 0xc means only a new library name or a full invalidate rewrites the first TextView.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, libraryName);
        }
        // Mask 0x9: the same TextHolder goes to both the text adapter and the visibility adapter,
        // so the two always change together.
        if ((dirtyFlags & 0x9L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.mboundView2, licenseName);
            ViewBindingAdaptersKt.setViewVisibleIfNotNull(this.mboundView2, licenseName);
        }
        // Only a full invalidate reaches this block, so the underline is applied after
        // construction and is not reapplied when a variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewUnderlined(this.mboundView2, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): licenseName
        flag 1 (0x2L): licenseCardClickListener
        flag 2 (0x4L): libraryName
        flag 3 (0x8L): null
    flag mapping end*/
}
