/*
 * Implements the support card binding. Each of the six setters stores its value, sets one dirty
 * bit and requests a rebind. executeBindings reads and clears the bits under a lock, derives
 * values for each changed group, then writes only those groups to the card, arrow, image and text
 * views. The device's large font scale is read only when bit 0x40 is set, which happens on
 * construction and on invalidateAll. When it is large, the right image is hidden and the arrow's
 * constraints change. No observable fields are registered, so changes arrive only through the
 * setters.
 */
package app.ixsaria.health.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

import com.google.android.material.card.MaterialCardView;

public class SupportFragmentCardRightImageBindingImpl extends SupportFragmentCardRightImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nothing is included. The content ConstraintLayout has an id but no binding expression, so it
    // is mapped by id into slot 5.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.support_card_view_content_csl, 5);
  }

  // views
  @NonNull
  private final MaterialCardView mboundView0;

  public SupportFragmentCardRightImageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 is the card root, 1 the name text, 2 the arrow, 3 the description text, 4 the
    // right image and 5 the content layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SupportFragmentCardRightImageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[5]
        );
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.rightImageIv.setTag(null);
    this.supportCardActionDescriptionTv.setTag(null);
    this.supportCardRightActionArrowIv.setTag(null);
    this.supportCardRightActionNameTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x40 is set, and every mask in executeBindings includes it. So all branches run,
      // including the font-scale branch that tests 0x40 alone.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Unknown ids return false without side effects. A value of the wrong type for a known id
    // fails at the cast.
    boolean variableSet = true;
    if (BR.imageDrawable == variableId) {
      setImageDrawable((Drawable) variable);
    }
    else if (BR.shouldAutoMirror == variableId) {
      setShouldAutoMirror((Boolean) variable);
    }
    else if (BR.headerText == variableId) {
      setHeaderText((String) variable);
    }
    else if (BR.subHeaderText == variableId) {
      setSubHeaderText((String) variable);
    }
    else if (BR.disabled == variableId) {
      setDisabled((Boolean) variable);
    }
    else if (BR.showDot == variableId) {
      setShowDot((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImageDrawable(@Nullable Drawable ImageDrawable) {
    this.mImageDrawable = ImageDrawable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.imageDrawable);
    super.requestRebind();
  }

  @Override
  public void setShouldAutoMirror(@Nullable Boolean ShouldAutoMirror) {
    this.mShouldAutoMirror = ShouldAutoMirror;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.shouldAutoMirror);
    super.requestRebind();
  }

  @Override
  public void setHeaderText(@Nullable String HeaderText) {
    this.mHeaderText = HeaderText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.headerText);
    super.requestRebind();
  }

  @Override
  public void setSubHeaderText(@Nullable String SubHeaderText) {
    this.mSubHeaderText = SubHeaderText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.subHeaderText);
    super.requestRebind();
  }

  @Override
  public void setDisabled(@Nullable Boolean Disabled) {
    this.mDisabled = Disabled;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.disabled);
    super.requestRebind();
  }

  @Override
  public void setShowDot(@Nullable Boolean ShowDot) {
    this.mShowDot = ShowDot;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.showDot);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset together under the lock, so a setter running concurrently sets
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable imageDrawable = mImageDrawable;
    java.lang.Boolean shouldAutoMirror = mShouldAutoMirror;
    java.lang.String headerText = mHeaderText;
    java.lang.String subHeaderText = mSubHeaderText;
    java.lang.Boolean disabled = mDisabled;
    java.lang.Boolean showDot = mShowDot;
    // These defaults are read only under the same masks that assign them, so a skipped branch
    // never writes its default to a view.
    boolean androidxDatabindingViewDataBindingSafeUnboxShouldAutoMirror = false;
    boolean disabledGet = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxDisabledGet = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxShowDot = false;
    boolean rootContextIsLargeFontScale = false;
    android.graphics.drawable.Drawable supportCardRightActionNameTvAndroidDrawableIcDotNew = null;

    int f0 = 0;

    // Mask 0x42 is shouldAutoMirror or a full invalidation. When it is null or false, safeUnbox
    // gives false and f0 is 1. When it is true, f0 is the mirror scale factor integer resource.
    if ((dirtyFlags & 0x42L) != 0) {


      // read androidx.databinding.ViewDataBinding.safeUnbox(shouldAutoMirror)
      androidxDatabindingViewDataBindingSafeUnboxShouldAutoMirror = androidx.databinding.ViewDataBinding.safeUnbox(shouldAutoMirror);
      // read androidx.databinding.ViewDataBinding.safeUnbox(shouldAutoMirror) ? @integer/rtl_directionality_mirror_scale_factor : 1
      f0 = androidxDatabindingViewDataBindingSafeUnboxShouldAutoMirror
          ? rightImageIv.getResources().getInteger(app.ixsaria.android.ui.R.integer.rtl_directionality_mirror_scale_factor)
          : 1;
    }
    // disabledGet keeps the unboxed disabled value, and the second variable is reused to hold its
    // negation. For example, disabled = true gives disabledGet true and the card is set not
    // clickable. Null unboxes to false, so the card is clickable and the arrow's gone condition is
    // false.
    if ((dirtyFlags & 0x50L) != 0) {

      // read androidx.databinding.ViewDataBinding.safeUnbox(disabled)
      androidxDatabindingViewDataBindingSafeUnboxDisabledGet = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
      // read !androidx.databinding.ViewDataBinding.safeUnbox(disabled)
      disabledGet = androidxDatabindingViewDataBindingSafeUnboxDisabledGet;
      androidxDatabindingViewDataBindingSafeUnboxDisabledGet = !disabledGet;
    }
    // The font scale is read only on a full invalidation, so a later change of font scale takes
    // effect only after invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {

      // read getRoot().getContext()
      android.view.View root = SupportFragmentCardRightImageBindingImpl.this.getRoot();
      android.content.Context root_Context = root.getContext();
      // read app.ixsaria.ui.common.extensions.CommonContextExtensionsKt.isLargeFontScale(getRoot().getContext())
      rootContextIsLargeFontScale = app.ixsaria.ui.common.extensions.CommonContextExtensionsKt.isLargeFontScale(root_Context);
    }
    // showDot true loads ic_dot_new through AppCompatResources using the name text's context.
    // False or null yields no drawable, which removes the start icon.
    if ((dirtyFlags & 0x60L) != 0) {

      // read androidx.databinding.ViewDataBinding.safeUnbox(showDot)
      androidxDatabindingViewDataBindingSafeUnboxShowDot = androidx.databinding.ViewDataBinding.safeUnbox(showDot);
      // read androidx.databinding.ViewDataBinding.safeUnbox(showDot) ? @drawable/ic_dot_new : null
      supportCardRightActionNameTvAndroidDrawableIcDotNew = androidxDatabindingViewDataBindingSafeUnboxShowDot
          ? AppCompatResources.getDrawable(supportCardRightActionNameTv.getContext(), app.ixsaria.android.ui.R.drawable.ic_dot_new)
          : null;
    }
    if ((dirtyFlags & 0x50L) != 0) {

      // Clickable takes the negated value, so a disabled card does not respond to taps.
      this.mboundView0.setClickable(androidxDatabindingViewDataBindingSafeUnboxDisabledGet);
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.supportCardRightActionArrowIv, disabledGet);
    }
    if ((dirtyFlags & 0x42L) != 0) {

      // setScaleX exists only from API 11. The int factor is widened to float, and with a factor
      // of 1 the image is shown unscaled.
      if(getBuildSdkInt() >= 11) {
        this.rightImageIv.setScaleX(f0);
      }
    }
    if ((dirtyFlags & 0x41L) != 0) {

      // Runs when the drawable was set (0x1) or on a full invalidation. Null passes through to the
      // adapter as is.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightImageIv, imageDrawable);
    }
    if ((dirtyFlags & 0x40L) != 0) {

      // with a large font scale the image is hidden and the arrow moves below the description
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.rightImageIv, rootContextIsLargeFontScale);
      // With a large font scale, the arrow's bottom is constrained to the description text.
      // Otherwise it is constrained to the name text.
      int supportCardRightActionArrowIvAndroidViewViewsetLayoutParamsSupportCardActionDescriptionTvSupportCardRightActionNameTv = rootContextIsLargeFontScale
          ? R.id.support_card_action_description_tv
          : R.id.support_card_right_action_name_tv;
      // The horizontal bias is 1.0 under a large font scale and 0.0 otherwise, and it is passed to
      // the adapter together with the new bottom constraint.
      float supportCardRightActionArrowIvAndroidViewViewsetLayoutParamsSupportCardActionDescriptionTvSupportCardRightActionNameTvBias = rootContextIsLargeFontScale ? 1.0f : 0.0f;
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setLayoutConstraintBottomToBottomOf(this.supportCardRightActionArrowIv, supportCardRightActionArrowIvAndroidViewViewsetLayoutParamsSupportCardActionDescriptionTvSupportCardRightActionNameTv);
      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setLayoutConstraintHorizontalBias(this.supportCardRightActionArrowIv, supportCardRightActionArrowIvAndroidViewViewsetLayoutParamsSupportCardActionDescriptionTvSupportCardRightActionNameTvBias);
    }
    if ((dirtyFlags & 0x48L) != 0) {

      // The subheader fills the description text, and the header fills the name text below; each
      // is rewritten only on its own bit or 0x40.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportCardActionDescriptionTv, subHeaderText);
    }
    if ((dirtyFlags & 0x44L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportCardRightActionNameTv, headerText);
    }
    if ((dirtyFlags & 0x60L) != 0) {

      // Applies the dot drawable computed above, or null, as the name text's start drawable
      // whenever showDot changed or all flags were set.
      app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewStartDrawable(this.supportCardRightActionNameTv, supportCardRightActionNameTvAndroidDrawableIcDotNew);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): imageDrawable
      flag 1 (0x2L): shouldAutoMirror
      flag 2 (0x4L): headerText
      flag 3 (0x8L): subHeaderText
      flag 4 (0x10L): disabled
      flag 5 (0x20L): showDot
      flag 6 (0x40L): null
  flag mapping end*/
}
