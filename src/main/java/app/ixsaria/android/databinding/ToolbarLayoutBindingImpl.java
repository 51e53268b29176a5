/*
 * Binds the toolbar layout to a single ToolbarManager whose LiveData values drive the back and
 * info buttons and the title and subtitle text. Seven LiveData reads are registered in slots 0 to
 * 6. When one of them emits, onFieldChange routes it by slot to a handler that sets that slot's
 * dirty bit, and executeBindings re-reads and reapplies only the values whose bits are set. A new
 * manager sets bit 0x80 and invalidateAll sets bit 0x100; every mask includes both, so either one
 * re-reads every property and moves every registration. Read blocks and apply blocks test the same
 * masks, which keeps the default locals of skipped reads from reaching the views.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is looked up by id, at index 5. It has no bound attribute, so it is
        // not tagged and its tag is not cleared below.
        sViewsWithIds.put(app.ixsaria.android.R.id.toolbar_top_gl, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views: indices 0 to 4 are found through binding tags and index 5 through the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven local field slots match the seven LiveData registrations, 0 to 6, made in
        // executeBindings. Index 4 is passed as the subtitle and index 3 as the title, following
        // the parameter order of the base constructor.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarBackIb.setTag(null);
        this.toolbarInfoIb.setTag(null);
        this.toolbarSubtitleTv.setTag(null);
        this.toolbarTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x100, so this forces a full pass; it
                // replaces any pending bits rather than adding to them.
                mDirtyFlags = 0x100L;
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
        // Only id 70 is accepted here; every other id returns false.
        if (70 == variableId) {
            setToolbarManager((app.ixsaria.ui.common.ui.common.ToolbarManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarManager(@Nullable app.ixsaria.ui.common.ui.common.ToolbarManager ToolbarManager) {
        this.mToolbarManager = ToolbarManager;
        synchronized(this) {
            // Bit 0x80 is in every mask, so a new manager, or null, makes every property be read
            // again and every LiveData slot be registered against the new manager's objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case must
        // stay in step with that index; otherwise the wrong dirty bit would be set.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarManagerInfoClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeToolbarManagerShowBackButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbarManagerAlphaLD((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeToolbarManagerIsEnabledLD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeToolbarManagerToolbarSubtitleLD((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 5 :
                return onChangeToolbarManagerToolbarTitleContext((androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder>) object, fieldId);
            case 6 :
                return onChangeToolbarManagerBackClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarManagerInfoClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerInfoClickedLE, int fieldId) {
        // fieldId 0 is the whole-value change reported for a LiveData. The handler marks bit 0x1
        // and returns true so the base class schedules a rebind; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerShowBackButton(androidx.lifecycle.LiveData<java.lang.Boolean> ToolbarManagerShowBackButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerAlphaLD(androidx.lifecycle.LiveData<java.lang.Float> ToolbarManagerAlphaLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerIsEnabledLD(androidx.lifecycle.LiveData<java.lang.Boolean> ToolbarManagerIsEnabledLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerToolbarSubtitleLD(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ToolbarManagerToolbarSubtitleLD, int fieldId) {
        // Same pattern for the subtitle slot: bit 0x10, which executeBindings tests through mask
        // 0x190.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerToolbarTitleContext(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ToolbarManagerToolbarTitleContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarManagerBackClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerBackClickedLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so changes that arrive during
            // this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false. A read block whose mask misses leaves its local
        // at that default, but the matching apply block below uses the same mask and is skipped
        // too.
        androidx.lifecycle.LiveData<java.lang.Boolean> toolbarManagerShowBackButton = null;
        app.ixsaria.ui.common.ui.common.TextHolder toolbarManagerToolbarSubtitleLDGetValue = null;
        int toolbarManagerBackButtonResId = 0;
        java.lang.Float toolbarManagerAlphaLDGetValue = null;
        float androidxDatabindingViewDataBindingSafeUnboxToolbarManagerAlphaLDGetValue = 0.0F;
        boolean toolbarManagerShowInfoButton = false;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerBackClickedLE = null;
        kotlin.Unit toolbarManagerInfoClickedLEUnit = null;
        kotlin.Unit toolbarManagerBackClickedLEUnit = null;
        androidx.lifecycle.LiveData<java.lang.Float> toolbarManagerAlphaLD = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerInfoClickedLE = null;
        app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager = mToolbarManager;
        app.ixsaria.ui.common.ui.common.TextHolder toolbarManagerToolbarTitleContextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxToolbarManagerShowBackButtonGetValue = false;
        java.lang.Boolean toolbarManagerShowBackButtonGetValue = null;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> toolbarManagerToolbarSubtitleLD = null;
        java.lang.Boolean toolbarManagerIsEnabledLDGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> toolbarManagerIsEnabledLD = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxToolbarManagerIsEnabledLDGetValue = false;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> toolbarManagerToolbarTitleContext = null;

        // 0x1ff covers all nine flag bits, so this outer test fails only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is the info-click slot (0x1) plus a new manager (0x80) and a full
            // invalidate (0x100).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.infoClickedLE
                        toolbarManagerInfoClickedLE = toolbarManager.getInfoClickedLE();
                    }
                    // This call is made even without a manager, passing null, so slot 0 drops
                    // whatever object it held from the previous manager.
                    updateLiveDataRegistration(0, toolbarManagerInfoClickedLE);


                    if (toolbarManagerInfoClickedLE != null) {
                        // read toolbarManager.infoClickedLE.getValue()
                        toolbarManagerInfoClickedLEUnit = toolbarManagerInfoClickedLE.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.showBackButton
                        toolbarManagerShowBackButton = toolbarManager.getShowBackButton();
                    }
                    updateLiveDataRegistration(1, toolbarManagerShowBackButton);


                    if (toolbarManagerShowBackButton != null) {
                        // read toolbarManager.showBackButton.getValue()
                        toolbarManagerShowBackButtonGetValue = toolbarManagerShowBackButton.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(toolbarManager.showBackButton.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxToolbarManagerShowBackButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(toolbarManagerShowBackButtonGetValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.alphaLD
                        toolbarManagerAlphaLD = toolbarManager.getAlphaLD();
                    }
                    updateLiveDataRegistration(2, toolbarManagerAlphaLD);


                    if (toolbarManagerAlphaLD != null) {
                        // read toolbarManager.alphaLD.getValue()
                        toolbarManagerAlphaLDGetValue = toolbarManagerAlphaLD.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(toolbarManager.alphaLD.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxToolbarManagerAlphaLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(toolbarManagerAlphaLDGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.isEnabledLD
                        toolbarManagerIsEnabledLD = toolbarManager.isEnabledLD();
                    }
                    updateLiveDataRegistration(3, toolbarManagerIsEnabledLD);


                    if (toolbarManagerIsEnabledLD != null) {
                        // read toolbarManager.isEnabledLD.getValue()
                        toolbarManagerIsEnabledLDGetValue = toolbarManagerIsEnabledLD.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(toolbarManager.isEnabledLD.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxToolbarManagerIsEnabledLDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(toolbarManagerIsEnabledLDGetValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.toolbarSubtitleLD
                        toolbarManagerToolbarSubtitleLD = toolbarManager.getToolbarSubtitleLD();
                    }
                    updateLiveDataRegistration(4, toolbarManagerToolbarSubtitleLD);


                    if (toolbarManagerToolbarSubtitleLD != null) {
                        // read toolbarManager.toolbarSubtitleLD.getValue()
                        toolbarManagerToolbarSubtitleLDGetValue = toolbarManagerToolbarSubtitleLD.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.toolbarTitle(getRoot().getContext())
                        toolbarManagerToolbarTitleContext = toolbarManager.toolbarTitle(getRoot().getContext());
                    }
                    updateLiveDataRegistration(5, toolbarManagerToolbarTitleContext);


                    if (toolbarManagerToolbarTitleContext != null) {
                        // read toolbarManager.toolbarTitle(getRoot().getContext()).getValue()
                        toolbarManagerToolbarTitleContextGetValue = toolbarManagerToolbarTitleContext.getValue();
                    }
            }
            // backButtonResId and showInfoButton are plain values with no LiveData slot, so they
            // are read only when the manager is replaced or on invalidateAll; a change inside the
            // same manager is not seen until then.
            if ((dirtyFlags & 0x180L) != 0) {

                    // Without a manager the resource id stays 0 and showInfoButton stays false.
                    if (toolbarManager != null) {
                        // read toolbarManager.backButtonResId
                        toolbarManagerBackButtonResId = toolbarManager.getBackButtonResId();
                        // read toolbarManager.showInfoButton
                        toolbarManagerShowInfoButton = toolbarManager.getShowInfoButton();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.backClickedLE
                        toolbarManagerBackClickedLE = toolbarManager.getBackClickedLE();
                    }
                    updateLiveDataRegistration(6, toolbarManagerBackClickedLE);


                    if (toolbarManagerBackClickedLE != null) {
                        // read toolbarManager.backClickedLE.getValue()
                        toolbarManagerBackClickedLEUnit = toolbarManagerBackClickedLE.getValue();
                    }
            }
        }
        // Example: alphaLD emits 0.5f, and its handler sets 0x4. The flags are then 0x4, which
        // passes 0x1ff and the 0x184 tests only, so the alpha is re-read and both buttons get 0.5f
        // while every other view is left alone.
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.toolbarBackIb.setAlpha(androidxDatabindingViewDataBindingSafeUnboxToolbarManagerAlphaLDGetValue);
                this.toolbarInfoIb.setAlpha(androidxDatabindingViewDataBindingSafeUnboxToolbarManagerAlphaLDGetValue);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.toolbarBackIb, androidxDatabindingViewDataBindingSafeUnboxToolbarManagerShowBackButtonGetValue);
        }
        // Both buttons share the single isEnabled value, so they are always enabled or disabled
        // together.
        if ((dirtyFlags & 0x188L) != 0) {

            this.toolbarBackIb.setEnabled(androidxDatabindingViewDataBindingSafeUnboxToolbarManagerIsEnabledLDGetValue);
            this.toolbarInfoIb.setEnabled(androidxDatabindingViewDataBindingSafeUnboxToolbarManagerIsEnabledLDGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.toolbarBackIb.setImageResource(toolbarManagerBackButtonResId);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.toolbarInfoIb, toolbarManagerShowInfoButton);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The back and info click events have their own masks, 0x1c0 and 0x181, so a new
            // ClickLiveEvent from the manager rebinds only its own button.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarBackIb, toolbarManagerBackClickedLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarInfoIb, toolbarManagerInfoClickedLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The subtitle TextHolder feeds both the text adapter and the visibility adapter. The
            // title view gets only the text adapter, so its visibility is not changed here.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.toolbarSubtitleTv, toolbarManagerToolbarSubtitleLDGetValue);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIfNotNull(this.toolbarSubtitleTv, toolbarManagerToolbarSubtitleLDGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.toolbarTitleTv, toolbarManagerToolbarTitleContextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarManager.infoClickedLE
        flag 1 (0x2L): toolbarManager.showBackButton
        flag 2 (0x4L): toolbarManager.alphaLD
        flag 3 (0x8L): toolbarManager.isEnabledLD
        flag 4 (0x10L): toolbarManager.toolbarSubtitleLD
        flag 5 (0x20L): toolbarManager.toolbarTitle(getRoot().getContext())
        flag 6 (0x40L): toolbarManager.backClickedLE
        flag 7 (0x80L): toolbarManager
        flag 8 (0x100L): null
    flag mapping end*/
}
