/*
 * Binds the program list layout to a PresetViewModel in both directions. The recycler view shows
 * the model's presets list, and the TabView is shown only when hiSupportsPersistency is true. The
 * TabView's selection follows tabViewSelection. A user's selection in the TabView flows back
 * through an inverse listener into tabViewSelection, and that update returns through the LiveData
 * observer to set the selection again. Setters and change callbacks only mark bits in mDirtyFlags,
 * and executeBindings consumes them in one locked read.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel;

public class FragmentProgramListBindingImpl extends FragmentProgramListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar container is found by id, in slot 3. Slots 0 to 2 are the root, the
        // TabView and the RecyclerView, which carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fragment, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener programSelectionselectionAttrChanged = new InverseBindingListener() {
        // Reads mViewModel at the moment of the change, not a captured copy, so it writes to
        // whichever model is bound then. With no model or no tabViewSelection LiveData, the
        // selection is dropped.
        @Override
        public void onChange() {
            // Writes the selection of programSelection back to viewModel.tabViewSelection
            int programSelectionSelection = com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.getSelection(programSelection);
            // viewModel
            com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getTabViewSelection()
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTabViewSelectionAndroidArchLifecycleLiveDataNull = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTabViewSelectionAndroidArchLifecycleLiveDataNull = viewModel.getTabViewSelection();

                boolean viewModelTabViewSelectionJavaLangObjectNull = false;
                viewModelTabViewSelectionJavaLangObjectNull = (viewModelTabViewSelectionAndroidArchLifecycleLiveDataNull) != (null);
                if (viewModelTabViewSelectionJavaLangObjectNull) {




                    // setValue must run on the main thread. The new value makes the slot 2
                    // observer set bit 0x4, and the next pass pushes the same selection back into
                    // the TabView.
                    viewModelTabViewSelectionAndroidArchLifecycleLiveDataNull.setValue(programSelectionSelection);
                }
            }
        }
    };

    /**
     * Bits: 0x1 presets, 0x2 hiSupportsPersistency, 0x4 tabViewSelection, 0x8 new view model, 0x10
     * full invalidation. -1 marks everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentProgramListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the TabView, the RecyclerView and the toolbar container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProgramListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields, matching LiveData slots 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (com.galvemex.phonak.dsapp.commonui.modeselection.TabView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.programSelection.setTag(null);
        this.programsRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone drives a full pass because every group mask includes it. It is also
                // the only bit that attaches the TabView listener.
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
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PresetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every LiveData group, so all three fields are re-read and re-registered
            // against the new model. The TabView listener is not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls: 0 is presets, 1 is
        // hiSupportsPersistency and 2 is tabViewSelection.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPresets((androidx.lifecycle.LiveData<java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelHiSupportsPersistency((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTabViewSelection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPresets(androidx.lifecycle.LiveData<java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem>> ViewModelPresets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHiSupportsPersistency(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHiSupportsPersistency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabViewSelection(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTabViewSelection, int fieldId) {
        // Fires for changes made on the model side and also for values written by the inverse
        // listener.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a selection written back during
            // this pass sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTabViewSelection = null;
        java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem> viewModelPresetsValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHiSupportsPersistency = null;
        java.lang.Boolean viewModelHiSupportsPersistencyValue = null;
        java.lang.Integer viewModelTabViewSelectionValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem>> viewModelPresets = null;
        com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel viewModel = mViewModel;
        int viewModelTabViewSelectionAndroidxDatabindingViewDataBindingSafeUnboxViewModelTabViewSelectionGetValueJavaLangInteger = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1: a full invalidation, a new model or a presets change.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.presets
                        viewModelPresets = viewModel.getPresets();
                    }
                    updateLiveDataRegistration(0, viewModelPresets);


                    if (viewModelPresets != null) {
                        // read viewModel.presets.getValue()
                        viewModelPresetsValue = viewModelPresets.getValue();
                    }
            }
            // 0x1a is 0x10, 0x8 and 0x2: a full invalidation, a new model or a
            // hiSupportsPersistency change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hiSupportsPersistency
                        viewModelHiSupportsPersistency = viewModel.getHiSupportsPersistency();
                    }
                    updateLiveDataRegistration(1, viewModelHiSupportsPersistency);


                    // A null Boolean, from no model or no value yet, unboxes to false, so the
                    // TabView becomes GONE. Only true makes it VISIBLE.
                    if (viewModelHiSupportsPersistency != null) {
                        // read viewModel.hiSupportsPersistency.getValue()
                        viewModelHiSupportsPersistencyValue = viewModelHiSupportsPersistency.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hiSupportsPersistency.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHiSupportsPersistencyValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hiSupportsPersistency.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is 0x10, 0x8 and 0x4. A null selection unboxes to 0, so the TabView is set to
            // selection 0 when there is no value.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabViewSelection
                        viewModelTabViewSelection = viewModel.getTabViewSelection();
                    }
                    updateLiveDataRegistration(2, viewModelTabViewSelection);


                    if (viewModelTabViewSelection != null) {
                        // read viewModel.tabViewSelection.getValue()
                        viewModelTabViewSelectionValue = viewModelTabViewSelection.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.tabViewSelection.getValue())
                    viewModelTabViewSelectionAndroidxDatabindingViewDataBindingSafeUnboxViewModelTabViewSelectionGetValueJavaLangInteger = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTabViewSelectionValue);
            }
        }
        // Visibility and selection go to the same TabView, each under its own mask. Example: with
        // only 0x4 set, the selection is updated while visibility and the list stay as they are.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.programSelection.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHiSupportsPersistencyGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setSelection(this.programSelection, viewModelTabViewSelectionAndroidxDatabindingViewDataBindingSafeUnboxViewModelTabViewSelectionGetValueJavaLangInteger);
        }
        // Attached only on a full invalidation, which the constructor's first pass always is. The
        // listener looks up mViewModel on each change, so it keeps working after setViewModel.
        if ((dirtyFlags & 0x10L) != 0) {

                com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setListener(this.programSelection, programSelectionselectionAttrChanged);
        }
        // The presets list, which may be null, is handed to the recycler helper whenever its group
        // bits are set.
        if ((dirtyFlags & 0x19L) != 0) {

            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerViewBindingKt.setGenericRecyclerViewItems(this.programsRecyclerView, viewModelPresetsValue);
        }
    }
}
