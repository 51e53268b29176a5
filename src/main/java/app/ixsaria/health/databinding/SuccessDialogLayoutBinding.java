/*
 * Declares the handles and bindable values of the success dialog layout: a button and the nested
 * content binding, plus an image, two messages, a button text and a ClickLiveEvent. A subclass
 * provides the setters that apply these values. The static inflate and bind methods build an
 * instance for R.layout.success_dialog_layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package app.ixsaria.health.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

public abstract class SuccessDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button successDialogBtn;

    /**
     * The nested content is held as a whole binding, so its own setters and views can be reached
     * through this field.
     */
    @NonNull
    public final SuccessDialogContentLayoutBinding successDialogContent;

    // Bindable Data
    @Bindable
    protected Drawable mImageDrawable;

    @Bindable
    protected String mMessageText;

    @Bindable
    protected String mSecondaryMessageText;

    /**
     * Button text and click event belong to this layout alone; the first three values share their
     * names with the content binding's variables.
     */
    @Bindable
    protected String mButtonText;

    @Bindable
    protected ClickLiveEvent mButtonClickEvent;

    /**
     * Both handles are final and set once here; _localFieldCount is forwarded to ViewDataBinding
     * as the count of watched observable fields.
     */
    protected SuccessDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button successDialogBtn, SuccessDialogContentLayoutBinding successDialogContent) {

        super(_bindingComponent, _root, _localFieldCount);

        this.successDialogBtn = successDialogBtn;
        this.successDialogContent = successDialogContent;
    }

    public Drawable getImageDrawable() {
        return mImageDrawable;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public String getSecondaryMessageText() {
        return mSecondaryMessageText;
    }

    public String getButtonText() {
        return mButtonText;
    }

    /**
     * Returns the event a setter last stored, or null if none has been set.
     */
    public ClickLiveEvent getButtonClickEvent() {
        return mButtonClickEvent;
    }

    /**
     * Each setter accepts null; the subclass decides how the views respond to it.
     */
    public abstract void setImageDrawable(@Nullable Drawable drawable);

    public abstract void setMessageText(@Nullable String text);

    public abstract void setSecondaryMessageText(@Nullable String text);

    public abstract void setButtonText(@Nullable String text);

    public abstract void setButtonClickEvent(@Nullable ClickLiveEvent event);

    /**
     * Inflates with no parent, so the caller must attach the returned root.
     */
    @NonNull
    public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SuccessDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.success_dialog_layout, null, false, bindingComponent);
    }

    /**
     * With attachToRoot true the inflated view is added to root, as LayoutInflater does.
     */
    @NonNull
    public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SuccessDialogLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.success_dialog_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view that was already inflated from success_dialog_layout.
     */
    @NonNull
    public static SuccessDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessDialogLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SuccessDialogLayoutBinding)bind(bindingComponent, view, R.layout.success_dialog_layout);
    }
}
