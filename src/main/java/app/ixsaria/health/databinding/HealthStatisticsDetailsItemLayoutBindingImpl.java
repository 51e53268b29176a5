/*
 * Concrete binding for the details item: it resolves the root LinearLayout and three child views
 * from the inflated hierarchy, then keeps them in step with the metric card through a two-bit
 * dirty mask. setMetricCard and invalidateAll set a bit and request a rebind. executeBindings
 * later snapshots the mask and clears it under the lock, and if either bit is set it reads icon,
 * description and value from the card and writes them to the views. After construction,
 * mDirtyFlags is read and written only inside synchronized(this).
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.models.FitnessMetricDetailsCardUI;

public class HealthStatisticsDetailsItemLayoutBindingImpl extends HealthStatisticsDetailsItemLayoutBinding {

    /**
     * Both are null because there are no included layouts and no id-only views to find.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits start set, and the constructor's invalidateAll reduces this to 0x2 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public HealthStatisticsDetailsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 counts the bound views: the root at index 0 plus three children at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HealthStatisticsDetailsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices come from the layout's binding tags: 1 is the icon, 3 the type label and 2 the
        // value label, so the arguments are not in index order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Once the views are resolved, their lookup tags are no longer used and are cleared.
        this.healtdetailIconIv.setTag(null);
        this.healtdetailTypeTv.setTag(null);
        this.healtdetailValueTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Schedules a full first pass so the views are set before any card arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the invalidate-all bit instead of ORing it in, because any set bit
                // already causes a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the metricCard id is accepted, and any other id yields false. A value of the wrong
        // type makes the cast throw ClassCastException.
        if (BR.metricCard == variableId) {
            setMetricCard((FitnessMetricDetailsCardUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetricCard(@Nullable FitnessMetricDetailsCardUI MetricCard) {
        // The card is stored before its bit is set, so the pass that the bit triggers sees it.
        this.mMetricCard = MetricCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that metricCard changed, then defers the view update to
        // a scheduled pass.
        notifyPropertyChanged(BR.metricCard);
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
            // Snapshot and clear happen under one lock, so a card set during the update sets a new
            // bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String metricCardDisplayableContent = null;
        int metricCardGetDescriptionId = 0;
        int metricCardGetIconId = 0;
        // Copied into a local once so every read in this pass uses the same card.
        app.ixsaria.health.models.FitnessMetricDetailsCardUI metricCard = mMetricCard;

        // 0x3 masks both bits. For example, after construction the flags are 0x2 and 0x2 & 0x3 =
        // 2, so the pass binds; after setMetricCard the flags are 0x1 and it binds as well.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a card, the locals stay 0, 0 and null, and those are the values written
                // to the views below.
                if (metricCard != null) {
                    // read metricCard.getDisplayableValue(Context)
                    metricCardDisplayableContent = metricCard.getDisplayableValue(getRoot().getContext());
                    // read metricCard.getDescriptionId()
                    metricCardGetDescriptionId = metricCard.getDescriptionId();
                    // read metricCard.getIconId()
                    metricCardGetIconId = metricCard.getIconId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon and the description are resource ids. The value passes through
            // TextViewBindingAdapter, which does nothing when the new text equals the current
            // text.
            this.healtdetailIconIv.setImageResource(metricCardGetIconId);
            this.healtdetailTypeTv.setText(metricCardGetDescriptionId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healtdetailValueTv, metricCardDisplayableContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): metricCard
        flag 1 (0x2L): null
    flag mapping end*/
}
