/*
 * Binds a TapControlViewModel to the tap-sensitivity screen. Three LiveData values from the view
 * model drive three things: the ordinal passed to setSelection for the radio group, the toolbar
 * title, and a busy state that dims the content, disables the three radio buttons and shows a
 * progress bar. Setting the view model, or a change in one of the LiveData values, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose bits are set. Clicks on the three radio buttons come back through
 * _internalCallbackOnClick, which maps each listener's source id to a TapSensitivityLevel on the
 * current view model.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTapControlSensitivityLevelBindingImpl extends FragmentTapControlSensitivityLevelBinding implements com.galvemex.phonak.dsapp.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra views mapped only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The ProgressBar at binding index 1 is visible unless progressIndicatorHidden holds true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * These three click listeners are built once in the constructor with source ids 3, 1 and 2,
     * and executeBindings attaches them only on a full invalidate (bit 0x10).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentTapControlSensitivityLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 8 tagged views of the inflated layout into an array indexed by
        // binding position, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTapControlSensitivityLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots and matches slots 0–2 used by
        // updateLiveDataRegistration and onFieldChange; each array cast assumes the layout's
        // binding order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        // Tags are cleared once the views have been looked up, and setRootTag then links the root
        // view to this binding.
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
        mCallback8 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding pass; until it runs, no view has its listener or
        // initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than ORing into them. Every mask in executeBindings
        // (0x19, 0x1a, 0x1c, 0x10) contains 0x10, so the next pass re-reads all three values and
        // reattaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change until the executeBindings call that clears the flags.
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
        // Only variable id 3, the view model, is accepted; any other id changes nothing and
        // returns false.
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
            // Bit 0x8 belongs to masks 0x19, 0x1a and 0x1c, so the next pass re-reads and
            // re-registers all three LiveData of the new view model, or drops the observers when
            // it is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the selected ordinal,
        // 1 the toolbar title and 2 the progress flag; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedTapSensitivityOrdinal((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelToolbarTitleTapSensitivity((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressIndicatorHidden((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTapSensitivityOrdinal(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelSelectedTapSensitivityOrdinal, int fieldId) {
        // Only fieldId 0 marks bit 0x1, and the two handlers below do the same with 0x2 and 0x4;
        // returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarTitleTapSensitivity(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelToolbarTitleTapSensitivity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressIndicatorHidden(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgressIndicatorHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched, so a change
        // arriving during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a LiveData is null: ordinal 0, title 0,
        // progress flag false, which gives alpha 0.45, disabled radio buttons and a visible
        // progress bar.
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelSelectedTapSensitivityOrdinal = null;
        int viewModelToolbarTitleTapSensitivity = 0;
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        int viewModelSelectedTapSensitivityOrdinal_asIntegerUnboxed_0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelToolbarTitleTapSensitivity_asIntegerUnboxed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressIndicatorHidden = null;
        float contentAlpha = 0f;
        boolean viewModelProgressIndicatorHidden_asBooleanUnboxed = false;
        int viewModelProgressIndicatorHiddenViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelProgressIndicatorHidden_asBooleanUnboxed1 = false;

        // 0x1f covers bits 0–4: any of the three values, a new view model, or a full invalidate.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means an ordinal change (0x1), a new view model (0x8) or a full invalidate
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTapSensitivityOrdinal
                        viewModelSelectedTapSensitivityOrdinal = viewModel.getSelectedTapSensitivityOrdinal();
                    }
                    // Observes the current LiveData in slot 0, or drops the old observer when it
                    // is null, so later value changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelSelectedTapSensitivityOrdinal);


                if (viewModelSelectedTapSensitivityOrdinal != null) {
                    // read viewModel.selectedTapSensitivityOrdinal.getValue()
                    viewModelSelectedTapSensitivityOrdinal_asIntegerUnboxed_0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedTapSensitivityOrdinal.getValue());
                }
            }
            // 0x1a means a title change (0x2), a new view model or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarTitleTapSensitivity
                        viewModelToolbarTitleTapSensitivity_asIntegerUnboxed = viewModel.getToolbarTitleTapSensitivity();
                    }
                    updateLiveDataRegistration(1, viewModelToolbarTitleTapSensitivity_asIntegerUnboxed);


                if (viewModelToolbarTitleTapSensitivity_asIntegerUnboxed != null) {
                    // read viewModel.toolbarTitleTapSensitivity.getValue()
                    viewModelToolbarTitleTapSensitivity = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToolbarTitleTapSensitivity_asIntegerUnboxed.getValue());
                }
            }
            // 0x1c means a progress-flag change (0x4), a new view model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressIndicatorHidden
                        viewModelProgressIndicatorHidden = viewModel.getProgressIndicatorHidden();
                    }
                    updateLiveDataRegistration(2, viewModelProgressIndicatorHidden);


                if (viewModelProgressIndicatorHidden != null) {
                    // read viewModel.progressIndicatorHidden.getValue()
                    viewModelProgressIndicatorHidden_asBooleanUnboxed1 = viewModelProgressIndicatorHidden.getValue();
                }


                if ((dirtyFlags & 0x1cL) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIndicatorHidden_asBooleanUnboxed1)) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIndicatorHidden.getValue())
                viewModelProgressIndicatorHidden_asBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIndicatorHidden_asBooleanUnboxed1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIndicatorHidden.getValue()) ? View.GONE : View.VISIBLE
                viewModelProgressIndicatorHiddenViewVISIBLEViewGONE = (viewModelProgressIndicatorHidden_asBooleanUnboxed) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressIndicatorHidden.getValue()) ? 1.0f : 0.45f
                contentAlpha = (viewModelProgressIndicatorHidden_asBooleanUnboxed) ? 1.0f : 0.45f;
            }
        }
        // Example: progressIndicatorHidden true gives alpha 1.0, enabled buttons and a GONE bar;
        // false or null gives alpha 0.45, disabled buttons and a VISIBLE bar.
        if ((dirtyFlags & 0x1cL) != 0) {

            // View.setAlpha exists only from API 11, so older platforms skip the dimming but still
            // get the enable and visibility updates.
            if (getBuildSdkInt() >= 11) {
                this.customActionsTitle.setAlpha(contentAlpha);
                this.ftcLeftSettings.setAlpha(contentAlpha);
            }
            this.ftcLeftOffSetting.setEnabled(viewModelProgressIndicatorHidden_asBooleanUnboxed);
            this.ftcLeftPauseResumeSetting.setEnabled(viewModelProgressIndicatorHidden_asBooleanUnboxed);
            this.ftcLeftVoiceAssSetting.setEnabled(viewModelProgressIndicatorHidden_asBooleanUnboxed);
            this.mboundView1.setVisibility(viewModelProgressIndicatorHiddenViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidate, that is once after construction or
        // after a later invalidateAll, since they never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ftcLeftOffSetting.setOnClickListener(mCallback8);
            this.ftcLeftPauseResumeSetting.setOnClickListener(mCallback6);
            this.ftcLeftVoiceAssSetting.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the unboxed ordinal, 0 when the view model or its value is null, to
            // setSelection for the radio group.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setSelection(this.ftcLeftSettings, viewModelSelectedTapSensitivityOrdinal_asIntegerUnboxed_0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The title is an int, 0 when absent, and is handed to setToolbarTitle for the toolbar
            // container.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setToolbarTitle(this.toolbarFragment, viewModelToolbarTitleTapSensitivity);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;



        // A null view model makes every click a no-op. Source 3 sets HIGH from ftcLeftOffSetting,
        // 1 sets LOW from ftcLeftPauseResumeSetting, and 2 sets MEDIUM from
        // ftcLeftVoiceAssSetting.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setSensitivityLevel(com.galvemex.remotesupport.common.dto.TapSensitivityLevel.HIGH);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setSensitivityLevel(com.galvemex.remotesupport.common.dto.TapSensitivityLevel.LOW);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setSensitivityLevel(com.galvemex.remotesupport.common.dto.TapSensitivityLevel.MEDIUM);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTapSensitivityOrdinal
        flag 1 (0x2L): viewModel.toolbarTitleTapSensitivity
        flag 2 (0x4L): viewModel.progressIndicatorHidden
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressIndicatorHidden.getValue()) ? 1.0f : 0.45f
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressIndicatorHidden.getValue()) ? 1.0f : 0.45f
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressIndicatorHidden.getValue()) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressIndicatorHidden.getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
