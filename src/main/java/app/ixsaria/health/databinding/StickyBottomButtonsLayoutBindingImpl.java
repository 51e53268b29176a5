/*
 * Binds a bottom bar, made of a divider and two buttons inside a LinearLayout, to nine nullable
 * variables: two click listeners, two button texts, a background color and four Boolean switches.
 * Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, then updates only the
 * views whose masks match. Clicks reach the buttons through two fixed callbacks that forward to
 * _internalCallbackOnClick, which reads the current listener fields at click time.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.R;
import app.ixsaria.health.BR;
import app.ixsaria.health.generated.callback.OnClickListener;
import app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt;

public class StickyBottomButtonsLayoutBindingImpl extends StickyBottomButtonsLayoutBinding implements OnClickListener.Listener {

    /**
     * Both static tables are null because the layout includes no other binding layout and no view
     * here is looked up by id, so mapBindings relies on binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and attached only on the full bind; ids 2 and 1 select the
     * secondary and primary branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // one bit per variable, plus one bit for the initial full bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the root and its tagged children into an array of 4 slots, which the
     * private constructor unpacks.
     */
    public StickyBottomButtonsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StickyBottomButtonsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the divider, 2 the primary MaterialButton and 3 the secondary Button; 0 local
        // fields, because no observable value is watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Slot 0 is the root; clearing each tag drops the binding marker mapBindings used, and
        // setRootTag then links the root back to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stickyBottomDividerView.setTag(null);
        this.stickyBottomPrimaryBtn.setTag(null);
        this.stickyBottomSecondaryBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first bind sets every view and attaches both click
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is the full-bind bit, and every mask tested in executeBindings contains it, so
        // assigning it instead of OR-ing still refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit, whether from a setter or from invalidateAll, counts as a pending bind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value to its typed setter by BR id; an unknown id changes nothing and returns
        // false, while a value of the wrong type for a known id fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.onSecondaryButtonClick == variableId) {
            setOnSecondaryButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.isPrimaryButtonGone == variableId) {
            setIsPrimaryButtonGone((java.lang.Boolean) variable);
        }
        else if (BR.secondaryButtonText == variableId) {
            setSecondaryButtonText((java.lang.String) variable);
        }
        else if (BR.useSmallGuidelines == variableId) {
            setUseSmallGuidelines((java.lang.Boolean) variable);
        }
        else if (BR.isDividerVisible == variableId) {
            setIsDividerVisible((java.lang.Boolean) variable);
        }
        else if (BR.background == variableId) {
            setBackground((java.lang.Integer) variable);
        }
        else if (BR.onPrimaryButtonClick == variableId) {
            setOnPrimaryButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.primaryButtonText == variableId) {
            setPrimaryButtonText((java.lang.String) variable);
        }
        else if (BR.isSecondaryButtonVisible == variableId) {
            setIsSecondaryButtonVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no mask in executeBindings tests: the listener is read on each click in
     * _internalCallbackOnClick, so the new value applies from the next click without touching any
     * view.
     */
    @Override
    public void setOnSecondaryButtonClick(@Nullable android.view.View.OnClickListener OnSecondaryButtonClick) {
        this.mOnSecondaryButtonClick = OnSecondaryButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onSecondaryButtonClick);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds the primary button's gone state through the 0x202 mask.
     */
    @Override
    public void setIsPrimaryButtonGone(@Nullable java.lang.Boolean IsPrimaryButtonGone) {
        this.mIsPrimaryButtonGone = IsPrimaryButtonGone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPrimaryButtonGone);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes only the secondary button's text through the 0x204 mask.
     */
    @Override
    public void setSecondaryButtonText(@Nullable java.lang.String SecondaryButtonText) {
        this.mSecondaryButtonText = SecondaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryButtonText);
        super.requestRebind();
    }
    /**
     * Bit 0x8 recomputes the margins of both buttons through the 0x208 mask.
     */
    @Override
    public void setUseSmallGuidelines(@Nullable java.lang.Boolean UseSmallGuidelines) {
        this.mUseSmallGuidelines = UseSmallGuidelines;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.useSmallGuidelines);
        super.requestRebind();
    }
    /**
     * Bit 0x10 refreshes the divider through the 0x210 mask.
     */
    @Override
    public void setIsDividerVisible(@Nullable java.lang.Boolean IsDividerVisible) {
        this.mIsDividerVisible = IsDividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isDividerVisible);
        super.requestRebind();
    }
    /**
     * Bit 0x20 repaints the root background through the 0x220 mask.
     */
    @Override
    public void setBackground(@Nullable java.lang.Integer Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is, like 0x1, tested by no mask, since the primary listener is also read at click
     * time.
     */
    @Override
    public void setOnPrimaryButtonClick(@Nullable android.view.View.OnClickListener OnPrimaryButtonClick) {
        this.mOnPrimaryButtonClick = OnPrimaryButtonClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onPrimaryButtonClick);
        super.requestRebind();
    }
    /**
     * Bit 0x80 refreshes only the primary button's text through the 0x280 mask.
     */
    @Override
    public void setPrimaryButtonText(@Nullable java.lang.String PrimaryButtonText) {
        this.mPrimaryButtonText = PrimaryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.primaryButtonText);
        super.requestRebind();
    }
    /**
     * Bit 0x100 refreshes the secondary button's visibility through the 0x300 mask.
     */
    @Override
    public void setIsSecondaryButtonVisible(@Nullable java.lang.Boolean IsSecondaryButtonVisible) {
        this.mIsSecondaryButtonVisible = IsSecondaryButtonVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isSecondaryButtonVisible);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // adds fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onSecondaryButtonClick = mOnSecondaryButtonClick;
        java.lang.Boolean isPrimaryButtonGone = mIsPrimaryButtonGone;
        java.lang.String secondaryButtonText = mSecondaryButtonText;
        java.lang.Boolean useSmallGuidelines = mUseSmallGuidelines;
        java.lang.Boolean isDividerVisible = mIsDividerVisible;
        java.lang.Integer bg = mBackground;
        android.view.View.OnClickListener onPrimaryButtonClick = mOnPrimaryButtonClick;
        java.lang.String primaryButtonText = mPrimaryButtonText;
        java.lang.Boolean isSecondaryButtonVisible = mIsSecondaryButtonVisible;
        // Defaults for skipped blocks; each value is written to a view only inside the same mask
        // check that computed it.
        float secondaryBtnEndMargin = 0.0f;
        float primaryBtnStartMargin = 0.0f;
        boolean dividerVisible = false;
        boolean secondaryVisible = false;
        boolean boxIsPrimaryButtonGone = false;
        boolean boxUseSmallGuidelines = false;

        // safeUnbox turns a null Boolean into false, so a null flag reaches setViewGoneIf as
        // false.
        if ((dirtyFlags & 0x202L) != 0) {
            boxIsPrimaryButtonGone = androidx.databinding.ViewDataBinding.safeUnbox(isPrimaryButtonGone);
        }
        // Example: setUseSmallGuidelines(true) sets 0x8, 0x208 matches, and both buttons get
        // content_spacing_medium_small; false or null gives screen_guideline_medium to both.
        if ((dirtyFlags & 0x208L) != 0) {
            boxUseSmallGuidelines = androidx.databinding.ViewDataBinding.safeUnbox(useSmallGuidelines);
            // record which margin branch was taken
            if((dirtyFlags & 0x208L) != 0) {
                if(boxUseSmallGuidelines) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                if (boxUseSmallGuidelines) {
                    // getDimension returns the size in pixels for the current display, read from
                    // the button's own resources.
                    secondaryBtnEndMargin = stickyBottomSecondaryBtn.getResources().getDimension(R.dimen.content_spacing_medium_small);
                }
                else {
                    secondaryBtnEndMargin = stickyBottomSecondaryBtn.getResources().getDimension(R.dimen.screen_guideline_medium);
                }
            if((dirtyFlags & 0x208L) != 0) {
                if(boxUseSmallGuidelines) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                if (boxUseSmallGuidelines) {
                    primaryBtnStartMargin = stickyBottomPrimaryBtn.getResources().getDimension(R.dimen.content_spacing_medium_small);
                }
                else {
                    primaryBtnStartMargin = stickyBottomPrimaryBtn.getResources().getDimension(R.dimen.screen_guideline_medium);
                }
        }
        // A null divider flag unboxes to false before it reaches setViewInvisibleIfFalse.
        if ((dirtyFlags & 0x210L) != 0) {
            dividerVisible = androidx.databinding.ViewDataBinding.safeUnbox(isDividerVisible);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            ViewBindingAdaptersKt.setViewGoneIf(this.stickyBottomPrimaryBtn, boxIsPrimaryButtonGone);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Each button gets its computed margin in the two middle arguments and 0 in the outer
            // two.
            ViewBindingAdaptersKt.setLayoutMargin(this.stickyBottomPrimaryBtn, 0.0f, primaryBtnStartMargin, primaryBtnStartMargin, 0.0f);
            ViewBindingAdaptersKt.setLayoutMargin(this.stickyBottomSecondaryBtn, 0.0f, secondaryBtnEndMargin, secondaryBtnEndMargin, 0.0f);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            ViewBindingAdaptersKt.setViewInvisibleIfFalse(this.stickyBottomDividerView, dividerVisible);
        }
        // Only the full bind attaches the callbacks; later listener changes need no reattach,
        // because the callbacks look the fields up on each click.
        if ((dirtyFlags & 0x200L) != 0) {
            this.stickyBottomPrimaryBtn.setOnClickListener(mCallback1);
            this.stickyBottomSecondaryBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // A null background unboxes to 0 and is turned into a color drawable of color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(bg)));
        }
        // Example: setPrimaryButtonText alone leaves flags at 0x80, so only this mask matches and
        // no other view is touched.
        if ((dirtyFlags & 0x280L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stickyBottomPrimaryBtn, primaryButtonText);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stickyBottomSecondaryBtn, secondaryButtonText);
        }
        // A null value unboxes to false before setViewVisibleIf.
        if ((dirtyFlags & 0x300L) != 0) {
            secondaryVisible = androidx.databinding.ViewDataBinding.safeUnbox(isSecondaryButtonVisible);
            ViewBindingAdaptersKt.setViewVisibleIf(this.stickyBottomSecondaryBtn, secondaryVisible);
        }
    }

    /**
     * Dispatches a click by callback id: 1 goes to the primary listener, 2 to the secondary one,
     * and any other id does nothing. Fields are copied to locals first, so a null listener just
     * makes the click a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onPrimaryButtonClick = mOnPrimaryButtonClick;
        boolean onSecondaryButtonClickJavaLangObjectNull = false;
        android.view.View.OnClickListener onSecondaryButtonClick = mOnSecondaryButtonClick;



        if (sourceId == 1) {
            boolean onPrimaryButtonClickJavaLangObjectNull = false;



            onPrimaryButtonClickJavaLangObjectNull = (onPrimaryButtonClick) != (null);
            if (onPrimaryButtonClickJavaLangObjectNull) {


                onPrimaryButtonClick.onClick(callbackArg_0);
            }
        }
        else if (sourceId == 2) {
            onSecondaryButtonClickJavaLangObjectNull = (onSecondaryButtonClick) != (null);
            if (onSecondaryButtonClickJavaLangObjectNull) {


                onSecondaryButtonClick.onClick(callbackArg_0);
            }
        }
    }
}
