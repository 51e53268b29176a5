/*
 * Declares the data-binding type for the heart-rate info card. It exposes a Lottie animation view,
 * an arrow ImageView and four TextViews: the arrow aligner, title, main value and secondary value.
 * Two bindable variables feed it, a FitnessMetricUI and a FitnessMetricCardClickListener, set
 * through abstract setters that a subclass implements. Callers get an instance through the static
 * inflate or bind overloads, which pass this layout's resource id to the ViewDataBinding helpers
 * and use the default component when none is given.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.FitnessMetricCardClickListener;
import app.ixsaria.health.FitnessMetricUI;
import app.ixsaria.health.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class HealthDashboardInfoCardHeartRateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView healthcardAnimatedAnimationView;

  @NonNull
  public final TextView healthcardAnimatedArrowAligner;

  @NonNull
  public final ImageView healthcardAnimatedArrowIv;

  @NonNull
  public final TextView healthcardAnimatedMainValueTv;

  @NonNull
  public final TextView healthcardAnimatedSecondaryValueTv;

  @NonNull
  public final TextView healthcardAnimatedTitleTv;

  @Bindable
  protected FitnessMetricUI mUiMetric;

  /**
   * Holds the listener last passed to setCardClickListener, or null until one is set.
   */
  @Bindable
  protected FitnessMetricCardClickListener mCardClickListener;

  /**
   * The six view references are taken in the order animation, arrow aligner, arrow, main value,
   * secondary value, title, which matches the fields.
   */
  protected HealthDashboardInfoCardHeartRateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView healthcardAnimatedAnimationView,
      TextView healthcardAnimatedArrowAligner, ImageView healthcardAnimatedArrowIv,
      TextView healthcardAnimatedMainValueTv, TextView healthcardAnimatedSecondaryValueTv,
      TextView healthcardAnimatedTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthcardAnimatedAnimationView = healthcardAnimatedAnimationView;
    this.healthcardAnimatedArrowAligner = healthcardAnimatedArrowAligner;
    this.healthcardAnimatedArrowIv = healthcardAnimatedArrowIv;
    this.healthcardAnimatedMainValueTv = healthcardAnimatedMainValueTv;
    this.healthcardAnimatedSecondaryValueTv = healthcardAnimatedSecondaryValueTv;
    this.healthcardAnimatedTitleTv = healthcardAnimatedTitleTv;
  }

  /**
   * Implemented by the concrete binding, which accepts null.
   */
  public abstract void setUiMetric(@Nullable FitnessMetricUI uiMetric);

  @Nullable
  public FitnessMetricUI getUiMetric() {
    // Returns null until a metric has been set.
    return mUiMetric;
  }

  public abstract void setCardClickListener(
      @Nullable FitnessMetricCardClickListener cardClickListener);

  @Nullable
  public FitnessMetricCardClickListener getCardClickListener() {
    // Returns null until a listener has been set.
    return mCardClickListener;
  }

  @NonNull
  public static HealthDashboardInfoCardHeartRateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_info_card_heart_rate_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardInfoCardHeartRateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are also added to root.
    return ViewDataBinding.<HealthDashboardInfoCardHeartRateLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_info_card_heart_rate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthDashboardInfoCardHeartRateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.health_dashboard_info_card_heart_rate_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HealthDashboardInfoCardHeartRateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached.
    return ViewDataBinding.<HealthDashboardInfoCardHeartRateLayoutBinding>inflateInternal(inflater, R.layout.health_dashboard_info_card_heart_rate_layout, null, false, component);
  }

  @NonNull
  public static HealthDashboardInfoCardHeartRateLayoutBinding bind(@NonNull View view) {
    // Creates a binding for a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HealthDashboardInfoCardHeartRateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, whose id selects the
    // binding class.
    return (HealthDashboardInfoCardHeartRateLayoutBinding)bind(component, view, R.layout.health_dashboard_info_card_heart_rate_layout);
  }
}
