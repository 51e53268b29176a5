/*
 * Gives typed access to the four child views of the calories_info_layout resource: two text views,
 * an illustration image and a close button. The static inflate overloads build a new view tree
 * from that layout, and the bind overloads wrap a tree that is already inflated; each overload
 * without a component argument passes DataBindingUtil's default component. A concrete subclass
 * does the actual binding, while this class only keeps the view references, which are set once in
 * the constructor.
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

public abstract class CaloriesInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView caloriesInfoDescriptionTv;

  @NonNull
  public final ImageView caloriesInfoIllustrationIv;

  @NonNull
  public final TextView caloriesInfoTitleTv;

  @NonNull
  public final ImageButton caloriesInformationCloseIb;

  /**
   * The subclass passes in views it has already looked up by id, and the final fields keep them
   * fixed for the life of the binding. _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected CaloriesInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView caloriesInfoDescriptionTv, ImageView caloriesInfoIllustrationIv,
      TextView caloriesInfoTitleTv, ImageButton caloriesInformationCloseIb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caloriesInfoDescriptionTv = caloriesInfoDescriptionTv;
    this.caloriesInfoIllustrationIv = caloriesInfoIllustrationIv;
    this.caloriesInfoTitleTv = caloriesInfoTitleTv;
    this.caloriesInformationCloseIb = caloriesInformationCloseIb;
  }

  @NonNull
  public static CaloriesInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. When root is given, the layout
    // parameters from the XML apply to the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaloriesInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CaloriesInfoLayoutBinding>inflateInternal(inflater, R.layout.calories_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CaloriesInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaloriesInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<CaloriesInfoLayoutBinding>inflateInternal(inflater, R.layout.calories_info_layout, null, false, component);
  }

  public static CaloriesInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaloriesInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a calories_info_layout tree, because the base
    // bind chooses the binding class by this layout id.
    return (CaloriesInfoLayoutBinding)bind(component, view, R.layout.calories_info_layout);
  }
}
