/*
 * Binds the tap-control switch section to a TapControlViewModel in both directions. The LiveData
 * isToggleSwitchEnabled sets the enabled state of the switch and of textView2 and the alpha of
 * textView2, and callSelectionSettingChecked sets the switch's checked state. A user toggle
 * travels through mCallback2 into _internalCallbackOnCheckedChanged, which calls
 * persistAcceptEndCallStreaming on the current model. Dirty bits 0x1 and 0x2 belong to the two
 * LiveData, 0x4 to the view model and 0x8 to a full refresh; the checked listener is installed
 * only on a full-refresh pass.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.generated.callback.OnCheckedChangeListener;

public class LayoutTapControlStreamingBindingImpl extends LayoutTapControlStreamingBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The section title and the information footer are found by id at indices 3 and 4; nothing is
     * bound to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toggle_section_title, 3);
        sViewsWithIds.put(R.id.information_footer, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

    /**
     * mapBindings fills a 5-slot array for indices 0 to 4, which the private constructor reads.
     */
    public LayoutTapControlStreamingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutTapControlStreamingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for isToggleSwitchEnabled and slot 1 for
        // callSelectionSettingChecked.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root ConstraintLayout at index 0 is kept only here; its tag is cleared like the
        // other bound views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tapControlToggle.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three apply masks (0xd, 0xe, 0x8), so a full refresh rewrites
                // enabled state, alpha, checked state and the listener.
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
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsToggleSwitchEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCallSelectionSettingChecked((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks the bit and asks for a rebind.
     */
    private boolean onChangeViewModelIsToggleSwitchEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsToggleSwitchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallSelectionSettingChecked(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCallSelectionSettingChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes arriving while views are
        // written schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsToggleSwitchEnabled = null;
        boolean viewModelIsToggleSwitchEnabledGetValue = false;
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        float IsToggleSwitchEnabledBooleanMConditionForViewALPHATapControlToggleViewDEFAULTViewDISABLEDALPHAAsettingToggleAndroidAttrColdveryDarkAndroidAttrColhintVeryLight = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCallSelectionSettingChecked = null;
        boolean viewModelCallSelectionSettingCheckedGetValue = false;

        // 0xf covers both LiveData, the view model and a full refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bit 0 (isToggleSwitchEnabled), bit 2 (view model) and bit 3 (full refresh).
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.isToggleSwitchEnabled() : null
                    viewModelIsToggleSwitchEnabled = ((viewModel != null) ? viewModel.isToggleSwitchEnabled() : null);
                    updateLiveDataRegistration(0, viewModelIsToggleSwitchEnabled);


                    // read viewModel.isToggleSwitchEnabled().getValue()
                    viewModelIsToggleSwitchEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsToggleSwitchEnabled != null ? viewModelIsToggleSwitchEnabled.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsToggleSwitchEnabledGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read IsToggleSwitchEnabled.Boolean ? 1.0f : 0.45f
                    IsToggleSwitchEnabledBooleanMConditionForViewALPHATapControlToggleViewDEFAULTViewDISABLEDALPHAAsettingToggleAndroidAttrColdveryDarkAndroidAttrColhintVeryLight = ((viewModelIsToggleSwitchEnabledGetValue) ? (1.0f) : (0.45f));
            }

            // 0xe is bit 1 (callSelectionSettingChecked), bit 2 and bit 3; a null value unboxes to
            // false, so the switch shows unchecked.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null ? viewModel.getCallSelectionSettingChecked() : null
                    viewModelCallSelectionSettingChecked = ((viewModel != null) ? viewModel.getCallSelectionSettingChecked() : null);
                    updateLiveDataRegistration(1, viewModelCallSelectionSettingChecked);


                    // read viewModel.getCallSelectionSettingChecked().getValue()
                    viewModelCallSelectionSettingCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCallSelectionSettingChecked != null ? viewModelCallSelectionSettingChecked.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter changes the switch only when the state differs. On the first pass this
            // runs before setListeners below, so the initial value is not forwarded to
            // persistAcceptEndCallStreaming. On later passes, a changed value does fire the
            // installed listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tapControlToggle, viewModelCallSelectionSettingCheckedGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // One boolean drives the switch and its text, so they are always enabled or disabled
            // together.
            this.tapControlToggle.setEnabled(viewModelIsToggleSwitchEnabledGetValue);
            this.textView2.setEnabled(viewModelIsToggleSwitchEnabledGetValue);
            if (getBuildSdkInt() >= 11) {
                this.textView2.setAlpha(IsToggleSwitchEnabledBooleanMConditionForViewALPHATapControlToggleViewDEFAULTViewDISABLEDALPHAAsettingToggleAndroidAttrColdveryDarkAndroidAttrColhintVeryLight);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs mCallback2 and passes no inverse listener, so the checked state flows to
            // the model only through the callback, not through two-way binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tapControlToggle, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback2, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // callbackArg_1 is the new checked state of the switch.
            viewModel.persistAcceptEndCallStreaming(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isToggleSwitchEnabled()
        flag 1 (0x2L): viewModel.callSelectionSettingChecked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): IsToggleSwitchEnabled.Boolean ? 1.0f : 0.45f
        flag 5 (0x20L): IsToggleSwitchEnabled.Boolean ? 1.0f : 0.45f
    flag mapping end*/
}
