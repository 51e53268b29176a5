/*
 * Concrete binding that copies values from a section model and its five LiveData sources into the
 * section's views. The constructor locates the views by slot index, clears their tags and marks
 * the binding fully dirty, so the first pass also applies constant settings. Setting a new model,
 * or a change in any registered LiveData, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits under the lock, reads only the inputs whose
 * bits are set and calls binding adapters only for the views they feed. On each read the LiveData
 * registrations are refreshed, so swapping the model moves the observers to the new model's
 * sources.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class HealthMetricDetailsSectionLayoutBindingImpl extends HealthMetricDetailsSectionLayoutBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions and maps each to a slot in the
        // bindings array: 8 and 9 for the guidelines and 10 for the divider. The other views are
        // found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.health_metric_details_section_start_vertical_gl, 8);
        sViewsWithIds.put(R.id.health_metric_details_section_end_vertical_gl, 9);
        sViewsWithIds.put(R.id.health_metric_details_divider_view, 10);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HealthMetricDetailsSectionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, 0 through 10, filled from view tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HealthMetricDetailsSectionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData fields and matches localFieldId 0 to 4 in
        // onFieldChange. Slots map as follows: 1 title, 2 statistics cards, 3 prompt text, 4
        // breakdown title, 5 scale, 6 activity cards, 7 group, with slots 8 to 10 coming from
        // sViewsWithIds.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (app.ixsaria.health.view.scale.MeasurementScaleView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags served only to find views during mapping; clearing them leaves each view's tag free
        // afterwards.
        this.healthMetricDetailsSectionActivityTimeCardsRcv.setTag(null);
        this.healthMetricDetailsSectionActivityTimeMsv.setTag(null);
        this.healthMetricDetailsSectionActivityTimeTitleTv.setTag(null);
        this.healthMetricDetailsSectionCardsRcv.setTag(null);
        this.healthMetricDetailsSectionSecondaryGroup.setTag(null);
        this.healthMetricDetailsSectionTitleTv.setTag(null);
        this.healthMetricDetailsSectionUpdatableMetricsTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Sets flag 6, so the first executeBindings also applies the constant scale orientation,
        // colour and divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing it. Every mask tested in executeBindings
                // (0x60, 0x61, 0x62, 0x64, 0x68, 0x70) contains 0x40, so this single bit makes
                // every read and every view update run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so a generic caller can
        // tell that the variable was not applied.
        boolean variableSet = true;
        if (BR.sectionDetails == variableId) {
            setSectionDetails((app.ixsaria.health.models.FitnessMetricDetailsSectionUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSectionDetails(@Nullable app.ixsaria.health.models.FitnessMetricDetailsSectionUI SectionDetails) {
        this.mSectionDetails = SectionDetails;
        synchronized(this) {
            // Flag 5 (0x20) is part of masks 0x60 through 0x70, so a new model re-reads all five
            // LiveData sources and the three plain getters.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own sectionDetails property, apart from scheduling
        // the rebind.
        notifyPropertyChanged(BR.sectionDetails);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings;
        // returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSectionDetailsShowFitnessMetricPromptLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSectionDetailsFitnessActivityTimeCardsLD((androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>>) object, fieldId);
            case 2 :
                return onChangeSectionDetailsTitleStringIdLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSectionDetailsFitnessStatisticsCardsLD((androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>>) object, fieldId);
            case 4 :
                return onChangeSectionDetailsMeasurementItemsLD((androidx.lifecycle.LiveData<java.util.List<app.ixsaria.health.view.scale.MeasurementScaleView.Item>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionDetailsShowFitnessMetricPromptLD(androidx.lifecycle.LiveData<java.lang.Boolean> SectionDetailsShowFitnessMetricPromptLD, int fieldId) {
        // Reacts only to BR._all, the id used when an observed LiveData emits; any other id is
        // ignored and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 selects the 0x61 blocks, which re-read the prompt flag and update only
                    // the prompt text view's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionDetailsFitnessActivityTimeCardsLD(androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>> SectionDetailsFitnessActivityTimeCardsLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionDetailsTitleStringIdLD(androidx.lifecycle.LiveData<java.lang.String> SectionDetailsTitleStringIdLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionDetailsFitnessStatisticsCardsLD(androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>> SectionDetailsFitnessStatisticsCardsLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionDetailsMeasurementItemsLD(androidx.lifecycle.LiveData<java.util.List<app.ixsaria.health.view.scale.MeasurementScaleView.Item>> SectionDetailsMeasurementItemsLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int attrColorChart01 = 0;
        boolean secondaryGroupVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> sectionDetailsShowFitnessMetricPromptLD = null;
        boolean showFitnessMetricPrompt = false;
        java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem> fitnessActivityTimeCards = null;
        app.ixsaria.health.models.FitnessMetricDetailsSectionUI sectionDetails = mSectionDetails;
        java.lang.String titleBreakdownOfDetails = null;
        java.lang.String titleStringId = null;
        androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>> sectionDetailsFitnessActivityTimeCardsLD = null;
        androidx.lifecycle.LiveData<java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem>> sectionDetailsFitnessStatisticsCardsLD = null;
        java.lang.String updatableFitnessMetricPrompt = null;
        java.lang.Boolean sectionDetailsShowFitnessMetricPrompt = null;
        boolean secondaryGroupVisibleCharSequenceTitleActivityBreakdownTitleJavaLangObjectNullUpdatableFitnessMetricPrompt = false;
        java.util.List<app.ixsaria.health.view.scale.MeasurementScaleView.Item> measurementItems = null;
        java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem> fitnessStatisticsCards = null;
        androidx.lifecycle.LiveData<java.util.List<app.ixsaria.health.view.scale.MeasurementScaleView.Item>> sectionDetailsMeasurementItemsLD = null;
        androidx.lifecycle.LiveData<java.lang.String> sectionDetailsTitleStringIdLD = null;

        // 0x7f covers all seven flags; when no bit is set, the code skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The three plain getters are not observed, so they are refreshed only when the model
            // is replaced or on invalidateAll, not when a LiveData emits.
            if (((dirtyFlags & 0x60L) != 0)) {



                    // read sectionDetails != null
                    secondaryGroupVisibleCharSequenceTitleActivityBreakdownTitleJavaLangObjectNullUpdatableFitnessMetricPrompt = (sectionDetails) != (null);
                if (secondaryGroupVisibleCharSequenceTitleActivityBreakdownTitleJavaLangObjectNullUpdatableFitnessMetricPrompt) {


                    // read sectionDetails.isSecondaryGroupVisible()
                    secondaryGroupVisible = sectionDetails.isSecondaryGroupVisible();
                    // read sectionDetails.titleBreakdownOfDetails
                    titleBreakdownOfDetails = sectionDetails.getTitleBreakdownOfDetails();
                    // read sectionDetails.updatableFitnessMetricPrompt
                    updatableFitnessMetricPrompt = sectionDetails.getUpdatableFitnessMetricPrompt();
                }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (sectionDetails != null) {
                        // read sectionDetails.getShowFitnessMetricPromptLD()
                        sectionDetailsShowFitnessMetricPromptLD = sectionDetails.getShowFitnessMetricPromptLD();
                    }
                    // Moves the slot-0 observer to the current source; passing null, as happens
                    // with a null model, just removes any earlier registration.
                    updateLiveDataRegistration(0, sectionDetailsShowFitnessMetricPromptLD);


                    if (sectionDetailsShowFitnessMetricPromptLD != null) {
                        // read sectionDetails.getShowFitnessMetricPromptLD().getValue()
                        sectionDetailsShowFitnessMetricPrompt = sectionDetailsShowFitnessMetricPromptLD.getValue();
                    }


                    // read safeUnbox(sectionDetails.getShowFitnessMetricPromptLD().getValue())
                    showFitnessMetricPrompt = androidx.databinding.ViewDataBinding.safeUnbox(sectionDetailsShowFitnessMetricPrompt);
            }
            if (((dirtyFlags & 0x62L) != 0)) {

                    if (sectionDetails != null) {
                        // read sectionDetails.getFitnessActivityTimeCardsLD()
                        sectionDetailsFitnessActivityTimeCardsLD = sectionDetails.getFitnessActivityTimeCardsLD();
                    }
                    // Slot 1 follows the same pattern for the activity-time cards; the list stays
                    // null when the model, the source or its value is missing.
                    updateLiveDataRegistration(1, sectionDetailsFitnessActivityTimeCardsLD);


                    if (sectionDetailsFitnessActivityTimeCardsLD != null) {
                        // read sectionDetails.getFitnessActivityTimeCardsLD().getValue()
                        fitnessActivityTimeCards = sectionDetailsFitnessActivityTimeCardsLD.getValue();
                    }
            }
            if (((dirtyFlags & 0x64L) != 0)) {

                    if (sectionDetails != null) {
                        // read sectionDetails.getTitleStringIdLD()
                        sectionDetailsTitleStringIdLD = sectionDetails.getTitleStringIdLD();
                    }
                    // Slot 2 observes the title source; despite its name, that source holds a
                    // String that is shown as text.
                    updateLiveDataRegistration(2, sectionDetailsTitleStringIdLD);


                    if (sectionDetailsTitleStringIdLD != null) {
                        // read sectionDetails.getTitleStringIdLD().getValue()
                        titleStringId = sectionDetailsTitleStringIdLD.getValue();
                    }
            }
            if (((dirtyFlags & 0x68L) != 0)) {

                    if (sectionDetails != null) {
                        // read sectionDetails.getFitnessStatisticsCardsLD()
                        sectionDetailsFitnessStatisticsCardsLD = sectionDetails.getFitnessStatisticsCardsLD();
                    }
                    // Slot 3 observes the statistics cards shown in the main card list.
                    updateLiveDataRegistration(3, sectionDetailsFitnessStatisticsCardsLD);


                    if (sectionDetailsFitnessStatisticsCardsLD != null) {
                        // read sectionDetails.getFitnessStatisticsCardsLD().getValue()
                        fitnessStatisticsCards = sectionDetailsFitnessStatisticsCardsLD.getValue();
                    }
            }
            if (((dirtyFlags & 0x70L) != 0)) {

                    if (sectionDetails != null) {
                        // read sectionDetails.getMeasurementItemsLD()
                        sectionDetailsMeasurementItemsLD = sectionDetails.getMeasurementItemsLD();
                    }
                    // Slot 4 observes the items drawn by the measurement scale.
                    updateLiveDataRegistration(4, sectionDetailsMeasurementItemsLD);


                    if (sectionDetailsMeasurementItemsLD != null) {
                        // read sectionDetails.getMeasurementItemsLD().getValue()
                        measurementItems = sectionDetailsMeasurementItemsLD.getValue();
                    }
            }
        }
        // Pushes the activity-time list, which can be null, to its RecyclerView adapter helper.
        if ((dirtyFlags & 0x62L) != 0) {

            app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewBindingAdapterKt.setGenericRecyclerViewItems(this.healthMetricDetailsSectionActivityTimeCardsRcv, fitnessActivityTimeCards);
        }
        // Runs only on the first pass or after invalidateAll, because flag 6 is set nowhere else.
        if ((dirtyFlags & 0x40L) != 0) {

            // Passes a theme attribute id rather than a resolved colour; resolving it is left to
            // the adapter.
            attrColorChart01 = app.ixsaria.android.ui.R.attr.colorChart01;
            app.ixsaria.health.bindingadapters.MeasurementScaleViewBindingAdaptersKt.setScaleItems(this.healthMetricDetailsSectionActivityTimeMsv, app.ixsaria.health.view.scale.MeasurementScaleView.Orientation.HORIZONTAL);
            app.ixsaria.health.bindingadapters.MeasurementScaleViewBindingAdaptersKt.setScaleEmptyStateColor(this.healthMetricDetailsSectionActivityTimeMsv, attrColorChart01);
            // Loads the divider drawable using the RecyclerView's own context, so it is resolved
            // against that view's theme.
            app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewBindingAdapterKt.addSimpleVerticalDivider(this.healthMetricDetailsSectionCardsRcv, AppCompatResources.getDrawable(this.healthMetricDetailsSectionCardsRcv.getContext(), app.ixsaria.android.ui.R.drawable.shape_vertical_divider));
        }
        if ((dirtyFlags & 0x70L) != 0) {

            app.ixsaria.health.bindingadapters.MeasurementScaleViewBindingAdaptersKt.setScaleItems(this.healthMetricDetailsSectionActivityTimeMsv, measurementItems);
        }
        // Applies the values read from the plain getters; with a null model, both texts receive
        // null and the group receives false.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthMetricDetailsSectionActivityTimeTitleTv, titleBreakdownOfDetails);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthMetricDetailsSectionSecondaryGroup, secondaryGroupVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthMetricDetailsSectionUpdatableMetricsTv, updatableFitnessMetricPrompt);
        }
        // Refreshes the main card list only when slot 3 or the model changed.
        if ((dirtyFlags & 0x68L) != 0) {

            app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewBindingAdapterKt.setGenericRecyclerViewItems(this.healthMetricDetailsSectionCardsRcv, fitnessStatisticsCards);
        }
        // Updates the section title from slot 2 with the String value read above.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthMetricDetailsSectionTitleTv, titleStringId);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.healthMetricDetailsSectionUpdatableMetricsTv, showFitnessMetricPrompt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sectionDetails.showFitnessMetricPromptLD
        flag 1 (0x2L): sectionDetails.fitnessActivityTimeCardsLD
        flag 2 (0x4L): sectionDetails.titleStringIdLD
        flag 3 (0x8L): sectionDetails.fitnessStatisticsCardsLD
        flag 4 (0x10L): sectionDetails.measurementItemsLD
        flag 5 (0x20L): sectionDetails
        flag 6 (0x40L): initial binding of constant values
    flag mapping end*/
}
