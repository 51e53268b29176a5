/*
 * Keeps the statistics footnote text in step with the view model's last-reset date. Setting the
 * view model, or a change in its lastResetDateString LiveData, raises a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits, re-registers the LiveData observer and
 * writes the footer string followed by the date in parentheses. The dirty flags are the state
 * shared between the setters and the rebind pass, which is why they are read and written inside
 * synchronized blocks.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingaids.statistics.StatisticsViewModel;

public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views located by id, with their slots in the bindings array; slots 0 (root)
        // and 1 (footnote) are not listed and are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fragment, 2);
        sViewsWithIds.put(R.id.statistics_wearingtime_title_text_view, 3);
        sViewsWithIds.put(R.id.statistics_wearingtime_body_text_view, 4);
    }

    public FragmentStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array of 5 views, one for each slot read in
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, only the lastResetDateString LiveData in slot 0.
        // The body text comes from slot 4 and the footnote from slot 1, so the order differs from
        // the parameter order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (FragmentContainerView) bindings[2]
            );
        // Clears the binding tags that located these two views, so the tags do not stay on them.
        this.instructions.setTag(null);
        this.statisticsWearingtimeFootnoteTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind writes the footnote even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; executeBindings tests against 0x7, so this bit alone
                // refreshes the footnote.
                mDirtyFlags = 0x4L;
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
        // 3 is the variable id for viewModel, the same id passed to notifyPropertyChanged below;
        // for any other id nothing is set and false is returned.
        if (3 == variableId) {
            setViewModel((StatisticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StatisticsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model, so the next rebind re-reads its LiveData and moves
            // the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings, so its changes arrive here
                // as localFieldId 0; any other slot returns false.
                return onChangeViewModelLastResetDateString((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastResetDateString(LiveData<String> ViewModelLastResetDateString, int fieldId) {
        // Only fieldId 0 sets bit 0x1, and returning true signals that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step keeps a bit raised during this pass
            // for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLastResetDateStringValue = null;
        String footnoteText = null;
        LiveData<String> viewModelLastResetDateString = null;
        StatisticsViewModel viewModel = mViewModel;

        // 0x7 covers the date value, the view model and the catch-all bit, so any one of them
        // recomputes the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.lastResetDateString
                    viewModelLastResetDateString = viewModel.getLastResetDateString();
                }
                // Points observer slot 0 at the current LiveData and drops any observer on a
                // previous one; with no view model it passes null and observes nothing.
                updateLiveDataRegistration(0, viewModelLastResetDateString);


                if (viewModelLastResetDateString != null) {
                    // read viewModel.lastResetDateString.getValue()
                    viewModelLastResetDateStringValue = viewModelLastResetDateString.getValue();
                }
                // Example: footer "Wearing time" and value "last week" give "Wearing time \n(last
                // week)"; with no view model or no value, concatenation prints null inside the
                // parentheses.
                footnoteText = statisticsWearingtimeFootnoteTextView.getResources().getString(R.string.ha_my_statistics_footer)
                        + " \n(" + viewModelLastResetDateStringValue + ")";
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.statisticsWearingtimeFootnoteTextView, footnoteText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lastResetDateString
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
