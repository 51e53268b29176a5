/*
 * Exposes typed handles to the views of the general dashboard info card and its two bindable
 * variables, plus static factories that inflate or bind that layout and cast the result to this
 * type. The concrete subclass implements the setters, which store the value into mUiMetric or
 * mCardClickListener and schedule a rebind. The getters here only return those fields. Callers get
 * an instance through inflate or bind and then set both variables.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.FitnessMetricCardClickListener;
import app.ixsaria.health.FitnessMetricUI;
import app.ixsaria.health.R;
import app.ixsaria.health.view.progress.CircleProgressLayout;

public abstract class HealthDashboardInfoCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView healthcardArrowAligner;
    @NonNull
    public final ImageView healthcardArrowIv;
    @NonNull
    public final TextView healthcardAveragevalueTv;
    @NonNull
    public final LinearLayout healthcardImageactivityContainerLl;
    @NonNull
    public final ImageView healthcardImageactivityIv;
    @NonNull
    public final CircleProgressLayout healthcardProgressCp;
    @NonNull
    public final TextView healthcardTitleTv;
    @NonNull
    public final TextView healthcardValueTv;
    /**
     * Protected so the subclass's setter and click callback can read it directly; while it is
     * null, a card click does nothing.
     */
    @Bindable
    protected FitnessMetricCardClickListener mCardClickListener;
    /**
     * Feeds every text, icon and progress view of the card; it is read on each bind pass and again
     * on each click.
     */
    @Bindable
    protected FitnessMetricUI mUiMetric;

    /**
     * Only declared here; a call reaches the implementation through an instance returned by
     * inflate or bind.
     */
    public abstract void setCardClickListener(@Nullable FitnessMetricCardClickListener fitnessMetricCardClickListener);

    public abstract void setUiMetric(@Nullable FitnessMetricUI fitnessMetricUI);

    /**
     * Views arrive in the order the subclass takes them from its mapped array, not in index order;
     * _localFieldCount is the number of observable fields tracked, which is zero for this layout.
     */
    protected HealthDashboardInfoCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView healthcardArrowAligner2, ImageView healthcardArrowIv2, TextView healthcardAveragevalueTv2, LinearLayout healthcardImageactivityContainerLl2, ImageView healthcardImageactivityIv2, CircleProgressLayout healthcardProgressCp2, TextView healthcardTitleTv2, TextView healthcardValueTv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthcardArrowAligner = healthcardArrowAligner2;
        this.healthcardArrowIv = healthcardArrowIv2;
        this.healthcardAveragevalueTv = healthcardAveragevalueTv2;
        this.healthcardImageactivityContainerLl = healthcardImageactivityContainerLl2;
        this.healthcardImageactivityIv = healthcardImageactivityIv2;
        this.healthcardProgressCp = healthcardProgressCp2;
        this.healthcardTitleTv = healthcardTitleTv2;
        this.healthcardValueTv = healthcardValueTv2;
    }

    @Nullable
    public FitnessMetricUI getUiMetric() {
        return this.mUiMetric;
    }

    @Nullable
    public FitnessMetricCardClickListener getCardClickListener() {
        return this.mCardClickListener;
    }

    @NonNull
    public static HealthDashboardInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; the deprecated overloads accept an
        // explicit one instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthDashboardInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still provides layout parameters for the inflated card but
        // the card is not added to it.
        return (HealthDashboardInfoCardLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.health_dashboard_info_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HealthDashboardInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthDashboardInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the card is inflated without a container's layout parameters and
        // left unattached.
        return (HealthDashboardInfoCardLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.health_dashboard_info_card_layout, null, false, component);
    }

    @NonNull
    public static HealthDashboardInfoCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthDashboardInfoCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an inflated health_dashboard_info_card_layout, and
        // the result is cast to this type.
        return (HealthDashboardInfoCardLayoutBinding) bind(component, view, R.layout.health_dashboard_info_card_layout);
    }
}
