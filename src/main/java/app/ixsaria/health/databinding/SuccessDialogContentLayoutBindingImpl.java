/*
 * Fills the success dialog content from three nullable variables: an illustration drawable, a main
 * message and a secondary message. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the object lock and
 * updates only the matching views, with 0x8 marking a full bind. The secondary message also sets
 * its own view's visibility, while the bubble images and the included guidelines layout are held
 * but never bound.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;

public class SuccessDialogContentLayoutBindingImpl extends SuccessDialogContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The four bubble images carry no binding tag, so they are found by id and placed in
     * mapBindings slots 5 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_dialog_bubble_1_iv, 5);
        sViewsWithIds.put(R.id.success_dialog_bubble_2_iv, 6);
        sViewsWithIds.put(R.id.success_dialog_bubble_3_iv, 7);
        sViewsWithIds.put(R.id.success_dialog_bubble_4_iv, 8);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentGuidelinesBinding mboundView0;
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    // one bit per variable, plus one bit for the initial full bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills 9 slots: 0 root, 1 illustration, 2 message, 3 secondary message, 4
     * included guidelines view, 5 to 8 bubbles.
     */
    public SuccessDialogContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SuccessDialogContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The included layout gets its own binding only when its view was found; otherwise the
        // field stays null.
        this.mboundView0 = bindings[4] != null ? app.ixsaria.android.ui.databinding.ScreenContentGuidelinesBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.successDialogIllustrationIv.setTag(null);
        this.successDialogMessageTv.setTag(null);
        this.successDialogSecondaryMessageTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit and appears in every mask in executeBindings (0xa, 0xc
                // and 0x9), so one full bind refreshes all three views.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a value by BR id; an unknown id returns false and leaves state unchanged.
        if (BR.secondaryMessageText == variableId) {
            setSecondaryMessageText((java.lang.String) variable);
        }
        else if (BR.imageDrawable == variableId) {
            setImageDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.messageText == variableId) {
            setMessageText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 refreshes the secondary message's text and visibility through the 0x9 mask.
     */
    @Override
    public void setSecondaryMessageText(@Nullable java.lang.String SecondaryMessageText) {
        this.mSecondaryMessageText = SecondaryMessageText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.secondaryMessageText);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes the illustration through the 0xa mask.
     */
    @Override
    public void setImageDrawable(@Nullable android.graphics.drawable.Drawable ImageDrawable) {
        this.mImageDrawable = ImageDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageDrawable);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes the main message through the 0xc mask.
     */
    @Override
    public void setMessageText(@Nullable java.lang.String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.messageText);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the lock means setters that run during the pass mark bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String secondaryMessageText = mSecondaryMessageText;
        android.graphics.drawable.Drawable imageDrawable = mImageDrawable;
        java.lang.String messageText = mMessageText;

        // Example: setImageDrawable alone leaves flags at 0x2; 0x2 & 0xa is non-zero so the
        // illustration updates, while 0xc and 0x9 give 0 and both texts stay as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.successDialogIllustrationIv, imageDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successDialogMessageTv, messageText);
        }
        // Text and visibility change together, so a null secondary message clears the text and is
        // passed on to setViewVisibleIfNotNull as null.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successDialogSecondaryMessageTv, secondaryMessageText);
            ViewBindingAdaptersKt.setViewVisibleIfNotNull(this.successDialogSecondaryMessageTv, secondaryMessageText);
        }
    }
}
