/*
 * Binds a toolbar layout to a ToolbarManager: a root ConstraintLayout holding back and info image
 * buttons, title and subtitle text views and a guideline. Each observed input has one bit in
 * mDirtyFlags. Setting the manager sets bit 7 (0x80), a value change in one of its seven observed
 * LiveData sets that source's bit, and invalidateAll sets bit 8 (0x100). Each of these then asks
 * for a rebind. executeBindings takes and clears the mask under the object lock. It then re-reads
 * only the manager properties whose bits are set, moves the LiveData observers to the current
 * objects and pushes the values onto the views.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class HealthToolbarLayoutBindingImpl extends HealthToolbarLayoutBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression but with an id are placed in the bindings array at the
     * slot given here; the guideline lands in slot 5, which the private constructor reads back as
     * bindings[5].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_top_gl, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HealthToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots: slot 0 is the root ConstraintLayout, slots 1 to 4
        // are the views carrying binding expressions, and slot 5 is the guideline from
        // sViewsWithIds. The size must cover the highest slot the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HealthToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of local observable fields and matches ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange. The slot order is back button 1, info
        // button 2, subtitle 4 and title 3, so the argument order is not the slot order.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, which leaves
        // the view tags free.
        this.mboundView0.setTag(null);
        this.toolbarBackIb.setTag(null);
        this.toolbarInfoIb.setTag(null);
        this.toolbarSubtitleTv.setTag(null);
        this.toolbarTitleTv.setTag(null);
        // invalidateAll runs last so the first pass sees a fully built object and refreshes every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is stored, not ORed. Every branch mask in executeBindings contains
                // 0x100 (for example 0x181 and 0x1c0), so this one bit makes every read and every
                // view write run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit counts as pending, including the all-ones starting value of
        // mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.toolbarManager is accepted; any other id returns false and changes nothing. A
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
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
        // Bit 0x80 is part of every branch mask in executeBindings. A new manager, or null,
        // therefore re-reads all seven LiveData sources and both plain getters, and re-points
        // every observer.
        this.mToolbarManager = ToolbarManager;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.toolbarManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the first argument given to updateLiveDataRegistration in
        // executeBindings, and it maps to dirty bit 1 << id. Returning true reports that the
        // change was recorded. An id outside 0 to 6 returns false.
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
    /**
     * Only BR._all, which a LiveData value change reports, marks bit 0x1 (infoClickedLE). Any
     * other fieldId is ignored and returns false.
     */
    private boolean onChangeToolbarManagerInfoClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerInfoClickedLE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a showBackButton change in bit 0x2, and only for BR._all.
     */
    private boolean onChangeToolbarManagerShowBackButton(androidx.lifecycle.LiveData<java.lang.Boolean> ToolbarManagerShowBackButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records an alphaLD change in bit 0x4, and only for BR._all.
     */
    private boolean onChangeToolbarManagerAlphaLD(androidx.lifecycle.LiveData<java.lang.Float> ToolbarManagerAlphaLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records an isEnabledLD change in bit 0x8, and only for BR._all.
     */
    private boolean onChangeToolbarManagerIsEnabledLD(androidx.lifecycle.LiveData<java.lang.Boolean> ToolbarManagerIsEnabledLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a subtitle change in bit 0x10, and only for BR._all.
     */
    private boolean onChangeToolbarManagerToolbarSubtitleLD(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ToolbarManagerToolbarSubtitleLD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a title change in bit 0x20, and only for BR._all.
     */
    private boolean onChangeToolbarManagerToolbarTitleContext(androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> ToolbarManagerToolbarTitleContext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Records a backClickedLE change in bit 0x40, and only for BR._all.
     */
    private boolean onChangeToolbarManagerBackClickedLE(app.ixsaria.ui.common.utils.ClickLiveEvent ToolbarManagerBackClickedLE, int fieldId) {
        if (fieldId == BR._all) {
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
        // The mask is copied and zeroed under the lock. A change that arrives while the views are
        // being written sets a fresh bit and triggers another pass, instead of being wiped by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kotlin.Unit toolbarInfoClickedToolbarManagerInfoClickedLEValue = null;
        boolean toolbarBackIbVisibleToolbarManagerShowBackButtonBoolean = false;
        float toolbarBackIbAlphaToolbarManagerAlphaLDBoolean = 0f;
        androidx.lifecycle.LiveData<java.lang.Float> toolbarManagerAlphaLD = null;
        boolean toolbarBackIbEnabledBooleanToolbarManagerIsEnabledLDBoolean = false;
        kotlin.Unit toolbarBackIbOnClickLiveEventToolbarManagerBackClickedLEValue = null;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> toolbarManagerToolbarSubtitleLD = null;
        // The manager is read once, so the whole pass uses one instance even if setToolbarManager
        // runs concurrently.
        app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager = mToolbarManager;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerInfoClickedLE = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> toolbarManagerIsEnabledLD = null;
        app.ixsaria.ui.common.ui.common.TextHolder toolbarManagerToolbarSubtitleLDGetValueTextHolder = null;
        app.ixsaria.ui.common.ui.common.TextHolder toolbarManagerToolbarTitleContextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> toolbarManagerShowBackButton = null;
        app.ixsaria.ui.common.utils.ClickLiveEvent toolbarManagerBackClickedLE = null;
        java.lang.Boolean toolbarManagerShowBackButtonGetValueBoolean = null;
        androidx.lifecycle.LiveData<app.ixsaria.ui.common.ui.common.TextHolder> toolbarManagerToolbarTitleContext = null;
        java.lang.Float toolbarManagerAlphaLDGetValueFloat = null;
        java.lang.Boolean toolbarManagerIsEnabledLDGetValueBoolean = null;
        boolean toolbarManagerShowInfoButton = false;
        int toolbarManagerBackButtonResId = 0;

        // 0x1ff covers all nine bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 (infoClickedLE), bit 7 (manager) and bit 8 (full refresh). For
            // example, a new info event sets only 0x1: 0x1 & 0x181 is nonzero, so this block runs,
            // but 0x1 & 0x182 is zero, so the back-visibility block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.infoClickedLE
                        toolbarManagerInfoClickedLE = toolbarManager.getInfoClickedLE();
                    }
                    // Slot 0's observer is moved to whichever LiveData the manager now returns, or
                    // released when that is null, so later changes arrive at onFieldChange with id
                    // 0.
                    updateLiveDataRegistration(0, toolbarManagerInfoClickedLE);

                    if (toolbarManagerInfoClickedLE != null) {
                        // read toolbarManager.infoClickedLE.value
                        toolbarInfoClickedToolbarManagerInfoClickedLEValue = toolbarManagerInfoClickedLE.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.showBackButton
                        toolbarManagerShowBackButton = toolbarManager.getShowBackButton();
                    }
                    updateLiveDataRegistration(1, toolbarManagerShowBackButton);

                    if (toolbarManagerShowBackButton != null) {
                        // read toolbarManager.showBackButton.value
                        toolbarManagerShowBackButtonGetValueBoolean = toolbarManagerShowBackButton.getValue();
                    }

                    // read safeUnbox(toolbarManager.showBackButton.value)
                    toolbarBackIbVisibleToolbarManagerShowBackButtonBoolean = androidx.databinding.ViewDataBinding.safeUnbox(toolbarManagerShowBackButtonGetValueBoolean);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.alphaLD
                        toolbarManagerAlphaLD = toolbarManager.getAlphaLD();
                    }
                    updateLiveDataRegistration(2, toolbarManagerAlphaLD);

                    if (toolbarManagerAlphaLD != null) {
                        // read toolbarManager.alphaLD.value
                        toolbarManagerAlphaLDGetValueFloat = toolbarManagerAlphaLD.getValue();
                    }

                    // read safeUnbox(toolbarManager.alphaLD.value)
                    toolbarBackIbAlphaToolbarManagerAlphaLDBoolean = androidx.databinding.ViewDataBinding.safeUnbox(toolbarManagerAlphaLDGetValueFloat);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.isEnabledLD
                        toolbarManagerIsEnabledLD = toolbarManager.isEnabledLD();
                    }
                    updateLiveDataRegistration(3, toolbarManagerIsEnabledLD);

                    if (toolbarManagerIsEnabledLD != null) {
                        // read toolbarManager.isEnabledLD.value
                        toolbarManagerIsEnabledLDGetValueBoolean = toolbarManagerIsEnabledLD.getValue();
                    }

                    // read safeUnbox(toolbarManager.isEnabledLD.value)
                    toolbarBackIbEnabledBooleanToolbarManagerIsEnabledLDBoolean = androidx.databinding.ViewDataBinding.safeUnbox(toolbarManagerIsEnabledLDGetValueBoolean);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.toolbarSubtitleLD
                        toolbarManagerToolbarSubtitleLD = toolbarManager.getToolbarSubtitleLD();
                    }
                    updateLiveDataRegistration(4, toolbarManagerToolbarSubtitleLD);

                    if (toolbarManagerToolbarSubtitleLD != null) {
                        // read toolbarManager.toolbarSubtitleLD.value
                        toolbarManagerToolbarSubtitleLDGetValueTextHolder = toolbarManagerToolbarSubtitleLD.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (toolbarManager != null) {
                        // read toolbarManager.toolbarTitle(getRoot().getContext())
                        toolbarManagerToolbarTitleContext = toolbarManager.toolbarTitle(getRoot().getContext());
                    }
                    updateLiveDataRegistration(5, toolbarManagerToolbarTitleContext);

                    if (toolbarManagerToolbarTitleContext != null) {
                        // read toolbarManager.toolbarTitle(getRoot().getContext()).value
                        toolbarManagerToolbarTitleContextGetValue = toolbarManagerToolbarTitleContext.getValue();
                    }
            }
            // 0x180 holds only the manager and full-refresh bits. backButtonResId and
            // showInfoButton are plain getters with no observer, so their views change only when a
            // manager is set or invalidateAll runs. With a null manager they stay 0 and false.
            if ((dirtyFlags & 0x180L) != 0) {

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
                        // read toolbarManager.backClickedLE.value
                        toolbarBackIbOnClickLiveEventToolbarManagerBackClickedLEValue = toolbarManagerBackClickedLE.getValue();
                    }
            }
        }
        // The write phase reuses the read-phase masks, so each view is written only with values
        // computed in this pass. The alpha from one LiveData goes to both buttons, behind the API
        // 11 check that View.setAlpha needs.
        if ((dirtyFlags & 0x184L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.toolbarBackIb.setAlpha(toolbarBackIbAlphaToolbarManagerAlphaLDBoolean);
                this.toolbarInfoIb.setAlpha(toolbarBackIbAlphaToolbarManagerAlphaLDBoolean);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The back button's visibility follows showBackButton through the
            // setViewInvisibleIfFalse adapter.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.toolbarBackIb, toolbarBackIbVisibleToolbarManagerShowBackButtonBoolean);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // A single isEnabledLD value enables or disables both buttons together.
            this.toolbarBackIb.setEnabled(toolbarBackIbEnabledBooleanToolbarManagerIsEnabledLDBoolean);
            this.toolbarInfoIb.setEnabled(toolbarBackIbEnabledBooleanToolbarManagerIsEnabledLDBoolean);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.toolbarBackIb.setImageResource(toolbarManagerBackButtonResId);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.toolbarInfoIb, toolbarManagerShowInfoButton);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The adapter receives the ClickLiveEvent object itself, not its current value, so the
            // button stays wired to that event holder until a later pass swaps it.
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarBackIb, toolbarManagerBackClickedLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.toolbarInfoIb, toolbarManagerInfoClickedLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // One TextHolder drives both the subtitle text and, through setViewVisibleIfNotNull,
            // its visibility.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setTextViewText(this.toolbarSubtitleTv, toolbarManagerToolbarSubtitleLDGetValueTextHolder);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIfNotNull(this.toolbarSubtitleTv, toolbarManagerToolbarSubtitleLDGetValueTextHolder);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The title gets text only; it has no visibility binding.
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
