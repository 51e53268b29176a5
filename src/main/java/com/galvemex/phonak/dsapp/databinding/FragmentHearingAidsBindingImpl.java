/*
 * Implements the hearing-aids binding by copying eight LiveData values from HearingAidsViewModel
 * into the screen's views: the device type text, the left and right battery text, icon and group
 * visibility, and the navigation list. A long bit set, mDirtyFlags, records what changed. Each
 * LiveData observer sets its own bit through onFieldChange, setViewModel sets bit 8 and
 * invalidateAll sets bit 9. executeBindings snapshots and clears the bits under the lock, then
 * re-reads and re-registers only the LiveData whose own bit or a whole-refresh bit is set, and
 * then writes to the matching views. Construction maps the inflated views once and schedules a
 * full rebind.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;

public class FragmentHearingAidsBindingImpl extends FragmentHearingAidsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 9 to 12 in the bindings
        // array. Slot 0 holds the root and slots 1 to 8 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_fragment, 9);
        sViewsWithIds.put(R.id.mhf_content_scv, 10);
        sViewsWithIds.put(R.id.iv_hi_type, 11);
        sViewsWithIds.put(R.id.btn_ha_forget_devices_button, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentHearingAidsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, one entry for each index 0 through 12 read in
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHearingAidsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots, matching cases 0 to 7 in onFieldChange. Each bindings
        // index is cast to the type its position in the base constructor expects; for example,
        // index 12 becomes btnHaForgetDevicesButton and index 8 becomes navigationLinksList.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is reset to null once mapping is done, so the marker tag from the
        // layout is not left for other code to read.
        this.groupBatteryStateLeft.setTag(null);
        this.groupBatteryStateRight.setTag(null);
        this.hiTypeTextView.setTag(null);
        this.ivBatteryStateLeft.setTag(null);
        this.ivBatteryStateRight.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navigationLinksList.setTag(null);
        this.tvBatteryStateLeft.setTag(null);
        this.tvBatteryStateRight.setTag(null);
        setRootTag(root);
        // The field initialiser set every bit, and invalidateAll narrows that to bit 9 alone. That
        // is still enough for the first executeBindings to read all eight LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment overwrites instead of ORing because bit 9 by itself selects every
                // block in executeBindings: each block mask includes 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit set by a notification that arrived
            // during a rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 belongs to this layout, and it is the same id that setViewModel
        // announces. Any other id returns false and the object is ignored. An object that is not a
        // HearingAidsViewModel fails the cast with ClassCastException.
        if (3 == variableId) {
            setViewModel((com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsViewModel ViewModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // model. A null model is accepted and makes every view fall back to its default value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        // Bit 8 is in every block mask, so swapping the model re-reads and re-registers all eight
        // LiveData slots, pointing them at the new model's objects.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so case n here must stay in step with that call. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHiTypeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRightBatteryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftBatteryIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelNavigationLinks((androidx.lifecycle.LiveData<java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem>>) object, fieldId);
            case 4 :
                return onChangeViewModelRightGroupVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelRightBatteryIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLeftGroupVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLeftBatteryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHiTypeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelHiTypeName, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other fieldId leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBatteryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelRightBatteryText, int fieldId) {
        // Each handler owns exactly one bit, here 0x2. Several changes that arrive before a rebind
        // simply OR together and cost a single pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBatteryIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftBatteryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavigationLinks(androidx.lifecycle.LiveData<java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem>> ViewModelNavigationLinks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightGroupVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightGroupVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBatteryIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightBatteryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftGroupVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftGroupVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBatteryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelLeftBatteryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside one lock means that a bit set by another thread after
            // this point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so the whole pass uses one model, even if setViewModel runs during the
        // pass.
        com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsViewModel viewModel = mViewModel;
        // These defaults remain whenever the model or a LiveData is null: null text, 0 for icons
        // and 0 for visibility, which equals View.VISIBLE.
        java.lang.String viewModelHiTypeNameGetValue = null;
        int viewModelLeftBatteryIconGetValue = 0;
        java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem> viewModelNavigationLinksGetValue = null;
        int viewModelRightGroupVisibilityGetValue = 0;
        int viewModelRightBatteryIconGetValue = 0;
        int viewModelLeftGroupVisibilityGetValue = 0;
        java.lang.String viewModelRightBatteryTextGetValue = null;
        java.lang.String viewModelLeftBatteryTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLeftBatteryIcon = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHiTypeName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRightBatteryText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRightGroupVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRightBatteryIcon = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLeftGroupVisibility = null;
        androidx.lifecycle.LiveData<java.util.List<com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerItem>> viewModelNavigationLinks = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLeftBatteryText = null;

        // 0x3ff covers bits 0 to 9. If none of them is set, no LiveData is read and no view is
        // touched.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block mask is 0x300 plus the block's own bit, so a block runs for its own
            // change, a model swap or invalidateAll. Example: a change to leftGroupVisibility sets
            // only 0x40. Since 0x40 & 0x301 is 0, this block is skipped, while 0x40 & 0x340 is
            // nonzero, so only that block runs.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hiTypeName
                        viewModelHiTypeName = viewModel.getHiTypeName();
                    }
                    // This runs even when the LiveData is null, so slot 0 always follows whatever
                    // the current model returns.
                    updateLiveDataRegistration(0, viewModelHiTypeName);


                    if (viewModelHiTypeName != null) {
                        // read viewModel.hiTypeName.getValue()
                        viewModelHiTypeNameGetValue = viewModelHiTypeName.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightBatteryText
                        viewModelRightBatteryText = viewModel.getRightBatteryText();
                    }
                    updateLiveDataRegistration(1, viewModelRightBatteryText);


                    if (viewModelRightBatteryText != null) {
                        // read viewModel.rightBatteryText.getValue()
                        viewModelRightBatteryTextGetValue = viewModelRightBatteryText.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftBatteryIcon
                        viewModelLeftBatteryIcon = viewModel.getLeftBatteryIcon();
                    }
                    updateLiveDataRegistration(2, viewModelLeftBatteryIcon);


                    if (viewModelLeftBatteryIcon != null) {
                        // read viewModel.leftBatteryIcon.getValue()
                        viewModelLeftBatteryIconGetValue = ViewDataBinding.safeUnbox(viewModelLeftBatteryIcon.getValue());
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigationLinks
                        viewModelNavigationLinks = viewModel.getNavigationLinks();
                    }
                    updateLiveDataRegistration(3, viewModelNavigationLinks);


                    // With no model or no value, the list stays null and the recycler helper below
                    // receives null.
                    if (viewModelNavigationLinks != null) {
                        // read viewModel.navigationLinks.getValue()
                        viewModelNavigationLinksGetValue = viewModelNavigationLinks.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightGroupVisibility
                        viewModelRightGroupVisibility = viewModel.getRightGroupVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelRightGroupVisibility);


                    if (viewModelRightGroupVisibility != null) {
                        // read viewModel.rightGroupVisibility.getValue()
                        viewModelRightGroupVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelRightGroupVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightBatteryIcon
                        viewModelRightBatteryIcon = viewModel.getRightBatteryIcon();
                    }
                    updateLiveDataRegistration(5, viewModelRightBatteryIcon);


                    if (viewModelRightBatteryIcon != null) {
                        // read viewModel.rightBatteryIcon.getValue()
                        viewModelRightBatteryIconGetValue = ViewDataBinding.safeUnbox(viewModelRightBatteryIcon.getValue());
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftGroupVisibility
                        viewModelLeftGroupVisibility = viewModel.getLeftGroupVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelLeftGroupVisibility);


                    if (viewModelLeftGroupVisibility != null) {
                        // read viewModel.leftGroupVisibility.getValue()
                        viewModelLeftGroupVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelLeftGroupVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftBatteryText
                        viewModelLeftBatteryText = viewModel.getLeftBatteryText();
                    }
                    updateLiveDataRegistration(7, viewModelLeftBatteryText);


                    if (viewModelLeftBatteryText != null) {
                        // read viewModel.leftBatteryText.getValue()
                        viewModelLeftBatteryTextGetValue = viewModelLeftBatteryText.getValue();
                    }
            }
        }
        // View writes reuse the same masks as the reads above. A view is updated only when its
        // value was just re-read; in any other pass its local still holds the default and must not
        // be applied.
        if ((dirtyFlags & 0x340L) != 0) {

            // The integer goes straight to setVisibility, so the model has to supply one of the
            // View visibility constants.
            this.groupBatteryStateLeft.setVisibility(viewModelLeftGroupVisibilityGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.groupBatteryStateRight.setVisibility(viewModelRightGroupVisibilityGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiTypeTextView, viewModelHiTypeNameGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The value is used directly as a drawable resource id.
            this.ivBatteryStateLeft.setImageResource(viewModelLeftBatteryIconGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.ivBatteryStateRight.setImageResource(viewModelRightBatteryIconGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The list is handed to a helper that fills navigationLinksList. That helper runs only
            // when the navigationLinks bit, a model swap or invalidateAll is set.
            com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.genericrecyclerview.GenericRecyclerViewBindingKt.setGenericRecyclerViewItems(this.navigationLinksList, viewModelNavigationLinksGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatteryStateLeft, viewModelLeftBatteryTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBatteryStateRight, viewModelRightBatteryTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hiTypeName
        flag 1 (0x2L): viewModel.rightBatteryText
        flag 2 (0x4L): viewModel.leftBatteryIcon
        flag 3 (0x8L): viewModel.navigationLinks
        flag 4 (0x10L): viewModel.rightGroupVisibility
        flag 5 (0x20L): viewModel.rightBatteryIcon
        flag 6 (0x40L): viewModel.leftGroupVisibility
        flag 7 (0x80L): viewModel.leftBatteryText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
