/*
 * Declares the view handles and bindable values of the success dialog content layout: four bubble
 * images, an illustration, a main message and an optional secondary message. A subclass supplies
 * the setters that store values and update views. The static inflate and bind methods create an
 * instance for R.layout.success_dialog_content_layout, either by inflating it or by binding a view
 * that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package app.ixsaria.health.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

/**
 * Every view field is final and set once by the constructor from views the subclass finds in the
 * layout.
 */
public abstract class SuccessDialogContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView successDialogBubble1Iv;

    @NonNull
    public final ImageView successDialogBubble2Iv;

    @NonNull
    public final ImageView successDialogBubble3Iv;

    @NonNull
    public final ImageView successDialogBubble4Iv;

    @NonNull
    public final ImageView successDialogIllustrationIv;

    @NonNull
    public final TextView successDialogMessageTv;

    @Nullable
    public final TextView successDialogSecondaryMessageTv;

    // Bindable Data
    @Bindable
    protected Drawable mImageDrawable;

    @Bindable
    protected String mMessageText;

    @Bindable
    protected String mSecondaryMessageText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
     */
    protected SuccessDialogContentLayoutBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, ImageView successDialogBubble1Iv, ImageView successDialogBubble2Iv,
                                                ImageView successDialogBubble3Iv, ImageView successDialogBubble4Iv, ImageView successDialogIllustrationIv,
                                                TextView successDialogMessageTv,
                                                @Nullable TextView successDialogSecondaryMessageTv) {

        super(_bindingComponent, _root, _localFieldCount);

        this.successDialogBubble1Iv = successDialogBubble1Iv;
        this.successDialogBubble2Iv = successDialogBubble2Iv;
        this.successDialogBubble3Iv = successDialogBubble3Iv;
        this.successDialogBubble4Iv = successDialogBubble4Iv;
        this.successDialogIllustrationIv = successDialogIllustrationIv;
        this.successDialogMessageTv = successDialogMessageTv;
        this.successDialogSecondaryMessageTv = successDialogSecondaryMessageTv;
    }

    /**
     * Returns whatever a setter last stored, or null if none has run.
     */
    public Drawable getImageDrawable() {
        return mImageDrawable;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public String getSecondaryMessageText() {
        return mSecondaryMessageText;
    }

    /**
     * Null is accepted by each setter; what the views do with it is up to the subclass.
     */
    public abstract void setImageDrawable(@Nullable Drawable drawable);

    public abstract void setMessageText(@Nullable String text);

    public abstract void setSecondaryMessageText(@Nullable String text);

    /**
     * Inflates with no parent, so the root is not attached and the caller must add it to a
     * hierarchy.
     */
    @NonNull
    public static SuccessDialogContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessDialogContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SuccessDialogContentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.success_dialog_content_layout, null, false, bindingComponent);
    }

    /**
     * With attachToRoot true the inflated view is added to root, as LayoutInflater does.
     */
    @NonNull
    public static SuccessDialogContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessDialogContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SuccessDialogContentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.success_dialog_content_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view that was already inflated from success_dialog_content_layout.
     */
    @NonNull
    public static SuccessDialogContentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessDialogContentLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SuccessDialogContentLayoutBinding)bind(bindingComponent, view, R.layout.success_dialog_content_layout);
    }
}
