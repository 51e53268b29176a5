/*
 * Fills the wearing time card. Setting a FitnessMetricUI marks a dirty bit, notifies observers and
 * requests a rebind, and executeBindings then writes the metric's displayable value into the value
 * text view. Dirty flags are read and cleared under the instance lock, so a setter racing with a
 * rebind either lands in the current pass or sets bits for the next one. Only the value text
 * changes on binding; title, icon and description are just exposed.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class HomeHealthWearingTimeCardBindingImpl extends HomeHealthWearingTimeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs fill slots 4 to 6 of the 7-slot bindings array; slots 0 to 3 hold the card, inner
        // layout, value text and included guidelines root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wearing_time_title_tv, 4);
        sViewsWithIds.put(R.id.wearing_time_icon_iv, 5);
        sViewsWithIds.put(R.id.healthcard_description_tv, 6);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding contentGuidelinesBinding;
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public HomeHealthWearingTimeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeHealthWearingTimeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe; views go to the superclass
        // in its order description, value, icon, title, which is slots 6, 2, 5, 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            );
        // The value text is written during binding, so its locating tag is cleared like those of
        // the card and layout.
        this.healthcardValueTv.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.contentGuidelinesBinding = bindings[3] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[3]) : null;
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
        if (BR.uiMetric == variableId) {
            setUiMetric((app.ixsaria.health.FitnessMetricUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiMetric(@Nullable app.ixsaria.health.FitnessMetricUI UiMetric) {
        this.mUiMetric = UiMetric;
        synchronized(this) {
            // Bit 0 marks the metric; setting it, even to null, schedules a pass that rewrites the
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiMetric);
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
            // Snapshot then clear, so a change arriving during this pass sets fresh bits instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.health.FitnessMetricUI uiMetric = mUiMetric;
        java.lang.CharSequence uiMetricDisplayableValue = null;

        // Mask 0x3 covers bit 0 (metric) and bit 1 (invalidateAll); after construction the flags
        // are 0x2, 0x2 & 0x3 is nonzero, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (uiMetric != null) {
                    // Formatting needs a Context, taken from the root view; with no metric the
                    // value stays null and null goes to the text adapter.
                    uiMetricDisplayableValue = uiMetric.displayableValue(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthcardValueTv, uiMetricDisplayableValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = uiMetric
        flag mapping end*/
}
