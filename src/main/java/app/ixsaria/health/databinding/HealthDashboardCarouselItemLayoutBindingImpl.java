/*
 * Concrete carousel-page binding. It copies the four child views and the ConstraintLayout root out
 * of the mapped view array and keeps a dirty mask of which inputs changed. setPagerItem sets bit
 * 0x1 and invalidateAll sets bit 0x2, and each requests a rebind. executeBindings snapshots and
 * clears the mask under the object lock, reads the item's icons and texts, and writes them into
 * all four views whenever either bit is set.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ixsaria.health.BR;
import app.ixsaria.health.models.DashboardHeaderScreenItem;
import app.ixsaria.ui.common.ui.bindingadapters.ImageViewBindingAdaptersKt;

public class HealthDashboardCarouselItemLayoutBindingImpl extends HealthDashboardCarouselItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is passed, because each child is located through the binding tags of its
        // expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public HealthDashboardCarouselItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the root at 0, then the title icon, title, description and
        // bottom icon at indexes 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HealthDashboardCarouselItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the tags used during mapping so they do not remain on the views.
        this.dashboardcaruselBottomiconIv.setTag(null);
        this.dashboardcaruselDescriptionTv.setTag(null);
        this.dashboardcaruselTitleTv.setTag(null);
        this.dashboardcaruselTittleiconTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the pager item id is accepted; any other id returns false to tell the caller the
        // variable does not belong to this layout.
        if (BR.pagerItem == variableId) {
            setPagerItem((DashboardHeaderScreenItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPagerItem(@Nullable DashboardHeaderScreenItem PagerItem) {
        this.mPagerItem = PagerItem;
        synchronized(this) {
            // The bit is set under the lock, so an executeBindings that is reading and clearing
            // the mask cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pagerItem);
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
            // Reading and resetting happen in one locked step, so a change that arrives during the
            // view updates sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer pagerItemBottomHeaderIconId = null;
        int pagerItemTopHeaderIconId = 0;
        java.lang.String pagerItemTitle = null;
        java.lang.String pagerItemHeaderDescription = null;
        DashboardHeaderScreenItem pagerItem = mPagerItem;

        // The mask 0x3 covers both the item bit and the invalidate bit. For example, after
        // setPagerItem alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null the defaults stay: null strings, a null bottom icon and 0
                // for the top icon.
                if (pagerItem != null) {
                    // read pagerItem.bottomHeaderIconId
                    pagerItemBottomHeaderIconId = pagerItem.getBottomHeaderIconId();
                    // read pagerItem.topHeaderIconId
                    pagerItemTopHeaderIconId = pagerItem.getTopHeaderIconId();
                    // read pagerItem.title
                    pagerItemTitle = pagerItem.getTitle();
                    // read pagerItem.headerDescription
                    pagerItemHeaderDescription = pagerItem.getHeaderDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdaptersKt.setImageView(this.dashboardcaruselBottomiconIv, pagerItemBottomHeaderIconId);
            TextViewBindingAdapter.setText(this.dashboardcaruselDescriptionTv, pagerItemHeaderDescription);
            TextViewBindingAdapter.setText(this.dashboardcaruselTitleTv, pagerItemTitle);
            // When the item is null the id is 0, and setImageResource with 0 leaves the view with
            // no drawable.
            this.dashboardcaruselTittleiconTv.setImageResource(pagerItemTopHeaderIconId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pagerItem
        flag 1 (0x2L): null
    flag mapping end*/
}
