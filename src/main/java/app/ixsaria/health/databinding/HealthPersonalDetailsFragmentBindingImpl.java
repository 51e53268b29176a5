/*
 * Binds the health personal-details screen layout to four view models: a screen view model plus
 * separate age, weight and height view models. Setters and LiveData change notices set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. Date of birth, weight and height
 * values and their validity drive the item texts and divider backgrounds, and the screen view
 * model drives the toolbar, the clear-data button and the save button's enabled state. Clicks on
 * the four item sections and the done button return through _internalCallbackOnClick, which
 * forwards each one to the matching view model.
 */
package app.ixsaria.health.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel;
import app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel;
import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;
import app.ixsaria.ui.common.ui.common.TextHolder;
import app.ixsaria.ui.common.ui.common.ToolbarManager;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

import kotlin.Unit;

/**
 * Implements the click listener interface so each OnClickListener created in the constructor
 * routes back into _internalCallbackOnClick with its own source id.
 */
public class HealthPersonalDetailsFragmentBindingImpl extends HealthPersonalDetailsFragmentBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    /**
     * Table of included layouts for 14 binding slots. The root in slot 0 includes the toolbar
     * layout into slot 8, and the LinearLayout in slot 1 includes four copies of the item layout
     * into slots 9 to 12. The constructor casts those slots to the date of birth, gender, weight
     * and height sections, in that order.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Slot 0 is the root ConstraintLayout, and its only include is the toolbar, placed in slot
        // 8.
        sIncludes.setIncludes(0, 
            new String[] {"health_toolbar_layout"},
            new int[] {8},
            new int[] { app.ixsaria.health.R.layout.health_toolbar_layout});
        // All four item sections share the same layout, so only the slot index (9 to 12) tells
        // them apart.
        sIncludes.setIncludes(1, 
            new String[] {"health_personal_details_item", 
            "health_personal_details_item", 
            "health_personal_details_item", 
            "health_personal_details_item"},
            new int[] {9, 10, 11, 12},
            new int[] {app.ixsaria.health.R.layout.health_personal_details_item,
            app.ixsaria.health.R.layout.health_personal_details_item,
            app.ixsaria.health.R.layout.health_personal_details_item,
            app.ixsaria.health.R.layout.health_personal_details_item});
        // Lists the views that are found by id instead of by binding tag. The description section
        // lands in slot 13 and reaches the base class as a plain TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.health_personal_details_description_section, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 is the LinearLayout that hosts the four included item sections. Like the root in slot
     * 0, it only has its tag cleared and receives no bound value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Divider in slot 2. Its background switches between the normal divider and the error divider
     * according to whether the date of birth is valid.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Divider in slot 4, driven by weight validity in the same way.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Divider in slot 5, driven by height validity in the same way.
     */
    @NonNull
    private final android.view.View mboundView5;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Callback field numbers differ from the source ids they carry. mCallback12 through
     * mCallback16 hold ids 1 through 5, so mCallback15 carries id 4 (height) and this one carries
     * id 5 (done button).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Carries source id 1, attached to the date of birth section.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Carries source id 2, attached to the gender section.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Carries source id 3, attached to the weight section.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings walks the inflated root and fills a 14-element array, using sIncludes for the
     * included layouts and sViewsWithIds for the view found by id. The private constructor then
     * casts those slots.
     */
    public HealthPersonalDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HealthPersonalDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 13 is the count of observable local fields, matching localFieldId 0 to 12 in
        // onFieldChange. The view arguments follow the base class's parameter order, not slot
        // order: bindings[3] is the age error hint, bindings[7] the clear-data button, bindings[6]
        // the done button and bindings[13] the description text.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[6]
            , (app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) bindings[10]
            , (app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) bindings[12]
            , (app.ixsaria.health.databinding.HealthToolbarLayoutBinding) bindings[8]
            , (app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) bindings[11]
            );
        // Clears the marker tag that mapBindings used to locate each bound view. Included bindings
        // go through setContainedBinding instead.
        this.healthPersonalDetailsAgeErrorHint.setTag(null);
        this.healthPersonalDetailsClearData.setTag(null);
        // Makes this binding the container of each included binding, so rebind requests raised
        // inside the toolbar or an item layout are routed through this binding.
        setContainedBinding(this.healthPersonalDetailsDateOfBirthSection);
        this.healthPersonalDetailsDoneBtn.setTag(null);
        setContainedBinding(this.healthPersonalDetailsGenderSection);
        setContainedBinding(this.healthPersonalDetailsHeightSection);
        setContainedBinding(this.healthPersonalDetailsToolbar);
        setContainedBinding(this.healthPersonalDetailsWeightSection);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new app.ixsaria.health.generated.callback.OnClickListener(this, 4);
        mCallback16 = new app.ixsaria.health.generated.callback.OnClickListener(this, 5);
        mCallback12 = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        mCallback13 = new app.ixsaria.health.generated.callback.OnClickListener(this, 2);
        mCallback14 = new app.ixsaria.health.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate-all flag and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 17 (0x20000) is part of every mask in executeBindings, so setting it alone
                // makes the next pass recompute every expression and also run the one-time block
                // that attaches click listeners and hints. Assigning instead of OR-ing drops any
                // finer bits, which this flag already covers.
                mDirtyFlags = 0x20000L;
        }
        // Children are invalidated as well, because executeBindingsOn at the end of each pass only
        // rebinds what a child has marked pending.
        healthPersonalDetailsToolbar.invalidateAll();
        healthPersonalDetailsDateOfBirthSection.invalidateAll();
        healthPersonalDetailsGenderSection.invalidateAll();
        healthPersonalDetailsWeightSection.invalidateAll();
        healthPersonalDetailsHeightSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the lock because setters and onFieldChange write them from
        // other call sites. The included bindings are then asked one by one, and any pending child
        // makes the whole binding pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (healthPersonalDetailsToolbar.hasPendingBindings()) {
            return true;
        }
        if (healthPersonalDetailsDateOfBirthSection.hasPendingBindings()) {
            return true;
        }
        if (healthPersonalDetailsGenderSection.hasPendingBindings()) {
            return true;
        }
        if (healthPersonalDetailsWeightSection.hasPendingBindings()) {
            return true;
        }
        if (healthPersonalDetailsHeightSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a BR variable id to its typed setter. An unknown id returns false so the
        // caller knows this layout has no such variable. A value of the wrong type for a known id
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.ageViewModel == variableId) {
            setAgeViewModel((app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel) variable);
        }
        else if (BR.weightViewModel == variableId) {
            setWeightViewModel((app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel) variable);
        }
        else if (BR.heightViewModel == variableId) {
            setHeightViewModel((app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the age view model, raises flag 0x2000 and schedules a rebind. That flag matches
     * masks 0x23200, 0x22200 and 0x23000, so the next pass re-reads both age LiveData, moves the
     * observers to the new instances and refreshes the date of birth text, the error hint, the
     * section validity and the slot 2 divider. Passing null makes those reads yield null text and
     * false validity.
     */
    public void setAgeViewModel(@Nullable app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel AgeViewModel) {
        // The field is written outside the lock. executeBindings copies it once into a local, so a
        // single pass always works on one instance.
        this.mAgeViewModel = AgeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that its own ageViewModel property changed. This is
        // separate from the dirty flag, which only drives this binding's views.
        notifyPropertyChanged(BR.ageViewModel);
        super.requestRebind();
    }
    /**
     * Weight flag 0x4000 matches masks 0x24840, 0x24040 and 0x24800, so the weight text, the
     * weight section and the slot 4 divider are recomputed.
     */
    public void setWeightViewModel(@Nullable app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel WeightViewModel) {
        this.mWeightViewModel = WeightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.weightViewModel);
        super.requestRebind();
    }
    /**
     * Height flag 0x8000 matches masks 0x28108, 0x28008 and 0x28100, so the height text, the
     * height section and the slot 5 divider are recomputed.
     */
    public void setHeightViewModel(@Nullable app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel HeightViewModel) {
        this.mHeightViewModel = HeightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.heightViewModel);
        super.requestRebind();
    }
    /**
     * Screen flag 0x10000 matches masks 0x30404, 0x30004, 0x30000 and 0x30400, so a new screen
     * view model re-reads the clear-data event, the toolbar manager and the save-enabled LiveData.
     */
    public void setViewModel(@Nullable app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all five included bindings so their LiveData expressions
        // follow the same lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        healthPersonalDetailsToolbar.setLifecycleOwner(lifecycleOwner);
        healthPersonalDetailsDateOfBirthSection.setLifecycleOwner(lifecycleOwner);
        healthPersonalDetailsGenderSection.setLifecycleOwner(lifecycleOwner);
        healthPersonalDetailsWeightSection.setLifecycleOwner(lifecycleOwner);
        healthPersonalDetailsHeightSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the handler, and each handler sets bit 1 << localFieldId. For
        // example, id 9 (age date of birth text) sets 0x200 and id 12 (age validity) sets 0x1000.
        // Ids outside 0 to 12 return false, meaning nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeHealthPersonalDetailsToolbar((app.ixsaria.health.databinding.HealthToolbarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHealthPersonalDetailsGenderSection((app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelClearDataClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 3 :
                return onChangeHeightViewModelIsConfirmedValueValidLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeHealthPersonalDetailsHeightSection((app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) object, fieldId);
            case 5 :
                return onChangeHealthPersonalDetailsDateOfBirthSection((app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) object, fieldId);
            case 6 :
                return onChangeWeightViewModelConfirmedDisplayedValueLD((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 7 :
                return onChangeHealthPersonalDetailsWeightSection((app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding) object, fieldId);
            case 8 :
                return onChangeHeightViewModelConfirmedDisplayedValueLD((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 9 :
                return onChangeAgeViewModelConfirmedDisplayedDateOfBirthLD((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 10 :
                return onChangeViewModelIsSaveButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeWeightViewModelIsConfirmedValueValidLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeAgeViewModelIsDateOfBirthValidLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all and returns false for any other field id, leaving the
     * flags alone. The included-binding bits 0x1, 0x2, 0x10, 0x20 and 0x80 appear in no mask of
     * executeBindings. They only make hasPendingBindings report true until the next pass clears
     * them.
     */
    private boolean onChangeHealthPersonalDetailsToolbar(app.ixsaria.health.databinding.HealthToolbarLayoutBinding HealthPersonalDetailsToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthPersonalDetailsGenderSection(app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding HealthPersonalDetailsGenderSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * ClickLiveEvent is observed like any other LiveData. A new value sets 0x4, so the next pass
     * re-reads the event and hands it to the clear-data button again.
     */
    private boolean onChangeViewModelClearDataClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelClearDataClickLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Height validity changes set 0x8, which masks 0x28108 and 0x28008 pick up to re-choose the
     * slot 5 divider.
     */
    private boolean onChangeHeightViewModelIsConfirmedValueValidLD(androidx.lifecycle.LiveData<java.lang.Boolean> HeightViewModelIsConfirmedValueValidLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthPersonalDetailsHeightSection(app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding HealthPersonalDetailsHeightSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthPersonalDetailsDateOfBirthSection(app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding HealthPersonalDetailsDateOfBirthSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Weight text changes set 0x40, which masks 0x24840 and 0x24040 pick up to rewrite the weight
     * section's text.
     */
    private boolean onChangeWeightViewModelConfirmedDisplayedValueLD(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> WeightViewModelConfirmedDisplayedValueLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthPersonalDetailsWeightSection(app.ixsaria.health.databinding.HealthPersonalDetailsItemBinding HealthPersonalDetailsWeightSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Height text changes set 0x100, which masks 0x28108 and 0x28100 pick up to rewrite the height
     * section's text.
     */
    private boolean onChangeHeightViewModelConfirmedDisplayedValueLD(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> HeightViewModelConfirmedDisplayedValueLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Date of birth text changes set 0x200, which masks 0x23200 and 0x22200 pick up.
     */
    private boolean onChangeAgeViewModelConfirmedDisplayedDateOfBirthLD(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> AgeViewModelConfirmedDisplayedDateOfBirthLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Save-enabled changes set 0x400. Only masks 0x30404 and 0x30400 contain it, so only the done
     * button's enabled state is recomputed.
     */
    private boolean onChangeViewModelIsSaveButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSaveButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Weight validity changes set 0x800, which masks 0x24840 and 0x24800 pick up to re-choose the
     * slot 4 divider.
     */
    private boolean onChangeWeightViewModelIsConfirmedValueValidLD(androidx.lifecycle.LiveData<java.lang.Boolean> WeightViewModelIsConfirmedValueValidLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Date of birth validity changes set 0x1000. Masks 0x23200 and 0x23000 contain it, so the
     * hint, the section validity and the slot 2 divider all follow.
     */
    private boolean onChangeAgeViewModelIsDateOfBirthValidLD(androidx.lifecycle.LiveData<java.lang.Boolean> AgeViewModelIsDateOfBirthValidLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh flags and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts as null or false. When a view model, a LiveData or its value
        // is null, these defaults reach the views: null text, false validity and a disabled done
        // button.
        LiveData<TextHolder> ageViewModelConfirmedDisplayedDateOfBirthLD = null;
        TextHolder ageViewModelConfirmedDisplayedDateOfBirth = null;
        java.lang.String ageViewModelConfirmedDisplayedDateOfBirthGetRootGetContext = null;
        LiveData<java.lang.Boolean> ageViewModelIsDateOfBirthValidLD = null;
        boolean ageViewModelIsDateOfBirthValidJavaLangBooleanFalse = false;
        Drawable mboundView2Mboundview2AndroidDrawableErrorHorizontalDividerWithInsetMboundView2AndroidDrawableShapeHorizontalDividerWithInset = null;
        LiveData<TextHolder> weightViewModelConfirmedDisplayedValueLD = null;
        TextHolder weightViewModelConfirmedDisplayedValue = null;
        java.lang.String weightViewModelConfirmedDisplayedValueGetRootGetContext = null;
        LiveData<java.lang.Boolean> weightViewModelIsConfirmedValueValidLD = null;
        boolean weightViewModelIsConfirmedValueValidJavaLangBooleanFalse = false;
        Drawable mboundView4Mboundview4AndroidDrawableErrorHorizontalDividerWithInsetMboundView4AndroidDrawableShapeHorizontalDividerWithInset = null;
        LiveData<java.lang.Boolean> heightViewModelIsConfirmedValueValidLD = null;
        boolean heightViewModelIsConfirmedValueValidJavaLangBooleanFalse = false;
        Drawable mboundView5Mboundview5AndroidDrawableErrorHorizontalDividerWithInsetMboundView5AndroidDrawableShapeHorizontalDividerWithInset = null;
        LiveData<TextHolder> heightViewModelConfirmedDisplayedValueLD = null;
        TextHolder heightViewModelConfirmedDisplayedValue = null;
        java.lang.String heightViewModelConfirmedDisplayedValueGetRootGetContext = null;
        ClickLiveEvent viewModelClearDataClickLE = null;
        Unit viewModelClearDataClickLEGetValue = null;
        ToolbarManager viewModelToolbarManager = null;
        LiveData<java.lang.Boolean> viewModelIsSaveButtonEnabledLD = null;
        boolean viewModelIsSaveButtonEnabledJavaLangBooleanFalse = false;
        // Each view model field is read once, so the whole pass uses the same instances even if a
        // setter runs at the same time.
        ProfileAgeViewModel ageViewModel = mAgeViewModel;
        ProfileWeightViewModel weightViewModel = mWeightViewModel;
        ProfileHeightViewModel heightViewModel = mHeightViewModel;
        HealthPersonalDetailsViewModel viewModel = mViewModel;

        // Mask 0x23200 combines invalidate-all 0x20000, the age view model 0x2000, date of birth
        // validity 0x1000 and date of birth text 0x200. The inner masks split it, so a text-only
        // change (0x200) skips the validity work and a validity-only change skips the text work.
        if ((dirtyFlags & 0x23200L) != 0) {
            if ((dirtyFlags & 0x22200L) != 0) {
                if (ageViewModel != null) {
                    // read ageViewModel.confirmedDisplayedDateOfBirthLD
                    ageViewModelConfirmedDisplayedDateOfBirthLD = ageViewModel.getConfirmedDisplayedDateOfBirthLD();
                }
                // Registering under id 9 subscribes to the current LiveData and drops any earlier
                // one, so a replaced or null LiveData stops driving this text.
                updateLiveDataRegistration(9, ageViewModelConfirmedDisplayedDateOfBirthLD);

                if (ageViewModelConfirmedDisplayedDateOfBirthLD != null) {
                    // read ageViewModel.confirmedDisplayedDateOfBirthLD.getValue()
                    ageViewModelConfirmedDisplayedDateOfBirth = ageViewModelConfirmedDisplayedDateOfBirthLD.getValue();
                }

                // TextHolder builds its string with the root view's context. If the view model,
                // the LiveData or its value is null, the text stays null.
                if (ageViewModelConfirmedDisplayedDateOfBirth != null) {
                    // read ageViewModel.confirmedDisplayedDateOfBirthLD.getValue().toString(getRoot().getContext())
                    ageViewModelConfirmedDisplayedDateOfBirthGetRootGetContext = ageViewModelConfirmedDisplayedDateOfBirth.toString(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x23000L) != 0) {
                if (ageViewModel != null) {
                    // read ageViewModel.isDateOfBirthValidLD
                    ageViewModelIsDateOfBirthValidLD = ageViewModel.isDateOfBirthValidLD();
                }
                // Id 12 links changes of this LiveData back to flag 0x1000 through onFieldChange.
                updateLiveDataRegistration(12, ageViewModelIsDateOfBirthValidLD);

                // read safeUnbox(ageViewModel.isDateOfBirthValidLD.getValue())
                ageViewModelIsDateOfBirthValidJavaLangBooleanFalse = ViewDataBinding.safeUnbox(ageViewModelIsDateOfBirthValidLD != null ? ageViewModelIsDateOfBirthValidLD.getValue() : null);
                // safeUnbox turns a missing LiveData or a null value into false, so an unset
                // validity counts as invalid and selects the error divider from this module's
                // resources. A true value selects the normal divider from the shared ui resources.
                // Bits 0x800000 and 0x400000 only record the branch in the local copy; mDirtyFlags
                // is not touched.
                if ((dirtyFlags & 0x23000L) != 0) {
                    if (ageViewModelIsDateOfBirthValidJavaLangBooleanFalse) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read ageViewModelIsDateOfBirthValidJavaLangBooleanFalse ? shape_horizontal_divider_with_inset : error_horizontal_divider_with_inset
                mboundView2Mboundview2AndroidDrawableErrorHorizontalDividerWithInsetMboundView2AndroidDrawableShapeHorizontalDividerWithInset = ageViewModelIsDateOfBirthValidJavaLangBooleanFalse ? AppCompatResources.getDrawable(mboundView2.getContext(), app.ixsaria.android.ui.R.drawable.shape_horizontal_divider_with_inset) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.error_horizontal_divider_with_inset);
            }
        }
        // Weight follows the age pattern. Mask 0x24840 is invalidate-all, the weight view model
        // 0x4000, validity 0x800 and text 0x40. Its LiveData are registered under ids 6 and 11.
        if ((dirtyFlags & 0x24840L) != 0) {
            if ((dirtyFlags & 0x24040L) != 0) {
                if (weightViewModel != null) {
                    // read weightViewModel.confirmedDisplayedValueLD
                    weightViewModelConfirmedDisplayedValueLD = weightViewModel.getConfirmedDisplayedValueLD();
                }
                updateLiveDataRegistration(6, weightViewModelConfirmedDisplayedValueLD);

                if (weightViewModelConfirmedDisplayedValueLD != null) {
                    // read weightViewModel.confirmedDisplayedValueLD.getValue()
                    weightViewModelConfirmedDisplayedValue = weightViewModelConfirmedDisplayedValueLD.getValue();
                }

                // A null weight value leaves the string null, which setText below receives as is.
                if (weightViewModelConfirmedDisplayedValue != null) {
                    // read weightViewModel.confirmedDisplayedValueLD.getValue().toString(getRoot().getContext())
                    weightViewModelConfirmedDisplayedValueGetRootGetContext = weightViewModelConfirmedDisplayedValue.toString(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x24800L) != 0) {
                if (weightViewModel != null) {
                    // read weightViewModel.isConfirmedValueValidLD
                    weightViewModelIsConfirmedValueValidLD = weightViewModel.isConfirmedValueValidLD();
                }
                updateLiveDataRegistration(11, weightViewModelIsConfirmedValueValidLD);

                // read safeUnbox(weightViewModel.isConfirmedValueValidLD.getValue())
                weightViewModelIsConfirmedValueValidJavaLangBooleanFalse = ViewDataBinding.safeUnbox(weightViewModelIsConfirmedValueValidLD != null ? weightViewModelIsConfirmedValueValidLD.getValue() : null);
                // The same branch recording as the age divider applies here, with 0x80000 for a
                // valid weight and 0x40000 for an invalid one. As with age, an unset value counts
                // as invalid.
                if ((dirtyFlags & 0x24800L) != 0) {
                    if (weightViewModelIsConfirmedValueValidJavaLangBooleanFalse) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read weightViewModelIsConfirmedValueValidJavaLangBooleanFalse ? shape_horizontal_divider_with_inset : error_horizontal_divider_with_inset
                mboundView4Mboundview4AndroidDrawableErrorHorizontalDividerWithInsetMboundView4AndroidDrawableShapeHorizontalDividerWithInset = weightViewModelIsConfirmedValueValidJavaLangBooleanFalse ? AppCompatResources.getDrawable(mboundView4.getContext(), app.ixsaria.android.ui.R.drawable.shape_horizontal_divider_with_inset) : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.error_horizontal_divider_with_inset);
            }
        }
        // For height, mask 0x28108 is invalidate-all, the height view model 0x8000, text 0x100 and
        // validity 0x8. Here the validity block runs first. Ids 3 and 8 link its LiveData back to
        // flags 0x8 and 0x100.
        if ((dirtyFlags & 0x28108L) != 0) {
            if ((dirtyFlags & 0x28008L) != 0) {
                if (heightViewModel != null) {
                    // read heightViewModel.isConfirmedValueValidLD
                    heightViewModelIsConfirmedValueValidLD = heightViewModel.isConfirmedValueValidLD();
                }
                updateLiveDataRegistration(3, heightViewModelIsConfirmedValueValidLD);

                // read safeUnbox(heightViewModel.isConfirmedValueValidLD.getValue())
                heightViewModelIsConfirmedValueValidJavaLangBooleanFalse = ViewDataBinding.safeUnbox(heightViewModelIsConfirmedValueValidLD != null ? heightViewModelIsConfirmedValueValidLD.getValue() : null);
                // Bit 0x200000 marks a valid height divider and 0x100000 an invalid one, in the
                // local copy only.
                if ((dirtyFlags & 0x28008L) != 0) {
                    if (heightViewModelIsConfirmedValueValidJavaLangBooleanFalse) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read heightViewModelIsConfirmedValueValidJavaLangBooleanFalse ? shape_horizontal_divider_with_inset : error_horizontal_divider_with_inset
                mboundView5Mboundview5AndroidDrawableErrorHorizontalDividerWithInsetMboundView5AndroidDrawableShapeHorizontalDividerWithInset = heightViewModelIsConfirmedValueValidJavaLangBooleanFalse ? AppCompatResources.getDrawable(mboundView5.getContext(), app.ixsaria.android.ui.R.drawable.shape_horizontal_divider_with_inset) : AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.error_horizontal_divider_with_inset);
            }
            // The height text is computed like the weight text, with a null link leaving the
            // string null.
            if ((dirtyFlags & 0x28100L) != 0) {
                if (heightViewModel != null) {
                    // read heightViewModel.confirmedDisplayedValueLD
                    heightViewModelConfirmedDisplayedValueLD = heightViewModel.getConfirmedDisplayedValueLD();
                }
                updateLiveDataRegistration(8, heightViewModelConfirmedDisplayedValueLD);

                if (heightViewModelConfirmedDisplayedValueLD != null) {
                    // read heightViewModel.confirmedDisplayedValueLD.getValue()
                    heightViewModelConfirmedDisplayedValue = heightViewModelConfirmedDisplayedValueLD.getValue();
                }

                if (heightViewModelConfirmedDisplayedValue != null) {
                    // read heightViewModel.confirmedDisplayedValueLD.getValue().toString(getRoot().getContext())
                    heightViewModelConfirmedDisplayedValueGetRootGetContext = heightViewModelConfirmedDisplayedValue.toString(getRoot().getContext());
                }
            }
        }
        // For the screen view model, mask 0x30404 is invalidate-all, the view model 0x10000,
        // save-enabled 0x400 and the clear-data event 0x4.
        if ((dirtyFlags & 0x30404L) != 0) {
            if ((dirtyFlags & 0x30004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clearDataClickLE
                    viewModelClearDataClickLE = viewModel.getClearDataClickLE();
                }
                // The click event is registered under id 2, so emitting a new event sets 0x4 and
                // hands it to the clear-data button again.
                updateLiveDataRegistration(2, viewModelClearDataClickLE);

                if (viewModelClearDataClickLE != null) {
                    // read viewModel.clearDataClickLE.getValue()
                    viewModelClearDataClickLEGetValue = viewModelClearDataClickLE.getValue();
                }
            }
            // The toolbar manager comes from a plain getter, not from LiveData. It is refreshed
            // only by a new screen view model or by invalidateAll, and a later change inside the
            // view model is not picked up until one of those happens.
            if ((dirtyFlags & 0x30000L) != 0 && viewModel != null) {
                // read viewModel.toolbarManager
                viewModelToolbarManager = viewModel.getToolbarManager();
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSaveButtonEnabled
                    viewModelIsSaveButtonEnabledLD = viewModel.isSaveButtonEnabled();
                }
                // Id 10 links the save-enabled LiveData to 0x400. safeUnbox maps a null LiveData
                // or value to false, so the done button stays disabled until the view model emits
                // true.
                updateLiveDataRegistration(10, viewModelIsSaveButtonEnabledLD);

                // read safeUnbox(viewModel.isSaveButtonEnabled.getValue())
                viewModelIsSaveButtonEnabledJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsSaveButtonEnabledLD != null ? viewModelIsSaveButtonEnabledLD.getValue() : null);
            }
        }
        // Date of birth validity drives three views at once. The error hint gets the validity
        // through setViewGoneIf, the item section gets it as its input-valid state, and the slot 2
        // divider gets the chosen drawable.
        if ((dirtyFlags & 0x23000L) != 0) {
            ViewBindingAdaptersKt.setViewGoneIf(this.healthPersonalDetailsAgeErrorHint, ageViewModelIsDateOfBirthValidJavaLangBooleanFalse);
            this.healthPersonalDetailsDateOfBirthSection.setIsInputValid(ageViewModelIsDateOfBirthValidJavaLangBooleanFalse);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Mboundview2AndroidDrawableErrorHorizontalDividerWithInsetMboundView2AndroidDrawableShapeHorizontalDividerWithInset);
        }
        // The ClickLiveEvent itself, which may be null, is handed to the clear-data button through
        // setOnClickLiveEvent instead of a callback id.
        if ((dirtyFlags & 0x30004L) != 0) {
            ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthPersonalDetailsClearData, viewModelClearDataClickLE);
        }
        // Runs only after invalidateAll, because no setter or LiveData sets 0x20000. It attaches
        // click callbacks 1 to 5, loads the four hint strings from resources and marks the gender,
        // height and weight sections as valid. The date of birth section's validity comes from the
        // 0x23000 block instead.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.healthPersonalDetailsDateOfBirthSection.setClickListener(mCallback12);
            this.healthPersonalDetailsDateOfBirthSection.setHint(getRoot().getResources().getString(app.ixsaria.android.common.R.string.personaldetails_healthprofile_dob_hint));
            this.healthPersonalDetailsDoneBtn.setOnClickListener(mCallback16);
            this.healthPersonalDetailsGenderSection.setClickListener(mCallback13);
            this.healthPersonalDetailsGenderSection.setHint(getRoot().getResources().getString(app.ixsaria.android.common.R.string.personaldetails_healthprofile_gender_hint));
            this.healthPersonalDetailsGenderSection.setIsInputValid(true);
            this.healthPersonalDetailsHeightSection.setClickListener(mCallback15);
            this.healthPersonalDetailsHeightSection.setHint(getRoot().getResources().getString(app.ixsaria.android.common.R.string.personaldetails_healthprofile_height_hint));
            this.healthPersonalDetailsHeightSection.setIsInputValid(true);
            this.healthPersonalDetailsWeightSection.setClickListener(mCallback14);
            this.healthPersonalDetailsWeightSection.setHint(getRoot().getResources().getString(app.ixsaria.android.common.R.string.personaldetails_healthprofile_weight_hint));
            this.healthPersonalDetailsWeightSection.setIsInputValid(true);
        }
        // Text updates run on their own masks. For example, a new height text sets 0x100, which
        // matches only 0x28100 below, so only the height section's text is rewritten.
        if ((dirtyFlags & 0x22200L) != 0) {
            this.healthPersonalDetailsDateOfBirthSection.setText(ageViewModelConfirmedDisplayedDateOfBirthGetRootGetContext);
        }
        // The enabled state uses the false default whenever the screen view model or its LiveData
        // is missing.
        if ((dirtyFlags & 0x30400L) != 0) {
            this.healthPersonalDetailsDoneBtn.setEnabled(viewModelIsSaveButtonEnabledJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            this.healthPersonalDetailsHeightSection.setText(heightViewModelConfirmedDisplayedValueGetRootGetContext);
        }
        // The toolbar manager, possibly null, is set on the included toolbar binding, which
        // applies it during executeBindingsOn below.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.healthPersonalDetailsToolbar.setToolbarManager(viewModelToolbarManager);
        }
        if ((dirtyFlags & 0x24040L) != 0) {
            this.healthPersonalDetailsWeightSection.setText(weightViewModelConfirmedDisplayedValueGetRootGetContext);
        }
        // The weight and height dividers get the drawables chosen in their blocks above.
        if ((dirtyFlags & 0x24800L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Mboundview4AndroidDrawableErrorHorizontalDividerWithInsetMboundView4AndroidDrawableShapeHorizontalDividerWithInset);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView5, mboundView5Mboundview5AndroidDrawableErrorHorizontalDividerWithInsetMboundView5AndroidDrawableShapeHorizontalDividerWithInset);
        }
        // Included bindings run after this binding has set their variables, so those values reach
        // their views in the same pass. Each child rebinds only what it has pending.
        executeBindingsOn(healthPersonalDetailsToolbar);
        executeBindingsOn(healthPersonalDetailsDateOfBirthSection);
        executeBindingsOn(healthPersonalDetailsGenderSection);
        executeBindingsOn(healthPersonalDetailsWeightSection);
        executeBindingsOn(healthPersonalDetailsHeightSection);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to sections. Id 1 (date of birth) calls showAgeDialogClicked on the age
        // view model. Ids 2 (gender) and 5 (done) call showGenderDialog and saveProfileChanges on
        // the screen view model. Ids 3 (weight) and 4 (height) call onValueCellClicked on their
        // own view models. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // ageViewModel
                app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel ageViewModel = mAgeViewModel;
                // ageViewModel != null
                boolean ageViewModelJavaLangObjectNull = false;



                // The field was copied to a local first, so a setter running between this null
                // check and the call cannot cause a NullPointerException. With no view model
                // bound, the click is ignored.
                ageViewModelJavaLangObjectNull = (ageViewModel) != (null);
                if (ageViewModelJavaLangObjectNull) {




                    ageViewModel.showAgeDialogClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Gender has no view model of its own, so the screen view model opens the gender
                // dialog.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showGenderDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // weightViewModel
                app.ixsaria.health.profile.healthpersonaldetails.ProfileWeightViewModel weightViewModel = mWeightViewModel;
                // weightViewModel != null
                boolean weightViewModelJavaLangObjectNull = false;



                // The weight and height cells share the same method name, but each call goes to
                // that section's own view model.
                weightViewModelJavaLangObjectNull = (weightViewModel) != (null);
                if (weightViewModelJavaLangObjectNull) {




                    weightViewModel.onValueCellClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // heightViewModel
                app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel heightViewModel = mHeightViewModel;
                // heightViewModel != null
                boolean heightViewModelJavaLangObjectNull = false;



                heightViewModelJavaLangObjectNull = (heightViewModel) != (null);
                if (heightViewModelJavaLangObjectNull) {




                    heightViewModel.onValueCellClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Saving runs only when a screen view model is bound. Whether the done button can
                // be clicked at all depends on the isSaveButtonEnabled value applied in
                // executeBindings.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.saveProfileChanges();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthPersonalDetailsToolbar
        flag 1 (0x2L): healthPersonalDetailsGenderSection
        flag 2 (0x4L): viewModel.clearDataClickLE
        flag 3 (0x8L): heightViewModel.isConfirmedValueValidLD
        flag 4 (0x10L): healthPersonalDetailsHeightSection
        flag 5 (0x20L): healthPersonalDetailsDateOfBirthSection
        flag 6 (0x40L): weightViewModel.confirmedDisplayedValueLD
        flag 7 (0x80L): healthPersonalDetailsWeightSection
        flag 8 (0x100L): heightViewModel.confirmedDisplayedValueLD
        flag 9 (0x200L): ageViewModel.confirmedDisplayedDateOfBirthLD
        flag 10 (0x400L): viewModel.isSaveButtonEnabled
        flag 11 (0x800L): weightViewModel.isConfirmedValueValidLD
        flag 12 (0x1000L): ageViewModel.isDateOfBirthValidLD
        flag 13 (0x2000L): ageViewModel
        flag 14 (0x4000L): weightViewModel
        flag 15 (0x8000L): heightViewModel
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
        flag 18 (0x40000L): weight divider, value invalid
        flag 19 (0x80000L): weight divider, value valid
        flag 20 (0x100000L): height divider, value invalid
        flag 21 (0x200000L): height divider, value valid
        flag 22 (0x400000L): date of birth divider, value invalid
        flag 23 (0x800000L): date of birth divider, value valid
    flag mapping end*/
}
