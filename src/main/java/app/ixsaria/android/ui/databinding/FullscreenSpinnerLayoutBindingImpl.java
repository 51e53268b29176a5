/*
 * Binds messageResId to the message TextView of fullscreen_spinner_layout. mapBindings fills a
 * three-slot array: index 0 holds the ConstraintLayout root, index 1 the text view and index 2 the
 * Lottie view. The Lottie view is located through the id table built in the static block. A
 * lock-guarded dirty mask tracks changes, and executeBindings hands the resource id to
 * setNullableStringRes whenever either mask bit is set.
 */
package app.ixsaria.android.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.BR;
import app.ixsaria.android.ui.R;
import app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt;

import com.airbnb.lottie.LottieAnimationView;

public class FullscreenSpinnerLayoutBindingImpl extends FullscreenSpinnerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The animation view is found by its resource id and stored at slot 2. The other two slots
        // are not listed in this table.
        sViewsWithIds.put(R.id.fullscreen_spinner_animation_view, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FullscreenSpinnerLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FullscreenSpinnerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters here: the superclass expects the Lottie view first and the text view
        // second, which are slots 2 and 1.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[2], (TextView) bindings[1]);
        // Only the text view and the root get their tags cleared; the Lottie view is left
        // untouched.
        fullscreenSpinnerTv.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the mask to 2 marks a full rebind. Since 2 & 0x3 = 2, the next
            // executeBindings rewrites the text even if messageResId is null.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.messageResId == variableId) {
            // A value that is not an Integer throws ClassCastException here; null passes the cast.
            setMessageResId((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageResId(@Nullable Integer MessageResId) {
        this.mMessageResId = MessageResId;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.messageResId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock keeps an id set during binding pending
            // for the next pass.
            mDirtyFlags = 0;
        }
        Integer messageResId = mMessageResId;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdaptersKt.setNullableStringRes(this.fullscreenSpinnerTv, messageResId);
        }
    }
}
