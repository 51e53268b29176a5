/*
 * Binds a licences screen: a root LinearLayout holding a close ImageButton and a RecyclerView, fed
 * from a LicensesViewModel. Changes are recorded as bits in mDirtyFlags (0x1 close event value
 * changed, 0x2 view model replaced, 0x4 full invalidation), and each change requests a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values to the views. The close event is observed as LiveData slot 0, so its updates come back in
 * through onFieldChange.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.R;

public class LicensesLayoutBindingImpl extends LicensesLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads dirty, though the constructor immediately replaces it with
     * 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LicensesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 the root layout, 1 the close button, 2 the
        // recycler. With no included layouts and no id-mapped views, all three are found by their
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LicensesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData slot 0 used
        // for the close event.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        // The tags that located these views are cleared once the views are captured.
        this.licenseListRcv.setTag(null);
        this.licensesCloseIb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full invalidation sets only 0x4, which every mask in
                // executeBindings includes, so all views are refreshed and the divider is added.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 74 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (74 == variableId) {
            setViewModel((app.ixsaria.android.ui.support.licenses.LicensesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.ixsaria.android.ui.support.licenses.LicensesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both the 0x7 and 0x6 masks, so the close listener and the card list
            // are rebound, but the divider step is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCloseClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCloseClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelCloseClickedLE, int fieldId) {
        // Only field id 0 counts as a value change. It sets 0x1, which re-reads the close event
        // and re-applies the click listener without touching the list.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock the setters use means a change arriving after this
            // point sets fresh bits and gets another pass instead of being lost.
            mDirtyFlags = 0;
        }
        kotlin.Unit viewModelCloseClickedLEGetValue = null;
        app.ixsaria.android.ui.support.licenses.LicensesViewModel viewModel = mViewModel;
        java.util.List viewModelLicenseCardList = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent viewModelCloseClickedLE = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.closeClickedLE
                    viewModelCloseClickedLE = viewModel.getCloseClickedLE();
                }
                // Registration runs even when the view model is null, so passing null drops any
                // earlier observation of the close event.
                updateLiveDataRegistration(0, viewModelCloseClickedLE);

                if (viewModelCloseClickedLE != null) {
                    // read viewModel.closeClickedLE.getValue()
                    viewModelCloseClickedLEGetValue = viewModelCloseClickedLE.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.licenseCardList
                    viewModelLicenseCardList = viewModel.getLicenseCardList();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewBindingAdapterKt.setGenericRecyclerViewItems(this.licenseListRcv, viewModelLicenseCardList);
        }
        // Reached only on a full invalidation, such as the one from the constructor, so the
        // divider is not re-added when only the view model or close event changes.
        if ((dirtyFlags & 0x4L) != 0) {
            app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerViewBindingAdapterKt.addSimpleHorizontalDivider(this.licenseListRcv, androidx.appcompat.content.res.AppCompatResources.getDrawable(licenseListRcv.getContext(), R.drawable.shape_horizontal_divider_with_inset), true, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.licensesCloseIb, viewModelCloseClickedLE);
        }
    }
}
