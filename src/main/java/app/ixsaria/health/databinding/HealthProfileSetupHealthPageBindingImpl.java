/*
 * Binds the setup health page layout. It locates the views once, attaches one click callback to
 * the setup button, and on click fires the view model's getSetupHealthClickLE event. Pending work
 * is a set of dirty-flag bits guarded by the object lock: setViewModel sets 0x1, invalidateAll
 * sets 0x2, and executeBindings clears every bit and attaches the listener when 0x2 was set.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.generated.callback.OnClickListener;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;

public class HealthProfileSetupHealthPageBindingImpl extends HealthProfileSetupHealthPageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is that view's slot in the bindings array, so content_sv lands in
        // bindings[1].
        sViewsWithIds.put(R.id.content_sv, 1);
        sViewsWithIds.put(R.id.health_profile_setup_title, 2);
        sViewsWithIds.put(R.id.health_profile_setup_sub_title, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mSetupHealthCallback;

    public HealthProfileSetupHealthPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0, the three id views in slots 1 to 3, and the
        // button with a binding expression in slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HealthProfileSetupHealthPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.healthProfileSetupButton.setTag(null);
        // Stores this binding on the root view, so a later bind of the same root finds it.
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick as sourceId; with one callback it is not
        // checked.
        mSetupHealthCallback = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable HealthProfileTourViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is never acted on in executeBindings, so a new model rebinds no view. Clicks
            // read mViewModel directly instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped and only the listener bit
            // remains.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a HealthProfileTourViewModel fails the cast; any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((HealthProfileTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together, so a change made during binding is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.healthProfileSetupButton.setOnClickListener(mSetupHealthCallback);
        }
    }
    /**
     * All bits are set at first, but the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is copied to a local, so the null check and the call use the same reference.
        HealthProfileTourViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // If no view model has been set, the click does nothing.
            viewModel.getSetupHealthClickLE().fireEvent();
        }
    }
}
