/*
 * Binds a layout to a BluetoothPhoneCallViewModel. Five LiveData<Boolean> values set the
 * visibility of two progress bars and two tick images, and the enabled state of both bandwidth
 * buttons and the two clickable rows. Clicks on those rows call the view model's fixed or adaptive
 * bandwidth setter. A view model swap, a LiveData change reported with BR._all, or invalidateAll
 * each ORs a bit into mDirtyFlags under the instance lock and requests a rebind. executeBindings
 * then takes and clears those bits, re-reads and re-registers only the LiveData whose bits are
 * set, and pushes the results to the matching views.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.BR;
import com.galvemex.phonak.dsapp.R;

/**
 * Implementing Listener lets the two OnClickListener instances created in the constructor hand
 * each click back to _internalCallbackOnClick, together with their source id.
 */
public class FragmentBluetoothPhoneCallBindingImpl extends FragmentBluetoothPhoneCallBinding implements com.galvemex.phonak.dsapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no bound expression to their slots in the bindings array.
     * Slots 9 to 11 follow the bound views at 0 to 8, which is why the constructor asks
     * mapBindings for 12 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fragment, 9);
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.hi_type_text_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This row is enabled by buttonsEnabled, and its click goes through source id 1 to
     * setFixedBandwidthSpeech.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * This progress bar is shown while showFixedProgress is true and is INVISIBLE otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * This row is enabled by buttonsEnabled, and its click goes through source id 2 to
     * setAdaptiveBandwidthSpeech.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    /**
     * This progress bar is shown while showAdaptiveProgress is true and is INVISIBLE otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Together with mCallback4, this forwards clicks to _internalCallbackOnClick tagged with
     * source id 1 or 2. Both listeners are created once in the constructor and never replaced, and
     * they read mViewModel only when a click arrives.
     */
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the root's view tree and fills a 12-slot array of views, using
     * sViewsWithIds for slots 9 to 11.
     */
    public FragmentBluetoothPhoneCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentBluetoothPhoneCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching LiveData slots 0 to 4 that
        // executeBindings registers and onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            );
        this.adaptiveBandwithCbx.setTag(null);
        this.btnAdaptiveBandwidth.setTag(null);
        this.btnFixedBandwidth.setTag(null);
        this.fixedBandwithCbx.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        // executeBindings wires mCallback4 to mboundView1 and mCallback5 to mboundView5.
        mCallback5 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 2);
        // Invalidate all field first time
        invalidateAll();
    }

    /**
     * Sets exactly 0x40, a bit no other method sets. Each of the six update checks in
     * executeBindings includes it, so the next pass re-reads all five LiveData, refreshes every
     * bound view and reattaches both click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting for executeBindings, including the all-ones
     * starting value that exists before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted. Any other id returns false and changes nothing, and a
     * non-null value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall.BluetoothPhoneCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before marking bit 0x20, then notifies observers of property 3 and
     * requests a rebind. Bit 0x20 lies in all five LiveData masks but not in the listener check. A
     * swap therefore re-reads and re-registers every LiveData of the new model while the click
     * listeners stay as they are; they need no change because they read mViewModel at click time.
     */
    @Override
    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall.BluetoothPhoneCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 showAdaptiveProgress, 1
     * showAdaptiveTick, 2 buttonsEnabled, 3 showFixedTick and 4 showFixedProgress. These mark bits
     * 0x1 to 0x10 in that order, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAdaptiveProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowAdaptiveTick((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowFixedTick((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowFixedProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the four handlers below, this marks its bit only when fieldId is BR._all and then
     * returns true to report a change. Any other field id leaves the flags alone and returns
     * false.
     */
    private boolean onChangeViewModelShowAdaptiveProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAdaptiveProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAdaptiveTick(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAdaptiveTick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFixedTick(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowFixedTick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFixedProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowFixedProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each LiveData block runs when its own bit, 0x20 or 0x40 is set. It reads the LiveData from
     * the current view model, re-registers it in its slot, and turns its value into a boolean or a
     * visibility. The second half of the method applies those results to the views under the same
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a bit that another thread sets during this pass
        // is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAdaptiveProgress = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveProgress = false;
        int viewModelShowAdaptiveProgressViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAdaptiveTick = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveTick = false;
        int viewModelShowAdaptiveTickViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonsEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelButtonsEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFixedTick = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedTick = false;
        int viewModelShowFixedTickViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFixedProgress = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedProgress = false;
        int viewModelShowFixedProgressViewVISIBLEViewINVISIBLE = 0;
        com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall.BluetoothPhoneCallViewModel viewModel = mViewModel;

        // 0x7f covers all seven flag bits, so when no bit is set every read is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is 0x40 | 0x20 | 0x1, and the next four checks follow the same pattern with
            // 0x2, 0x4, 0x8 and 0x10. For example, after only setViewModel, dirtyFlags is 0x20:
            // all five LiveData checks pass, while the 0x40 listener check at the end fails.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAdaptiveProgress
                    viewModelShowAdaptiveProgress = viewModel.getShowAdaptiveProgress();
                }
                // A null viewModel or getter result registers null in slot 0, dropping any earlier
                // observer there; a different LiveData replaces the old one.
                updateLiveDataRegistration(0, viewModelShowAdaptiveProgress);

                // read safe_unbox(viewModel.showAdaptiveProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAdaptiveProgress != null ? viewModelShowAdaptiveProgress.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveProgress) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // safeUnbox turns a null LiveData or null value into false. The bar then ends up
                // INVISIBLE, hidden but still taking layout space, and is never GONE.
                viewModelShowAdaptiveProgressViewVISIBLEViewINVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveProgress) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAdaptiveTick
                    viewModelShowAdaptiveTick = viewModel.getShowAdaptiveTick();
                }
                updateLiveDataRegistration(1, viewModelShowAdaptiveTick);

                // read safe_unbox(viewModel.showAdaptiveTick.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveTick = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAdaptiveTick != null ? viewModelShowAdaptiveTick.getValue() : null);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveTick) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelShowAdaptiveTickViewVISIBLEViewINVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdaptiveTick) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // buttonsEnabled is used as a plain boolean. A missing view model or value gives
            // false, which disables all four controls.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonsEnabled
                    viewModelButtonsEnabled = viewModel.getButtonsEnabled();
                }
                updateLiveDataRegistration(2, viewModelButtonsEnabled);

                // read safe_unbox(viewModel.buttonsEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelButtonsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonsEnabled != null ? viewModelButtonsEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showFixedTick
                    viewModelShowFixedTick = viewModel.getShowFixedTick();
                }
                updateLiveDataRegistration(3, viewModelShowFixedTick);

                // read safe_unbox(viewModel.showFixedTick.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedTick = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFixedTick != null ? viewModelShowFixedTick.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedTick) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelShowFixedTickViewVISIBLEViewINVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedTick) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showFixedProgress
                    viewModelShowFixedProgress = viewModel.getShowFixedProgress();
                }
                updateLiveDataRegistration(4, viewModelShowFixedProgress);

                // read safe_unbox(viewModel.showFixedProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFixedProgress != null ? viewModelShowFixedProgress.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedProgress) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelShowFixedProgressViewVISIBLEViewINVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelShowFixedProgress) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // batch finished
        if ((0x61L & dirtyFlags) != 0) {
            // Adaptive progress goes to mboundView7, and the fixed progress below goes to
            // mboundView3.
            this.mboundView7.setVisibility(viewModelShowAdaptiveProgressViewVISIBLEViewINVISIBLE);
        }
        if ((0x62L & dirtyFlags) != 0) {
            this.adaptiveBandwithCbx.setVisibility(viewModelShowAdaptiveTickViewVISIBLEViewINVISIBLE);
        }
        if ((0x64L & dirtyFlags) != 0) {
            // A single flag enables or disables both buttons and both clickable rows together.
            this.btnAdaptiveBandwidth.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonsEnabled);
            this.btnFixedBandwidth.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonsEnabled);
            this.mboundView1.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonsEnabled);
            this.mboundView5.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonsEnabled);
        }
        if ((0x68L & dirtyFlags) != 0) {
            this.fixedBandwithCbx.setVisibility(viewModelShowFixedTickViewVISIBLEViewINVISIBLE);
        }
        if ((0x70L & dirtyFlags) != 0) {
            this.mboundView3.setVisibility(viewModelShowFixedProgressViewVISIBLEViewINVISIBLE);
        }
        // Only invalidateAll sets 0x40, so the listeners are attached on the first pass after
        // construction and again after any later invalidateAll.
        if ((0x40L & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback4 on mboundView1 and selects fixed bandwidth. Source id
        // 2 comes from mCallback5 on mboundView5 and selects adaptive bandwidth. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall.BluetoothPhoneCallViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, so a concurrent setViewModel cannot change
                // it between the null check and the call. With no view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setFixedBandwidthSpeech();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall.BluetoothPhoneCallViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setAdaptiveBandwidthSpeech();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showAdaptiveProgress
        flag 1 (0x2L): viewModel.showAdaptiveTick
        flag 2 (0x4L): viewModel.buttonsEnabled
        flag 3 (0x8L): viewModel.showFixedTick
        flag 4 (0x10L): viewModel.showFixedProgress
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
