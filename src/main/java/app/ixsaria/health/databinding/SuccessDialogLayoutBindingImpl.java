/*
 * Binds a success dialog layout: a root ConstraintLayout, a ScrollView holding an included content
 * layout, and a button. Each setter stores its value, sets one bit in mDirtyFlags, notifies
 * observers and asks for a rebind. executeBindings later reads and clears those bits under a lock
 * and writes only the changed values. The button text and click event go to the button. The image
 * and both message texts are forwarded to the nested content binding, which then runs its own
 * pending work in the same pass. The click event and the nested binding are watched through local
 * field slots 0 and 1, and a change in either sets its own dirty bit.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;
import app.ixsaria.health.R;

public class SuccessDialogLayoutBindingImpl extends SuccessDialogLayoutBinding {

    /**
     * The view at binding slot 1 (the ScrollView) contains one included layout, and that layout's
     * binding is stored in slot 3. The array size of 4 covers slots 0 to 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"success_dialog_content_layout"},
            new int[] {3},
            new int[] {R.layout.success_dialog_content_layout});
        // Null because no view is located by id alone; every view is reached through its binding
        // tag or the include.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ScrollView mboundView1;

    public SuccessDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills four slots: 0 is the root
        // ConstraintLayout, 1 the ScrollView, 2 the button and 3 the included content binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SuccessDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for buttonClickEvent and slot 1 for the included
        // content binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (app.ixsaria.health.databinding.SuccessDialogContentLayoutBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served to locate views during mapping, so they are cleared once the views
        // are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.successDialogBtn.setTag(null);
        // Registers this binding as the container of the included binding, so rebind requests from
        // the child are routed through this binding.
        setContainedBinding(this.successDialogContent);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every value to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: every mask tested in executeBindings includes 0x40, so
                // this single bit makes all branches run.
                mDirtyFlags = 0x40L;
        }
        // The included layout is refreshed as well; otherwise its views would keep stale values
        // after a full invalidation.
        successDialogContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if either this binding's flags are nonzero or the included binding
        // still has work.
        if (successDialogContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. A known id with a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.secondaryMessageText == variableId) {
            setSecondaryMessageText((String) variable);
        }
        else if (BR.buttonClickEvent == variableId) {
            setButtonClickEvent((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else if (BR.imageDrawable == variableId) {
            setImageDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.messageText == variableId) {
            setMessageText((String) variable);
        }
        else if (BR.buttonText == variableId) {
            setButtonText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryMessageText(@Nullable String SecondaryMessageText) {
        this.mSecondaryMessageText = SecondaryMessageText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryMessageText);
        super.requestRebind();
    }
    @Override
    public void setButtonClickEvent(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickEvent) {
        // Replaces whatever was registered in local slot 0 with this event, so later changes to
        // its value reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (app.ixsaria.ui.common.utils.ClickLiveEvent) ButtonClickEvent);
        this.mButtonClickEvent = ButtonClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonClickEvent);
        super.requestRebind();
    }
    @Override
    public void setImageDrawable(@Nullable android.graphics.drawable.Drawable ImageDrawable) {
        this.mImageDrawable = ImageDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imageDrawable);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.messageText);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.buttonText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        successDialogContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 is the click event and 1 is the included
        // binding. Any other id returns false, so no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonClickEvent((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeSuccessDialogContent((app.ixsaria.health.databinding.SuccessDialogContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonClickEvent(app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickEvent, int fieldId) {
        // Only a BR._all notification marks the click event dirty. Any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuccessDialogContent(app.ixsaria.health.databinding.SuccessDialogContentLayoutBinding SuccessDialogContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setter called during this pass sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondaryMessageText = mSecondaryMessageText;
        app.ixsaria.ui.common.utils.ClickLiveEvent buttonClickEvent = mButtonClickEvent;
        android.graphics.drawable.Drawable imageDrawable = mImageDrawable;
        java.lang.String messageText = mMessageText;
        java.lang.String buttonText = mButtonText;

        if ((dirtyFlags & 0x41L) != 0) {



                    // read buttonClickEvent.getValue()
                    if (buttonClickEvent != null) {
                        kotlin.Unit ButtonClickEvent_getValue = buttonClickEvent.getValue();
                    }
        }
        // Mask 0x60 is buttonText (0x20) or a full invalidation (0x40). For example, after only
        // setButtonText the flags are 0x20: this branch runs, while 0x20 & 0x41 is zero, so the
        // click handler is not rebound.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successDialogBtn, buttonText);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The click event is re-attached only when it was replaced or everything was
            // invalidated (mask 0x41).
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.successDialogBtn, buttonClickEvent);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The child's setter sets its own dirty bit, so the value reaches the included views
            // only when executeBindingsOn runs below.
            this.successDialogContent.setImageDrawable(imageDrawable);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.successDialogContent.setMessageText(messageText);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.successDialogContent.setSecondaryMessageText(secondaryMessageText);
        }
        // Runs the included binding's pending work now, after all forwarded values have been set,
        // so the child renders them in this same pass.
        executeBindingsOn(successDialogContent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonClickEvent
        flag 1 (0x2L): successDialogContent
        flag 2 (0x4L): secondaryMessageText
        flag 3 (0x8L): imageDrawable
        flag 4 (0x10L): messageText
        flag 5 (0x20L): buttonText
        flag 6 (0x40L): null
    flag mapping end*/
}
