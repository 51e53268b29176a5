/*
 * Declares the view handles and the title and subtitle slots for the fragment_header layout, and
 * the static ways to obtain them. The inflate and bind overloads all end in ViewDataBinding
 * helpers with that layout id; the ones without a component pass DataBindingUtil's default
 * component. Setting a text is left to the subclass, and the getters return whatever was last
 * stored.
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

public abstract class FragmentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerSubtitleTv;

  @NonNull
  public final TextView headerTitleTv;

  /**
   * Exposed as a plain View with no bound variable.
   */
  @NonNull
  public final View roundedBackgroundView;

  /**
   * Null until setTitle stores a value; the subclass setter also schedules the rebind.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three views arrive already resolved
   * from the layout.
   */
  protected FragmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerSubtitleTv, TextView headerTitleTv, View roundedBackgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSubtitleTv = headerSubtitleTv;
    this.headerTitleTv = headerTitleTv;
    this.roundedBackgroundView = roundedBackgroundView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * With attachToRoot false, the view stays unattached while root still supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderBinding>inflateInternal(inflater, R.layout.fragment_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent-derived layout parameters.
    return ViewDataBinding.<FragmentHeaderBinding>inflateInternal(inflater, R.layout.fragment_header, null, false, component);
  }

  @NonNull
  public static FragmentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library create the matching binding, which is cast to this type.
    return (FragmentHeaderBinding)bind(component, view, R.layout.fragment_header);
  }
}
