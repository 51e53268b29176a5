/*
 * Drives the custom-actions screen from a TapControlViewModel. Three LiveData values (toolbar
 * title, progressIndicatorHidden and the selected configuration ordinal) each own a local field
 * slot and a dirty bit, and executeBindings refreshes only the views whose bits are set. Each of
 * the three radio buttons gets a click callback with its own source id. A click reaches
 * _internalCallbackOnClick, which calls setCustomActions on the current view model with NONE,
 * STREAM_PAUSE_RESUME or VOICE_ASSISTANT. State thus flows from LiveData through onFieldChange and
 * dirty bits into the views, while clicks flow back into the view model.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.remotesupport.common.dto.DoubleTapControlAction;

public class FragmentTapControlCustomActionsBindingImpl extends FragmentTapControlCustomActionsBinding implements com.galvemex.phonak.dsapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone: every one of the eight
        // slots comes from a binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * The callbacks are built once in the constructor and reused; the number each is built with is
     * the source id later switched on in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public FragmentTapControlCustomActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTapControlCustomActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. Slot 3 is the title, 4 the radio group, 5
        // pause/resume, 6 voice assistant, 7 the off button and 2 the toolbar, while 0 and 1 stay
        // private as the root and the progress bar.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.customActionsTitle.setTag(null);
        this.ftcLeftOffSetting.setTag(null);
        this.ftcLeftPauseResumeSetting.setTag(null);
        this.ftcLeftSettings.setTag(null);
        this.ftcLeftVoiceAssSetting.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x10, so the first pass attaches listeners and
        // reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 maps to setViewModel; other ids return false.
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of the 0x19, 0x1a and 0x1c masks, so a new view model re-reads all three
            // LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the toolbar title, 1 progressIndicatorHidden and 2 the selected
        // configuration ordinal, setting bit 0x1, 0x2 or 0x4 respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitleCustomActions((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressIndicatorHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedCustomConfigurationOrdinal((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitleCustomActions(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolbarTitleCustomActions, int fieldId) {
        // Only field id 0 marks the value dirty; other ids return false so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelProgressIndicatorHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressIndicatorHidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelSelectedCustomConfigurationOrdinal(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelSelectedCustomConfigurationOrdinal, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change that lands mid-pass sets new bits and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelToolbarTitleCustomActionsViewModelGet = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelSelectedCustomConfigurationOrdinal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressIndicatorHiddenViewModel = null;
        int viewModelSelectedCustomConfigurationOrdinalViewModelGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelToolbarTitleCustomActions = null;
        boolean viewModelProgressIndicatorHiddenBoolean = false;
        float ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10 = 0f;
        int viewModelProgressIndicatorHiddenViewModelGet = 0;
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;

        // 0x1f covers any of the five bits. Each inner mask combines 0x10 and 0x8 with one
        // LiveData bit: 0x19 for the title, 0x1a for progress and 0x1c for the selection.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toolbarTitleCustomActions
                        viewModelToolbarTitleCustomActions = viewModel.getToolbarTitleCustomActions();
                    }
                    // Re-observes the current title LiveData in slot 0, or drops the observer when
                    // the view model is null; a null value unboxes to 0.
                    updateLiveDataRegistration(0, viewModelToolbarTitleCustomActions);


                    if (viewModelToolbarTitleCustomActions != null) {
                        // read viewModel.toolbarTitleCustomActions.getValue()
                        viewModelToolbarTitleCustomActionsViewModelGet = ViewDataBinding.safeUnbox(viewModelToolbarTitleCustomActions.getValue());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressIndicatorHidden
                        viewModelProgressIndicatorHiddenViewModel = viewModel.getProgressIndicatorHidden();
                    }
                    // Same for slot 1: a missing view model or a null value leaves the flag false,
                    // which treats progress as showing.
                    updateLiveDataRegistration(1, viewModelProgressIndicatorHiddenViewModel);


                if (viewModelProgressIndicatorHiddenViewModel != null) {
                    // read viewModel.progressIndicatorHidden.getValue()
                    viewModelProgressIndicatorHiddenBoolean = ViewDataBinding.safeUnbox(viewModelProgressIndicatorHiddenViewModel.getValue());
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelProgressIndicatorHiddenBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.progressIndicatorHidden ? 1.0f : 0.45f
                ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10 = ((viewModelProgressIndicatorHiddenBoolean) ? (1.0f) : (0.45f));
                // read viewModel.progressIndicatorHidden ? View.GONE : View.VISIBLE
                viewModelProgressIndicatorHiddenViewModelGet = ((viewModelProgressIndicatorHiddenBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedCustomConfigurationOrdinal
                        viewModelSelectedCustomConfigurationOrdinal = viewModel.getSelectedCustomConfigurationOrdinal();
                    }
                    // Slot 2 holds a MediatorLiveData. Its value, or 0 when it is null, is the
                    // ordinal given to the radio group.
                    updateLiveDataRegistration(2, viewModelSelectedCustomConfigurationOrdinal);


                    if (viewModelSelectedCustomConfigurationOrdinal != null) {
                        // read viewModel.selectedCustomConfigurationOrdinal.getValue()
                        viewModelSelectedCustomConfigurationOrdinalViewModelGet = ViewDataBinding.safeUnbox(viewModelSelectedCustomConfigurationOrdinal.getValue());
                    }
            }
        }
        // Example: hidden true gives GONE, alpha 1.0 and enabled buttons, while false gives
        // VISIBLE, alpha 0.45 and disabled buttons, so no choice can be made while progress shows.
        // GONE also frees the bar's space in the layout.
        if ((dirtyFlags & 0x1aL) != 0) {

            // View.setAlpha exists only from API level 11.
            if(getBuildSdkInt() >= 11) {

                    this.customActionsTitle.setAlpha(ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10);
                    this.ftcLeftSettings.setAlpha(ifHiddenViewmodelProgressIndicatorHiddenViewModelFloat0450ViewModelFloat10);
            }
            // The buttons are enabled exactly when progress is hidden.
            this.ftcLeftOffSetting.setEnabled(viewModelProgressIndicatorHiddenBoolean);
            this.ftcLeftPauseResumeSetting.setEnabled(viewModelProgressIndicatorHiddenBoolean);
            this.ftcLeftVoiceAssSetting.setEnabled(viewModelProgressIndicatorHiddenBoolean);
            this.mboundView1.setVisibility(viewModelProgressIndicatorHiddenViewModelGet);
        }
        // This tests 0x10 alone: listeners are attached only on a full refresh, since they read
        // mViewModel at click time rather than capturing it.
        if ((dirtyFlags & 0x10L) != 0) {

            // The off button gets mCallback11 (id 3, NONE), pause/resume gets mCallback9 (id 1)
            // and voice assistant gets mCallback10 (id 2).
            this.ftcLeftOffSetting.setOnClickListener(mCallback11);
            this.ftcLeftPauseResumeSetting.setOnClickListener(mCallback9);
            this.ftcLeftVoiceAssSetting.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The selection is pushed through the setSelection helper with the ordinal read above;
            // with no view model the helper receives 0.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setSelection(this.ftcLeftSettings, viewModelSelectedCustomConfigurationOrdinalViewModelGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title id from toolbarTitleCustomActions, or 0 when it is absent, goes to the
            // toolbar container through setToolbarTitle.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setToolbarTitle(this.toolbarFragment, viewModelToolbarTitleCustomActionsViewModelGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping the off button runs mCallback11, built with id 3, so this switch calls
        // setCustomActions(NONE).
        switch(sourceId) {
        case 2: {
        // localize variables for thread safety
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local so that a concurrent setViewModel cannot swap it
        // between the null check and the call. With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setCustomActions(DoubleTapControlAction.VOICE_ASSISTANT);
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setCustomActions(DoubleTapControlAction.NONE);
        }
        break;
        }
        case 1: {
        // localize variables for thread safety
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.setCustomActions(DoubleTapControlAction.STREAM_PAUSE_RESUME);
        }
        break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
