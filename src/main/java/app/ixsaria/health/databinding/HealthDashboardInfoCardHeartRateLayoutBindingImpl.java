/*
 * Binds a heart-rate dashboard card. A FitnessMetricUI supplies the animation, the title, the main
 * and secondary values and whether the arrow shows, and a click on the card root passes the
 * metric's source to a FitnessMetricCardClickListener. Each setter stores its variable, sets a
 * dirty bit and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and writes only the views whose inputs changed. The click path ignores the dirty bits and
 * reads both variables when the click happens, and value 4 is set only by invalidateAll, which the
 * constructor calls.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import app.ixsaria.ui.common.ui.bindingadapters.LottieAnimationViewBindingAdaptersKt;
import app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt;
import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;
import app.ixsaria.ui.common.ui.common.TextHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public class HealthDashboardInfoCardHeartRateLayoutBindingImpl extends HealthDashboardInfoCardHeartRateLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final MaterialCardView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback21;
    /**
     * Value 1 marks uiMetric, 2 the click listener and 4 a full rebind; the starting all-ones
     * value is replaced by 4 through the constructor's invalidateAll before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public HealthDashboardInfoCardHeartRateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's seven views into an array by their binding tags; the
        // private constructor then takes each view from a fixed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HealthDashboardInfoCardHeartRateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Indexes are 0 card root, 1 title, 2 arrow aligner, 3 arrow image, 4 animation, 5 main
        // value and 6 secondary value; if the layout's tags change, these casts and indexes must
        // change with them.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[4], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        // Tags were needed only to find the views during mapBindings, so they are cleared once the
        // views are held in fields.
        this.healthcardAnimatedAnimationView.setTag(null);
        this.healthcardAnimatedArrowAligner.setTag(null);
        this.healthcardAnimatedArrowIv.setTag(null);
        this.healthcardAnimatedMainValueTv.setTag(null);
        this.healthcardAnimatedSecondaryValueTv.setTag(null);
        this.healthcardAnimatedTitleTv.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // One callback with id 1 serves as the card's click handler; it is built before
        // invalidateAll so the first bind has a handler to attach.
        this.mCallback21 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other pending bits, which loses nothing: 4 & 5 is
            // non-zero, so every metric view is rewritten, and 4 also reattaches the click
            // handler.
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
     * Unknown ids return false and change nothing; a known id with a value of the wrong type fails
     * the cast with ClassCastException.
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
            // executeBindings never tests bit 2 on its own: 2 & 5 = 0 and 2 & 4 = 0, so the rebind
            // requested here writes no view and the new listener takes effect at the next click.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.cardClickListener);
        super.requestRebind();
    }

    /**
     * The constructor registers no observable fields, so there is no field change to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The setters use the same lock, so a bit set while binding runs stays in place for
            // the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FitnessMetricUI uiMetric = this.mUiMetric;
        FitnessMetricCardClickListener cardClickListener = this.mCardClickListener;
        // Bit 0 marks a uiMetric change, bit 2 the initial full bind.
        long uiMetricDirty = dirtyFlags & 5L;
        FitnessMetric srcMetric = null;
        TextHolder displayableTitle = null;
        boolean interactive = false;
        CharSequence displayableValue = null;
        CharSequence displayableAdditionalValue = null;
        // When uiMetric is null but dirty, the locals keep null and false, and the views below are
        // written with those values rather than keeping an earlier metric's content.
        if (uiMetricDirty != 0L && uiMetric != null) {
            srcMetric = uiMetric.getSrcMetric();
            displayableTitle = uiMetric.getDisplayableTitle();
            interactive = uiMetric.isInteractive();
            // Formatting the value needs a Context, which is taken from the root view.
            displayableValue = uiMetric.displayableValue(getRoot().getContext());
            displayableAdditionalValue = uiMetric.displayableAdditionalValue(getRoot().getContext());
        }
        if (uiMetricDirty != 0L) {
            LottieAnimationViewBindingAdaptersKt.setFitnessMetric(this.healthcardAnimatedAnimationView, srcMetric);
            // The arrow aligner receives the same title TextHolder as the title view below.
            TextViewBindingAdaptersKt.setTextViewText(this.healthcardAnimatedArrowAligner, displayableTitle);
            ViewBindingAdaptersKt.setViewVisibleIf(this.healthcardAnimatedArrowIv, interactive);
            TextViewBindingAdapter.setText(this.healthcardAnimatedMainValueTv, displayableValue);
            TextViewBindingAdapter.setText(this.healthcardAnimatedSecondaryValueTv, displayableAdditionalValue);
            TextViewBindingAdaptersKt.setTextViewText(this.healthcardAnimatedTitleTv, displayableTitle);
        }
        // Example: right after construction the flags are 4, so 4 & 5 writes every view and 4 & 4
        // attaches the handler; a later setUiMetric leaves 1, which rewrites the views but not the
        // handler.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback21);
        }
    }

    /**
     * sourceId is ignored because the card root is this binding's only click source; nothing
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
