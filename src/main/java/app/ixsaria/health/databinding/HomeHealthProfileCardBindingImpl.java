/*
 * Binds the health profile card: it takes the card, its inner layout, an optional included
 * guidelines layout and three views found by ID out of the inflated tree, and tracks the button
 * click listener in a dirty-flag word guarded by the instance lock. The constructor ends with
 * invalidateAll, which marks work and requests a rebind. executeBindings then only clears the
 * flags, so no view content is written during binding.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class HomeHealthProfileCardBindingImpl extends HomeHealthProfileCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs fill slots 3 to 5 of the 6-slot bindings array; slots 0 to 2 hold the card, the
        // inner layout and the included guidelines root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.health_profile_header_tv, 3);
        sViewsWithIds.put(R.id.health_profile_card_sub_header_tv, 4);
        sViewsWithIds.put(R.id.health_profile_card_flame_icon, 5);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding contentGuidelinesBinding;
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
            @NonNull
            private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public HomeHealthProfileCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeHealthProfileCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order (icon, sub header, header), which is
        // slots 5, 4, 3; the 1 is the count of observed local fields.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Slot 2 may be null, and then the guidelines binding stays null.
        this.contentGuidelinesBinding = bindings[2] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-invalidation bit just above the listener's bit 0.
                mDirtyFlags = 0x2L;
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
        // Any variable ID other than the listener returns false, telling the caller the ID was not
        // handled here.
        boolean variableSet = true;
        if (BR.buttonClickListener == variableId) {
            setButtonClickListener((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonClickListener(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickListener) {
        // Only stores the listener; it sets no dirty bit and requests no rebind.
        this.mButtonClickListener = ButtonClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonClickListener((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonClickListener(app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickListener, int fieldId) {
        // Only a whole-object change marks bit 0; a single-property ID returns false and leaves
        // the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = buttonClickListener
        flag mapping end*/
}
