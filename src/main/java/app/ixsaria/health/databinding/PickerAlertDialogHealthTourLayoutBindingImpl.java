/*
 * Connects a picker dialog layout (title, spinner, two number pickers, description text and a
 * positive button) to a ValuePickerDialogUIData object and keeps the views in step with it. The
 * constructor captures the views and an included layout, then invalidateAll schedules a first
 * pass. setPickerDialogUIData and the LiveData change callbacks each set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings later snapshots and clears those bits,
 * re-reads only the groups of values whose mask bits are set, re-registers the LiveData observers
 * and pushes the results through binding adapters. The flag mapping at the end of the class gives
 * what each bit stands for.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class PickerAlertDialogHealthTourLayoutBindingImpl extends PickerAlertDialogHealthTourLayoutBinding  {

    /**
     * Null, so the included layout that ends up in slot 7 is turned into its own binding by hand
     * in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the content_ll id to slot 8 of the bindings array, the slot that becomes contentLl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_ll, 8);
    }
    /**
     * The ConstraintLayout taken from slot 0, the root of this layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Binding of the included guidelines layout from slot 7; it stays null when that slot held no
     * view, so any use must check for null.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;

    /**
     * Collects nine view slots (0 to 8) from the inflated hierarchy and hands the array to the
     * private constructor.
     */
    public PickerAlertDialogHealthTourLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The six passed to super is the local field count, one per observer slot 0 to 5 used by
     * updateLiveDataRegistration. The casts fix which array slot feeds which view; for example
     * slot 5 becomes contentDescriptionTv and slot 1 becomes titleTv.
     */
    private PickerAlertDialogHealthTourLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Each captured view that receives bound values, and the root, has its tag reset to null
        // once it has been captured.
        this.contentDescriptionTv.setTag(null);
        this.dialogSpinner.setTag(null);
        this.leftSideNp.setTag(null);
        // Slot 7 holds the root view of the included layout, when one was found.
        Object includedRoot = bindings[7];
        this.mboundView0 = (includedRoot != null) ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) includedRoot) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.positiveBtn.setTag(null);
        this.rightSideNp.setTag(null);
        this.titleTv.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to bit 7 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone forces a full rebind because every mask tested in executeBindings
                // contains 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones initial value, means executeBindings still has work
        // to do; the read takes the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the pickerDialogUIData id is accepted. Any other id leaves the binding untouched
        // and returns false, so the caller knows the variable does not belong here. A null value
        // is accepted and clears the data.
        boolean variableSet = true;
        if (app.ixsaria.health.BR.pickerDialogUIData == variableId) {
            setPickerDialogUIData((app.ixsaria.health.pickerdialog.ValuePickerDialogUIData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickerDialogUIData(@Nullable app.ixsaria.health.pickerdialog.ValuePickerDialogUIData PickerDialogUIData) {
        // The reference is stored before bit 6 (0x40) is raised, so the pass that bit triggers
        // reads the new object. Bit 6 is in every mask, so all views are refreshed.
        this.mPickerDialogUIData = PickerDialogUIData;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.pickerDialogUIData);
        // Schedules executeBindings rather than running it at once, so several changes made before
        // it runs share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // these cases must stay in step with those calls: 0 right values, 1 left position, 2 right
        // position, 3 click event, 4 description, 5 left values. An unknown slot returns false and
        // nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangePickerDialogUIDataRightPickerDisplayedValues((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangePickerDialogUIDataSelectedLeftPickerItemPositionLD((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePickerDialogUIDataSelectedRightPickerItemPositionLD((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePickerDialogUIDataPositiveButtonClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 4 :
                return onChangePickerDialogUIDataValueDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePickerDialogUIDataLeftPickerDisplayedValues((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePickerDialogUIDataRightPickerDisplayedValues(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> PickerDialogUIDataRightPickerDisplayedValues, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0. Any other field id returns false and no
        // rebind follows. The five handlers below keep the same rule for bits 1 to 5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickerDialogUIDataSelectedLeftPickerItemPositionLD(androidx.lifecycle.LiveData<java.lang.Integer> PickerDialogUIDataSelectedLeftPickerItemPositionLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickerDialogUIDataSelectedRightPickerItemPositionLD(androidx.lifecycle.LiveData<java.lang.Integer> PickerDialogUIDataSelectedRightPickerItemPositionLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The click event is observed like the LiveData fields; a change sets bit 3 (0x8), so the
     * event is re-read and attached to positiveBtn again.
     */
    private boolean onChangePickerDialogUIDataPositiveButtonClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent PickerDialogUIDataPositiveButtonClickedLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickerDialogUIDataValueDescription(androidx.lifecycle.LiveData<java.lang.String> PickerDialogUIDataValueDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickerDialogUIDataLeftPickerDisplayedValues(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> PickerDialogUIDataLeftPickerDisplayedValues, int fieldId) {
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
        // The flags are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pickerDialogUIDataValueDescriptionGetValue = null;
        // The variable is read here whatever the flags are, so the blocks below can fetch their
        // LiveData even when bit 6 is clear.
        app.ixsaria.health.pickerdialog.ValuePickerDialogUIData pickerDialogUIData = mPickerDialogUIData;
        java.lang.Integer pickerDialogUIDataSelectedLeftPickerItemPositionLDGetValue = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> pickerDialogUIDataLeftValueUpdate = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> pickerDialogUIDataLeftPickerDisplayedValues = null;
        kotlin.Unit pickerDialogUIDataPositiveButtonClickedLEGetValue = null;
        java.lang.Integer pickerDialogUIDataSelectedRightPickerItemPositionLDGetValue = null;
        app.ixsaria.health.bindingadapters.SpinnerItemSelectedListener pickerDialogUIDataSpinnerItemSelectedListener = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> pickerDialogUIDataRightValueUpdate = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent pickerDialogUIDataPositiveButtonClickedLE = null;
        androidx.lifecycle.LiveData<java.lang.Integer> pickerDialogUIDataSelectedRightPickerItemPositionLD = null;
        androidx.lifecycle.LiveData<java.lang.String> pickerDialogUIDataValueDescription = null;
        int pickerDialogUIDataDefaultSelection = 0;
        boolean leftPickerStatus = false;
        boolean pickerDialogUIDataPositiveButtonTextResIdNull = false;
        java.util.List<java.lang.String> pickerDialogUIDataLeftPickerDisplayedValuesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> pickerDialogUIDataRightPickerDisplayedValues = null;
        boolean pickerDialogUIDataValueDescriptionNull = false;
        boolean rightPickerStatus = false;
        java.lang.String[] pickerDialogUIDataSpinnerDisplayedValues = null;
        androidx.lifecycle.LiveData<java.lang.Integer> pickerDialogUIDataSelectedLeftPickerItemPositionLD = null;
        java.util.List<java.lang.String> pickerDialogUIDataRightPickerDisplayedValuesGetValue = null;
        java.lang.Integer pickerDialogUIDataPositiveButtonTextResId = null;
        boolean spinnerStatus = false;
        java.lang.Integer pickerDialogUIDataTitleResId = null;

        // 0xc0 covers bits 6 and 7: the plain properties (listeners, resource ids, spinner
        // entries, default selection) change only with a new data object or a full invalidate.
        // With a null object every value stays null, so spinnerStatus and the button's null flag
        // become true, and the spinner and the button are hidden.
        if ((dirtyFlags & 0xc0L) != 0) {


                // read pickerDialogUIData
                pickerDialogUIData = mPickerDialogUIData;


                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.leftValueUpdate
                    pickerDialogUIDataLeftValueUpdate = pickerDialogUIData.getLeftValueUpdate();
                    // read pickerDialogUIData.spinnerItemSelectedListener
                    pickerDialogUIDataSpinnerItemSelectedListener = pickerDialogUIData.getSpinnerItemSelectedListener();
                    // read pickerDialogUIData.positiveButtonTextResId
                    pickerDialogUIDataPositiveButtonTextResId = pickerDialogUIData.getPositiveButtonTextResId();
                    // read pickerDialogUIData.spinnerDisplayedValues
                    pickerDialogUIDataSpinnerDisplayedValues = pickerDialogUIData.getSpinnerDisplayedValues();
                    // read pickerDialogUIData.titleResId
                    pickerDialogUIDataTitleResId = pickerDialogUIData.getTitleResId();
                    // read pickerDialogUIData.rightValueUpdate
                    pickerDialogUIDataRightValueUpdate = pickerDialogUIData.getRightValueUpdate();
                    // read pickerDialogUIData.defaultSelection
                    pickerDialogUIDataDefaultSelection = pickerDialogUIData.getDefaultSelection();
                }


                // read pickerDialogUIData.positiveButtonTextResId == null
                pickerDialogUIDataPositiveButtonTextResIdNull = (pickerDialogUIDataPositiveButtonTextResId) == (null);
                // read pickerDialogUIData.spinnerDisplayedValues == null
                spinnerStatus = (pickerDialogUIDataSpinnerDisplayedValues) == (null);
        }
        // 0xc5 covers bits 0, 2, 6 and 7, meaning the right picker's values or position changed,
        // or the object itself changed.
        if ((dirtyFlags & 0xc5L) != 0) {

                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.rightPickerDisplayedValues
                    pickerDialogUIDataRightPickerDisplayedValues = pickerDialogUIData.getRightPickerDisplayedValues();
                }
                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.selectedRightPickerItemPositionLD
                    pickerDialogUIDataSelectedRightPickerItemPositionLD = pickerDialogUIData.getSelectedRightPickerItemPositionLD();
                }
                // Re-registering slots 0 and 2 moves the observers to the current LiveData
                // objects, or drops them when those are null.
                updateLiveDataRegistration(0, pickerDialogUIDataRightPickerDisplayedValues);
                updateLiveDataRegistration(2, pickerDialogUIDataSelectedRightPickerItemPositionLD);


                // getValue gives the value held right now. A null LiveData or a null current list
                // both leave the list null, which later marks the right picker gone.
                if (pickerDialogUIDataRightPickerDisplayedValues != null) {
                    // read pickerDialogUIData.rightPickerDisplayedValues.getValue()
                    pickerDialogUIDataRightPickerDisplayedValuesGetValue = pickerDialogUIDataRightPickerDisplayedValues.getValue();
                }
                if (pickerDialogUIDataSelectedRightPickerItemPositionLD != null) {
                    // read pickerDialogUIData.selectedRightPickerItemPositionLD.getValue()
                    pickerDialogUIDataSelectedRightPickerItemPositionLDGetValue = pickerDialogUIDataSelectedRightPickerItemPositionLD.getValue();
                }


                // read pickerDialogUIData.rightPickerDisplayedValues.getValue() == null
                rightPickerStatus = (pickerDialogUIDataRightPickerDisplayedValuesGetValue) == (null);
        }
        // 0xe2 covers bits 1, 5, 6 and 7 and mirrors the right-side block using slots 1 and 5. For
        // example, if only the left position emits, bit 1 alone is set: this block and the 0xe2
        // apply step run, while the 0xe0 visibility step and the 0xc0 block are skipped.
        if ((dirtyFlags & 0xe2L) != 0) {

                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.selectedLeftPickerItemPositionLD
                    pickerDialogUIDataSelectedLeftPickerItemPositionLD = pickerDialogUIData.getSelectedLeftPickerItemPositionLD();
                }
                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.leftPickerDisplayedValues
                    pickerDialogUIDataLeftPickerDisplayedValues = pickerDialogUIData.getLeftPickerDisplayedValues();
                }
                updateLiveDataRegistration(1, pickerDialogUIDataSelectedLeftPickerItemPositionLD);
                updateLiveDataRegistration(5, pickerDialogUIDataLeftPickerDisplayedValues);


                if (pickerDialogUIDataSelectedLeftPickerItemPositionLD != null) {
                    // read pickerDialogUIData.selectedLeftPickerItemPositionLD.getValue()
                    pickerDialogUIDataSelectedLeftPickerItemPositionLDGetValue = pickerDialogUIDataSelectedLeftPickerItemPositionLD.getValue();
                }
                if (pickerDialogUIDataLeftPickerDisplayedValues != null) {
                    // read pickerDialogUIData.leftPickerDisplayedValues.getValue()
                    pickerDialogUIDataLeftPickerDisplayedValuesGetValue = pickerDialogUIDataLeftPickerDisplayedValues.getValue();
                }


                // read pickerDialogUIData.leftPickerDisplayedValues.getValue() == null
                leftPickerStatus = (pickerDialogUIDataLeftPickerDisplayedValuesGetValue) == (null);
        }
        // 0xc8 covers bits 3, 6 and 7; slot 3 follows whatever event object the current data
        // holds.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.positiveButtonClickedLE
                    pickerDialogUIDataPositiveButtonClickedLE = pickerDialogUIData.getPositiveButtonClickedLE();
                }
                updateLiveDataRegistration(3, pickerDialogUIDataPositiveButtonClickedLE);


                if (pickerDialogUIDataPositiveButtonClickedLE != null) {
                    // read pickerDialogUIData.positiveButtonClickedLE.getValue()
                    pickerDialogUIDataPositiveButtonClickedLEGetValue = pickerDialogUIDataPositiveButtonClickedLE.getValue();
                }
        }
        // 0xd0 covers bits 4, 6 and 7. A null description both clears the text and hides
        // contentDescriptionTv.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (pickerDialogUIData != null) {
                    // read pickerDialogUIData.valueDescription
                    pickerDialogUIDataValueDescription = pickerDialogUIData.getValueDescription();
                }
                updateLiveDataRegistration(4, pickerDialogUIDataValueDescription);


                if (pickerDialogUIDataValueDescription != null) {
                    // read pickerDialogUIData.valueDescription.getValue()
                    pickerDialogUIDataValueDescriptionGetValue = pickerDialogUIDataValueDescription.getValue();
                }


                // read pickerDialogUIData.valueDescription.getValue() == null
                pickerDialogUIDataValueDescriptionNull = (pickerDialogUIDataValueDescriptionGetValue) == (null);
        }
        // Each apply step reuses the mask of the block that read its inputs, so a view is written
        // only when those inputs may have changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentDescriptionTv, pickerDialogUIDataValueDescriptionGetValue);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.contentDescriptionTv, pickerDialogUIDataValueDescriptionNull);
        }
        // All plain properties are pushed together because they all come from the object read
        // under 0xc0. setEntries gets the default selection boxed as an Integer. The title and
        // button text pass through setNullableStringRes, which receives a null id when the object
        // is null.
        if ((dirtyFlags & 0xc0L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.dialogSpinner, spinnerStatus);
            app.ixsaria.health.bindingadapters.SpinnerBindingAdaptersKt.setItemSelectedListener(this.dialogSpinner, pickerDialogUIDataSpinnerItemSelectedListener);
            app.ixsaria.health.bindingadapters.SpinnerBindingAdaptersKt.setEntries(this.dialogSpinner, pickerDialogUIDataSpinnerDisplayedValues, (java.lang.Integer)pickerDialogUIDataDefaultSelection);
            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customValueListener(this.leftSideNp, pickerDialogUIDataLeftValueUpdate);
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setNullableStringRes(this.positiveBtn, pickerDialogUIDataPositiveButtonTextResId);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.positiveBtn, pickerDialogUIDataPositiveButtonTextResIdNull);
            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customValueListener(this.rightSideNp, pickerDialogUIDataRightValueUpdate);
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setNullableStringRes(this.titleTv, pickerDialogUIDataTitleResId);
        }
        // 0xe0 leaves out bit 1: visibility depends on whether the left list exists and not on the
        // selected position, so a change of position alone skips this step.
        if ((dirtyFlags & 0xe0L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.leftSideNp, leftPickerStatus);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Values and selected position go in one call, so the picker gets both even when only
            // one of them changed.
            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customSetDisplayedValues(this.leftSideNp, pickerDialogUIDataLeftPickerDisplayedValuesGetValue, pickerDialogUIDataSelectedLeftPickerItemPositionLDGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.positiveBtn, pickerDialogUIDataPositiveButtonClickedLE);
        }
        // 0xc1 mirrors 0xe0 for the right side: bit 0 (values) counts here and bit 2 (position)
        // does not.
        if ((dirtyFlags & 0xc1L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.rightSideNp, rightPickerStatus);
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customSetDisplayedValues(this.rightSideNp, pickerDialogUIDataRightPickerDisplayedValuesGetValue, pickerDialogUIDataSelectedRightPickerItemPositionLDGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickerDialogUIData.rightPickerDisplayedValues
        flag 1 (0x2L): pickerDialogUIData.selectedLeftPickerItemPositionLD
        flag 2 (0x4L): pickerDialogUIData.selectedRightPickerItemPositionLD
        flag 3 (0x8L): pickerDialogUIData.positiveButtonClickedLE
        flag 4 (0x10L): pickerDialogUIData.valueDescription
        flag 5 (0x20L): pickerDialogUIData.leftPickerDisplayedValues
        flag 6 (0x40L): pickerDialogUIData
        flag 7 (0x80L): null
    flag mapping end*/
}
