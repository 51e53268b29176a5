/*
 * Binds the health tour screen to a tour view model, a TabLayout and a toolbar manager, and sends
 * the finish button's click to the view model. Each setter stores its variable, sets that
 * variable's bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose inputs changed. The included toolbar
 * binding is observed as local field 0, so invalidation, the pending-bindings check, the lifecycle
 * owner and rebinding are all passed on to it.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.ui.common.ui.bindingadapters.ViewPagerAdaptersKt;

import java.util.List;

public class HealthTourFragmentBindingImpl extends HealthTourFragmentBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the root ConstraintLayout, 1 the pager, 2 the finish button, 3
        // the included toolbar and 4 the tab indicator, matching the casts in the private
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The toolbar layout is included under the root view (slot 0), and its binding is stored
        // in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"health_toolbar_tour_layout"},
            new int[] {3},
            new int[] {app.ixsaria.health.R.layout.health_toolbar_tour_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab indicator has an id but no expression, so it is mapped to slot 4 only so it can
        // be handed to the superclass constructor.
        sViewsWithIds.put(app.ixsaria.health.R.id.health_tour_pager_indicator_tl, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor with source id 1; its clicks arrive in
     * _internalCallbackOnClick, and executeBindings attaches it to the finish button.
     */
    private final android.view.View.OnClickListener mCallback17;

    public HealthTourFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HealthTourFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setContainedBinding fills with
        // the toolbar binding and onFieldChange reads back as case 0.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (app.ixsaria.health.databinding.HealthToolbarTourLayoutBinding) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.healthTourCarouselVp.setTag(null);
        this.healthTourFinishBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so its invalidations reach onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback17 = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the 0x10 bit, which has no variable; because the masks
                // 0x16 and 0x18 both contain it, the next pass rebinds every view.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar must be invalidated too, or its own expressions would keep stale
        // values.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value of the wrong type for a known id
        // fails at the cast.
        if (app.ixsaria.health.BR.tabLayout == variableId) {
            setTabLayout((com.google.android.material.tabs.TabLayout) variable);
        }
        else if (app.ixsaria.health.BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.home.HealthTourViewModel) variable);
        }
        else if (app.ixsaria.health.BR.toolbarManager == variableId) {
            setToolbarManager((app.ixsaria.ui.common.ui.common.ToolbarManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabLayout(@Nullable com.google.android.material.tabs.TabLayout TabLayout) {
        this.mTabLayout = TabLayout;
        synchronized(this) {
            // Bit 0x2 marks the tab layout; it is in the 0x16 mask, so the pager items are rebound
            // with the new tab layout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.tabLayout);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.ixsaria.health.home.HealthTourViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setToolbarManager(@Nullable app.ixsaria.ui.common.ui.common.ToolbarManager ToolbarManager) {
        this.mToolbarManager = ToolbarManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.ixsaria.health.BR.toolbarManager);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that LiveData expressions in the included toolbar also observe the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered by setContainedBinding.
                return onChangeToolbar((app.ixsaria.health.databinding.HealthToolbarTourLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.ixsaria.health.databinding.HealthToolbarTourLayoutBinding Toolbar, int fieldId) {
        // Only a whole-object change of the toolbar marks this binding dirty; a change to a single
        // property returns false.
        if (fieldId == app.ixsaria.health.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so setters that run during the pass set bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.google.android.material.tabs.TabLayout tabLayout = mTabLayout;
        app.ixsaria.health.home.HealthTourViewModel viewModel = mViewModel;
        app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager = mToolbarManager;
        List viewModelPages = null;

        // 0x16 is 0x10|0x4|0x2. For example, after setViewModel alone (0x4) the pages are read
        // again; with a null view model the list stays null.
        if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pages
                    viewModelPages = viewModel.getPages();
                }
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // The pager receives the page list and the current tab layout together, so a change to
            // either one rebinds both.
            ViewPagerAdaptersKt.setGenericRecyclerViewItems(this.healthTourCarouselVp, viewModelPages, tabLayout, null, null, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener is set only on a full invalidation (0x10), because mCallback17
            // never changes.
            this.healthTourFinishBtn.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // 0x18 is 0x10|0x8: set on a full invalidation or after setToolbarManager.
                this.toolbar.setToolbarManager(toolbarManager);
        }
        // The toolbar is rebound after this binding's own views, applying the manager that was
        // just set.
        executeBindingsOn(toolbar);
    }
    /**
     * There is only one callback here, so sourceId is not checked. The view model is read once
     * into a local variable, and if it is null the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.ixsaria.health.home.HealthTourViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTourCompleted();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): tabLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): toolbarManager
        flag 4 (0x10L): null
      flag mapping end*/
}
