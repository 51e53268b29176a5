/*
 * Binds the legal data-logging consent layout to a DataLoggingConsentViewModel and a
 * LegalDataLoggingViewModel. It drives a back image, a continue button, a read-more text and two
 * included switch-with-title sections. Setting either view model, or a change in an observed
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots those
 * bits and re-reads and re-applies only the expressions whose mask overlaps them. User input flows
 * the other way: the two switch callbacks and the continue click reach the _internalCallback
 * methods, which forward them by source id to the view model current at that moment. The two
 * included section bindings follow this binding's invalidation, lifecycle owner and execution
 * pass.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.android.BR;
import app.ixsaria.android.R;

/**
 * Implements both callback listener interfaces so the wrapper objects built in the constructor can
 * route checked-change and click events back here, tagged with the source id each wrapper was
 * created with.
 */
public class LegalDataLoggingFragmentBindingImpl extends LegalDataLoggingFragmentBinding implements app.ixsaria.android.generated.callback.OnCheckedChangeListener.Listener, app.ixsaria.android.generated.callback.OnClickListener.Listener {

    /**
     * Describes the include tags: which slot hosts the includes, which layouts they use and where
     * their bindings are stored.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 must match the count given to mapBindings in the public constructor, since
        // both describe the same slot array of views and included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Slot 2, the LinearLayout, hosts two includes of the same layout; their bindings are
        // stored in slots 6 and 7, which the private constructor passes up as the two section
        // bindings.
        sIncludes.setIncludes(2, 
            new String[] {"legal_consent_data_sharing_switch_with_title", "legal_consent_data_sharing_switch_with_title"},
            new int[] {6, 7},
            new int[] {R.layout.legal_consent_data_sharing_switch_with_title,
                R.layout.legal_consent_data_sharing_switch_with_title});
        // Views listed here are located by resource id instead of by tag and land in slots 8, 9
        // and 10; they are handed to the superclass but no expression here drives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.legalconsent_data_sharing_title_tv, 8);
        sViewsWithIds.put(R.id.legalconsent_data_sharing_note_tv, 9);
        sViewsWithIds.put(R.id.sticky_buttons_fl, 10);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;
    /**
     * Root of the layout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Container from slot 2 that holds both included sections.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    /**
     * Source id 3; the only click wrapper, dispatched to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Source id 1; its events go to the general data-logging consent handler in
     * _internalCallbackOnCheckedChanged.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;

    /**
     * mapBindings walks the inflated view tree once and fills an 11-slot array that the private
     * constructor then unpacks by index.
     */
    public LegalDataLoggingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LegalDataLoggingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, ids 0 to 6. It has to agree with the cases
        // in onFieldChange and the first seven bits of the flag mapping.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views, so they do not stay on the
        // views after binding.
        this.legalconsentDataSharingBackBtn.setTag(null);
        this.legalconsentDataSharingContinueBtn.setTag(null);
        // Registers the included section as a child binding so it is tied to this binding's
        // rebinding; the same is done for the other section below.
        setContainedBinding(this.legalconsentHealthdataSharingSection);
        this.legalconsentTermsPrivacynoticeactionTv.setTag(null);
        setContainedBinding(this.legalconsentUsagedataSharingSection);
        // Slot 5 may be empty; when it holds a view, that view is bound as
        // ScreenContentSmallGuidelinesBinding, otherwise mboundView0 stays null.
        Object temp0 = bindings[5];
        this.mboundView0 = temp0 != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) temp0) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new app.ixsaria.android.generated.callback.OnCheckedChangeListener(this, 2);
        // The source ids 1, 2 and 3 passed here are the values the _internalCallback methods use
        // to tell the events apart.
        mCallback7 = new app.ixsaria.android.generated.callback.OnClickListener(this, 3);
        mCallback5 = new app.ixsaria.android.generated.callback.OnCheckedChangeListener(this, 1);
        // Runs only after every field and callback is assigned, because the first binding pass
        // reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is flag 9, and it appears in every mask tested in executeBindings (0x282, 0x2a0,
        // 0x2c0, 0x308, 0x310, 0x200). For example, 0x200 & 0x282 = 0x200, which is non-zero, so
        // one pass re-evaluates everything. It also replaces the all-ones starting value of
        // mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included bindings are invalidated too, so their own values are recomputed when
        // executeBindingsOn runs them at the end of the next pass.
        legalconsentUsagedataSharingSection.invalidateAll();
        legalconsentHealthdataSharingSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (legalconsentUsagedataSharingSection.hasPendingBindings()) {
            return true;
        }
        if (legalconsentHealthdataSharingSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDataLoggingConsentViewModel((app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel) variable);
        }
        else if (74 == variableId) {
            setViewModel((app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80, which is part of masks 0x282, 0x2a0 and 0x2c0. Swapping this view model
     * therefore re-reads and re-registers all three of its LiveData on the next pass. A null view
     * model is accepted; those blocks then register null and pass null to the sections.
     */
    public void setDataLoggingConsentViewModel(@Nullable app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel DataLoggingConsentViewModel) {
        this.mDataLoggingConsentViewModel = DataLoggingConsentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies with the same id that setVariable matches for this view model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100, which masks 0x308 and 0x310 contain, so the back and read-more click events
     * are fetched again from the new view model.
     */
    public void setViewModel(@Nullable app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        legalconsentUsagedataSharingSection.setLifecycleOwner(lifecycleOwner);
        legalconsentHealthdataSharingSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLegalconsentHealthdataSharingSection((app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) object, fieldId);
            case 1 :
                return onChangeDataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLegalconsentUsagedataSharingSection((app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding) object, fieldId);
            case 3 :
                return onChangeViewModelBackClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 4 :
                return onChangeViewModelReadMoreClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 5 :
                return onChangeDataLoggingConsentViewModelHealthDataLoggingConsentStatusLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeDataLoggingConsentViewModelHasUserValidSessionLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLegalconsentHealthdataSharingSection(app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding LegalconsentHealthdataSharingSection, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other property id
        // returns false and causes no rebind. The six handlers below follow the same rule for
        // their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD(androidx.lifecycle.LiveData<java.lang.Boolean> DataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLegalconsentUsagedataSharingSection(app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBinding LegalconsentUsagedataSharingSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelBackClickedLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadMoreClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelReadMoreClickLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLoggingConsentViewModelHealthDataLoggingConsentStatusLD(androidx.lifecycle.LiveData<java.lang.Boolean> DataLoggingConsentViewModelHealthDataLoggingConsentStatusLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLoggingConsentViewModelHasUserValidSessionLD(androidx.lifecycle.LiveData<java.lang.Boolean> DataLoggingConsentViewModelHasUserValidSessionLD, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a change that arrives while this
            // pass runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLDGetValue = null;
        java.lang.Boolean dataLoggingConsentViewModelHealthDataLoggingConsentStatusLDGetValue = null;
        java.lang.Boolean dataLoggingConsentViewModelHasUserValidSessionLDGetValue = null;
        kotlin.Unit viewModelBackClickedLEGetValue = null;
        kotlin.Unit viewModelReadMoreClickLEGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoggingConsentViewModelHasUserValidSessionLD = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataLoggingConsentViewModelHasUserValidSessionLDGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD = null;
        app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel viewModel = mViewModel;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelBackClickedLE = null;
        app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel dataLoggingConsentViewModel = mDataLoggingConsentViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelReadMoreClickLE = null;

        // 0x282 is bits 1, 7 and 9: the general consent LiveData changed, the
        // DataLoggingConsentViewModel was replaced, or everything was invalidated.
        if ((dirtyFlags & 0x282L) != 0) {



                if (dataLoggingConsentViewModel != null) {
                    // read dataLoggingConsentViewModel.generalDataLoggingConsentStatusLD
                    dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD = dataLoggingConsentViewModel.getGeneralDataLoggingConsentStatusLD();
                }
                // Moves observation slot 1 onto the current LiveData, or onto null when there is
                // no view model. A LiveData left over from a replaced view model then stops
                // marking this binding dirty.
                updateLiveDataRegistration(1, dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD);


                if (dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD != null) {
                    // read dataLoggingConsentViewModel.generalDataLoggingConsentStatusLD.getValue()
                    dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLDGetValue = dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD.getValue();
                }
        }
        // 0x2a0 is bits 5, 7 and 9: the health consent LiveData, the consent view model, or a full
        // invalidation.
        if ((dirtyFlags & 0x2a0L) != 0) {



                if (dataLoggingConsentViewModel != null) {
                    // read dataLoggingConsentViewModel.healthDataLoggingConsentStatusLD
                    dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD = dataLoggingConsentViewModel.getHealthDataLoggingConsentStatusLD();
                }
                updateLiveDataRegistration(5, dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD);


                if (dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD != null) {
                    // read dataLoggingConsentViewModel.healthDataLoggingConsentStatusLD.getValue()
                    dataLoggingConsentViewModelHealthDataLoggingConsentStatusLDGetValue = dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD.getValue();
                }
        }
        // 0x2c0 is bits 6, 7 and 9: the session LiveData, the consent view model, or a full
        // invalidation.
        if ((dirtyFlags & 0x2c0L) != 0) {



                if (dataLoggingConsentViewModel != null) {
                    // read dataLoggingConsentViewModel.hasUserValidSessionLD
                    dataLoggingConsentViewModelHasUserValidSessionLD = dataLoggingConsentViewModel.getHasUserValidSessionLD();
                }
                updateLiveDataRegistration(6, dataLoggingConsentViewModelHasUserValidSessionLD);


                // When the view model, the LiveData or its value is null, the Boolean stays null,
                // and safeUnbox below turns it into false.
                if (dataLoggingConsentViewModelHasUserValidSessionLD != null) {
                    // read dataLoggingConsentViewModel.hasUserValidSessionLD.getValue()
                    dataLoggingConsentViewModelHasUserValidSessionLDGetValue = dataLoggingConsentViewModelHasUserValidSessionLD.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(dataLoggingConsentViewModel.hasUserValidSessionLD.getValue())
                androidxDatabindingViewDataBindingSafeUnboxDataLoggingConsentViewModelHasUserValidSessionLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataLoggingConsentViewModelHasUserValidSessionLDGetValue);
        }
        // 0x308 is bits 3, 8 and 9: the back click event, the LegalDataLoggingViewModel, or a full
        // invalidation.
        if ((dirtyFlags & 0x308L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backClickedLE
                    viewModelBackClickedLE = viewModel.getBackClickedLE();
                }
                updateLiveDataRegistration(3, viewModelBackClickedLE);


                if (viewModelBackClickedLE != null) {
                    // read viewModel.backClickedLE.getValue()
                    viewModelBackClickedLEGetValue = viewModelBackClickedLE.getValue();
                }
        }
        // 0x310 is bits 4, 8 and 9: the read-more click event, the LegalDataLoggingViewModel, or a
        // full invalidation.
        if ((dirtyFlags & 0x310L) != 0) {



                if (viewModel != null) {
                    // read viewModel.readMoreClickLE
                    viewModelReadMoreClickLE = viewModel.getReadMoreClickLE();
                }
                updateLiveDataRegistration(4, viewModelReadMoreClickLE);


                if (viewModelReadMoreClickLE != null) {
                    // read viewModel.readMoreClickLE.getValue()
                    viewModelReadMoreClickLEGetValue = viewModelReadMoreClickLE.getValue();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The ClickLiveEvent object itself is handed to the back button, not its current
            // value; it is applied again whenever the event field or the view model changes.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.legalconsentDataSharingBackBtn, viewModelBackClickedLE);
        }
        // Runs only on full invalidation. It attaches the continue listener and both switch
        // callbacks once, and sets the fixed titles and descriptions from string resources.
        if ((dirtyFlags & 0x200L) != 0) {
            this.legalconsentDataSharingContinueBtn.setOnClickListener(mCallback7);
            this.legalconsentHealthdataSharingSection.setExplanationText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_healthdata_description));
            this.legalconsentHealthdataSharingSection.setOnCheckedChanged(mCallback6);
            this.legalconsentHealthdataSharingSection.setSwitchText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_healthdata_title));
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextAsLink(this.legalconsentTermsPrivacynoticeactionTv, this.legalconsentTermsPrivacynoticeactionTv.getResources().getString(app.ixsaria.android.common.R.string.legalconsent_readmore));
            this.legalconsentUsagedataSharingSection.setExplanationText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_usagedata_description));
            // The usage section receives null for its enabled LiveData, while the health section
            // gets the general consent LiveData in the block below.
            this.legalconsentUsagedataSharingSection.setIsContentEnabledLD(null);
            this.legalconsentUsagedataSharingSection.setOnCheckedChanged(mCallback5);
            this.legalconsentUsagedataSharingSection.setSwitchText(getRoot().getResources().getString(app.ixsaria.android.common.R.string.dataprivacy_legalconsent_usagedata_title));
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The same general consent LiveData object is handed to two places: the health
            // section's enabled input and the usage section's checked input.
            this.legalconsentHealthdataSharingSection.setIsContentEnabledLD(dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD);
            this.legalconsentUsagedataSharingSection.setSwitchCheckedLD(dataLoggingConsentViewModelGeneralDataLoggingConsentStatusLD);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.legalconsentHealthdataSharingSection.setSwitchCheckedLD(dataLoggingConsentViewModelHealthDataLoggingConsentStatusLD);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // Gets false, from safeUnbox, whenever the session value is missing, so a null session
            // counts as false here.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.legalconsentHealthdataSharingSection.getRoot(), androidxDatabindingViewDataBindingSafeUnboxDataLoggingConsentViewModelHasUserValidSessionLDGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // Like the back button, the read-more text receives the ClickLiveEvent object; it is
            // refreshed under bits 4, 8 and 9.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.legalconsentTermsPrivacynoticeactionTv, viewModelReadMoreClickLE);
        }
        // The included sections run after this binding has pushed its values into them, so they
        // apply those values in this same pass.
        executeBindingsOn(legalconsentUsagedataSharingSection);
        executeBindingsOn(legalconsentHealthdataSharingSection);
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // dataLoggingConsentViewModel != null
        boolean dataLoggingConsentViewModelJavaLangObjectNull = false;
        // dataLoggingConsentViewModel
        app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel dataLoggingConsentViewModel = mDataLoggingConsentViewModel;



        // Source 1 comes from the usage section's switch and source 2 from the health section's
        // switch. callbackArg_1 is the new checked state. The view model was read into a local
        // once, so the null check and the call use the same reference. If it is null, the toggle
        // is dropped.
        switch(sourceId) {
            case 1: {
                // dataLoggingConsentViewModel != null
                dataLoggingConsentViewModelJavaLangObjectNull = (dataLoggingConsentViewModel) != (null);
                if (dataLoggingConsentViewModelJavaLangObjectNull) {


                    dataLoggingConsentViewModel.onGeneralDataLoggingConsentChanged(callbackArg_1);
                }
                break;
            }
            case 2: {
                // dataLoggingConsentViewModel != null
                dataLoggingConsentViewModelJavaLangObjectNull = (dataLoggingConsentViewModel) != (null);
                if (dataLoggingConsentViewModelJavaLangObjectNull) {


                    dataLoggingConsentViewModel.onHealthDataLoggingConsentCheckChanged(callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Only one click wrapper exists (source 3), so there is no switch on sourceId. The view model
     * is read once into a local, and the click is dropped when it is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onContinueButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): legalconsentHealthdataSharingSection
        flag 1 (0x2L): dataLoggingConsentViewModel.generalDataLoggingConsentStatusLD
        flag 2 (0x4L): legalconsentUsagedataSharingSection
        flag 3 (0x8L): viewModel.backClickedLE
        flag 4 (0x10L): viewModel.readMoreClickLE
        flag 5 (0x20L): dataLoggingConsentViewModel.healthDataLoggingConsentStatusLD
        flag 6 (0x40L): dataLoggingConsentViewModel.hasUserValidSessionLD
        flag 7 (0x80L): dataLoggingConsentViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
