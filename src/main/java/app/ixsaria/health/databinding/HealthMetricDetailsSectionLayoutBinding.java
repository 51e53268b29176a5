/*
 * Holds typed references to the views of the metric-details section layout, plus one bindable
 * section model, and provides static factories that create the binding. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with this layout's resource id, and the bind overloads
 * attach to a view tree that already exists. Each view field is final and set once in the
 * constructor, while mSectionDetails changes only through the abstract setter. A concrete subclass
 * implements that setter and the rebinding that copies model values into these views.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsaria.health.R;
import app.ixsaria.health.models.FitnessMetricDetailsSectionUI;
import app.ixsaria.health.view.scale.MeasurementScaleView;

public abstract class HealthMetricDetailsSectionLayoutBinding extends ViewDataBinding {
  public final View healthMetricDetailsDividerView;

  public final RecyclerView healthMetricDetailsSectionActivityTimeCardsRcv;

  public final MeasurementScaleView healthMetricDetailsSectionActivityTimeMsv;

  public final TextView healthMetricDetailsSectionActivityTimeTitleTv;

  public final RecyclerView healthMetricDetailsSectionCardsRcv;

  /**
   * Guidelines only position other views inside the ConstraintLayout, and nothing in this layout
   * binds values to them.
   */
  public final Guideline healthMetricDetailsSectionEndVerticalGl;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one visibility
   * call can show or hide the whole secondary block at once.
   */
  public final Group healthMetricDetailsSectionSecondaryGroup;

  public final Guideline healthMetricDetailsSectionStartVerticalGl;

  public final TextView healthMetricDetailsSectionTitleTv;

  public final TextView healthMetricDetailsSectionUpdatableMetricsTv;

  /**
   * Backing field for the bindable sectionDetails property; only the subclass setter writes it,
   * and it stays null until a model is set.
   */
  @Bindable
  protected FitnessMetricDetailsSectionUI mSectionDetails;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks; the views arrive
   * already located by the caller, and this constructor only stores them.
   */
  protected HealthMetricDetailsSectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View healthMetricDetailsDividerView,
      RecyclerView healthMetricDetailsSectionActivityTimeCardsRcv,
      MeasurementScaleView healthMetricDetailsSectionActivityTimeMsv,
      TextView healthMetricDetailsSectionActivityTimeTitleTv,
      RecyclerView healthMetricDetailsSectionCardsRcv,
      Guideline healthMetricDetailsSectionEndVerticalGl,
      Group healthMetricDetailsSectionSecondaryGroup,
      Guideline healthMetricDetailsSectionStartVerticalGl, TextView healthMetricDetailsSectionTitleTv,
      TextView healthMetricDetailsSectionUpdatableMetricsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthMetricDetailsDividerView = healthMetricDetailsDividerView;
    this.healthMetricDetailsSectionActivityTimeCardsRcv = healthMetricDetailsSectionActivityTimeCardsRcv;
    this.healthMetricDetailsSectionActivityTimeMsv = healthMetricDetailsSectionActivityTimeMsv;
    this.healthMetricDetailsSectionActivityTimeTitleTv = healthMetricDetailsSectionActivityTimeTitleTv;
    this.healthMetricDetailsSectionCardsRcv = healthMetricDetailsSectionCardsRcv;
    this.healthMetricDetailsSectionEndVerticalGl = healthMetricDetailsSectionEndVerticalGl;
    this.healthMetricDetailsSectionSecondaryGroup = healthMetricDetailsSectionSecondaryGroup;
    this.healthMetricDetailsSectionStartVerticalGl = healthMetricDetailsSectionStartVerticalGl;
    this.healthMetricDetailsSectionTitleTv = healthMetricDetailsSectionTitleTv;
    this.healthMetricDetailsSectionUpdatableMetricsTv = healthMetricDetailsSectionUpdatableMetricsTv;
  }

  /**
   * Implementations must store the model and schedule a rebind; assigning mSectionDetails directly
   * would leave the views stale.
   */
  public abstract void setSectionDetails(FitnessMetricDetailsSectionUI sectionDetails);

  /**
   * Returns the last model set, or null before any set, without reading the views.
   */
  public FitnessMetricDetailsSectionUI getSectionDetails() {
    return mSectionDetails;
  }

  @NonNull
  public static HealthMetricDetailsSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers that need none can skip that
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthMetricDetailsSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself, as with LayoutInflater.
    return ViewDataBinding.<HealthMetricDetailsSectionLayoutBinding>inflateInternal(inflater, R.layout.health_metric_details_section_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HealthMetricDetailsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthMetricDetailsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the XML layout parameters of the root element are not applied until the
    // view is added to a parent.
    return ViewDataBinding.<HealthMetricDetailsSectionLayoutBinding>inflateInternal(inflater, R.layout.health_metric_details_section_layout, null, false, component);
  }

  public static HealthMetricDetailsSectionLayoutBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthMetricDetailsSectionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding looked up for this layout id being this class.
    return (HealthMetricDetailsSectionLayoutBinding)bind(component, view, R.layout.health_metric_details_section_layout);
  }
}
