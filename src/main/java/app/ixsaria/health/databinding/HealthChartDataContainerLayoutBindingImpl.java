/*
 * Pushes one HealthChartDataContainerUI into the chart card's views. Three LiveData properties of
 * the container (legend items, measurement unit and time period) are observed in fixed
 * registration slots 0 to 2. Each of these, plus the container itself and a full refresh, owns one
 * bit in mDirtyFlags. A change only sets its bit and requests a rebind. executeBindings later
 * reads the bits once, fetches again only the values whose masks match, and calls the matching
 * view setters or binding adapters, so views that did not change are left alone.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ixsaria.domain.models.health.HealthTimePeriod;
import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.bindingadapters.ChartBindingAdaptersKt;
import app.ixsaria.health.bindingadapters.DatePickerBindingAdaptersKt;
import app.ixsaria.health.bindingadapters.GraphLegendBindingAdaptersKt;
import app.ixsaria.health.graphlegend.GraphLegend;
import app.ixsaria.health.graphlegend.LegendItemData;
import app.ixsaria.health.models.HealthChartDataContainerUI;
import app.ixsaria.health.view.averageheader.AverageHeaderView;
import app.ixsaria.health.view.averageheader.AverageHeaderViewBindingAdaptersKt;
import app.ixsaria.health.view.datepicker.DatePicker;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class HealthChartDataContainerLayoutBindingImpl extends HealthChartDataContainerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 6 and 7 here; slots 0 to 5
        // come from the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.health_chart_container_root_ll, 6);
        sViewsWithIds.put(R.id.health_chart_time_period_tl, 7);
    }
    // views
    @NonNull
    private final MaterialCardView mboundView0;

    public HealthChartDataContainerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the card root at 0, the five bound views at 1 to 5, and the two views
        // mapped by id at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HealthChartDataContainerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 sizes the LiveData registration table for the legend, unit and
        // time-period slots.
        super(bindingComponent, root, 3
            , (AverageHeaderView) bindings[1]
            , (BarChart) bindings[4]
            , (LinearLayout) bindings[6]
            , (GraphLegend) bindings[5]
            , (DatePicker) bindings[2]
            , (TabLayout) bindings[7]
            , (TextView) bindings[3]
            );
        // Only the tagged, bound views have their mapping tag cleared here; the root LinearLayout
        // and the tabs, which are mapped by id, are left as they are.
        this.healthChartAverageHeader.setTag(null);
        this.healthChartBarLayout.setTag(null);
        this.healthChartLegend.setTag(null);
        this.healthChartTimeIntervalDp.setTag(null);
        this.healthChartUnitTv.setTag(null);
        mboundView0 = (MaterialCardView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit. It is part of every mask in executeBindings, so all
            // views are written again, and it is the only bit that sets the chart's empty-state
            // text.
            mDirtyFlags = 0x10l;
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
        // Any id other than chartContainer returns false, so the caller knows this layout does not
        // declare that variable.
        if (BR.chartContainer == variableId) {
            setChartContainer((HealthChartDataContainerUI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChartContainer(@Nullable HealthChartDataContainerUI ChartContainer) {
        this.mChartContainer = ChartContainer;
        synchronized(this) {
            // 0x8 marks the container as replaced. It appears in every mask except 0x10, so a new
            // container refreshes every bound view except the empty-state text.
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(BR.chartContainer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot that was passed to updateLiveDataRegistration: 0
        // is the legend list, 1 is the unit and 2 is the time period. Changing the slot numbers in
        // executeBindings without changing them here would send changes to the wrong handler.
        switch (localFieldId) {
            case 0 :
                return onChangeChartContainerLegendItemListLD((androidx.lifecycle.LiveData<java.util.List<app.ixsaria.health.graphlegend.LegendItemData>>) object, fieldId);
            case 1 :
                return onChangeChartContainerMeasurementUnitStringLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChartContainerHealthTimePeriodLD((androidx.lifecycle.LiveData<app.ixsaria.domain.models.health.HealthTimePeriod>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartContainerLegendItemListLD(LiveData<List<LegendItemData>> ChartContainerLegendItemListLD, int fieldId) {
        // A new value sets bit 0x1. Returning true makes the base class queue a rebind, and that
        // rebind reads only the legend list again, because mask 0x19 is the only one that contains
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartContainerMeasurementUnitStringLD(LiveData<String> ChartContainerMeasurementUnitStringLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 only drives the unit label, through mask 0x1a.
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartContainerHealthTimePeriodLD(LiveData<HealthTimePeriod> ChartContainerHealthTimePeriodLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 only drives the date picker's time period, through mask 0x1c.
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so any change that arrives during
        // binding stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<app.ixsaria.health.graphlegend.LegendItemData>> chartContainerLegendItemListLD = null;
        int chartContainerFirstDayOfWeek = 0;
        java.util.List<app.ixsaria.health.graphlegend.LegendItemData> ChartContainerLegendItemListLDGetValue = null;
        app.ixsaria.health.models.HealthChartDataContainerUI chartContainer = mChartContainer;
        java.lang.String ChartContainerMeasurementUnitStringLDGetValue = null;
        app.ixsaria.domain.models.health.HealthTimePeriod ChartContainerHealthTimePeriodLDGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> chartContainerMeasurementUnitStringLD = null;
        androidx.lifecycle.LiveData<app.ixsaria.domain.models.health.HealthTimePeriod> chartContainerHealthTimePeriodLD = null;
        AverageHeaderView.ChartValuePattern chartContainerChartValueType = null;

        // 0x1f is the union of all five bits. When none is set, nothing is read, and the view
        // updates below are skipped too, because each of their masks is a subset of 0x1f.
        if ((dirtyFlags & 0x1fl) != 0) {

            // firstDayOfWeek and chartValueType are read through plain getters, not LiveData, so
            // they are read again only when the container is replaced or everything is refreshed.
            if ((dirtyFlags & 0x18l) != 0) {

                    if (chartContainer != null) {
                        // read chartContainer.firstDayOfWeek
                        chartContainerFirstDayOfWeek = chartContainer.getFirstDayOfWeek();
                        // read chartContainer.chartValueType
                        chartContainerChartValueType = chartContainer.getChartValueType();
                    }
            }
            if ((dirtyFlags & 0x19l) != 0) {

                    if (chartContainer != null) {
                        // read chartContainer.legendItemListLD
                        chartContainerLegendItemListLD = chartContainer.getLegendItemListLD();
                    }
                    // The slot 0 registration is updated even when the LiveData is null, which
                    // drops the observer on the previous container's list.
                    updateLiveDataRegistration(0, chartContainerLegendItemListLD);


                    if (chartContainerLegendItemListLD != null) {
                        // read chartContainer.legendItemListLD.getValue()
                        ChartContainerLegendItemListLDGetValue = chartContainerLegendItemListLD.getValue();
                    }
            }
            // Example: if only the measurement unit LiveData changes, dirtyFlags is 0x2. 0x2 &
            // 0x1a is non-zero, while 0x2 & 0x18, 0x19 and 0x1c are all zero, so only the unit
            // text is fetched and set.
            if ((dirtyFlags & 0x1al) != 0) {

                    if (chartContainer != null) {
                        // read chartContainer.measurementUnitStringLD
                        chartContainerMeasurementUnitStringLD = chartContainer.getMeasurementUnitStringLD();
                    }
                    updateLiveDataRegistration(1, chartContainerMeasurementUnitStringLD);


                    if (chartContainerMeasurementUnitStringLD != null) {
                        // read chartContainer.measurementUnitStringLD.getValue()
                        ChartContainerMeasurementUnitStringLDGetValue = chartContainerMeasurementUnitStringLD.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cl) != 0) {

                    if (chartContainer != null) {
                        // read chartContainer.healthTimePeriodLD
                        chartContainerHealthTimePeriodLD = chartContainer.getHealthTimePeriodLD();
                    }
                    updateLiveDataRegistration(2, chartContainerHealthTimePeriodLD);


                    if (chartContainerHealthTimePeriodLD != null) {
                        // read chartContainer.healthTimePeriodLD.getValue()
                        ChartContainerHealthTimePeriodLDGetValue = chartContainerHealthTimePeriodLD.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x18l) != 0) {

            // The header receives the whole container plus its value pattern; the date picker
            // receives the first day of week, which is 0 when the container is null.
            this.healthChartAverageHeader.setChartContainer(chartContainer);
            AverageHeaderViewBindingAdaptersKt.setSingleValueType(this.healthChartAverageHeader, chartContainerChartValueType);
            this.healthChartTimeIntervalDp.setFirstDayOfWeek(chartContainerFirstDayOfWeek);
        }
        if ((dirtyFlags & 0x10l) != 0) {

            // Runs only on a full refresh (0x10), such as the one started by invalidateAll in the
            // constructor. The text comes from a string resource in another module's R class.
            ChartBindingAdaptersKt.setNoChartDataText(this.healthChartBarLayout, healthChartBarLayout.getResources().getString(app.ixsaria.android.common.R.string.healthdashboard_chart_empty_state_label));
        }
        if ((dirtyFlags & 0x19l) != 0) {

            // A null list is passed on when the container or its LiveData is null; what the legend
            // does with null depends on setLegendData.
            GraphLegendBindingAdaptersKt.setLegendData(this.healthChartLegend, ChartContainerLegendItemListLDGetValue);
        }
        if ((dirtyFlags & 0x1cl) != 0) {

            DatePickerBindingAdaptersKt.setTimePeriod(this.healthChartTimeIntervalDp, ChartContainerHealthTimePeriodLDGetValue);
        }
        if ((dirtyFlags & 0x1al) != 0) {

            TextViewBindingAdapter.setText(this.healthChartUnitTv, ChartContainerMeasurementUnitStringLDGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chartContainer.legendItemListLD
        flag 1 (0x2L): chartContainer.measurementUnitStringLD
        flag 2 (0x4L): chartContainer.healthTimePeriodLD
        flag 3 (0x8L): chartContainer
        flag 4 (0x10L): null
    flag mapping end*/
}
