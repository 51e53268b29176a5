/*
 * Binds a smaller toolbar (back and info buttons, a title text view and a guideline) to a
 * ToolbarManager through a five-bit dirty mask. Three LiveData sources are observed: infoClickedLE
 * in field 0, the title LiveData from toolbarTitle(context) in field 1 and backClickedLE in field
 * 2. A value change in any of them sets that bit. setToolbarManager sets 0x8 and invalidateAll
 * sets 0x10, and every bit change requests a rebind. executeBindings takes and clears the mask
 * under the lock, re-reads the sources whose bits are set, re-registers the observers and writes
 * the views. No alpha, enabled state, back-button visibility or subtitle is bound here.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class HealthToolbarTourLayoutBindingImpl extends HealthToolbarTourLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The guideline has no binding expression and is placed in slot 4 of the bindings array.
        sViewsWithIds.put(R.id.toolbar_top_gl, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HealthToolbarTourLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, back button 1, title 2, info button 3 and guideline 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HealthToolbarTourLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches local field ids 0 to 2. The title comes from slot 2 and the info button
        // from slot 3, in the opposite order from the constructor parameters.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarBackIb.setTag(null);
        this.toolbarInfoIb.setTag(null);
        this.toolbarTitleTv.setTag(null);
        setRootTag(root);
        // Run last so the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every branch mask of executeBindings, so this single bit forces a
                // full pass.
                mDirtyFlags = 0x10L;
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
        // Any id other than BR.toolbarManager returns false and leaves the binding unchanged.
        if (BR.toolbarManager == variableId) {
            setToolbarManager((app.ixsaria.ui.common.ui.common.ToolbarManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarManager(@Nullable app.ixsaria.ui.common.ui.common.ToolbarManager ToolbarManager) {
        this.mToolbarManager = ToolbarManager;
        synchronized(this) {
            // 0x8 appears in every branch mask, so replacing the manager re-reads all three
            // LiveData sources and both plain getters.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.toolbarManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match those passed to updateLiveDataRegistration. Id n sets bit 1 << n, and unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarManagerInfoClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeToolbarManagerToolbarTitleContext((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 2 :
                return onChangeToolbarManagerBackClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarManagerInfoClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerInfoClickedLE, int fieldId) {
        // Only a BR._all change marks bit 0x1 (infoClickedLE); other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerToolbarTitleContext(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ToolbarManagerToolbarTitleContext, int fieldId) {
        // Marks bit 0x2 for a title change, only on BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerBackClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerBackClickedLE, int fieldId) {
        // Marks bit 0x4 for a backClickedLE change, only on BR._all.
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
        // Copying and zeroing under the lock means a change arriving mid-pass sets a new bit and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.Unit toolbarInfoClickedToolbarManagerInfoClickedLEValue = null;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> toolbarManagerToolbarTitleContext = null;
        kotlin.Unit toolbarBackIbOnClickLiveEventToolbarManagerBackClickedLEValue = null;
        // The manager is read once so the whole pass uses one instance.
        app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager = mToolbarManager;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerInfoClickedLE = null;
        app.ixsaria.ui.common.ui.common.TextHolder toolbarManagerToolbarTitleContextGetValue = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerBackClickedLE = null;
        boolean toolbarManagerShowInfoButton = false;
        int toolbarManagerBackButtonResId = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 holds only the manager and full-refresh bits. The two plain getters are not
            // observed, so their views refresh only on setToolbarManager or invalidateAll. A null
            // manager leaves the resource id 0 and the info button flag false.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.backButtonResId
                        toolbarManagerBackButtonResId = toolbarManager.getBackButtonResId();
                        // read toolbarManager.showInfoButton
                        toolbarManagerShowInfoButton = toolbarManager.getShowInfoButton();
                    }
            }
            // 0x19 is bit 0 plus the manager and full bits. For example, an info event sets 0x1:
            // this block runs, but 0x1 & 0x1a is zero, so the title is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.infoClickedLE
                        toolbarManagerInfoClickedLE = toolbarManager.getInfoClickedLE();
                    }
                    updateLiveDataRegistration(0, toolbarManagerInfoClickedLE);

                    if (toolbarManagerInfoClickedLE != null) {
                        // read toolbarManager.infoClickedLE.value
                        toolbarInfoClickedToolbarManagerInfoClickedLEValue = toolbarManagerInfoClickedLE.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // toolbarTitle is called with the root's Context on every run of this block.
                    // Slot 1 then observes whichever LiveData it returns, replacing the previous
                    // one.
                    if (toolbarManager != null) {
                        // read toolbarManager.toolbarTitle(getRoot().getContext())
                        toolbarManagerToolbarTitleContext = toolbarManager.toolbarTitle(getRoot().getContext());
                    }
                    updateLiveDataRegistration(1, toolbarManagerToolbarTitleContext);

                    if (toolbarManagerToolbarTitleContext != null) {
                        // read toolbarManager.toolbarTitle(getRoot().getContext()).value
                        toolbarManagerToolbarTitleContextGetValue = toolbarManagerToolbarTitleContext.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.backClickedLE
                        toolbarManagerBackClickedLE = toolbarManager.getBackClickedLE();
                    }
                    updateLiveDataRegistration(2, toolbarManagerBackClickedLE);

                    if (toolbarManagerBackClickedLE != null) {
                        // read toolbarManager.backClickedLE.value
                        toolbarBackIbOnClickLiveEventToolbarManagerBackClickedLEValue = toolbarManagerBackClickedLE.getValue();
                    }
            }
        }
        // View writes use the same masks as the reads, so each view receives only values computed
        // in this pass.
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbarBackIb.setImageResource(toolbarManagerBackButtonResId);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.toolbarInfoIb, toolbarManagerShowInfoButton);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The adapter gets the ClickLiveEvent object, not its value, so the button is tied to
            // that holder until a later pass replaces it.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarBackIb, toolbarManagerBackClickedLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarInfoIb, toolbarManagerInfoClickedLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The title receives text only; there is no visibility binding for it.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.toolbarTitleTv, toolbarManagerToolbarTitleContextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarManager.infoClickedLE
        flag 1 (0x2L): toolbarManager.toolbarTitle(getRoot().getContext())
        flag 2 (0x4L): toolbarManager.backClickedLE
        flag 3 (0x8L): toolbarManager
        flag 4 (0x10L): null
    flag mapping end*/
}
