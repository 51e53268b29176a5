/*
 * Binds a fragment layout whose root FrameLayout includes a success dialog layout, and fills that
 * dialog with a done-button text, an illustration drawable and a message string from resources,
 * then forwards a click event object to it. A ClickLiveEvent set through setVariable or
 * setButtonClickEvent is tracked as local field 0 and the included binding as field 1. Changes set
 * bits in mDirtyFlags, and executeBindings reads and clears those bits under the lock before
 * pushing values into the included binding. Invalidation, pending-binding checks and the lifecycle
 * owner are all passed on to the included binding, so both rebind together.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;

public class HealthDataDeletedFragmentBindingImpl extends HealthDataDeletedFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 2 matches the two binding slots: the root at index 0 includes
        // success_dialog_layout, whose binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"success_dialog_layout"},
            new int[] {1},
            new int[] {app.ixsaria.health.R.layout.success_dialog_layout});
        // No views are looked up by id; the only bound objects are the root and the included
        // layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HealthDataDeletedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 2-element array, with slot 0 holding the
        // root FrameLayout and slot 1 the included dialog binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HealthDataDeletedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (app.ixsaria.health.databinding.SuccessDialogLayoutBinding) bindings[1]
            );
        // Registering the included binding as a child routes its change notifications to
        // onFieldChange as local field 1.
        setContainedBinding(this.healthDataDeletedSuccessDialogLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set here, but executeBindings tests the mask 0x5, so the next pass
                // pushes both the click event and the constant resource values.
                mDirtyFlags = 0x4L;
        }
        healthDataDeletedSuccessDialogLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included layout also counts.
        if (healthDataDeletedSuccessDialogLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.buttonClickEvent == variableId) {
            setButtonClickEvent((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else {
            // Any id other than buttonClickEvent is ignored, and false tells the caller the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonClickEvent(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickEvent) {
        // Registers the event in observable slot 0, so later value changes come back through
        // onFieldChange case 0; observing LiveData needs a lifecycle owner.
        updateLiveDataRegistration(0, (app.ixsaria.ui.common.utils.ClickLiveEvent) ButtonClickEvent);
        this.mButtonClickEvent = ButtonClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonClickEvent);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving the included binding the same owner lets it observe its own LiveData for the same
        // lifecycle.
        healthDataDeletedSuccessDialogLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonClickEvent((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeHealthDataDeletedSuccessDialogLayout((app.ixsaria.health.databinding.SuccessDialogLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonClickEvent(app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickEvent, int fieldId) {
        // Only a BR._all notification marks the event dirty; any other field id returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthDataDeletedSuccessDialogLayout(app.ixsaria.health.databinding.SuccessDialogLayoutBinding HealthDataDeletedSuccessDialogLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means changes that arrive while binding runs
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.ui.common.utils.ClickLiveEvent buttonClickEvent = mButtonClickEvent;

        if ((dirtyFlags & 0x5L) != 0) {



                if (buttonClickEvent != null) {
                    // read buttonClickEvent.value
                    kotlin.Unit buttonClickEventValue = buttonClickEvent.getValue();
                }
        }
        // The mask 0x5 covers bit 0 (event changed) and bit 2 (full invalidation); for example,
        // flags 0x1 or 0x4 both push the event into the dialog.
        if ((dirtyFlags & 0x5L) != 0) {

            this.healthDataDeletedSuccessDialogLayout.setButtonClickEvent(buttonClickEvent);
        }
        // Resource texts and the drawable never change on their own, so they are applied only on
        // full invalidation; flags 0x2 alone skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            healthDataDeletedSuccessDialogLayout.setButtonText((getRoot().getResources().getString(app.ixsaria.android.common.R.string.accountdeleted_done)));
            healthDataDeletedSuccessDialogLayout.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), app.ixsaria.health.R.drawable.ic_illustration_health_data_deleted));
            healthDataDeletedSuccessDialogLayout.setMessageText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.deletehealthdatasuccess_description));
        }
        // Runs the included layout's pending bindings after the values above are set, so it sees
        // them in this same pass.
        executeBindingsOn(healthDataDeletedSuccessDialogLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonClickEvent
        flag 1 (0x2L): healthDataDeletedSuccessDialogLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
