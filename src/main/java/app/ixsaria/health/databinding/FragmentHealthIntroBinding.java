/*
 * Declares the binding for the fragment_health_intro layout. It holds final references to two
 * included layout bindings and four views, and a bindable HealthIntroViewModel that subclasses
 * store through setViewModel. The static inflate and bind methods all pass the
 * fragment_health_intro layout id to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default component.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.intro.HealthIntroViewModel;

public abstract class FragmentHealthIntroBinding extends ViewDataBinding {
  /**
   * Binding of the included health intro card layout, passed in by the subclass constructor.
   */
  @NonNull
  public final HealthIntroCardBinding healthIntroCard;

  /**
   * Binding of the included card layout with a right-hand image. The subclass sets its header,
   * subheader and image.
   */
  @NonNull
  public final SupportFragmentCardRightImageBinding healthIntroDevicesCard;

  @NonNull
  public final Button healthIntrolandingHeaderBtn;

  @NonNull
  public final ImageView healthIntrolandingImageIv;

  @NonNull
  public final TextView healthIntrolandingTitleTv;

  @NonNull
  public final TextView introDescriptionSubtitleTv;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It is null until a view
   * model is set.
   */
  @Bindable
  protected HealthIntroViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class and sets how many observable slots the subclass
   * can register.
   */
  protected FragmentHealthIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HealthIntroCardBinding healthIntroCard,
      SupportFragmentCardRightImageBinding healthIntroDevicesCard,
      Button healthIntrolandingHeaderBtn, ImageView healthIntrolandingImageIv,
      TextView healthIntrolandingTitleTv, TextView introDescriptionSubtitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthIntroCard = healthIntroCard;
    this.healthIntroDevicesCard = healthIntroDevicesCard;
    this.healthIntrolandingHeaderBtn = healthIntrolandingHeaderBtn;
    this.healthIntrolandingImageIv = healthIntrolandingImageIv;
    this.healthIntrolandingTitleTv = healthIntrolandingTitleTv;
    this.introDescriptionSubtitleTv = introDescriptionSubtitleTv;
  }

  /**
   * Implementations store the model and schedule a rebind so the views pick up its data.
   */
  public abstract void setViewModel(@Nullable HealthIntroViewModel viewModel);

  @Nullable
  public HealthIntroViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHealthIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent. The returned binding is
    // already typed by the layout id.
    return ViewDataBinding.<FragmentHealthIntroBinding>inflateInternal(inflater, R.layout.fragment_health_intro, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentHealthIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<FragmentHealthIntroBinding>inflateInternal(inflater, R.layout.fragment_health_intro, null, false, component);
  }

  @NonNull
  public static FragmentHealthIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for an existing view built from fragment_health_intro.
    return (FragmentHealthIntroBinding)bind(component, view, R.layout.fragment_health_intro);
  }
}
