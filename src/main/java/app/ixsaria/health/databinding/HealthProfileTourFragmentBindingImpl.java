/*
 * Connects the tour carousel ViewPager2 to the view model's pager items and page-change callback.
 * It disables swiping on the first full refresh and forwards the toolbar manager into the included
 * toolbar binding. Dirty bits record what changed: 0x1 toolbar, 0x2 view lifecycle owner, 0x4 view
 * model, 0x8 toolbar manager, 0x10 full refresh. executeBindings refreshes only the views whose
 * masks match. The included toolbar binding is kept in step: invalidation, pending-binding checks,
 * the lifecycle owner and execution are all passed down to it.
 */
package app.ixsaria.health.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;
import app.ixsaria.ui.common.ui.bindingadapters.ViewPagerAdaptersKt;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HealthProfileTourFragmentBindingImpl extends HealthProfileTourFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes health_toolbar_tour_layout, whose binding lands in slot 2
        // of the 3-slot bindings array; the pager is slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"health_toolbar_tour_layout"},
            new int[] {2},
            new int[] {R.layout.health_toolbar_tour_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public HealthProfileTourFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HealthProfileTourFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field: the toolbar binding, observed as field 0 once setContainedBinding
        // registers it.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (app.ixsaria.health.databinding.HealthToolbarTourLayoutBinding) bindings[2]
            );
        this.healthProfileTourCarouselVp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar so its change notifications reach onFieldChange as field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so a full refresh also rebinds the toolbar layout.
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
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each accepted id has its own dirty bit; any other id returns false and changes nothing.
        if (BR.viewLifecycleOwner == variableId) {
            setViewLifecycleOwner((androidx.lifecycle.LifecycleOwner) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.ixsaria.health.healthprofile.HealthProfileTourViewModel) variable);
        }
        else if (BR.toolbarManager == variableId) {
            setToolbarManager((app.ixsaria.ui.common.ui.common.ToolbarManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner ViewLifecycleOwner) {
        this.mViewLifecycleOwner = ViewLifecycleOwner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewLifecycleOwner);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.ixsaria.health.healthprofile.HealthProfileTourViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setToolbarManager(@Nullable app.ixsaria.ui.common.ui.common.ToolbarManager ToolbarManager) {
        this.mToolbarManager = ToolbarManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.toolbarManager);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that values observed inside the toolbar binding follow the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.ixsaria.health.databinding.HealthToolbarTourLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.ixsaria.health.databinding.HealthToolbarTourLayoutBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is in none of the masks in executeBindings; the toolbar's own updates
                    // are applied by the executeBindingsOn(toolbar) call at its end.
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
            mDirtyFlags = 0;
        }
        LifecycleOwner viewLifecycleOwner = mViewLifecycleOwner;
        HealthProfileTourViewModel viewModel = mViewModel;
        ToolbarManager toolbarManager = mToolbarManager;
        Function1<Integer, Unit> viewModelOnPageChangedCallback = null;
        List viewModelPagerItems = null;

        // Example: a new view model sets 0x4, matching both 0x16 and 0x14, so pager items and the
        // page callback are re-read; a new view lifecycle owner (0x2) re-reads only the pager
        // items.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pagerItems
                    viewModelPagerItems = viewModel.getPagerItems();
                }
            if ((dirtyFlags & 0x14L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onPageChangedCallback
                        viewModelOnPageChangedCallback = viewModel.getOnPageChangedCallback();
                    }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // A null callback is passed through when no view model is set.
                ViewPagerAdaptersKt.bindOnPageSelectedListener(this.healthProfileTourCarouselVp, viewModelOnPageChangedCallback);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Runs only on a full refresh; with user input disabled, pages change only when
                // code moves the pager.
                this.healthProfileTourCarouselVp.setUserInputEnabled(false);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // The view lifecycle owner is passed along with the items, which is why a change
                // to it (0x2) also triggers this call.
                ViewPagerAdaptersKt.setGenericRecyclerViewItems(this.healthProfileTourCarouselVp, viewModelPagerItems, null, viewLifecycleOwner, null, false);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Runs only when the toolbar manager or a full refresh is dirty (0x18).
                this.toolbar.setToolbarManager(toolbarManager);
        }
        // Runs the toolbar's pending bindings on every pass, after this binding's own view
        // updates.
        executeBindingsOn(toolbar);
    }
}
