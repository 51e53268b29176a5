/*
 * Connects the register and login buttons to the click events of a CreateAccountViewModel.
 * setViewModel stores the model, sets bit 0x1 and schedules a rebind. executeBindings reads both
 * events from the model and hands each button, with its event, to setOnClickLiveEvent. Nothing is
 * observed, so the events are read again only when a new model is set or the binding is fully
 * invalidated.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds CreateAccountViewModel's click events to the register and login buttons. Dirty bits: 0x1
 * the view model, 0x2 a full rebind.
 */
public class CreateAccountFragmentBindingImpl extends CreateAccountFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreateAccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the LinearLayout root at 0 and the two buttons at 1 and 2, all found
        // through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.createaccountCreateBtn.setTag(null);
        this.createaccountLoginBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit 0x2, so the first pass
        // sets both buttons even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // 74 is the id that setViewModel passes to notifyPropertyChanged; other ids return false.
        if (74 == variableId) {
            setViewModel((app.ixsaria.android.ui.account.CreateAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.ixsaria.android.ui.account.CreateAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a model set after this point is picked up by the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.android.ui.account.CreateAccountViewModel viewModel = mViewModel;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelRegisterClickLE = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelLoginClickLE = null;

        // Runs for a new model (0x1) or a full rebind (0x2). With a null model both events stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.registerClickLE
                    viewModelRegisterClickLE = viewModel.getRegisterClickLE();
                    // read viewModel.loginClickLE
                    viewModelLoginClickLE = viewModel.getLoginClickLE();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons are updated together, since one model supplies both events; with no
            // model each button receives null.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.createaccountCreateBtn, viewModelRegisterClickLE);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.createaccountLoginBtn, viewModelLoginClickLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
