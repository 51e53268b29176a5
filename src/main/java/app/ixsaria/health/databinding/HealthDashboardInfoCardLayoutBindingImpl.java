/*
 * Binds the general dashboard info card. A FitnessMetricUI supplies the title, the value and an
 * additional value, the icon, the circular progress and whether the arrow shows, and a click on
 * the card root passes the metric's source to a FitnessMetricCardClickListener. Setters record
 * dirty bits and request a rebind. executeBindings takes and clears those bits under the lock, and
 * whenever uiMetric or a full rebind is pending it rewrites every metric-driven view together. The
 * hasProgress flag feeds both the image container and the circle progress, the icon id feeds both
 * the image and the progress icon, and clicks read both variables when they happen.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ixsaria.domain.models.health.FitnessMetric;
import app.ixsaria.health.BR;
import app.ixsaria.health.FitnessMetricCardClickListener;
import app.ixsaria.health.FitnessMetricUI;
import app.ixsaria.health.generated.callback.OnClickListener;
import app.ixsaria.health.view.progress.CircleProgressLayout;
import app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt;
import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;
import app.ixsaria.ui.common.ui.common.TextHolder;

import com.google.android.material.card.MaterialCardView;

public class HealthDashboardInfoCardLayoutBindingImpl extends HealthDashboardInfoCardLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final MaterialCardView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Value 1 marks uiMetric, 2 the listener and 4 a full rebind; the starting all-ones value is
     * replaced by 4 through the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HealthDashboardInfoCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped: 0 card root, 1 title, 2 arrow aligner, 3 arrow image, 4 circle
        // progress, 5 image container, 6 image, 7 value and 8 additional value.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HealthDashboardInfoCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The super constructor's parameter order differs from the index order; for example, the
        // additional value at index 8 is the third view argument, so both sides must be kept in
        // step.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[8], (LinearLayout) bindings[5], (ImageView) bindings[6], (CircleProgressLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[7]);
        // Tags served only to find the views during mapping, so they are cleared once the views
        // are held in fields.
        this.healthcardArrowAligner.setTag(null);
        this.healthcardArrowIv.setTag(null);
        this.healthcardAveragevalueTv.setTag(null);
        this.healthcardImageactivityContainerLl.setTag(null);
        this.healthcardImageactivityIv.setTag(null);
        this.healthcardProgressCp.setTag(null);
        this.healthcardTitleTv.setTag(null);
        this.healthcardValueTv.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Built before invalidateAll so the first bind has a handler to attach to the card root.
        this.mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits rather than adding to them; nothing is lost because 4
            // selects all metric views (4 & 5 is non-zero) and reattaches the handler, while bit 2
            // never drives a view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Unknown ids return false without touching state; a known id with a value of the wrong type
     * fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiMetric == variableId) {
            setUiMetric((FitnessMetricUI) variable);
        } else if (BR.cardClickListener == variableId) {
            setCardClickListener((FitnessMetricCardClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUiMetric(@Nullable FitnessMetricUI uiMetric) {
        this.mUiMetric = uiMetric;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.uiMetric);
        super.requestRebind();
    }

    public void setCardClickListener(@Nullable FitnessMetricCardClickListener CardClickListener) {
        this.mCardClickListener = CardClickListener;
        synchronized (this) {
            // Bit 2 alone changes no view: 2 & 5 = 0 and 2 & 4 = 0, so the requested rebind writes
            // nothing and the new listener is used at the next click.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.cardClickListener);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never lead to a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under the setters' lock keeps a bit that is set
            // while binding runs for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FitnessMetricUI uiMetric = this.mUiMetric;
        FitnessMetricCardClickListener cardClickListener = this.mCardClickListener;
        // Bit 0 marks a uiMetric change, bit 2 the initial full bind.
        long uiMetricDirty = dirtyFlags & 5L;
        // These defaults are written when uiMetric is null: null text, false flags and icon id 0,
        // rather than leaving an earlier metric on screen.
        int iconId = 0;
        boolean hasProgress = false;
        FitnessMetric srcMetric = null;
        TextHolder displayableTitle = null;
        boolean interactive = false;
        CharSequence displayableValue = null;
        boolean shouldHideAdditionalValue = false;
        CharSequence displayableAdditionalValue = null;
        if (uiMetricDirty != 0L && uiMetric != null) {
            iconId = uiMetric.getIconId();
            hasProgress = uiMetric.getHasProgress();
            srcMetric = uiMetric.getSrcMetric();
            displayableTitle = uiMetric.getDisplayableTitle();
            interactive = uiMetric.isInteractive();
            // The value and additional value are formatted with the root view's Context on every
            // pass that rewrites the metric views.
            displayableValue = uiMetric.displayableValue(getRoot().getContext());
            shouldHideAdditionalValue = uiMetric.getShouldHideAdditionalValue();
            displayableAdditionalValue = uiMetric.displayableAdditionalValue(getRoot().getContext());
        }
        if (uiMetricDirty != 0L) {
            TextViewBindingAdaptersKt.setTextViewText(this.healthcardArrowAligner, displayableTitle);
            ViewBindingAdaptersKt.setViewVisibleIf(this.healthcardArrowIv, interactive);
            TextViewBindingAdapter.setText(this.healthcardAveragevalueTv, displayableAdditionalValue);
            // The additional-value text is set before its hide flag is applied, so it is updated
            // even when shouldHideAdditionalValue hides it.
            ViewBindingAdaptersKt.setViewInvisibleIf(this.healthcardAveragevalueTv, shouldHideAdditionalValue);
            ViewBindingAdaptersKt.setViewGoneIf(this.healthcardImageactivityContainerLl, hasProgress);
            this.healthcardImageactivityIv.setImageResource(iconId);
            // The circle progress is configured from the source metric, shown or hidden through
            // hasProgress, and given the same icon id as the image view.
            app.ixsaria.health.bindingadapters.ViewBindingAdaptersKt.setupCircleProgress(this.healthcardProgressCp, srcMetric);
            ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.healthcardProgressCp, hasProgress);
            app.ixsaria.health.bindingadapters.ViewBindingAdaptersKt.setupCircleProgressIcon(this.healthcardProgressCp, iconId);
            // The arrow aligner above receives the same title TextHolder as this title view.
            TextViewBindingAdaptersKt.setTextViewText(this.healthcardTitleTv, displayableTitle);
            TextViewBindingAdapter.setText(this.healthcardValueTv, displayableValue);
        }
        // Example: after construction the flags are 4, so every view above is written and the
        // handler is attached; a later setUiMetric leaves 1, which rewrites the views only.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback3);
        }
    }

    /**
     * sourceId is unused because the card root is this binding's only click source; nothing
     * happens while either variable is null, and the listener receives getSrcMetric() rather than
     * the UI wrapper.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FitnessMetricUI uiMetric = this.mUiMetric;
        FitnessMetricCardClickListener cardClickListener = this.mCardClickListener;
        if (cardClickListener != null && uiMetric != null) {
            cardClickListener.onCardClicked(uiMetric.getSrcMetric());
        }
    }
}
