/*
 * Connects the date-of-birth page layout to a HealthProfileTourViewModel by observing five
 * LiveData sources from it. A change notification from a source sets one bit in mDirtyFlags and
 * schedules a pass of executeBindings. That pass reads and clears the flags, then updates only the
 * views whose bits are set. Setting a new view model, or calling invalidateAll, sets a bit that
 * every block in executeBindings accepts, so every source is fetched and registered again. Flags
 * are read and written only under this object's lock, so a change that arrives between marking and
 * binding is not lost.
 */
package app.ixsaria.health.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding;
import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;
import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;
import app.ixsaria.ui.common.utils.ClickLiveEvent;
import app.ixsaria.ui.common.utils.ThemeUtils;

public class HealthProfileSetupDateOfBirthPageBindingImpl extends HealthProfileSetupDateOfBirthPageBinding {

    /**
     * No included layouts are declared here; the guidelines view in slot 7 is bound by hand in the
     * constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title and hint views, which take part in no binding expression, to slots 8 and 9 of
     * the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.health_onboardingprofile_setupdob_title_tv, 8);
        sViewsWithIds.put(R.id.health_onboardingprofile_setupdob_hint_tv, 9);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Nullable because slot 7 may be empty in the inflated layout, and then no guidelines binding
     * is created.
     */
    @Nullable
    private final ScreenContentSmallGuidelinesBinding guidelinesBinding;

    public HealthProfileSetupDateOfBirthPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 to 9, the highest being the hint view's slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HealthProfileSetupDateOfBirthPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4 in onFieldChange; the views are
        // passed in the base constructor's parameter order, so the slot indexes are not
        // sequential.
        super(bindingComponent, root, 5
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[4]
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        // Clearing the tags that mapBindings used to find these views frees the views' tags for
        // other use.
        this.healthOnboardingprofileSetupdobContainerLl.setTag(null);
        this.healthOnboardingprofileSetupdobDateInputErrorTextTv.setTag(null);
        this.healthOnboardingprofileSetupdobDateInputTv.setTag(null);
        this.healthOnboardingprofileSetupdobInputLine.setTag(null);
        this.healthOnboardingprofileSetupdobNextBtn.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.guidelinesBinding = bindings[7] != null ? ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[7]) : null;
        // Links the root view to this binding, so DataBindingUtil lookups on the root can return
        // it.
        setRootTag(root);
        // Sets flag 0x40, so the first executeBindings pass computes and pushes every value.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable HealthProfileTourViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) contains 0x20, so a new
            // view model refreshes all five sources and their registrations.
            mDirtyFlags |= 0x20L;
        }
        // Lets observers of this binding's viewModel property know that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them; nothing is lost, because 0x40
            // is contained in every mask in executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HealthProfileTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDateOfBirthValidLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDateOfBirthFinishClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 2 :
                return onChangeViewModelShowDatePickerDialog((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentInputLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShouldHideWarningLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDateOfBirthValidLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDateOfBirthValidLD, int fieldId) {
        // Only a BR._all notification marks the bit; any other field id is ignored and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // For example, when the validity LiveData changes, 0x1 is set, and the next
                    // pass sees 0x1 & 0x61 != 0, so it refreshes only the Next button's enabled
                    // state.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateOfBirthFinishClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelDateOfBirthFinishClickLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDatePickerDialog(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelShowDatePickerDialog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentInputLD(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentInputLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldHideWarningLD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShouldHideWarningLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means that changes arriving during
            // this pass set fresh bits, which trigger another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentInputLDGetValue = null;
        ClickLiveEvent viewModelDateOfBirthFinishClickLE = null;
        ClickLiveEvent viewModelShowDatePickerDialog = null;
        boolean viewModelIsDateOfBirthValidLDGetValue = false;
        boolean viewModelShouldHideWarningLDGetValue = false;
        Drawable dateInputEndDrawable = null;
        int inputLineColor = 0;
        // Reading the view model once keeps the whole pass on one instance even if setViewModel
        // runs at the same time.
        app.ixsaria.health.healthprofile.HealthProfileTourViewModel viewModel = mViewModel;

        // 0x7f covers all seven flag bits; each inner block runs when its own source bit, the
        // view-model bit 0x20 or the full-refresh bit 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> viewModelIsDateOfBirthValidLD = null;
                if (viewModel != null) {
                    viewModelIsDateOfBirthValidLD = viewModel.isDateOfBirthValidLD();
                }
                // Registering again, even with null, drops the observer on the previous LiveData,
                // so a replaced view model's data stops driving these views.
                updateLiveDataRegistration(0, viewModelIsDateOfBirthValidLD);
                // safeUnbox turns a missing value into false, so with no view model or no value
                // yet the Next button is disabled.
                viewModelIsDateOfBirthValidLDGetValue = ViewDataBinding.safeUnbox(
                        viewModelIsDateOfBirthValidLD != null ? viewModelIsDateOfBirthValidLD.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelDateOfBirthFinishClickLE = viewModel.getDateOfBirthFinishClickLE();
                }
                // While registered, a change to the click event marks 0x2, which re-attaches the
                // Next button's handler.
                updateLiveDataRegistration(1, viewModelDateOfBirthFinishClickLE);
                if (viewModelDateOfBirthFinishClickLE != null) {
                    viewModelDateOfBirthFinishClickLE.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelShowDatePickerDialog = viewModel.getShowDatePickerDialog();
                }
                updateLiveDataRegistration(2, viewModelShowDatePickerDialog);
                if (viewModelShowDatePickerDialog != null) {
                    viewModelShowDatePickerDialog.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> viewModelCurrentInputLD = null;
                if (viewModel != null) {
                    viewModelCurrentInputLD = viewModel.getCurrentInputLD();
                }
                updateLiveDataRegistration(3, viewModelCurrentInputLD);
                if (viewModelCurrentInputLD != null) {
                    viewModelCurrentInputLDGetValue = viewModelCurrentInputLD.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelShouldHideWarningLD = null;
                if (viewModel != null) {
                    viewModelShouldHideWarningLD = viewModel.getShouldHideWarningLD();
                }
                updateLiveDataRegistration(4, viewModelShouldHideWarningLD);
                // A null warning value also unboxes to false, so with no view model the page shows
                // the error icon, the error colour and the visible error text.
                viewModelShouldHideWarningLDGetValue = ViewDataBinding.safeUnbox(
                        viewModelShouldHideWarningLD != null ? viewModelShouldHideWarningLD.getValue() : null);

                // while the warning is shown, the input gets an error icon and an error-coloured line
                dateInputEndDrawable = viewModelShouldHideWarningLDGetValue ? null
                        : AppCompatResources.getDrawable(this.healthOnboardingprofileSetupdobDateInputTv.getContext(),
                        app.ixsaria.android.ui.R.drawable.ic_icon_error);
                // Colours are resolved from theme attributes through the root view's context, so
                // they follow the current theme.
                inputLineColor = viewModelShouldHideWarningLDGetValue
                        ? ThemeUtils.getColor(getRoot().getContext(), com.google.android.material.R.attr.colorOnSurface)
                        : ThemeUtils.getColor(getRoot().getContext(), com.google.android.material.R.attr.colorError);
            }
        }

        // Views are updated with the same masks as the blocks that computed their values, so
        // default locals such as null or false never overwrite a view whose source did not change.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthOnboardingprofileSetupdobNextBtn, viewModelDateOfBirthFinishClickLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewEndDrawable(this.healthOnboardingprofileSetupdobDateInputTv, dateInputEndDrawable);
            // The error text is made invisible exactly when the view model says the warning should
            // be hidden.
            ViewBindingAdaptersKt.setViewInvisibleIf(this.healthOnboardingprofileSetupdobDateInputErrorTextTv, viewModelShouldHideWarningLDGetValue);
            // The resolved colour int is wrapped in a drawable because the background setter takes
            // a drawable, not a colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.healthOnboardingprofileSetupdobInputLine, androidx.databinding.adapters.Converters.convertColorToDrawable(inputLineColor));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdaptersKt.setOnClickLiveEvent(this.healthOnboardingprofileSetupdobContainerLl, viewModelShowDatePickerDialog);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null current input, as when no view model is set, is passed on unchanged to the
            // text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthOnboardingprofileSetupdobDateInputTv, viewModelCurrentInputLDGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.healthOnboardingprofileSetupdobNextBtn.setEnabled(viewModelIsDateOfBirthValidLDGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDateOfBirthValidLD
        flag 1 (0x2L): viewModel.dateOfBirthFinishClickLE
        flag 2 (0x4L): viewModel.showDatePickerDialog
        flag 3 (0x8L): viewModel.currentInputLD
        flag 4 (0x10L): viewModel.shouldHideWarningLD
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
