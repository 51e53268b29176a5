/*
 * Holds typed references to the six views of collapsible_information_item_layout and four bindable
 * values that drive them: a title, a description, a last-item flag and a ClickLiveEvent used for
 * expand clicks. Callers set the values through the abstract setters. The concrete subclass
 * implements those setters to record the change and schedule a rebind, and the getters only return
 * the last stored value. The static inflate and bind methods create or wrap a tree of that layout,
 * and those without a component use DataBindingUtil's default.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.ui.common.utils.AccessibilityGroup;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

public abstract class CollapsibleInformationItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AccessibilityGroup accessibilityGroup;

  @NonNull
  public final TextView collapsibleInformationItemDescriptionTv;

  @NonNull
  public final ImageView collapsibleInformationItemIndicatorIv;

  @NonNull
  public final MotionLayout collapsibleInformationItemMl;

  @NonNull
  public final TextView collapsibleInformationItemTitleTv;

  @NonNull
  public final View oneLineCardDivider;

  /**
   * Boxed so it can be null. The subclass unboxes a null to false when it applies this flag to the
   * divider.
   */
  @Bindable
  protected Boolean mLastItem;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  /**
   * The subclass observes this object as LiveData in field slot 0, so a change to it triggers a
   * rebind as well as a new assignment does.
   */
  @Bindable
  protected ClickLiveEvent mOnExpandClick;

  /**
   * The subclass must pass the views in this order. The two TextView parameters share a type, so
   * swapping the title and description compiles but binds the wrong views.
   */
  protected CollapsibleInformationItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AccessibilityGroup accessibilityGroup,
      TextView collapsibleInformationItemDescriptionTv,
      ImageView collapsibleInformationItemIndicatorIv, MotionLayout collapsibleInformationItemMl,
      TextView collapsibleInformationItemTitleTv, View oneLineCardDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessibilityGroup = accessibilityGroup;
    this.collapsibleInformationItemDescriptionTv = collapsibleInformationItemDescriptionTv;
    this.collapsibleInformationItemIndicatorIv = collapsibleInformationItemIndicatorIv;
    this.collapsibleInformationItemMl = collapsibleInformationItemMl;
    this.collapsibleInformationItemTitleTv = collapsibleInformationItemTitleTv;
    this.oneLineCardDivider = oneLineCardDivider;
  }

  /**
   * Implementations store the value, mark its dirty bit and request a rebind. The views change
   * only on the next binding pass, not inside this call.
   */
  public abstract void setLastItem(@Nullable Boolean lastItem);

  @Nullable
  public Boolean getLastItem() {
    // Returns the stored value, even if it has not yet been applied to the views.
    return mLastItem;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setOnExpandClick(@Nullable ClickLiveEvent onExpandClick);

  @Nullable
  public ClickLiveEvent getOnExpandClick() {
    return mOnExpandClick;
  }

  @NonNull
  public static CollapsibleInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. A non-null root also supplies the
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollapsibleInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollapsibleInformationItemLayoutBinding>inflateInternal(inflater, R.layout.collapsible_information_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CollapsibleInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollapsibleInformationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is never attached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<CollapsibleInformationItemLayoutBinding>inflateInternal(inflater, R.layout.collapsible_information_item_layout, null, false, component);
  }

  public static CollapsibleInformationItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollapsibleInformationItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of a collapsible_information_item_layout tree,
    // because the base bind chooses the binding class by this layout id.
    return (CollapsibleInformationItemLayoutBinding)bind(component, view, R.layout.collapsible_information_item_layout);
  }
}
