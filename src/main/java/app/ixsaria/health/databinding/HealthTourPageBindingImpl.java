/*
 * Binds one HealthTourPage to its tour page layout by showing the page's title string resource and
 * its drawable resource. setHealthTourPage sets bit 0x1 and invalidateAll sets bit 0x2. When
 * either bit is set, executeBindings reads both resources again and applies them. There are no
 * observed fields, so onFieldChange always returns false. The included guidelines layout is bound
 * directly in the constructor rather than as a child binding.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HealthTourPageBindingImpl extends HealthTourPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are declared here, because the guidelines view in slot 3 is bound by hand in
        // the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The rounded background has only an id, so it is mapped to slot 4 so it can be handed to
        // the superclass.
        sViewsWithIds.put(app.ixsaria.health.R.id.rounded_background_view, 4);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public HealthTourPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HealthTourPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing; only explicit setters
        // trigger rebinds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.healthtourPageTitleTv.setTag(null);
        // Slot 3 can be null when the inflated layout has no such view, and then mboundView0 stays
        // null. It is not registered with setContainedBinding, so this class never rebinds it.
        this.mboundView0 = bindings[3] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable; it forces the first pass to apply the title and image.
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
        boolean variableSet = true;
        if (app.ixsaria.health.BR.healthTourPage == variableId) {
            setHealthTourPage((app.ixsaria.health.home.HealthTourPage) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than healthTourPage, so a caller can tell that the
            // variable does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setHealthTourPage(@Nullable app.ixsaria.health.home.HealthTourPage HealthTourPage) {
        this.mHealthTourPage = HealthTourPage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.healthTourPage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.health.home.HealthTourPage healthTourPage = mHealthTourPage;
        // Both resource ids stay 0 when no page is set.
        int healthTourPageTitleRes = 0;
        int healthTourPageDrawableRes = 0;

        // 0x3 is 0x1|0x2, so the same update runs after setHealthTourPage and after a full
        // invalidation.
        if ((dirtyFlags & 0x3L) != 0) {



                if (healthTourPage != null) {
                    // read healthTourPage.titleRes
                    healthTourPageTitleRes = healthTourPage.getTitleRes();
                    // read healthTourPage.drawableRes
                    healthTourPageDrawableRes = healthTourPage.getDrawableRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title and the image are set together from the same page snapshot taken above.
            this.healthtourPageTitleTv.setText(healthTourPageTitleRes);
            this.mboundView2.setImageResource(healthTourPageDrawableRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthTourPage
        flag 1 (0x2L): null
      flag mapping end*/
}
