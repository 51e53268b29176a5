/*
 * Binds a ToolbarManager to a toolbar layout that holds a back ImageButton, an info ImageButton
 * and a guideline. Setting the manager, or a change in either of its two observed click live
 * events, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose inputs changed. The back button gets its image
 * resource and click event, and the info button gets its visibility and click event. Every read
 * and write of mDirtyFlags happens under the object's own lock.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import app.ixsaria.android.R;

import kotlin.Unit;

public class ToolbarWithoutTitleLayoutBindingImpl extends ToolbarWithoutTitleLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline is found by id rather than by a binding tag and is stored at slot 3, which
        // the private constructor casts to Guideline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_top_gl, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolbarWithoutTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 4 views. Slot 0 is the root ConstraintLayout, slots 1 and
        // 2 are the two image buttons, and slot 3 is the guideline from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarWithoutTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, the two click live events. Their indexes
        // 0 and 1 are the ones used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other code.
        this.mboundView0.setTag(null);
        this.toolbarBackIb.setTag(null);
        this.toolbarInfoIb.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run every update block, because flag 0x8 is part of each
        // mask it tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits. Nothing is lost, because
                // 0x8 alone selects every update block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 70 is the only variable id this layout accepts, and setToolbarManager announces the same
        // id through notifyPropertyChanged. Any other id returns false, so the caller learns the
        // variable does not exist here.
        if (70 == variableId) {
            setToolbarManager((app.ixsaria.ui.common.ui.common.ToolbarManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarManager(app.ixsaria.ui.common.ui.common.ToolbarManager ToolbarManager) {
        this.mToolbarManager = ToolbarManager;
        synchronized(this) {
            // Bit 0x4 makes executeBindings re-read every manager property and re-register both
            // live events, because the masks 0xc, 0xd and 0xe all include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers match the slots passed to updateLiveDataRegistration: 0 for the
                // info event and 1 for the back event.
                return onChangeToolbarManagerInfoClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeToolbarManagerBackClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarManagerInfoClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerInfoClickedLE, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerBackClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerBackClickedLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by another thread while the views
            // update are kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxToolbarManagerBackButtonResId = 0;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerInfoClickedLE = null;
        Unit toolbarManagerInfoClickedLEGetValue = null;
        boolean toolbarManagerShowInfoButton = false;
        app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager = mToolbarManager;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerBackClickedLE = null;
        Unit toolbarManagerBackClickedLEGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after setToolbarManager, dirty is 0x4, which passes 0xc, 0xd and 0xe, so
            // every block runs. After only an info event change, dirty is 0x1, so only the 0xd
            // block runs.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null manager the defaults stay: image resource 0 and showInfoButton
                // false.
                if (toolbarManager != null) {
                    // read toolbarManager.backButtonResId
                    androidxDatabindingViewDataBindingSafeUnboxToolbarManagerBackButtonResId = toolbarManager.getBackButtonResId();
                    // read toolbarManager.showInfoButton
                    toolbarManagerShowInfoButton = toolbarManager.getShowInfoButton();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // read toolbarManager.infoClickedLE
                toolbarManagerInfoClickedLE = ((toolbarManager != null) ? toolbarManager.getInfoClickedLE() : null);
                // Moves the slot 0 observer to the current info event, or drops it when the event
                // is null. Later changes to that event come back through onFieldChange case 0.
                updateLiveDataRegistration(0, toolbarManagerInfoClickedLE);

                if (toolbarManagerInfoClickedLE != null) {
                    // read toolbarManager.infoClickedLE.getValue()
                    toolbarManagerInfoClickedLEGetValue = toolbarManagerInfoClickedLE.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // read toolbarManager.backClickedLE
                toolbarManagerBackClickedLE = ((toolbarManager != null) ? toolbarManager.getBackClickedLE() : null);
                // The same step for slot 1, the back event, which reports back through
                // onFieldChange case 1.
                updateLiveDataRegistration(1, toolbarManagerBackClickedLE);

                if (toolbarManagerBackClickedLE != null) {
                    // read toolbarManager.backClickedLE.getValue()
                    toolbarManagerBackClickedLEGetValue = toolbarManagerBackClickedLE.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbarBackIb.setImageResource(androidxDatabindingViewDataBindingSafeUnboxToolbarManagerBackButtonResId);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.toolbarInfoIb, toolbarManagerShowInfoButton);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarInfoIb, toolbarManagerInfoClickedLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarBackIb, toolbarManagerBackClickedLE);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this value with
     * 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarManager.infoClickedLE
        flag 1 (0x2L): toolbarManager.backClickedLE
        flag 2 (0x4L): toolbarManager
        flag 3 (0x8L): null
    flag mapping end*/
}
