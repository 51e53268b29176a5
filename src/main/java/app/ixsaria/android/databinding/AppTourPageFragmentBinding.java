/*
 * Abstract binding for a regular app tour page that exposes the description TextView and the
 * rounded background View and holds the bindable RegularPage model. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.app_tour_page_fragment.
 * Each uses DataBindingUtil's default component unless a component is given.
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
import app.ixsaria.android.ui.apptour.RegularPage;

public abstract class AppTourPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView apptourPageDescriptionTv;

  @NonNull
  public final View roundedBackgroundView;

  /**
   * Read by getPageModel and assigned in the subclass's setPageModel; it stays null until a page
   * is set.
   */
  @Bindable
  protected RegularPage mPageModel;

  /**
   * Takes views the subclass has already resolved, plus that subclass's count of observable
   * fields.
   */
  protected AppTourPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apptourPageDescriptionTv, View roundedBackgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apptourPageDescriptionTv = apptourPageDescriptionTv;
    this.roundedBackgroundView = roundedBackgroundView;
  }

  /**
   * AppTourPageFragmentBindingImpl stores the page and schedules a rebind of the text, the
   * animation and the mirroring; null is accepted.
   */
  public abstract void setPageModel(@Nullable RegularPage pageModel);

  @Nullable
  public RegularPage getPageModel() {
    return mPageModel;
  }

  @NonNull
  public static AppTourPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTourPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<AppTourPageFragmentBinding>inflateInternal(inflater, R.layout.app_tour_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppTourPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTourPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<AppTourPageFragmentBinding>inflateInternal(inflater, R.layout.app_tour_page_fragment, null, false, component);
  }

  public static AppTourPageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTourPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.app_tour_page_fragment.
    return (AppTourPageFragmentBinding)bind(component, view, R.layout.app_tour_page_fragment);
  }
}
