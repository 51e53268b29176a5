/*
 * Declares typed, final references to the views of the health_intro_card layout and the static
 * entry points that create a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.health_intro_card and casts the result, so
 * the data binding library picks the concrete subclass. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class HealthIntroCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardHealthIntroCl;
    @NonNull
    public final android.widget.ImageView cardViewCenterBubbleIv;
    @NonNull
    public final android.widget.ImageView healthIntoCardIconIv;
    @NonNull
    public final android.widget.TextView healthIntroCardDesriptionTv;
    @NonNull
    public final android.widget.TextView healthIntroCardHeaderTv;
    @NonNull
    public final android.widget.TextView healthIntroCardSubheaderTv;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * come from the subclass's mapped slot array and are stored once here.
     */
    protected HealthIntroCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout cardHealthIntroCl,
        android.widget.ImageView cardViewCenterBubbleIv,
        android.widget.ImageView healthIntoCardIconIv,
        android.widget.TextView healthIntroCardDesriptionTv,
        android.widget.TextView healthIntroCardHeaderTv,
        android.widget.TextView healthIntroCardSubheaderTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardHealthIntroCl = cardHealthIntroCl;
        this.cardViewCenterBubbleIv = cardViewCenterBubbleIv;
        this.healthIntoCardIconIv = healthIntoCardIconIv;
        this.healthIntroCardDesriptionTv = healthIntroCardDesriptionTv;
        this.healthIntroCardHeaderTv = healthIntroCardHeaderTv;
        this.healthIntroCardSubheaderTv = healthIntroCardSubheaderTv;
    }
    @NonNull
    public static HealthIntroCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied
        // and the caller adds the root itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads differ from the others only by taking the binding component
     * explicitly.
     */
    @NonNull
    @Deprecated
    public static HealthIntroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HealthIntroCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.health_intro_card, null, false, bindingComponent);
    }
    @NonNull
    public static HealthIntroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthIntroCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HealthIntroCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.health_intro_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HealthIntroCardBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HealthIntroCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HealthIntroCardBinding)bind(bindingComponent, view, R.layout.health_intro_card);
    }
}
