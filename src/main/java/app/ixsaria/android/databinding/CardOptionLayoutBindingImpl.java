/*
 * Connects a card option layout's views to six bindable values, and passes the description values
 * and the enabled state into an included description binding. Each setter stores its value, sets
 * its dirty bit under the object's lock and schedules a rebind. executeBindings then takes and
 * clears the bits and updates only views whose own bit, or the full-rebind bit 0x40, is set. The
 * included binding is invalidated, given the lifecycle owner, checked for pending work and
 * executed together with this one, so the two stay in step.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;

/**
 * Binds a card option: title, start icon, enabled state and click on the card, and hands the
 * description texts and the enabled state on to the included description layout. Dirty bits, one
 * per variable in the order of the setters, and 0x40 a full rebind.
 */
public class CardOptionLayoutBindingImpl extends CardOptionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: the include named card_option_description_layout sits
        // inside the view at slot 1, and its binding fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"card_option_description_layout"},
            new int[] {4},
            new int[] {R.layout.card_option_description_layout});
        sViewsWithIds = new SparseIntArray();
        // The arrow image has no bound value, so it is found by its id and placed in slot 5.
        sViewsWithIds.put(R.id.card_option_arrow_iv, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final app.ixsaria.android.databinding.CardOptionDescriptionLayoutBinding mboundView1;

    public CardOptionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns the six slots, which the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardOptionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to locate the bound views during mapping.
        this.cardOptionContentCsl.setTag(null);
        this.cardOptionStartImageIv.setTag(null);
        this.cardOptionTitleTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (app.ixsaria.android.databinding.CardOptionDescriptionLayoutBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, so a full rebind refreshes it as well.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With none of its own bits set, pending work in the included binding still counts.
        return mboundView1.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, so the caller knows the variable does not belong to this layout.
        if (68 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setDescriptionText((app.ixsaria.ui.common.ui.common.TextHolder) variable);
        }
        else if (13 == variableId) {
            setDescriptionPrefixText((app.ixsaria.ui.common.ui.common.TextHolder) variable);
        }
        else if (25 == variableId) {
            setIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (27 == variableId) {
            setIsCardEnabled((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setOnCardClick((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter writes its field before setting its bit, so a rebind that sees the bit also
     * reads the new value. The rebind is only scheduled here, not run.
     */
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setDescriptionText(@Nullable app.ixsaria.ui.common.ui.common.TextHolder DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setDescriptionPrefixText(@Nullable app.ixsaria.ui.common.ui.common.TextHolder DescriptionPrefixText) {
        this.mDescriptionPrefixText = DescriptionPrefixText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setIconDrawable(@Nullable android.graphics.drawable.Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setIsCardEnabled(@Nullable java.lang.Boolean IsCardEnabled) {
        this.mIsCardEnabled = IsCardEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setOnCardClick(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent OnCardClick) {
        this.mOnCardClick = OnCardClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change arrives through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock. A setter that runs after this point sets its
        // bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;
        app.ixsaria.ui.common.ui.common.TextHolder descriptionText = mDescriptionText;
        app.ixsaria.ui.common.ui.common.TextHolder descriptionPrefixText = mDescriptionPrefixText;
        android.graphics.drawable.Drawable iconDrawable = mIconDrawable;
        // A null mIsCardEnabled unboxes to false here, which disables the card views.
        boolean isCardEnabled = androidx.databinding.ViewDataBinding.safeUnbox(mIsCardEnabled);
        app.ixsaria.ui.common.utils.ClickLiveEvent onCardClick = mOnCardClick;

        // Each test adds 0x40, so a full rebind writes every view even when no setter ran. For
        // example, flags 0x41 or 0x40 both set the title, but 0x2 alone does not.
        if ((dirtyFlags & 0x41L) != 0) {
            this.cardOptionTitleTv.setText(titleText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView1.setDescriptionText(descriptionText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView1.setDescriptionPrefixText(descriptionPrefixText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.cardOptionStartImageIv.setImageDrawable(iconDrawable);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.cardOptionContentCsl.setEnabled(isCardEnabled);
            this.cardOptionTitleTv.setEnabled(isCardEnabled);
            // The boxed value is passed on, so with mIsCardEnabled null the card views are
            // disabled while the description binding receives null.
            this.mboundView1.setIsCardEnabled(mIsCardEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.cardOptionContentCsl, onCardClick);
        }
        // Runs the included binding's pending updates after it has received this pass's values.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): descriptionText
        flag 2 (0x4L): descriptionPrefixText
        flag 3 (0x8L): iconDrawable
        flag 4 (0x10L): isCardEnabled
        flag 5 (0x20L): onCardClick
        flag 6 (0x40L): null
    flag mapping end*/
}
