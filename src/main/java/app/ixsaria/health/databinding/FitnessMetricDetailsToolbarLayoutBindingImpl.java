/*
 * Connects a ToolbarManager to a toolbar layout that has a back icon, an info icon, a title text
 * and a guideline. Setting the manager, or a change in one of the three LiveData objects it
 * exposes, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits. It reads again only the manager values whose bits are set, moves the LiveData
 * observers to the current objects in slots 0 to 2, and pushes the values into the views through
 * the shared binding adapters.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

import kotlin.Unit;

public class FitnessMetricDetailsToolbarLayoutBindingImpl extends FitnessMetricDetailsToolbarLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the guideline has an id in this map. It goes to index 4 of the bindings array,
        // which the private constructor casts to a Guideline.
        sViewsWithIds.put(R.id.toolbar_top_gl, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FitnessMetricDetailsToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 entries. Indices 0 to 4 are the root, back icon, title,
        // info icon and guideline that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FitnessMetricDetailsToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three observer slots (0, 1, 2) that onFieldChange
        // and executeBindings use.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        // Clears the tag on each bound view once the view has been found in the bindings array.
        this.fitnessMetricDetailsToolbarBackIv.setTag(null);
        this.fitnessMetricDetailsToolbarInfoIv.setTag(null);
        this.fitnessMetricDetailsToolbarTitleTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, then schedules the first full bind through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 is part of every mask in executeBindings, so
                // the next pass re-reads and rewrites every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 full-refresh bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.manager, so the caller can tell that this layout
        // has no such variable.
        if (BR.manager == variableId) {
            setManager((ToolbarManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setManager(@Nullable ToolbarManager Manager) {
        this.mManager = Manager;
        synchronized(this) {
            // Bit 0x8 is in all four per-value masks, so a new manager, or null, refreshes all of
            // them. With null, executeBindings passes null listeners, a null title and false to
            // the adapters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.manager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // the back event, 1 for the title, 2 for the info event. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeManagerBackClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeManagerToolbarTitleContext((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 2 :
                return onChangeManagerInfoClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeManagerBackClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ManagerBackClickedLE, int fieldId) {
        // Only a BR._all notification marks bit 0x1. A true result tells the base class that the
        // binding is dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManagerToolbarTitleContext(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ManagerToolbarTitleContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManagerInfoClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ManagerInfoClickedLE, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // are being updated then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.ui.common.utils.ClickLiveEvent managerBackClickedLE = null;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> managerToolbarTitleContext = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent managerInfoClickedLE = null;
        app.ixsaria.ui.common.ui.common.TextHolder managerToolbarTitleContextGetValue = null;
        boolean managerShowInfoButton = false;
        app.ixsaria.ui.common.ui.common.ToolbarManager manager = mManager;
        Unit managerInfoClickedLEGetValue = null;
        Unit managerBackClickedLEGetValue = null;

        // 0x1f covers all five bits. If none is set, every step below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4. For example, if only the title LiveData changed, the flags
            // are 0x2, so 0x2 & 0x19 is 0 and the back listener is left alone, while 0x2 & 0x1a is
            // nonzero and only the title is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (manager != null) {
                        // read manager.backClickedLE
                        managerBackClickedLE = manager.getBackClickedLE();
                    }
                    // Registers the current object in slot 0 even when it is null, so later
                    // changes to that object reach onChangeManagerBackClickedLE.
                    updateLiveDataRegistration(0, managerBackClickedLE);


                    if (managerBackClickedLE != null) {
                        // read manager.backClickedLE.getValue()
                        managerBackClickedLEGetValue = managerBackClickedLE.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // The title LiveData is fetched again with the root view's context on every
                    // pass that has bit 1, 3 or 4 set, and it replaces whatever is registered in
                    // slot 1.
                    if (manager != null) {
                        // read manager.toolbarTitle(getRoot().getContext())
                        managerToolbarTitleContext = manager.toolbarTitle(getRoot().getContext());
                    }
                    updateLiveDataRegistration(1, managerToolbarTitleContext);


                    if (managerToolbarTitleContext != null) {
                        // read manager.toolbarTitle(getRoot().getContext()).getValue()
                        managerToolbarTitleContextGetValue = managerToolbarTitleContext.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (manager != null) {
                        // read manager.getInfoClickedLE()
                        managerInfoClickedLE = manager.getInfoClickedLE();
                    }
                    updateLiveDataRegistration(2, managerInfoClickedLE);


                    if (managerInfoClickedLE != null) {
                        // read manager.getInfoClickedLE().getValue()
                        managerInfoClickedLEGetValue = managerInfoClickedLE.getValue();
                    }
            }
            // showInfoButton has no observer slot. It is read again only when the manager is
            // replaced or everything is invalidated (bits 3 and 4), and it stays false when the
            // manager is null.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (manager != null) {
                        // read manager.getShowInfoButton()
                        managerShowInfoButton = manager.getShowInfoButton();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter receives the event object itself, not its current value, and attaches it
            // to the back icon.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.fitnessMetricDetailsToolbarBackIv, managerBackClickedLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.fitnessMetricDetailsToolbarInfoIv, managerInfoClickedLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Uses the same 0x18 mask as the read above, so visibility changes only when a new
            // manager is set or on a full refresh.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.fitnessMetricDetailsToolbarInfoIv, managerShowInfoButton);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when there is no manager or the title LiveData holds no value yet.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.fitnessMetricDetailsToolbarTitleTv, managerToolbarTitleContextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manager.backClickedLE
        flag 1 (0x2L): manager.toolbarTitle(getRoot().getContext())
        flag 2 (0x4L): manager.getInfoClickedLE
        flag 3 (0x8L): manager
        flag 4 (0x10L): null
    flag mapping end*/
}
