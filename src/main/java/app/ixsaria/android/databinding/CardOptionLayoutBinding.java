/*
 * Declares the data-binding class for the card option layout. It holds four views (arrow icon,
 * content container, start image and title) and six bindable values: title, description text,
 * description prefix, icon drawable, enabled flag and click event. Each value has a protected
 * field with a plain getter and an abstract setter, so a subclass stores new values and decides
 * how views follow. The static inflate and bind methods resolve the binding through
 * ViewDataBinding with R.layout.card_option_layout, and the shorter overloads fill in
 * DataBindingUtil's default component.
 */
package app.ixsaria.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.ui.common.ui.common.TextHolder;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

public abstract class CardOptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardOptionArrowIv;

  /**
   * The content container; its class is fixed by this field type, so the layout must use a
   * ConstraintLayout for it.
   */
  @NonNull
  public final ConstraintLayout cardOptionContentCsl;

  @NonNull
  public final ImageView cardOptionStartImageIv;

  @NonNull
  public final TextView cardOptionTitleTv;

  /**
   * Fields are protected so a subclass setter can write them; getters return them as stored,
   * possibly null.
   */
  @Bindable
  protected String mTitleText;

  @Bindable
  protected TextHolder mDescriptionText;

  @Bindable
  protected TextHolder mDescriptionPrefixText;

  @Bindable
  protected Drawable mIconDrawable;

  @Bindable
  protected Boolean mIsCardEnabled;

  /**
   * Held as given; what happens on a click depends on how a subclass binds this value to a view.
   */
  @Bindable
  protected ClickLiveEvent mOnCardClick;

  /**
   * Receives the view references already resolved by the caller and passes _localFieldCount to
   * ViewDataBinding unchanged.
   */
  protected CardOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardOptionArrowIv, ConstraintLayout cardOptionContentCsl,
      ImageView cardOptionStartImageIv, TextView cardOptionTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOptionArrowIv = cardOptionArrowIv;
    this.cardOptionContentCsl = cardOptionContentCsl;
    this.cardOptionStartImageIv = cardOptionStartImageIv;
    this.cardOptionTitleTv = cardOptionTitleTv;
  }

  /**
   * Abstract: a subclass stores the value and arranges for the views to be refreshed.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setDescriptionText(@Nullable TextHolder descriptionText);

  @Nullable
  public TextHolder getDescriptionText() {
    return mDescriptionText;
  }

  public abstract void setDescriptionPrefixText(@Nullable TextHolder descriptionPrefixText);

  @Nullable
  public TextHolder getDescriptionPrefixText() {
    return mDescriptionPrefixText;
  }

  public abstract void setIconDrawable(@Nullable Drawable iconDrawable);

  @Nullable
  public Drawable getIconDrawable() {
    return mIconDrawable;
  }

  public abstract void setIsCardEnabled(@Nullable Boolean isCardEnabled);

  @Nullable
  public Boolean getIsCardEnabled() {
    return mIsCardEnabled;
  }

  public abstract void setOnCardClick(@Nullable ClickLiveEvent onCardClick);

  @Nullable
  public ClickLiveEvent getOnCardClick() {
    return mOnCardClick;
  }

  @NonNull
  public static CardOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, typed as this class.
    return ViewDataBinding.<CardOptionLayoutBinding>inflateInternal(inflater, R.layout.card_option_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CardOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardOptionLayoutBinding>inflateInternal(inflater, R.layout.card_option_layout, null, false, component);
  }

  public static CardOptionLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from card_option_layout.
    return (CardOptionLayoutBinding)bind(component, view, R.layout.card_option_layout);
  }
}
