/*
 * Binds one Preset to a row: the preset's full display name and base name fill the two text views,
 * its base-preset visibility value sets the second view's visibility, and a click on the row hands
 * the same preset to PresetViewModel.setNavTarget. Plain fields are bound rather than LiveData, so
 * only setPreset and setViewModel mark the row dirty. executeBindings refreshes the text when the
 * preset bit or the full-invalidate bit is set, and the view model is read only when a click
 * arrives.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HearingAidsProgramsRowBindingImpl extends HearingAidsProgramsRowBinding implements com.galvemex.phonak.dsapp.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once with source id 1 and attached to the row root on the first full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HearingAidsProgramsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 3 tagged views: index 0 is the row, 1 is presetName and 2 is
        // programKind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HearingAidsProgramsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots nothing is registered, so onFieldChange never has work and
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presetName.setTag(null);
        this.programKind.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galvemex.phonak.dsapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of mask 0x5, so a full invalidate re-reads the preset and
                // reattaches the click listener.
                mDirtyFlags = 0x4L;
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
        // Id 2 selects the preset and 3 the view model; any other id returns false without
        // changing anything.
        if (2 == variableId) {
            setPreset((com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPreset(@Nullable com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset Preset) {
        this.mPreset = Preset;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no executeBindings mask, so a new view model changes no views; it takes effect
     * at the next click, which reads mViewModel then.
     */
    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int previewHint = 0;
        java.lang.String basePresetName = null;
        java.lang.String presetFullDisplayName = null;
        com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset preset = mPreset;
        com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel viewModel = mViewModel;

        // Mask 0x5 means a preset change (0x1) or a full invalidate (0x4). With a null preset the
        // texts stay null and previewHint stays 0, which as a visibility is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (preset != null) {
                    // read preset.basePresetVisibility
                    previewHint = preset.getBasePresetVisibility();
                    // read preset.basePresetName
                    basePresetName = preset.getBasePresetName();
                    // read preset.fullDisplayName
                    presetFullDisplayName = preset.getFullDisplayName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.presetName, presetFullDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programKind, basePresetName);
            // The preset's int goes straight to setVisibility, so it has to be one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.programKind.setVisibility(previewHint);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // preset
        com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset preset = mPreset;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvemex.phonak.dsapp.views.hearingaids.presets.PresetViewModel viewModel = mViewModel;



        // With no view model the click is dropped; otherwise the preset read at click time, which
        // may be null, is passed to setNavTarget. sourceId is not checked because this row has a
        // single listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setNavTarget((com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset)preset);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preset
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
