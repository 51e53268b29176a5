/*
 * Declares the binding for the heart_rate_details_fragment layout. It exposes a swipe-refresh
 * container, a section title, a sync time text, a live heart rate card with its value text and a
 * Lottie heartbeat animation. It also holds the bindings of two included layouts, the chart
 * container and the metric toolbar. There are two bindable variables, a chart data container and
 * the details view model, whose setters subclasses must implement. The static inflate and bind
 * overloads resolve the default component and delegate to the overloads that inflate or bind
 * R.layout.heart_rate_details_fragment.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ixsaria.health.R;
import app.ixsaria.health.heartrate.HeartRateDetailsViewModel;
import app.ixsaria.health.models.HealthChartDataContainerUI;

import com.airbnb.lottie.LottieAnimationView;

public abstract class HeartRateDetailsFragmentBinding extends ViewDataBinding {

    /**
     * Holds the chart data for the included chart container layout; written by the subclass
     * setter, null until set.
     */
    @Bindable
    protected HealthChartDataContainerUI mChartContainer;
    /**
     * Holds the screen's view model; written by the subclass setter, null until set.
     */
    @Bindable
    protected HeartRateDetailsViewModel mHeartRateDetailViewModel;
    /**
     * Binding of the included chart container layout, so its own views and variables can be
     * reached through this field.
     */
    public final HealthChartDataContainerLayoutBinding heartRateDetailsChartContainerLayout;
    /**
     * Lottie view that plays the heartbeat animation on the live heart rate card.
     */
    public final LottieAnimationView heartRateDetailsHeartbeatAnimationView;
    public final LinearLayout heartRateDetailsLiveheartratecardContainerCsl;
    public final TextView heartRateDetailsLiveheartratecardValueTv;
    public final LinearLayout heartRateDetailsRootContainerLl;
    public final TextView heartRateDetailsSectionTitleTv;
    /**
     * The swipe-refresh container that wraps the screen content.
     */
    public final SwipeRefreshLayout heartRateDetailsSwipeContainerSl;
    public final TextView heartRateDetailsSynctimeTv;
    /**
     * Binding of the included metric toolbar layout.
     */
    public final FitnessMetricDetailsToolbarLayoutBinding heartRateDetailsToolbarLayout;

    /**
     * Only stores the views and included bindings that a subclass resolved from the inflated
     * layout; no binding work happens here.
     */
    protected HeartRateDetailsFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HealthChartDataContainerLayoutBinding heartRateDetailsChartContainerLayout,
        LottieAnimationView heartRateDetailsHeartbeatAnimationView,
        LinearLayout heartRateDetailsLiveheartratecardContainerCsl,
        TextView heartRateDetailsLiveheartratecardValueTv,
        LinearLayout heartRateDetailsRootContainerLl, TextView heartRateDetailsSectionTitleTv,
        SwipeRefreshLayout heartRateDetailsSwipeContainerSl, TextView heartRateDetailsSynctimeTv,
        FitnessMetricDetailsToolbarLayoutBinding heartRateDetailsToolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.heartRateDetailsChartContainerLayout = heartRateDetailsChartContainerLayout;
        this.heartRateDetailsHeartbeatAnimationView = heartRateDetailsHeartbeatAnimationView;
        this.heartRateDetailsLiveheartratecardContainerCsl = heartRateDetailsLiveheartratecardContainerCsl;
        this.heartRateDetailsLiveheartratecardValueTv = heartRateDetailsLiveheartratecardValueTv;
        this.heartRateDetailsRootContainerLl = heartRateDetailsRootContainerLl;
        this.heartRateDetailsSectionTitleTv = heartRateDetailsSectionTitleTv;
        this.heartRateDetailsSwipeContainerSl = heartRateDetailsSwipeContainerSl;
        this.heartRateDetailsSynctimeTv = heartRateDetailsSynctimeTv;
        this.heartRateDetailsToolbarLayout = heartRateDetailsToolbarLayout;
    }

    /**
     * Subclasses store the view model and request a rebind so that expressions which use it are
     * refreshed.
     */
    public abstract void setHeartRateDetailViewModel(
        HeartRateDetailsViewModel heartRateDetailViewModel);

    /**
     * Subclasses store the chart container and request a rebind; getChartContainer returns the
     * last value stored.
     */
    public abstract void setChartContainer(HealthChartDataContainerUI chartContainer);

    public HeartRateDetailsViewModel getHeartRateDetailViewModel() {
        return mHeartRateDetailViewModel;
    }

    public HealthChartDataContainerUI getChartContainer() {
        return mChartContainer;
    }

    @NonNull
    public static HeartRateDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeartRateDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the result always describes heart_rate_details_fragment.
        return ViewDataBinding.<HeartRateDetailsFragmentBinding>inflateInternal(inflater, R.layout.heart_rate_details_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static HeartRateDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeartRateDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must attach the root view
        // itself.
        return ViewDataBinding.<HeartRateDetailsFragmentBinding>inflateInternal(inflater, R.layout.heart_rate_details_fragment, null, false, component);
    }

    public static HeartRateDetailsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeartRateDetailsFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view of this layout that is already inflated and casts the result to this
        // binding type.
        return (HeartRateDetailsFragmentBinding) bind(component, view, R.layout.heart_rate_details_fragment);
    }
}
