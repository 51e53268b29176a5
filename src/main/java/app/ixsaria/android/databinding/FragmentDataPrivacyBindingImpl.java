/*
 * Binds the data-privacy screen: it resolves the views and three included layouts, pushes two view
 * models' data into them, and turns switch toggles into view-model calls. Setters and LiveData
 * change handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings later reads
 * and clears those bits under the same lock, recomputes just the values whose masks match, and
 * finally runs the child bindings. The two consent switches report back through
 * _internalCallbackOnCheckedChanged, which forwards the new checked state to the consent view
 * model held at that moment.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDataPrivacyBindingImpl extends FragmentDataPrivacyBinding implements app.ixsaria.android.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total; slot 0 (the root) holds the toolbar include in slot 3, and slot 1
        // holds the two consent sections in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"health_toolbar_layout"},
            new int[] {3},
            new int[] {app.ixsaria.health.R.layout.health_toolbar_layout});
        sIncludes.setIncludes(1, 
            new String[] {"legal_consent_data_sharing_switch_with_title", "legal_consent_data_sharing_switch_with_title"},
            new int[] {4, 5},
            new int[] {app.ixsaria.android.R.layout.legal_consent_data_sharing_switch_with_title,
                app.ixsaria.android.R.layout.legal_consent_data_sharing_switch_with_title});
        // These views are found by id: the title text goes to slot 6 and the subtitle to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.android.R.id.data_privacy_title_tv, 6);
        sViewsWithIds.put(app.ixsaria.android.R.id.data_privacy_subtitle_tv, 7);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding screenContentSmallGuidelines;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    // listeners
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener generalConsentCallback;
    /**
     * Both callbacks are created once in the constructor and handed to the sections in the
     * full-refresh branch of executeBindings. Their source ids 1 and 2 select the branch in
     * _internalCallbackOnCheckedChanged.
     */
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener healthDataConsentCallback;

    public FragmentDataPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an eight-element array indexed by the slots
        // declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDataPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, ids 0 to 5, match the cases in onFieldChange. Slot 7 goes
        // into the subtitle parameter and slot 6 into the title one, because the superclass lists
        // subtitle first.
        super(bindingComponent, root, 6
            , (app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) bindings[4]
            , (app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (app.ixsaria.health.databinding.HealthToolbarLayoutBinding) bindings[3]
            );
        // Ties each included binding to this one, so their rebind requests are forwarded here and
        // they are then run through executeBindingsOn.
        setContainedBinding(this.dataPrivacyGeneralConsentSection);
        setContainedBinding(this.dataPrivacyLoggingHealthDataConsentSection);
        setContainedBinding(this.dataPrivacyToolbar);
        // Slot 2 may be empty, so the guidelines binding is created only when a view was mapped
        // there and is null otherwise.
        Object containedBinding1 = bindings[2];
        this.screenContentSmallGuidelines = containedBinding1 != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) containedBinding1) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that were used to locate these views during
        // mapping.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        generalConsentCallback = new app.ixsaria.android.generated.callback.OnCheckedChangeListener(this, 1);
        healthDataConsentCallback = new app.ixsaria.android.generated.callback.OnCheckedChangeListener(this, 2);
        // Marks everything dirty so the first executeBindings pass fills all views, including
        // handing over the callbacks created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 8 is set, but every mask tested in executeBindings includes 0x100, so a
                // full pass follows. The included bindings are invalidated too, so they redraw as
                // well.
                mDirtyFlags = 0x100L;
        }
        dataPrivacyToolbar.invalidateAll();
        dataPrivacyGeneralConsentSection.invalidateAll();
        dataPrivacyLoggingHealthDataConsentSection.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when this binding has dirty bits or any of the three included bindings reports
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dataPrivacyToolbar.hasPendingBindings()) {
            return true;
        }
        if (dataPrivacyGeneralConsentSection.hasPendingBindings()) {
            return true;
        }
        if (dataPrivacyLoggingHealthDataConsentSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 11 stores the consent view model and 74 the screen view model; any other id leaves
        // both untouched and returns false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setDataLoggingConsentViewModel((app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel) variable);
        }
        else if (74 == variableId) {
            setViewModel((app.ixsaria.android.ui.support.dataprivacy.DataPrivacyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataLoggingConsentViewModel(@Nullable app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel DataLoggingConsentViewModel) {
        // Bit 0x40 makes the next pass re-read all three consent LiveData fields, since 0x148,
        // 0x150 and 0x160 each contain it. notifyPropertyChanged reports id 11 to observers of
        // this binding before the rebind is requested.
        this.mDataLoggingConsentViewModel = DataLoggingConsentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.ixsaria.android.ui.support.dataprivacy.DataPrivacyViewModel ViewModel) {
        // Bit 0x80 only matches the 0x180 mask, so replacing this view model refreshes just the
        // toolbar manager.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also given to the three included bindings, so each has the same owner for
        // its own LiveData observation.
        super.setLifecycleOwner(lifecycleOwner);
        dataPrivacyToolbar.setLifecycleOwner(lifecycleOwner);
        dataPrivacyGeneralConsentSection.setLifecycleOwner(lifecycleOwner);
        dataPrivacyLoggingHealthDataConsentSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 3 to 5 are the LiveData registrations made in executeBindings, and ids 0 to 2 belong
        // to the included bindings. Returning true asks for a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataPrivacyToolbar((app.ixsaria.health.databinding.HealthToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDataPrivacyLoggingHealthDataConsentSection((app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) object, fieldId);
            case 2 :
                return onChangeDataPrivacyGeneralConsentSection((app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) object, fieldId);
            case 3 :
                return onChangeDataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDataLoggingConsentViewModelHealthDataLoggingConsentStatusLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDataLoggingConsentViewModelHasUserValidSessionLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0 and sets its own bit from the flag table; any
     * other field id returns false and leaves the flags alone.
     */
    private boolean onChangeDataPrivacyToolbar(app.ixsaria.health.databinding.HealthToolbarLayoutBinding DataPrivacyToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPrivacyLoggingHealthDataConsentSection(app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding DataPrivacyLoggingHealthDataConsentSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPrivacyGeneralConsentSection(app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding DataPrivacyGeneralConsentSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass re-read the general-consent LiveData and reassign it to both
     * sections.
     */
    private boolean onChangeDataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD(androidx.lifecycle.LiveData<java.lang.Boolean> DataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the health section's checked-state source.
     */
    private boolean onChangeDataLoggingConsentViewModelHealthDataLoggingConsentStatusLD(androidx.lifecycle.LiveData<java.lang.Boolean> DataLoggingConsentViewModelHealthDataLoggingConsentStatusLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-evaluates the visibility of the health section.
     */
    private boolean onChangeDataLoggingConsentViewModelHasUserValidSessionLD(androidx.lifecycle.LiveData<java.lang.Boolean> DataLoggingConsentViewModelHasUserValidSessionLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLDGetValue = null;
        java.lang.Boolean dataLoggingConsentViewModelGetHealthDataLoggingConsentStatusValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoggingConsentViewModelHasUserValidSessionLD = null;
        boolean dataLoggingConsentViewModelHasUserValidSessionLDGetValue = false;
        app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel dataLoggingConsentViewModel = mDataLoggingConsentViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD = null;
        app.ixsaria.android.ui.support.dataprivacy.DataPrivacyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD = null;
        app.ixsaria.ui.common.ui.common.ToolbarManager viewModelToolbarManager = null;

        // 0x178 combines the three LiveData bits, the consent view model bit and the full-refresh
        // bit; if none is set, no consent value is read.
        if ((dirtyFlags & 0x178L) != 0) {


            // 0x148 is bit 8, bit 6 and bit 3: a full refresh, a new consent view model, or a
            // change in its general-consent LiveData. Example: after
            // setDataLoggingConsentViewModel the flags hold 0x40, and 0x40 & 0x148 is non-zero.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (dataLoggingConsentViewModel != null) {
                        // read dataLoggingConsentViewModel.generalDataLoggingConsentStatusLD
                        dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD = dataLoggingConsentViewModel.getGeneralDataLoggingConsentStatusLD();
                    }
                    // Registering under local id 3 replaces the observer on any earlier LiveData;
                    // with a null view model the LiveData passed is null, which leaves nothing
                    // observed under that id.
                    updateLiveDataRegistration(3, dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD);


                    if (dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD != null) {
                        // read dataLoggingConsentViewModel.generalDataLoggingConsentStatusLD.getValue()
                        dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLDGetValue = dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD.getValue();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (dataLoggingConsentViewModel != null) {
                        // read dataLoggingConsentViewModel.healthDataLoggingConsentStatusLD
                        dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD = dataLoggingConsentViewModel.getHealthDataLoggingConsentStatusLD();
                    }
                    // Same pattern under local id 4, for the health-consent LiveData.
                    updateLiveDataRegistration(4, dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD);


                    if (dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD != null) {
                        // read dataLoggingConsentViewModel.healthDataLoggingConsentStatusLD.getValue()
                        dataLoggingConsentViewModelGetHealthDataLoggingConsentStatusValue = dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD.getValue();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (dataLoggingConsentViewModel != null) {
                        // read dataLoggingConsentViewModel.hasUserValidSessionLD
                        dataLoggingConsentViewModelHasUserValidSessionLD = dataLoggingConsentViewModel.getHasUserValidSessionLD();
                    }
                    // Registered under local id 5; the next step unboxes the value with safeUnbox,
                    // which gives false when the LiveData or its value is null.
                    updateLiveDataRegistration(5, dataLoggingConsentViewModelHasUserValidSessionLD);


                    // read dataLoggingConsentViewModel.hasUserValidSessionLD.getValue()
                    dataLoggingConsentViewModelHasUserValidSessionLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataLoggingConsentViewModelHasUserValidSessionLD != null ? dataLoggingConsentViewModelHasUserValidSessionLD.getValue() : null);
            }
        }
        // 0x180 is bit 8 or bit 7: a full refresh or a new screen view model. With a null view
        // model, the toolbar manager passed on is null.
        if ((dirtyFlags & 0x180L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarManager
                    viewModelToolbarManager = viewModel.getToolbarManager();
                }
        }
        // Texts and callbacks depend on no variable, so they are applied only on a full refresh
        // (bit 8), which the constructor's invalidateAll requests.
        if ((dirtyFlags & 0x100L) != 0) {

            this.dataPrivacyGeneralConsentSection.setExplanationText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_usagedata_description));
            // The general section gets a null enabling LiveData, while the health section receives
            // the general-consent LiveData as its enabling source in the 0x148 branch.
            this.dataPrivacyGeneralConsentSection.setIsContentEnabledLD(null);
            this.dataPrivacyGeneralConsentSection.setOnCheckedChanged(generalConsentCallback);
            this.dataPrivacyGeneralConsentSection.setSwitchText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_usagedata_title));
            this.dataPrivacyLoggingHealthDataConsentSection.setExplanationText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_healthdata_description));
            this.dataPrivacyLoggingHealthDataConsentSection.setOnCheckedChanged(healthDataConsentCallback);
            this.dataPrivacyLoggingHealthDataConsentSection.setSwitchText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_healthdata_title));
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.dataPrivacyGeneralConsentSection.setSwitchCheckedLD(dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD);
            // The general-consent LiveData drives both the general switch's checked state and the
            // health section's enabled state, so both update together from one source.
            this.dataPrivacyLoggingHealthDataConsentSection.setIsContentEnabledLD(dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.dataPrivacyLoggingHealthDataConsentSection.setSwitchCheckedLD(dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // The visibility of the whole health section root follows the unboxed valid-session
            // flag.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.dataPrivacyLoggingHealthDataConsentSection.getRoot(), dataLoggingConsentViewModelHasUserValidSessionLDGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.dataPrivacyToolbar.setToolbarManager(viewModelToolbarManager);
        }
        // Included bindings run after this binding has pushed its values into them, so each pass
        // gives the children fresh inputs in the same frame.
        executeBindingsOn(dataPrivacyToolbar);
        executeBindingsOn(dataPrivacyGeneralConsentSection);
        executeBindingsOn(dataPrivacyLoggingHealthDataConsentSection);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is the number given to each OnCheckedChangeListener in the constructor: 1 for
        // the general switch, 2 for the health switch. A null consent view model drops the event,
        // and no view state is changed here.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel viewModel = mDataLoggingConsentViewModel;
                if (viewModel != null) {
                        viewModel.onGeneralDataLoggingConsentChanged(callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel viewModel = mDataLoggingConsentViewModel;
                if (viewModel != null) {
                        viewModel.onHealthDataLoggingConsentCheckChanged(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataPrivacyToolbar
        flag 1 (0x2L): dataPrivacyLoggingHealthDataConsentSection
        flag 2 (0x4L): dataPrivacyGeneralConsentSection
        flag 3 (0x8L): dataLoggingConsentViewModel.generalDataLoggingConsentStatusLD
        flag 4 (0x10L): dataLoggingConsentViewModel.healthDataLoggingConsentStatusLD
        flag 5 (0x20L): dataLoggingConsentViewModel.hasUserValidSessionLD
        flag 6 (0x40L): dataLoggingConsentViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
