/*
 * Declares the binding for the heart rate info panel. It exposes public references to the title,
 * description, image and close button, plus an included collapsible item binding, and a bindable
 * HeartRateDetailsInfoViewModel whose setter subclasses implement. The static inflate and bind
 * methods create or attach an instance for heart_rate_info_layout, and each shorter overload fills
 * in the default binding component.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.heartrate.HeartRateDetailsInfoViewModel;

public abstract class HeartRateInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView heartRateDescriptionTv;

  @NonNull
  public final ImageButton heartRateInfoCloseIb;

  @NonNull
  public final ImageView heartRateInfoIv;

  /**
   * This is the binding of the included collapsible item layout, not a view. Its title,
   * description and click event are set by the subclass.
   */
  @NonNull
  public final CollapsibleInformationItemLayoutBinding heartRateInfoTapRestingheartrate;

  @NonNull
  public final TextView heartRateInfoTitleTv;

  /**
   * The subclass setter writes this field, and getViewModel returns whatever was last set, which
   * may be null.
   */
  @Bindable
  protected HeartRateDetailsInfoViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable values the subclass tracks by
   * id.
   */
  protected HeartRateInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView heartRateDescriptionTv, ImageButton heartRateInfoCloseIb, ImageView heartRateInfoIv,
      CollapsibleInformationItemLayoutBinding heartRateInfoTapRestingheartrate,
      TextView heartRateInfoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateDescriptionTv = heartRateDescriptionTv;
    this.heartRateInfoCloseIb = heartRateInfoCloseIb;
    this.heartRateInfoIv = heartRateInfoIv;
    this.heartRateInfoTapRestingheartrate = heartRateInfoTapRestingheartrate;
    this.heartRateInfoTitleTv = heartRateInfoTitleTv;
  }

  public abstract void setViewModel(@Nullable HeartRateDetailsInfoViewModel viewModel);

  @Nullable
  public HeartRateDetailsInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeartRateInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated panel is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeartRateInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeartRateInfoLayoutBinding>inflateInternal(inflater, R.layout.heart_rate_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeartRateInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeartRateInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<HeartRateInfoLayoutBinding>inflateInternal(inflater, R.layout.heart_rate_info_layout, null, false, component);
  }

  @NonNull
  public static HeartRateInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeartRateInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from heart_rate_info_layout. The cast relies
    // on that layout resolving to this binding type.
    return (HeartRateInfoLayoutBinding)bind(component, view, R.layout.heart_rate_info_layout);
  }
}
