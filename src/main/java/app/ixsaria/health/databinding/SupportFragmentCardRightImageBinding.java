/*
 * Base type for a support card binding with an image on the right. It exposes the five views
 * located in the layout and holds six bindable values: a drawable, header and subheader texts, and
 * three nullable Boolean switches. Each setter is abstract and left to the implementing subclass,
 * while each getter returns the stored field as is. The static inflate and bind overloads route
 * every call to ViewDataBinding. The shorter overloads pass the default binding component to the
 * deprecated ones that take an explicit component.
 */
package app.ixsaria.health.databinding;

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

import app.ixsaria.health.R;

/**
 * The view fields are final and assigned once in the constructor, so they stay bound to the views
 * of a single inflated layout.
 */
public abstract class SupportFragmentCardRightImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rightImageIv;

  @NonNull
  public final TextView supportCardActionDescriptionTv;

  @NonNull
  public final ImageView supportCardRightActionArrowIv;

  @NonNull
  public final TextView supportCardRightActionNameTv;

  @NonNull
  public final ConstraintLayout supportCardViewContentCsl;

  /**
   * The subclass setter writes this field before marking it dirty, and the getter returns it
   * unchanged, including null.
   */
  @Bindable
  protected Drawable mImageDrawable;

  /**
   * Stays boxed so null is allowed. The implementation in this document unboxes null as false.
   */
  @Bindable
  protected Boolean mShouldAutoMirror;

  @Bindable
  protected String mHeaderText;

  @Bindable
  protected String mSubHeaderText;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mShowDot;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * slots the base reserves.
   */
  protected SupportFragmentCardRightImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView rightImageIv,
      @NonNull TextView supportCardActionDescriptionTv, @NonNull ImageView supportCardRightActionArrowIv,
      @NonNull TextView supportCardRightActionNameTv,
      @NonNull ConstraintLayout supportCardViewContentCsl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightImageIv = rightImageIv;
    this.supportCardActionDescriptionTv = supportCardActionDescriptionTv;
    this.supportCardRightActionArrowIv = supportCardRightActionArrowIv;
    this.supportCardRightActionNameTv = supportCardRightActionNameTv;
    this.supportCardViewContentCsl = supportCardViewContentCsl;
  }

  /**
   * The implementation must store the value in mImageDrawable and schedule a rebind; the getter
   * below reads only the field.
   */
  public abstract void setImageDrawable(@Nullable Drawable imageDrawable);

  @Nullable
  public Drawable getImageDrawable() {
    return mImageDrawable;
  }

  public abstract void setShouldAutoMirror(@Nullable Boolean shouldAutoMirror);

  @Nullable
  public Boolean getShouldAutoMirror() {
    return mShouldAutoMirror;
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  public abstract void setSubHeaderText(@Nullable String subHeaderText);

  @Nullable
  public String getSubHeaderText() {
    return mSubHeaderText;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setShowDot(@Nullable Boolean showDot);

  @Nullable
  public Boolean getShowDot() {
    return mShowDot;
  }

  @NonNull
  public static SupportFragmentCardRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the same inflation path as the explicit overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportFragmentCardRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.support_fragment_card_right_image under the given parent and returns its
    // binding. attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<SupportFragmentCardRightImageBinding>inflateInternal(inflater, R.layout.support_fragment_card_right_image, root, attachToRoot, component);
  }

  @NonNull
  public static SupportFragmentCardRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportFragmentCardRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<SupportFragmentCardRightImageBinding>inflateInternal(inflater, R.layout.support_fragment_card_right_image, null, false, component);
  }

  @NonNull
  public static SupportFragmentCardRightImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SupportFragmentCardRightImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout, casting the general binding result
    // to this type.
    return (SupportFragmentCardRightImageBinding)bind(component, view, R.layout.support_fragment_card_right_image);
  }
}
