/*
 * Connects a HealthIntroViewModel to the intro screen. The screen is a scroll view holding a
 * linear layout with two included card bindings, a constraint layout with title, subtitle, button
 * and image, and an extra guidelines binding. Six observer slots track four view-model LiveData
 * objects and the two child bindings. Changes set bits in mDirtyFlags. executeBindings clears
 * them, re-reads only the affected values, updates the views through shared adapters and then runs
 * the children's own bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each pass
 * through to both child bindings.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class FragmentHealthIntroBindingImpl extends FragmentHealthIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 10 matches the bindings array. The two includes hang under index 1, the
        // linear layout, and their bindings are stored at indices 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"health_intro_card", "support_fragment_card_right_image"},
            new int[] {7, 8},
            new int[] {R.layout.health_intro_card,
                R.layout.support_fragment_card_right_image});
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id and placed at index 9, the last slot of the array.
        sViewsWithIds.put(R.id.health_introlanding_image_iv, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentGuidelinesBinding mboundView21;

    public FragmentHealthIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHealthIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six cases in onFieldChange: four LiveData slots (0, 1, 3, 4)
        // and the two child bindings (2, 5).
        super(bindingComponent, root, 6
            , (app.ixsaria.health.databinding.HealthIntroCardBinding) bindings[7]
            , (app.ixsaria.health.databinding.SupportFragmentCardRightImageBinding) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Registers each included binding as a child of this one so its updates are coordinated
        // through this binding.
        setContainedBinding(this.healthIntroCard);
        setContainedBinding(this.healthIntroDevicesCard);
        this.healthIntrolandingHeaderBtn.setTag(null);
        this.healthIntrolandingTitleTv.setTag(null);
        this.introDescriptionSubtitleTv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Index 6 is not in sIncludes or in any dirty flag. Its view is bound on its own if
        // present, otherwise the field stays null.
        this.mboundView21 = bindings[6] != null ? app.ixsaria.android.ui.databinding.ScreenContentGuidelinesBinding.bind((android.view.View) bindings[6]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value. Bit
                // 0x80 is in every mask and is the only bit in the 0x80 test, so the static card
                // text and image are written only on a full refresh.
                mDirtyFlags = 0x80L;
        }
        // Full invalidation also marks both children, so they redraw when executeBindingsOn runs
        // them.
        healthIntroCard.invalidateAll();
        healthIntroDevicesCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either child still has dirty state.
        if (healthIntroCard.hasPendingBindings()) {
            return true;
        }
        if (healthIntroDevicesCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.intro.HealthIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.ixsaria.health.intro.HealthIntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in the four per-value masks, so a new or null view model refreshes
            // visibility, title and both click targets.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner, so LiveData they bind is observed for the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        healthIntroCard.setLifecycleOwner(lifecycleOwner);
        healthIntroDevicesCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 and 5 are the child bindings. Their bits (0x4, 0x20) appear only in the 0xff
        // guard, so a child change causes no view writes here beyond running that child at the
        // end.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPairedDevicesLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSetUpDeviceButtonClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 2 :
                return onChangeHealthIntroCard((app.ixsaria.health.databinding.HealthIntroCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModelHealthTitleLD((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOurDevicesCardClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 5 :
                return onChangeHealthIntroDevicesCard((app.ixsaria.health.databinding.SupportFragmentCardRightImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasPairedDevicesLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasPairedDevicesLD, int fieldId) {
        // As with every handler here, only a BR._all notification sets the bit. Other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetUpDeviceButtonClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelSetUpDeviceButtonClickLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthIntroCard(app.ixsaria.health.databinding.HealthIntroCardBinding HealthIntroCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHealthTitleLD(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHealthTitleLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOurDevicesCardClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelOurDevicesCardClickLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthIntroDevicesCard(app.ixsaria.health.databinding.SupportFragmentCardRightImageBinding HealthIntroDevicesCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during the update
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasPairedDevicesLD = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHealthTitleLD = null;
        boolean safeUnboxViewModelHasPairedDevicesLDGetValue = false;
        java.lang.Boolean viewModelHasPairedDevicesLDGetValue = null;
        boolean healthIntroDevicesCardShouldAutoMirrorViewModelHealthIntroDevicesCardShouldAutoMirror = false;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelSetUpDeviceButtonClickLE = null;
        java.lang.Integer viewModelHealthTitleLDGetValue = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelOurDevicesCardClickLE = null;
        app.ixsaria.health.intro.HealthIntroViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bits 0, 6 and 7. For example, flags of 0x8 from a title change give 0x8 &
            // 0xc1 = 0 and 0x8 & 0xc8 = 0x8, so only the title is re-read and rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasPairedDevicesLD()
                        viewModelHasPairedDevicesLD = viewModel.getHasPairedDevicesLD();
                    }
                    // The slot is registered even when the LiveData is null, which happens
                    // whenever viewModel is null.
                    updateLiveDataRegistration(0, viewModelHasPairedDevicesLD);


                    if (viewModelHasPairedDevicesLD != null) {
                        // read viewModel.getHasPairedDevicesLD().getValue()
                        viewModelHasPairedDevicesLDGetValue = viewModelHasPairedDevicesLD.getValue();
                    }


                    // read safeUnbox(viewModel.getHasPairedDevicesLD().getValue())
                    safeUnboxViewModelHasPairedDevicesLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPairedDevicesLDGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSetUpDeviceButtonClickLE()
                        viewModelSetUpDeviceButtonClickLE = viewModel.getSetUpDeviceButtonClickLE();
                    }
                    updateLiveDataRegistration(1, viewModelSetUpDeviceButtonClickLE);


                    if (viewModelSetUpDeviceButtonClickLE != null) {
                        // read viewModel.getSetUpDeviceButtonClickLE().getValue()
                        viewModelSetUpDeviceButtonClickLE.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHealthTitleLD()
                        viewModelHealthTitleLD = viewModel.getHealthTitleLD();
                    }
                    // Slot 3 holds the title LiveData. Its changes set 0x8, which only the 0xc8
                    // tests match.
                    updateLiveDataRegistration(3, viewModelHealthTitleLD);


                    if (viewModelHealthTitleLD != null) {
                        // read viewModel.getHealthTitleLD().getValue()
                        viewModelHealthTitleLDGetValue = viewModelHealthTitleLD.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOurDevicesCardClickLE()
                        viewModelOurDevicesCardClickLE = viewModel.getOurDevicesCardClickLE();
                    }
                    updateLiveDataRegistration(4, viewModelOurDevicesCardClickLE);


                    if (viewModelOurDevicesCardClickLE != null) {
                        // read viewModel.getOurDevicesCardClickLE().getValue()
                        viewModelOurDevicesCardClickLE.getValue();
                    }
            }
        }
        // One flag drives four views. It is passed to three setViewGoneIf calls (both cards and
        // the subtitle) and one setViewVisibleIf call (the header button).
        if ((dirtyFlags & 0xc1L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.healthIntroCard.getRoot(), safeUnboxViewModelHasPairedDevicesLDGetValue);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.healthIntroDevicesCard.getRoot(), safeUnboxViewModelHasPairedDevicesLDGetValue);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthIntrolandingHeaderBtn, safeUnboxViewModelHasPairedDevicesLDGetValue);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.introDescriptionSubtitleTv, safeUnboxViewModelHasPairedDevicesLDGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The Integer is passed as is and may be null when the view model or its value is
            // missing.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setNullableStringRes(this.healthIntrolandingTitleTv, viewModelHealthTitleLDGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The devices-card click event is attached to that card's root view, not to a view
            // inside it.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthIntroDevicesCard.getRoot(), viewModelOurDevicesCardClickLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The set-up event goes to the header button. Its 0xc2 mask means it is rewired only
            // when that LiveData, the view model or the whole binding changes.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthIntrolandingHeaderBtn, viewModelSetUpDeviceButtonClickLE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Header and subheader strings come from the shared resources, and the drawable comes
            // from this module. They are all fixed values, so they are set only under the
            // full-refresh bit.
            this.healthIntroDevicesCard.setHeaderText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.health_card_intro_devices_title));
            this.healthIntroDevicesCard.setImageDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_illustration_devices_intro));
            // The auto-mirror value passed is the local declared false at the top of this method,
            // which nothing above changes.
            this.healthIntroDevicesCard.setShouldAutoMirror(healthIntroDevicesCardShouldAutoMirrorViewModelHealthIntroDevicesCardShouldAutoMirror);
            this.healthIntroDevicesCard.setSubHeaderText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.health_card_intro_devices_subtitle));
        }
        // The children run after the setters above, so values pushed into healthIntroDevicesCard
        // in this pass are applied in the same frame.
        executeBindingsOn(healthIntroCard);
        executeBindingsOn(healthIntroDevicesCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasPairedDevicesLD
        flag 1 (0x2L): viewModel.setUpDeviceButtonClickLE
        flag 2 (0x4L): healthIntroCard
        flag 3 (0x8L): viewModel.healthTitleLD
        flag 4 (0x10L): viewModel.ourDevicesCardClickLE
        flag 5 (0x20L): healthIntroDevicesCard
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
