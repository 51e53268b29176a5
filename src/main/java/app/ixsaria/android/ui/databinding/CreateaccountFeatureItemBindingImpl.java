/*
 * Binds featureTitle to the root TextView of createaccount_feature_item. A long dirty mask,
 * guarded by this object's monitor, records what changed: value 1 for the title and value 2 for a
 * full invalidation. Setters and invalidateAll raise bits and request a rebind. executeBindings
 * later takes and clears the mask and pushes the title to the view when either bit is set.
 */
package app.ixsaria.android.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ixsaria.android.ui.BR;

public class CreateaccountFeatureItemBindingImpl extends CreateaccountFeatureItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    /**
     * Starts at -1, with all bits set, so bindings count as pending before the constructor's
     * invalidateAll narrows the mask to 2.
     */
    private long mDirtyFlags = -1L;

    public CreateaccountFeatureItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root, into the bindings array; no included layouts
        // and no id-mapped views exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CreateaccountFeatureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (TextView) bindings[0];
        // Clears the tag on the TextView; setRootTag then stores this binding on the root so later
        // bind calls can retrieve it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, drops any pending title bit. Value 2 still falls inside
            // the 0x3 mask, so the title is rewritten on the next pass anyway.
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
        if (BR.featureTitle == variableId) {
            setFeatureTitle((String) variable);
        } else {
            // An unknown variable id is reported back as false, so the caller knows nothing was
            // set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeatureTitle(@Nullable String FeatureTitle) {
        this.mFeatureTitle = FeatureTitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.featureTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change notification ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a title set while binding runs raises a fresh bit for
            // the next pass instead of being lost. Example: a mask of 1 after setFeatureTitle
            // gives 1 & 3 = 1, so the text is set.
            mDirtyFlags = 0;
        }
        String featureTitle = mFeatureTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, featureTitle);
        }
    }
}
