/*
 * Defines the binding type for the fragment_wearing_time_goals layout. It holds the goal text and
 * subtitle views, the set and remove buttons, a space view and the nested toolbar binding, all
 * handed in by a subclass constructor, plus the bindable WearingTimeGoalsViewModel. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). FragmentWearingTimeGoalsBindingImpl supplies
 * setViewmodel.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel;

public abstract class FragmentWearingTimeGoalsBinding extends ViewDataBinding {
  @NonNull
  public final Space space;

  @NonNull
  public final Button wearingTimeGoalsRemoveGoalBtn;

  @NonNull
  public final Button wearingTimeGoalsSetGoalBtn;

  @NonNull
  public final TextView wearingTimeGoalsSubtitleTv;

  @NonNull
  public final FitnessMetricDetailsToolbarLayoutBinding wearingTimeGoalsToolbar;

  @NonNull
  public final TextView wearingTimeGoalsTv;

  /**
   * Read by getViewmodel, executeBindings and the click callback in the subclass; assigned through
   * setViewmodel so its dirty flag is set too.
   */
  @Bindable
  protected WearingTimeGoalsViewModel mViewmodel;

  /**
   * The subclass passes the views it located while mapping the layout; _localFieldCount is 4
   * there, one per watched LiveData or included binding.
   */
  protected FragmentWearingTimeGoalsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space space, Button wearingTimeGoalsRemoveGoalBtn,
      Button wearingTimeGoalsSetGoalBtn, TextView wearingTimeGoalsSubtitleTv,
      FitnessMetricDetailsToolbarLayoutBinding wearingTimeGoalsToolbar, TextView wearingTimeGoalsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.wearingTimeGoalsRemoveGoalBtn = wearingTimeGoalsRemoveGoalBtn;
    this.wearingTimeGoalsSetGoalBtn = wearingTimeGoalsSetGoalBtn;
    this.wearingTimeGoalsSubtitleTv = wearingTimeGoalsSubtitleTv;
    this.wearingTimeGoalsToolbar = wearingTimeGoalsToolbar;
    this.wearingTimeGoalsTv = wearingTimeGoalsTv;
  }

  /**
   * Implemented in FragmentWearingTimeGoalsBindingImpl; with null, both button clicks do nothing
   * and the set button is disabled on the next pass.
   */
  public abstract void setViewmodel(@Nullable WearingTimeGoalsViewModel viewmodel);

  @Nullable
  public WearingTimeGoalsViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view, as with LayoutInflater.
   */
  @NonNull
  public static FragmentWearingTimeGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWearingTimeGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWearingTimeGoalsBinding>inflateInternal(inflater, R.layout.fragment_wearing_time_goals, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until a container adds it.
   */
  @NonNull
  public static FragmentWearingTimeGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWearingTimeGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWearingTimeGoalsBinding>inflateInternal(inflater, R.layout.fragment_wearing_time_goals, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere from fragment_wearing_time_goals instead of inflating it
   * again.
   */
  public static FragmentWearingTimeGoalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWearingTimeGoalsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWearingTimeGoalsBinding)bind(component, view, R.layout.fragment_wearing_time_goals);
  }
}
