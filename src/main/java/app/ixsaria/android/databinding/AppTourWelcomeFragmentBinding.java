/*
 * Abstract binding for the app tour welcome page that exposes its description and swipe-label
 * TextViews and the rounded background View, and holds the bindable WelcomePage model. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.app_tour_welcome_fragment. Each uses DataBindingUtil's default component unless a
 * component is given. The subclass implements setPageModel.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.android.ui.apptour.WelcomePage;

public abstract class AppTourWelcomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView apptourWelcomepageDescriptionTv;

  @NonNull
  public final TextView apptourWelcomepageSwipelabelTv;

  @NonNull
  public final View roundedBackgroundView;

  /**
   * Read by getPageModel and assigned in the subclass's setPageModel; it stays null until a page
   * is set.
   */
  @Bindable
  protected WelcomePage mPageModel;

  /**
   * Takes the three views the subclass has already resolved, plus that subclass's count of
   * observable fields.
   */
  protected AppTourWelcomeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView apptourWelcomepageDescriptionTv,
      TextView apptourWelcomepageSwipelabelTv, View roundedBackgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apptourWelcomepageDescriptionTv = apptourWelcomepageDescriptionTv;
    this.apptourWelcomepageSwipelabelTv = apptourWelcomepageSwipelabelTv;
    this.roundedBackgroundView = roundedBackgroundView;
  }

  /**
   * AppTourWelcomeFragmentBindingImpl stores the page and schedules a rebind of the animation
   * mirroring; null is accepted.
   */
  public abstract void setPageModel(@Nullable WelcomePage pageModel);

  @Nullable
  public WelcomePage getPageModel() {
    return mPageModel;
  }

  @NonNull
  public static AppTourWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTourWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<AppTourWelcomeFragmentBinding>inflateInternal(inflater, R.layout.app_tour_welcome_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppTourWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTourWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<AppTourWelcomeFragmentBinding>inflateInternal(inflater, R.layout.app_tour_welcome_fragment, null, false, component);
  }

  public static AppTourWelcomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTourWelcomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.app_tour_welcome_fragment.
    return (AppTourWelcomeFragmentBinding)bind(component, view, R.layout.app_tour_welcome_fragment);
  }
}
