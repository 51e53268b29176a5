/*
 * Base binding for the sticky bottom buttons layout. It holds the divider view and the primary and
 * secondary buttons, plus nine bindable values: two click listeners, two button labels, three
 * visibility flags, a background value and a small-guidelines flag. Reads of these values are
 * served here. Writes go through abstract setters that a concrete subclass implements and that are
 * expected to store the value and schedule a rebind. The static inflate and bind methods create or
 * attach the binding for the sticky_bottom_buttons_layout resource.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

import com.google.android.material.button.MaterialButton;

/**
 * Callers reference the three view fields directly, and these fields are assigned once in the
 * constructor.
 */
public abstract class StickyBottomButtonsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View stickyBottomDividerView;

  @NonNull
  public final MaterialButton stickyBottomPrimaryBtn;

  @NonNull
  public final Button stickyBottomSecondaryBtn;

  @Bindable
  protected View.OnClickListener mOnPrimaryButtonClick;

  @Bindable
  protected String mPrimaryButtonText;

  @Bindable
  protected View.OnClickListener mOnSecondaryButtonClick;

  @Bindable
  protected String mSecondaryButtonText;

  @Bindable
  protected Boolean mIsSecondaryButtonVisible;

  @Bindable
  protected Boolean mIsPrimaryButtonGone;

  @Bindable
  protected Boolean mIsDividerVisible;

  @Bindable
  protected Integer mBackground;

  @Bindable
  protected Boolean mUseSmallGuidelines;

  /**
   * The local field count is passed straight to ViewDataBinding, and the subclass decides how many
   * observed fields it uses.
   */
  protected StickyBottomButtonsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View stickyBottomDividerView, MaterialButton stickyBottomPrimaryBtn,
      Button stickyBottomSecondaryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stickyBottomDividerView = stickyBottomDividerView;
    this.stickyBottomPrimaryBtn = stickyBottomPrimaryBtn;
    this.stickyBottomSecondaryBtn = stickyBottomSecondaryBtn;
  }

  /**
   * Abstract setters leave storing the value and refreshing the view to the subclass. The getters
   * only return the stored field.
   */
  public abstract void setOnPrimaryButtonClick(@Nullable View.OnClickListener onPrimaryButtonClick);

  @Nullable
  public View.OnClickListener getOnPrimaryButtonClick() {
    return mOnPrimaryButtonClick;
  }

  public abstract void setPrimaryButtonText(@Nullable String primaryButtonText);

  @Nullable
  public String getPrimaryButtonText() {
    return mPrimaryButtonText;
  }

  public abstract void setOnSecondaryButtonClick(
      @Nullable View.OnClickListener onSecondaryButtonClick);

  @Nullable
  public View.OnClickListener getOnSecondaryButtonClick() {
    return mOnSecondaryButtonClick;
  }

  public abstract void setSecondaryButtonText(@Nullable String secondaryButtonText);

  @Nullable
  public String getSecondaryButtonText() {
    return mSecondaryButtonText;
  }

  public abstract void setIsSecondaryButtonVisible(@Nullable Boolean isSecondaryButtonVisible);

  @Nullable
  public Boolean getIsSecondaryButtonVisible() {
    return mIsSecondaryButtonVisible;
  }

  public abstract void setIsPrimaryButtonGone(@Nullable Boolean isPrimaryButtonGone);

  @Nullable
  public Boolean getIsPrimaryButtonGone() {
    return mIsPrimaryButtonGone;
  }

  public abstract void setIsDividerVisible(@Nullable Boolean isDividerVisible);

  @Nullable
  public Boolean getIsDividerVisible() {
    return mIsDividerVisible;
  }

  public abstract void setBackground(@Nullable Integer background);

  @Nullable
  public Integer getBackground() {
    return mBackground;
  }

  public abstract void setUseSmallGuidelines(@Nullable Boolean useSmallGuidelines);

  @Nullable
  public Boolean getUseSmallGuidelines() {
    return mUseSmallGuidelines;
  }

  /**
   * Uses the default binding component. The overload that takes an explicit component is
   * deprecated.
   */
  @NonNull
  public static StickyBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickyBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StickyBottomButtonsLayoutBinding>inflateInternal(inflater, R.layout.sticky_bottom_buttons_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StickyBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StickyBottomButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller adds the root view itself.
    return ViewDataBinding.<StickyBottomButtonsLayoutBinding>inflateInternal(inflater, R.layout.sticky_bottom_buttons_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout.
   */
  public static StickyBottomButtonsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickyBottomButtonsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view with the given component and casts the result to this type.
    return (StickyBottomButtonsLayoutBinding)bind(component, view, R.layout.sticky_bottom_buttons_layout);
  }
}
