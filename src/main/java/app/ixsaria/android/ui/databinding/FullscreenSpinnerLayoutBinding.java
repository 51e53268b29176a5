/*
 * Declares the data-binding type for fullscreen_spinner_layout: a Lottie animation view, a
 * TextView for the message, and one bindable Integer, messageResId, that holds a resource id. The
 * static inflate and bind overloads all reach ViewDataBinding with that layout id, and the shorter
 * ones supply the default component. The implementing class applies messageResId to the text view.
 */
package app.ixsaria.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FullscreenSpinnerLayoutBinding extends ViewDataBinding {
    @NonNull
    public static FullscreenSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated component overload, so the layout is inflated without a
        // parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public final LottieAnimationView fullscreenSpinnerAnimationView;

    @NonNull
    public final TextView fullscreenSpinnerTv;

    @Bindable
    protected Integer mMessageResId;

    protected FullscreenSpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView fullscreenSpinnerAnimationView, TextView fullscreenSpinnerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullscreenSpinnerAnimationView = fullscreenSpinnerAnimationView;
        this.fullscreenSpinnerTv = fullscreenSpinnerTv;
    }

    @NonNull
    @Deprecated
    public static FullscreenSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fullscreen_spinner_layout, root, attachToRoot, component);
    }

    public static FullscreenSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullscreenSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fullscreen_spinner_layout, null, false, component);
    }

    @NonNull
    public static FullscreenSpinnerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullscreenSpinnerLayoutBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast requires a view inflated from fullscreen_spinner_layout.
        return (FullscreenSpinnerLayoutBinding) bind(component, view, R.layout.fullscreen_spinner_layout);
    }

    /**
     * Left abstract; the implementation stores the id, marks it dirty and requests a rebind.
     */
    public abstract void setMessageResId(@Nullable Integer messageResId);

    @Nullable
    public Integer getMessageResId() {
        return mMessageResId;
    }

}
