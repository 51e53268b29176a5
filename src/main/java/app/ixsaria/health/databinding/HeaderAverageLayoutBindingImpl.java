/*
 * Keeps the header's title TextView in step with the chart container's title LiveData. Setting a
 * container, or a new value in that LiveData, only sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then swaps the LiveData observer registration and copies the current
 * title into the view.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ixsaria.health.BR;
import app.ixsaria.health.models.HealthChartDataContainerUI;

public class HeaderAverageLayoutBindingImpl extends HeaderAverageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HeaderAverageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Two binding slots: index 0 is the title view and index 1 is the content view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HeaderAverageLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData registration slot that
        // titleStringLD uses.
        super(bindingComponent, root[0], 1
            , (TextView) bindings[0]
            , (TextView) bindings[1]
            );
        this.headerAverageTitleTv.setTag(null);
        this.headerContentTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; executeBindings tests against mask 0x7, so setting this
            // bit forces the title to be read again.
            mDirtyFlags = 0x4l;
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
        // Any id other than chartContainer returns false, which tells the caller that this layout
        // does not declare that variable.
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
            // Bit 0x2 marks the container itself as replaced; notifyPropertyChanged informs the
            // binding's property observers before the rebind is queued.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.chartContainer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChartContainerTitleStringLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartContainerTitleStringLD(LiveData<String> ChartContainerTitleStringLD, int fieldId) {
        // Only a change to the whole value is reported as BR._all. Returning true lets the base
        // class schedule a rebind. Example: the title LiveData emits a new string, bit 0x1 is set,
        // and the next executeBindings reads getValue() again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so any change that arrives during
            // binding stays set for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String ChartContainerTitleStringLDGetValue = null;
        app.ixsaria.health.models.HealthChartDataContainerUI chartContainer = mChartContainer;
        androidx.lifecycle.LiveData<java.lang.String> chartContainerTitleStringLD = null;

        // 0x7 covers the LiveData (0x1), the container (0x2) and a full refresh (0x4); any one of
        // them causes the title to be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (chartContainer != null) {
                    // read chartContainer.titleStringLD
                    chartContainerTitleStringLD = chartContainer.getTitleStringLD();
                }
                // Replaces the observer in slot 0. The previous LiveData stops being observed and
                // the new one is observed if it is non-null, so switching containers leaves no
                // stale subscription. A null container registers null, and the title is then set
                // to null.
                updateLiveDataRegistration(0, chartContainerTitleStringLD);


                if (chartContainerTitleStringLD != null) {
                    // read chartContainer.titleStringLD.getValue()
                    ChartContainerTitleStringLDGetValue = chartContainerTitleStringLD.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.headerAverageTitleTv, ChartContainerTitleStringLDGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chartContainer.titleStringLD
        flag 1 (0x2L): chartContainer
        flag 2 (0x4L): null
    flag mapping end*/
}
