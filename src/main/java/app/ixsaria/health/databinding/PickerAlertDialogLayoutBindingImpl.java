/*
 * Binds the picker alert dialog layout to three UI data keepers: one for the spinner, one for the
 * two number pickers and one for the dialog itself. Setters and LiveData change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes those bits, reads only the
 * keeper values whose bits are set, and pushes them into the views through binding adapters.
 * LiveData values are observed in three numbered slots, 0 to 2, and onFieldChange maps each slot
 * back to its own flag. Clicks on the positive button go to _internalCallbackOnClick, which runs
 * the dialog keeper's positive action.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class PickerAlertDialogLayoutBindingImpl extends PickerAlertDialogLayoutBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout's included layout is bound by hand in the constructor, not through
     * the library's include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are found by resource id rather than by binding tag get a slot here, so
        // content_ll ends up in slot 8 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_ll, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    /**
     * Stays null when slot 7 of the bindings array holds no view.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public PickerAlertDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 9 slots, 0 to 8, with the views it
        // finds; the private constructor then reads views out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PickerAlertDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observation slots used with updateLiveDataRegistration
        // and onFieldChange (0 fractionValuesLD, 1 valueDescription, 2 significantValuesLD); the
        // casts pick each base class view out of its array slot.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Views found through their binding tags have the tag cleared once they are stored, which
        // leaves setTag free for other uses.
        this.contentDescriptionTv.setTag(null);
        this.dialogSpinner.setTag(null);
        this.leftSideNp.setTag(null);
        // Slot 7 holds the root of an included layout, which gets its own binding here; if the
        // slot is empty the field stays null.
        this.mboundView0 = bindings[7] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.positiveBtn.setTag(null);
        this.rightSideNp.setTag(null);
        this.titleTv.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view even before any
        // keeper is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x40 is part of every mask tested in
                // executeBindings, so this one bit already makes every block run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.spinnerUIDataKeeper == variableId) {
            setSpinnerUIDataKeeper((app.ixsaria.health.pickerdialog.SpinnerUIDataKeeper) variable);
        }
        else if (BR.numberPickerUIDataKeeper == variableId) {
            setNumberPickerUIDataKeeper((app.ixsaria.health.pickerdialog.NumberPickerUIDataKeeper) variable);
        }
        else if (BR.pickerDialogUIDataKeeper == variableId) {
            setPickerDialogUIDataKeeper((app.ixsaria.health.pickerdialog.ValuePickerDialogUIDataKeeper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpinnerUIDataKeeper(@Nullable app.ixsaria.health.pickerdialog.SpinnerUIDataKeeper SpinnerUIDataKeeper) {
        // The field is written before the flag is set, so a rebind that sees the flag also sees
        // the new keeper.
        this.mSpinnerUIDataKeeper = SpinnerUIDataKeeper;
        synchronized(this) {
            // Flag 0x8 is covered only by mask 0x48, so a new spinner keeper refreshes the spinner
            // views and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.spinnerUIDataKeeper);
        super.requestRebind();
    }
    public void setNumberPickerUIDataKeeper(@Nullable app.ixsaria.health.pickerdialog.NumberPickerUIDataKeeper NumberPickerUIDataKeeper) {
        this.mNumberPickerUIDataKeeper = NumberPickerUIDataKeeper;
        synchronized(this) {
            // Flag 0x10 falls inside masks 0x55, 0x51, 0x50 and 0x54, so a new number picker
            // keeper reloads both LiveData values, both value listeners and both pickers'
            // displayed values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.numberPickerUIDataKeeper);
        super.requestRebind();
    }
    public void setPickerDialogUIDataKeeper(@Nullable app.ixsaria.health.pickerdialog.ValuePickerDialogUIDataKeeper PickerDialogUIDataKeeper) {
        this.mPickerDialogUIDataKeeper = PickerDialogUIDataKeeper;
        synchronized(this) {
            // Flag 0x20 falls inside masks 0x62 and 0x60, so a new dialog keeper re-registers
            // valueDescription and refreshes the title, the button text and the description's
            // visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.pickerDialogUIDataKeeper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration in
        // executeBindings; any other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeNumberPickerUIDataKeeperFractionValuesLD((androidx.lifecycle.LiveData<app.ixsaria.health.pickerdialog.NumberPickerHealthValues>) object, fieldId);
            case 1 :
                return onChangePickerDialogUIDataKeeperValueDescription((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 2 :
                return onChangeNumberPickerUIDataKeeperSignificantValuesLD((androidx.lifecycle.LiveData<app.ixsaria.health.pickerdialog.NumberPickerHealthValues>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNumberPickerUIDataKeeperFractionValuesLD(androidx.lifecycle.LiveData<app.ixsaria.health.pickerdialog.NumberPickerHealthValues> NumberPickerUIDataKeeperFractionValuesLD, int fieldId) {
        // Only a change to the whole value (BR._all) marks the slot dirty; returning true tells
        // the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickerDialogUIDataKeeperValueDescription(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> PickerDialogUIDataKeeperValueDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberPickerUIDataKeeperSignificantValuesLD(androidx.lifecycle.LiveData<app.ixsaria.health.pickerdialog.NumberPickerHealthValues> NumberPickerUIDataKeeperSignificantValuesLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> pickerDialogUIDataKeeperValueDescription = null;
        androidx.lifecycle.LiveData<app.ixsaria.health.pickerdialog.NumberPickerHealthValues> significantValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperSignificantValuesLD = null;
        app.ixsaria.ui.common.ui.common.TextHolder pickerDialogUIDataKeeperValueDescriptionGetValue = null;
        // The keeper fields are read once into locals, so a setter running at the same time cannot
        // swap a keeper halfway through this pass.
        app.ixsaria.health.pickerdialog.SpinnerUIDataKeeper spinnerUIDataKeeper = mSpinnerUIDataKeeper;
        app.ixsaria.health.pickerdialog.NumberPickerUIDataKeeper numberPickerUIDataKeeper = mNumberPickerUIDataKeeper;
        app.ixsaria.health.pickerdialog.ValuePickerDialogUIDataKeeper pickerDialogUIDataKeeper = mPickerDialogUIDataKeeper;
        // These defaults are what the views receive when a keeper or a LiveData is null.
        int spinnerUIDataKeeperDefaultSelection = 0;
        androidx.lifecycle.LiveData<app.ixsaria.health.pickerdialog.NumberPickerHealthValues> fractionValuesLDNumberPickerUIDataKeeperFractionValuesLD = null;
        java.util.List<java.lang.Integer> spinnerUIDataKeeperDisplayedValues = null;
        app.ixsaria.health.pickerdialog.NumberPickerHealthValues fractionValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperFractionValuesLDGetValue = null;
        app.ixsaria.health.pickerdialog.NumberPickerHealthValues numberPickerUIDataKeeperSignificantValuesLDGetValue = null;
        int pickerDialogUIDataKeeperTitleResId = 0;
        int pickerDialogUIDataKeeperPositiveButtonTextResId = 0;
        boolean spinnerUIDataKeeperIsVisible = false;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> spinnerUIDataKeeperSpinnerItemSelectedListener = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> pickerDialogUIDataKeeperSignificantValueUpdate = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> pickerDialogUIDataKeeperFractionValueUpdate = null;
        boolean pickerDialogUIDataKeeperIsValueDescriptionVisible = false;

        // Mask 0x48 is spinner keeper (0x8) or invalidate-all (0x40); with no spinner keeper the
        // spinner gets null entries, selection 0 and visibility false.
        if ((dirtyFlags & 0x48L) != 0) {

                if (spinnerUIDataKeeper != null) {
                    // read spinnerUIDataKeeper.spinnerDisplayedValues
                    spinnerUIDataKeeperDisplayedValues = spinnerUIDataKeeper.getSpinnerDisplayedValues();
                    // read spinnerUIDataKeeper.defaultSelection
                    spinnerUIDataKeeperDefaultSelection = spinnerUIDataKeeper.getDefaultSelection();
                    // read spinnerUIDataKeeper.isVisible
                    spinnerUIDataKeeperIsVisible = spinnerUIDataKeeper.isVisible();
                    // read spinnerUIDataKeeper.spinnerItemSelectedListener
                    spinnerUIDataKeeperSpinnerItemSelectedListener = spinnerUIDataKeeper.getSpinnerItemSelectedListener();
                }
        }
        // 0x55 is the union of the three masks below. For example, a new fractionValuesLD value
        // sets 0x1: mask 0x51 matches, but 0x50 and 0x54 do not, so only the right picker's values
        // are read again.
        if ((dirtyFlags & 0x55L) != 0) {


                if ((dirtyFlags & 0x51L) != 0) {

                        if (numberPickerUIDataKeeper != null) {
                            // read NumberPickerUIDataKeeper.fractionValuesLD
                            fractionValuesLDNumberPickerUIDataKeeperFractionValuesLD = numberPickerUIDataKeeper.getFractionValuesLD();
                        }
                        // Runs even when the LiveData is null, so observation moves to the current
                        // LiveData in slot 0 and a LiveData from an earlier keeper is no longer
                        // followed.
                        updateLiveDataRegistration(0, fractionValuesLDNumberPickerUIDataKeeperFractionValuesLD);


                        if (fractionValuesLDNumberPickerUIDataKeeperFractionValuesLD != null) {
                            // read NumberPickerUIDataKeeper.fractionValuesLD.getValue()
                            fractionValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperFractionValuesLDGetValue = fractionValuesLDNumberPickerUIDataKeeperFractionValuesLD.getValue();
                        }
                }
                // Mask 0x50 has no LiveData bit, so the value listeners are read again only for a
                // new number picker keeper or an invalidateAll, never for a change in a value list
                // alone.
                if ((dirtyFlags & 0x50L) != 0) {

                        if (numberPickerUIDataKeeper != null) {
                            // read NumberPickerUIDataKeeper.significantValueUpdate
                            pickerDialogUIDataKeeperSignificantValueUpdate = numberPickerUIDataKeeper.getSignificantValueUpdate();
                            // read NumberPickerUIDataKeeper.fractionValueUpdate
                            pickerDialogUIDataKeeperFractionValueUpdate = numberPickerUIDataKeeper.getFractionValueUpdate();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {

                        if (numberPickerUIDataKeeper != null) {
                            // read NumberPickerUIDataKeeper.significantValuesLD
                            significantValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperSignificantValuesLD = numberPickerUIDataKeeper.getSignificantValuesLD();
                        }
                        // Slot 2 follows significantValuesLD, and onFieldChange turns a change in
                        // that slot into flag 0x4.
                        updateLiveDataRegistration(2, significantValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperSignificantValuesLD);


                        if (significantValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperSignificantValuesLD != null) {
                            // read NumberPickerUIDataKeeper.significantValuesLD.getValue()
                            numberPickerUIDataKeeperSignificantValuesLDGetValue = significantValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperSignificantValuesLD.getValue();
                        }
                }
        }
        // Mask 0x62 matches a change in the valueDescription LiveData (0x2), a new dialog keeper
        // (0x20) or invalidate-all (0x40).
        if ((dirtyFlags & 0x62L) != 0) {

                if (pickerDialogUIDataKeeper != null) {
                    // read PickerDialogUIDataKeeper.valueDescription
                    pickerDialogUIDataKeeperValueDescription = pickerDialogUIDataKeeper.getValueDescription();
                }
                // Slot 1 follows valueDescription, and onFieldChange turns a change in that slot
                // into flag 0x2.
                updateLiveDataRegistration(1, pickerDialogUIDataKeeperValueDescription);


                if (pickerDialogUIDataKeeperValueDescription != null) {
                    // read PickerDialogUIDataKeeper.valueDescription.getValue()
                    pickerDialogUIDataKeeperValueDescriptionGetValue = pickerDialogUIDataKeeperValueDescription.getValue();
                }
        }
        // These three values come straight from the dialog keeper, not from LiveData, so only mask
        // 0x60 (new keeper or invalidate-all) reads them again.
        if ((dirtyFlags & 0x60L) != 0) {

                if (pickerDialogUIDataKeeper != null) {
                    // read PickerDialogUIDataKeeper.isValueDescriptionVisible
                    pickerDialogUIDataKeeperIsValueDescriptionVisible = pickerDialogUIDataKeeper.isValueDescriptionVisible();
                    // read PickerDialogUIDataKeeper.positiveButtonTextResId
                    pickerDialogUIDataKeeperPositiveButtonTextResId = pickerDialogUIDataKeeper.getPositiveButtonTextResId();
                    // read PickerDialogUIDataKeeper.titleResId
                    pickerDialogUIDataKeeperTitleResId = pickerDialogUIDataKeeper.getTitleResId();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Gets a null TextHolder when either the keeper or its valueDescription value is null.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.contentDescriptionTv, pickerDialogUIDataKeeperValueDescriptionGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The description's visibility follows the keeper flag alone, apart from whether any
            // text is present.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.contentDescriptionTv, pickerDialogUIDataKeeperIsValueDescriptionVisible);
            this.positiveBtn.setText(pickerDialogUIDataKeeperPositiveButtonTextResId);
            this.titleTv.setText(pickerDialogUIDataKeeperTitleResId);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            app.ixsaria.health.bindingadapters.SpinnerBindingAdaptersKt.setItemSelectedListener(this.dialogSpinner, spinnerUIDataKeeperSpinnerItemSelectedListener);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.dialogSpinner, spinnerUIDataKeeperIsVisible);
            app.ixsaria.health.bindingadapters.SpinnerBindingAdaptersKt.setEntries(this.dialogSpinner, spinnerUIDataKeeperDisplayedValues, spinnerUIDataKeeperDefaultSelection);
        }
        // The left picker's values depend on flag 0x4; the right picker's matching update is done
        // later, under mask 0x51.
        if ((dirtyFlags & 0x54L) != 0) {

            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customSetDisplayedValues(this.leftSideNp, numberPickerUIDataKeeperSignificantValuesLDGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customValueListener(this.leftSideNp, pickerDialogUIDataKeeperSignificantValueUpdate);
            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customValueListener(this.rightSideNp, pickerDialogUIDataKeeperFractionValueUpdate);
        }
        // The click listener never changes, so it is attached only on an invalidate-all pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.positiveBtn.setOnClickListener(mCallback27);
        }
        // Uses the value read under the same mask 0x51 earlier in this method.
        if ((dirtyFlags & 0x51L) != 0) {

            app.ixsaria.health.bindingadapters.NumberPickerBindingAdaptersKt.customSetDisplayedValues(this.rightSideNp, fractionValuesLDPickerDialogUIDataKeeperNumberPickerUIDataKeeperFractionValuesLDGetValue);
        }
    }
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pickerDialogUIDataKeeper != null
        boolean pickerDialogUIDataKeeperJavaLangObjectNull = false;
        // pickerDialogUIDataKeeper.getPositiveButtonClickAction()
        kotlin.jvm.functions.Function0<kotlin.Unit> pickerDialogUIDataKeeperGetPositiveButtonClickAction = null;
        // pickerDialogUIDataKeeper
        app.ixsaria.health.pickerdialog.ValuePickerDialogUIDataKeeper pickerDialogUIDataKeeper = mPickerDialogUIDataKeeper;



        // The field is copied once so the null check and the call use the same keeper, even if a
        // setter replaces it in between.
        pickerDialogUIDataKeeperJavaLangObjectNull = (pickerDialogUIDataKeeper) != (null);
        if (pickerDialogUIDataKeeperJavaLangObjectNull) {


            pickerDialogUIDataKeeperGetPositiveButtonClickAction = pickerDialogUIDataKeeper.getPositiveButtonClickAction();

            // Nothing happens when the keeper or its positive action is null.
            if (pickerDialogUIDataKeeperGetPositiveButtonClickAction != null) {
                pickerDialogUIDataKeeperGetPositiveButtonClickAction.invoke();
            }
        }
    }
    /**
     * The all-ones start value is replaced by 0x40 when the constructor calls invalidateAll; the
     * bit meanings are listed below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberPickerUIDataKeeper.fractionValuesLD
        flag 1 (0x2L): pickerDialogUIDataKeeper.valueDescription
        flag 2 (0x4L): numberPickerUIDataKeeper.significantValuesLD
        flag 3 (0x8L): spinnerUIDataKeeper
        flag 4 (0x10L): numberPickerUIDataKeeper
        flag 5 (0x20L): pickerDialogUIDataKeeper
        flag 6 (0x40L): null
    flag mapping end*/
}
