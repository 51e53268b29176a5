/*
 * Implements the collapsible item binding. Each setter stores its value, sets one dirty bit and
 * requests a rebind, and executeBindings later writes only the changed values to the views. Bits
 * 0x1, 0x2, 0x4 and 0x8 stand for onExpandClick, title, description and lastItem, and 0x10 stands
 * for a full invalidation. The ClickLiveEvent is observed in field slot 0, so its changes also
 * mark 0x1. Clicks on the accessibility group come back through the numbered callback to
 * _internalCallbackOnClick, which reads the current title and description and toggles the
 * collapsed state.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.ui.common.extensions.CommonViewExtensionsKt;

public class CollapsibleInformationItemLayoutBindingImpl extends CollapsibleInformationItemLayoutBinding implements app.ixsaria.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the indicator image needs an explicit index, 5. The views with bindings are found
        // through their layout tags in slots 0 to 4, which makes six slots in all.
        sViewsWithIds.put(R.id.collapsible_information_item_indicator_iv, 5);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public CollapsibleInformationItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CollapsibleInformationItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the one onExpandClick uses. The casts must match
        // the slots; for example, the MotionLayout root is slot 0 and the divider is slot 4.
        super(bindingComponent, root, 1
            , (app.ixsaria.ui.common.utils.AccessibilityGroup) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that marked these views for mapping, so they no longer hold binding
        // markers once the binding owns them.
        this.accessibilityGroup.setTag(null);
        this.collapsibleInformationItemDescriptionTv.setTag(null);
        this.collapsibleInformationItemMl.setTag(null);
        this.collapsibleInformationItemTitleTv.setTag(null);
        this.oneLineCardDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        // Sets only 0x10. Every mask in executeBindings includes that bit, so the first pass
        // applies all values and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing because 0x10 already covers every block in
            // executeBindings.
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
        // Matches the variable id against the BR constants. An unknown id returns false and
        // changes nothing, while a value of the wrong type for a known id fails at the cast.
        if (BR.onExpandClick == variableId) {
            setOnExpandClick((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (BR.lastItem == variableId) {
            setLastItem((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnExpandClick(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent OnExpandClick) {
        // Moves the LiveData observation in slot 0 from the old event to the new one, so only the
        // current event can mark bit 0x1 through onFieldChange.
        updateLiveDataRegistration(0, OnExpandClick);

        this.mOnExpandClick = OnExpandClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding's own properties about the change.
        // requestRebind only schedules executeBindings; it does not run it now.
        notifyPropertyChanged(BR.onExpandClick);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setLastItem(@Nullable java.lang.Boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot means there is nothing to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOnExpandClick((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnExpandClick(app.ixsaria.ui.common.utils.ClickLiveEvent OnExpandClick, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. A change reported for a single field
        // id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.ui.common.utils.ClickLiveEvent onExpandClick = mOnExpandClick;
        java.lang.String title = mTitle;
        java.lang.String description = mDescription;
        java.lang.Boolean lastItem = mLastItem;
        java.lang.String accessibilityGroupAndroidStringAccessibilityExpandToggleAndroidAccessibilityTitle = null;
        boolean lastItemBoolean = false;

        // Mask 0x12 means the title changed or a full invalidation. The accessibility text is
        // formatted with the title, so both title-based values update together. For example,
        // setTitle alone leaves 0x2: 0x2 & 0x12 passes, but 0x2 & 0x14 is 0, so the description is
        // untouched.
        if ((dirtyFlags & 0x12L) != 0) {
                accessibilityGroupAndroidStringAccessibilityExpandToggleAndroidAccessibilityTitle = accessibilityGroup.getResources().getString(app.ixsaria.android.common.R.string.expand_toggle_android_accessibility, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // safeUnbox turns a null lastItem into false, so the divider adapter always gets a
                // primitive value.
                lastItemBoolean = ViewDataBinding.safeUnbox(lastItem);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The content description is set only when the reported platform level is 4 or higher.
            // The title text is set regardless.
            if (getBuildSdkInt() >= 4) {
                this.accessibilityGroup.setContentDescription(accessibilityGroupAndroidStringAccessibilityExpandToggleAndroidAccessibilityTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collapsibleInformationItemTitleTv, title);
        }
        // Only a full invalidation carries 0x10, so the listener is attached once per
        // invalidateAll and not on every value change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.accessibilityGroup.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collapsibleInformationItemDescriptionTv, description);
        }
        // Runs for lastItem (0x8) or a full invalidation, using the unboxed value computed above.
        if ((dirtyFlags & 0x18L) != 0) {
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewInvisibleIf(this.oneLineCardDivider, lastItemBoolean);
        }
    }

    // Toggles the description's collapsed state with the matching accessibility texts
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at click time, so the toggle uses the latest values even while a rebind
        // is still pending. The expand text is formatted with the title, and the collapse text
        // with the description.
        java.lang.String title = mTitle;
        app.ixsaria.ui.common.utils.ClickLiveEvent onExpandClick = mOnExpandClick;
        java.lang.String description = mDescription;
        java.lang.String expandDescription = accessibilityGroup.getResources().getString(app.ixsaria.android.common.R.string.expand_toggle_android_accessibility, title);
        java.lang.String collapseDescription = accessibilityGroup.getResources().getString(app.ixsaria.android.common.R.string.collapse_toggle_android_accessibility, description);
        CommonViewExtensionsKt.toggleCollapsedState(this.collapsibleInformationItemDescriptionTv, this.collapsibleInformationItemMl, this.accessibilityGroup, expandDescription, collapseDescription, onExpandClick);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
