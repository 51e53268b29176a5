/*
 * Keeps the tap-control custom action views in step with a TapControlViewModel through seven
 * LiveData values: two integer configurations shown as left and right text, and five boolean flags
 * that drive visibility, enabled state and alpha. Each LiveData is observed under its own local
 * field id, 0 to 6. A change reaches onFieldChange, which sets the matching bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock, reads only
 * the values whose bits are set and writes them to the views. A new view model (bit 0x80) or
 * invalidateAll (bit 0x100) makes every value be read again.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;

/**
 * The view fields and mViewModel used here are inherited from LayoutTapControlCustomActionBinding;
 * this class adds the observation and dirty-bit logic on top of them.
 */
public class LayoutTapControlCustomActionBindingImpl extends LayoutTapControlCustomActionBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views with ids tv_custom_action_left_tap and tv_custom_action_right_tap are located
        // by id and placed at slots 6 and 7, the last two of the eight slots that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_custom_action_left_tap, 6);
        sViewsWithIds.put(R.id.tv_custom_action_right_tap, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView5;

    public LayoutTapControlCustomActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and fills an 8-slot array that the private constructor
        // then unpacks.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTapControlCustomActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 7 is the number of local observable fields, matching ids 0 to 6 in onFieldChange and
        // updateLiveDataRegistration. Slot 5 is kept separately in mboundView5, and slots 6 and 7
        // hold the two id-mapped views.
        super(bindingComponent, roots[0]
            , 7
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings read from each bound view, so the view's tag slot is
        // left empty once the binding has been mapped.
        this.leftSection.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.rightSection.setTag(null);
        this.sectionTitle.setTag(null);
        this.tvCustomActionLeftTapValue.setTag(null);
        this.tvCustomActionRightTapValue.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that root
        // finds this instance.
        setRootTag(roots);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set. With no model, every flag unboxes to false, so the three visibility-bound
        // views start GONE and both sections start disabled at alpha 0.45.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every block mask in
                // executeBindings includes 0x100. For example, 0x181 & 0x100 is nonzero, so any
                // pending bits are covered anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag the data; bits are cleared only at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts, and it is the same id that setViewModel
        // passes to notifyPropertyChanged. Any other id leaves the binding untouched and returns
        // false. An object under id 3 that is not a TapControlViewModel makes the cast throw
        // ClassCastException.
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
        // The model is stored before bit 0x80 is set, so the next executeBindings, which reads
        // mViewModel once, sees the new model. Because 0x80 is in all seven block masks, every
        // LiveData is fetched again and observation moves to the new model. A null model drops
        // every registration, and the views fall back to false and 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells listeners registered on this binding that property 3, the view model, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave the LiveData in
        // updateLiveDataRegistration. Each case casts to the type stored in that slot and sets bit
        // 1 << localFieldId. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftCustomConfiguration((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCustomActionEnabledForRight((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCustomActionEnabledForLeft((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCustomActionSectionAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsCustomActionAvailableForRight((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRightCustomConfiguration((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsCustomActionAvailableForLeft((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftCustomConfiguration(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelLeftCustomConfiguration, int fieldId) {
        // fieldId 0 is how a change to the whole LiveData value is reported. Only then is bit 0x1
        // set and true returned to trigger a rebind; any other fieldId returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCustomActionEnabledForRight(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsCustomActionEnabledForRight, int fieldId) {
        // Same rule as the left configuration handler, using bit 0x2 for the right enabled flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCustomActionEnabledForLeft(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsCustomActionEnabledForLeft, int fieldId) {
        // Same rule, using bit 0x4 for the left enabled flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCustomActionSectionAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCustomActionSectionAvailable, int fieldId) {
        // Same rule, using bit 0x8 for the section availability flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCustomActionAvailableForRight(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCustomActionAvailableForRight, int fieldId) {
        // Same rule, using bit 0x10 for the right availability flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightCustomConfiguration(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelRightCustomConfiguration, int fieldId) {
        // Same rule, using bit 0x20 for the right configuration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCustomActionAvailableForLeft(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCustomActionAvailableForLeft, int fieldId) {
        // Same rule, using bit 0x40 for the left availability flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A LiveData change that arrives while
        // the views are being written then sets a fresh bit and causes another pass, rather than
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so all blocks below use the same model even if setViewModel runs
        // meanwhile.
        com.galvemex.phonak.dsapp.views.hearingaids.tapcontrol.TapControlViewModel viewModel = mViewModel;
        // These defaults are never written to a view as they stand. Every view update below is
        // guarded by the same mask as the block that computes its value, so that block always
        // overwrites them first.
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelLeftCustomConfiguration = null;
        java.lang.Integer viewModelLeftCustomConfigurationGetValue = null;
        int safeUnboxViewModelLeftCustomConfigurationGetValue = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsCustomActionEnabledForRight = null;
        java.lang.Boolean viewModelIsCustomActionEnabledForRightGetValue = null;
        boolean safeUnboxViewModelIsCustomActionEnabledForRightGetValue = false;
        float viewModelIsCustomActionEnabledForRightFloat10Float045f = 0.0f;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsCustomActionEnabledForLeft = null;
        java.lang.Boolean viewModelIsCustomActionEnabledForLeftGetValue = null;
        boolean safeUnboxViewModelIsCustomActionEnabledForLeftGetValue = false;
        float viewModelIsCustomActionEnabledForLeftFloat10Float045f = 0.0f;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCustomActionSectionAvailable = null;
        java.lang.Boolean viewModelIsCustomActionSectionAvailableGetValue = null;
        boolean safeUnboxViewModelIsCustomActionSectionAvailableGetValue = false;
        int viewModelIsCustomActionSectionAvailableViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCustomActionAvailableForRight = null;
        java.lang.Boolean viewModelIsCustomActionAvailableForRightGetValue = null;
        boolean safeUnboxViewModelIsCustomActionAvailableForRightGetValue = false;
        int viewModelIsCustomActionAvailableForRightViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelRightCustomConfiguration = null;
        java.lang.Integer viewModelRightCustomConfigurationGetValue = null;
        int safeUnboxViewModelRightCustomConfigurationGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCustomActionAvailableForLeft = null;
        java.lang.Boolean viewModelIsCustomActionAvailableForLeftGetValue = null;
        boolean safeUnboxViewModelIsCustomActionAvailableForLeftGetValue = false;
        int viewModelIsCustomActionAvailableForLeftViewVISIBLEViewGONE = 0;

        // 0x1ff covers all nine flag bits; with none set, nothing is read, and nothing is written
        // either, since every write mask below also lies within 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x181 is the own bit 0x1 combined with the view model bit 0x80 and the
                // invalidate bit 0x100; every block below follows this pattern with its own bit.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.leftCustomConfiguration
                            viewModelLeftCustomConfiguration = viewModel.getLeftCustomConfiguration();
                        }
                        // Moves observation of slot 0 to the current LiveData, or drops it when
                        // that is null, so later emissions come back as onFieldChange(0, ...).
                        // This runs before the value is read, so the observed LiveData and the
                        // read value come from the same model.
                        updateLiveDataRegistration(0, viewModelLeftCustomConfiguration);


                        // A null LiveData or a null value unboxes to 0 through safeUnbox, so the
                        // text gets 0 instead of a NullPointerException.
                        if (viewModelLeftCustomConfiguration != null) {
                            // read viewModel.leftCustomConfiguration.getValue()
                            viewModelLeftCustomConfigurationGetValue = viewModelLeftCustomConfiguration.getValue();
                        }
                    // read safeUnbox(viewModel.leftCustomConfiguration.getValue())
                    safeUnboxViewModelLeftCustomConfigurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLeftCustomConfigurationGetValue);
                }
                // Right enabled flag, mask 0x182; it feeds both the alpha and the enabled state of
                // rightSection.
                if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCustomActionEnabledForRight
                            viewModelIsCustomActionEnabledForRight = viewModel.isCustomActionEnabledForRight();
                        }
                        updateLiveDataRegistration(1, viewModelIsCustomActionEnabledForRight);


                        if (viewModelIsCustomActionEnabledForRight != null) {
                            // read viewModel.isCustomActionEnabledForRight.getValue()
                            viewModelIsCustomActionEnabledForRightGetValue = viewModelIsCustomActionEnabledForRight.getValue();
                        }
                    // read safeUnbox(viewModel.isCustomActionEnabledForRight.getValue())
                    safeUnboxViewModelIsCustomActionEnabledForRightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCustomActionEnabledForRightGetValue);
                // These extra bits record the chosen branch only in the local copy, since
                // mDirtyFlags has already been cleared.
                if((dirtyFlags & 0x182L) != 0) {
                    // For example, true gives alpha 1.0f, while false or null gives 0.45f, which
                    // dims rightSection while its visibility still follows the separate
                    // availability flag.
                    if(safeUnboxViewModelIsCustomActionEnabledForRightGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModel.isCustomActionEnabledForRight ? 1.0f : 0.45f
                    viewModelIsCustomActionEnabledForRightFloat10Float045f = ((safeUnboxViewModelIsCustomActionEnabledForRightGetValue) ? (1.0f) : (0.45f));
                }
                // Left enabled flag, mask 0x184, handled the same way as the right one: null or
                // false gives 0.45f and a disabled leftSection.
                if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCustomActionEnabledForLeft
                            viewModelIsCustomActionEnabledForLeft = viewModel.isCustomActionEnabledForLeft();
                        }
                        updateLiveDataRegistration(2, viewModelIsCustomActionEnabledForLeft);


                        if (viewModelIsCustomActionEnabledForLeft != null) {
                            // read viewModel.isCustomActionEnabledForLeft.getValue()
                            viewModelIsCustomActionEnabledForLeftGetValue = viewModelIsCustomActionEnabledForLeft.getValue();
                        }
                    // read safeUnbox(viewModel.isCustomActionEnabledForLeft.getValue())
                    safeUnboxViewModelIsCustomActionEnabledForLeftGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCustomActionEnabledForLeftGetValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(safeUnboxViewModelIsCustomActionEnabledForLeftGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.isCustomActionEnabledForLeft ? 1.0f : 0.45f
                    viewModelIsCustomActionEnabledForLeftFloat10Float045f = ((safeUnboxViewModelIsCustomActionEnabledForLeftGetValue) ? (1.0f) : (0.45f));
                }
                // Section availability, mask 0x188; a null model or value reads as false, so
                // sectionTitle becomes GONE.
                if ((dirtyFlags & 0x188L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCustomActionSectionAvailable
                            viewModelIsCustomActionSectionAvailable = viewModel.isCustomActionSectionAvailable();
                        }
                        updateLiveDataRegistration(3, viewModelIsCustomActionSectionAvailable);


                        if (viewModelIsCustomActionSectionAvailable != null) {
                            // read viewModel.isCustomActionSectionAvailable.getValue()
                            viewModelIsCustomActionSectionAvailableGetValue = viewModelIsCustomActionSectionAvailable.getValue();
                        }
                    // read safeUnbox(viewModel.isCustomActionSectionAvailable.getValue())
                    safeUnboxViewModelIsCustomActionSectionAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCustomActionSectionAvailableGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(safeUnboxViewModelIsCustomActionSectionAvailableGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.isCustomActionSectionAvailable.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsCustomActionSectionAvailableViewVISIBLEViewGONE = ((safeUnboxViewModelIsCustomActionSectionAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Right availability, mask 0x190; it decides only rightSection's visibility.
                if ((dirtyFlags & 0x190L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCustomActionAvailableForRight
                            viewModelIsCustomActionAvailableForRight = viewModel.isCustomActionAvailableForRight();
                        }
                        updateLiveDataRegistration(4, viewModelIsCustomActionAvailableForRight);


                        if (viewModelIsCustomActionAvailableForRight != null) {
                            // read viewModel.isCustomActionAvailableForRight.getValue()
                            viewModelIsCustomActionAvailableForRightGetValue = viewModelIsCustomActionAvailableForRight.getValue();
                        }
                    // read safeUnbox(viewModel.isCustomActionAvailableForRight.getValue())
                    safeUnboxViewModelIsCustomActionAvailableForRightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCustomActionAvailableForRightGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(safeUnboxViewModelIsCustomActionAvailableForRightGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.isCustomActionAvailableForRight.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsCustomActionAvailableForRightViewVISIBLEViewGONE = ((safeUnboxViewModelIsCustomActionAvailableForRightGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Right configuration, mask 0x1a0; like the left one, it has no branch and turns
                // null into 0.
                if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rightCustomConfiguration
                            viewModelRightCustomConfiguration = viewModel.getRightCustomConfiguration();
                        }
                        updateLiveDataRegistration(5, viewModelRightCustomConfiguration);


                        if (viewModelRightCustomConfiguration != null) {
                            // read viewModel.rightCustomConfiguration.getValue()
                            viewModelRightCustomConfigurationGetValue = viewModelRightCustomConfiguration.getValue();
                        }
                    // read safeUnbox(viewModel.rightCustomConfiguration.getValue())
                    safeUnboxViewModelRightCustomConfigurationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRightCustomConfigurationGetValue);
                }
                // Left availability, mask 0x1c0; it decides only leftSection's visibility.
                if ((dirtyFlags & 0x1c0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCustomActionAvailableForLeft
                            viewModelIsCustomActionAvailableForLeft = viewModel.isCustomActionAvailableForLeft();
                        }
                        updateLiveDataRegistration(6, viewModelIsCustomActionAvailableForLeft);


                        if (viewModelIsCustomActionAvailableForLeft != null) {
                            // read viewModel.isCustomActionAvailableForLeft.getValue()
                            viewModelIsCustomActionAvailableForLeftGetValue = viewModelIsCustomActionAvailableForLeft.getValue();
                        }
                    // read safeUnbox(viewModel.isCustomActionAvailableForLeft.getValue())
                    safeUnboxViewModelIsCustomActionAvailableForLeftGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCustomActionAvailableForLeftGetValue);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(safeUnboxViewModelIsCustomActionAvailableForLeftGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.isCustomActionAvailableForLeft.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsCustomActionAvailableForLeftViewVISIBLEViewGONE = ((safeUnboxViewModelIsCustomActionAvailableForLeftGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each view is written only when its input changed, the model was replaced or all was
        // invalidated. For example, when the left enabled LiveData emits true, only bit 0x4 is
        // set. Then only the 0x184 blocks run, giving leftSection alpha 1.0f and enabled true
        // while every other view stays untouched.
        if ((dirtyFlags & 0x184L) != 0) {

            // View.setAlpha exists from API 11, so on older platforms only the enabled state is
            // applied.
            if (getBuildSdkInt() >= 11) {
                this.leftSection.setAlpha(viewModelIsCustomActionEnabledForLeftFloat10Float045f);
            }
            this.leftSection.setEnabled(safeUnboxViewModelIsCustomActionEnabledForLeftGetValue);
        }
        // leftSection takes its alpha and enabled state from slot 2 and its visibility from slot
        // 6, two separate LiveData values that update independently.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.leftSection.setVisibility(viewModelIsCustomActionAvailableForLeftViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.rightSection.setAlpha(viewModelIsCustomActionEnabledForRightFloat10Float045f);
            }
            this.rightSection.setEnabled(safeUnboxViewModelIsCustomActionEnabledForRightGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.rightSection.setVisibility(viewModelIsCustomActionAvailableForRightViewVISIBLEViewGONE);
        }
        // The section title's visibility depends only on the section availability flag.
        if ((dirtyFlags & 0x188L) != 0) {

            this.sectionTitle.setVisibility(viewModelIsCustomActionSectionAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The unboxed int, 0 when the configuration is unset, is passed as it is to the
            // project's setText adapter.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setText(this.tvCustomActionLeftTapValue, safeUnboxViewModelLeftCustomConfigurationGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Same as the left value, but driven by slot 5 and mask 0x1a0.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt.setText(this.tvCustomActionRightTapValue, safeUnboxViewModelRightCustomConfigurationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftCustomConfiguration
        flag 1 (0x2L): viewModel.isCustomActionEnabledForRight
        flag 2 (0x4L): viewModel.isCustomActionEnabledForLeft
        flag 3 (0x8L): viewModel.isCustomActionSectionAvailable
        flag 4 (0x10L): viewModel.isCustomActionAvailableForRight
        flag 5 (0x20L): viewModel.rightCustomConfiguration
        flag 6 (0x40L): viewModel.isCustomActionAvailableForLeft
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
