/*
 * Base binding for a wearing-time info layout that holds four located views: a close button, a
 * title icon, a title text and a description text. It declares no bindable variables, so callers
 * use the views directly. The static inflate and bind overloads send every call to ViewDataBinding
 * for R.layout.wearing_time_info_layout, and the shorter ones supply the default binding
 * component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class WearingTimeInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton wearingTimeInfoCloseIb;

  @NonNull
  public final TextView wearingTimeInfoDescriptionTv;

  @NonNull
  public final ImageView wearingTimeInfoTitleIv;

  @NonNull
  public final TextView wearingTimeInfoTitleTv;

  /**
   * The views come already located by the subclass and are stored once in final fields.
   * _localFieldCount is the number of observable slots reserved.
   */
  protected WearingTimeInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageButton wearingTimeInfoCloseIb, @NonNull TextView wearingTimeInfoDescriptionTv,
      @NonNull ImageView wearingTimeInfoTitleIv, @NonNull TextView wearingTimeInfoTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wearingTimeInfoCloseIb = wearingTimeInfoCloseIb;
    this.wearingTimeInfoDescriptionTv = wearingTimeInfoDescriptionTv;
    this.wearingTimeInfoTitleIv = wearingTimeInfoTitleIv;
    this.wearingTimeInfoTitleTv = wearingTimeInfoTitleTv;
  }

  @NonNull
  public static WearingTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the same inflation path as the explicit overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WearingTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WearingTimeInfoLayoutBinding>inflateInternal(inflater, R.layout.wearing_time_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WearingTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WearingTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view receives no layout params from a container.
    return ViewDataBinding.<WearingTimeInfoLayoutBinding>inflateInternal(inflater, R.layout.wearing_time_info_layout, null, false, component);
  }

  @NonNull
  public static WearingTimeInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WearingTimeInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the general binding result to this
    // type.
    return (WearingTimeInfoLayoutBinding)bind(component, view, R.layout.wearing_time_info_layout);
  }
}
