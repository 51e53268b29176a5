/*
 * Concrete binding for the card option description layout. It records which of its three variables
 * changed as bits in mDirtyFlags and pushes only those values into the one TextView on the next
 * pass. Each setter stores its value, sets its bit under the lock, notifies with its variable id
 * and requests a rebind. executeBindings snapshots and clears the bits under the same lock, then
 * runs each view update whose mask shares a bit with the snapshot. Every mask includes bit 3,
 * which invalidateAll sets, so the first pass after construction applies all three values.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardOptionDescriptionLayoutBindingImpl extends CardOptionDescriptionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings gathers just the tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CardOptionDescriptionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot; element 0 becomes cardOptionDescriptionTv below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CardOptionDescriptionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the view's tag, then setRootTag attaches this binding to the root so it can be
        // found from the view.
        this.cardOptionDescriptionTv.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every value, even those never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x8 alone is enough because every update mask in
                // executeBindings contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x8, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 14, 27 and 13 go to the three setters, and any other id returns
        // false. A value of the wrong class throws ClassCastException in the cast.
        if (14 == variableId) {
            setDescriptionText((app.ixsaria.ui.common.ui.common.TextHolder) variable);
        }
        else if (27 == variableId) {
            setIsCardEnabled((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setDescriptionPrefixText((app.ixsaria.ui.common.ui.common.TextHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescriptionText(@Nullable app.ixsaria.ui.common.ui.common.TextHolder DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            // Bit 0; the masks 0x9 and thus the text update pick it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setIsCardEnabled(@Nullable java.lang.Boolean IsCardEnabled) {
        this.mIsCardEnabled = IsCardEnabled;
        synchronized(this) {
            // Bit 1, read by the 0xa mask that drives setEnabled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setDescriptionPrefixText(@Nullable app.ixsaria.ui.common.ui.common.TextHolder DescriptionPrefixText) {
        this.mDescriptionPrefixText = DescriptionPrefixText;
        synchronized(this) {
            // Bit 2, read by the 0xc mask for the prefix update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that races with this pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.ui.common.ui.common.TextHolder descriptionText = mDescriptionText;
        java.lang.Boolean isCardEnabled = mIsCardEnabled;
        app.ixsaria.ui.common.ui.common.TextHolder descriptionPrefixText = mDescriptionPrefixText;

        // Example: after only setIsCardEnabled, dirtyFlags is 0x2. 0x2 & 0xa is non-zero, so this
        // runs, while 0x2 & 0x9 and 0x2 & 0xc are 0, so the text is left alone. safeUnbox turns a
        // null Boolean into false.
        if ((dirtyFlags & 0xaL) != 0) {
            this.cardOptionDescriptionTv.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(isCardEnabled));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.cardOptionDescriptionTv, descriptionText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Called after setTextViewText in the same pass when both bits are set, so it acts on
            // the view after the description text was applied.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewWithPrefix(this.cardOptionDescriptionTv, descriptionPrefixText);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any pass
     * reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): descriptionText
        flag 1 (0x2L): isCardEnabled
        flag 2 (0x4L): descriptionPrefixText
        flag 3 (0x8L): null
    flag mapping end*/
}
