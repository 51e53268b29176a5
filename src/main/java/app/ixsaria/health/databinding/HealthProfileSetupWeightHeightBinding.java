/*
 * Abstract binding for the health_profile_setup_weight_height layout. It holds one final reference
 * per exposed view: the height and weight inputs, their toggle groups and unit buttons, their
 * containers and underlines, the title and description texts, and the done button, plus the
 * bindable view model. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads use DataBindingUtil's default component
 * when none is passed. A concrete subclass passes the located views to the constructor and
 * implements setViewModel.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;

/**
 * Binding for the health_profile_setup_health_page layout. It exposes the scroll view, the setup
 * button, and the title and subtitle texts, and holds the bindable view model.
 */
public abstract class HealthProfileSetupWeightHeightBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, in the same order as the
     * constructor parameters.
     */
    @NonNull
    public final android.view.View heightInputUnderlineView;
    @NonNull
    public final com.google.android.material.button.MaterialButton setupWeightHeightCmSelectionBtn;
    @NonNull
    public final android.widget.LinearLayout setupWeightHeightContainerLl;
    /**
     * Declared as a plain Button while the unit buttons are MaterialButton, so MaterialButton
     * methods need a cast on this one.
     */
    @NonNull
    public final android.widget.Button setupWeightHeightDoneBtn;
    @NonNull
    public final com.google.android.material.button.MaterialButton setupWeightHeightFtSelectionBtn;
    @NonNull
    public final android.widget.TextView setupWeightHeightHeightDescriptionTv;
    /**
     * Nothing in this class registers checked listeners on the toggle groups; callers attach them.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButtonToggleGroup setupWeightHeightHeightGroup;
    /**
     * Declared as TextView, so the binding only offers TextView methods; whether the view accepts
     * editing depends on its inflated class.
     */
    @NonNull
    public final android.widget.TextView setupWeightHeightHeightInput;
    @NonNull
    public final com.google.android.material.button.MaterialButton setupWeightHeightKgSelectionBtn;
    @NonNull
    public final com.google.android.material.button.MaterialButton setupWeightHeightLbsSelectionBtn;
    @NonNull
    public final android.widget.TextView setupWeightHeightTitleTv;
    @NonNull
    public final android.widget.TextView setupWeightHeightWeightDescriptionTv;
    @NonNull
    public final com.google.android.material.button.MaterialButtonToggleGroup setupWeightHeightWeightGroup;
    @NonNull
    public final android.widget.TextView setupWeightHeightWeightInput;
    @NonNull
    public final android.widget.LinearLayout setupWeightWeightContainerLl;
    @NonNull
    public final android.view.View weightInputUnderlineView;
    @Bindable
    protected HealthProfileTourViewModel mViewModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected HealthProfileSetupWeightHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull android.view.View heightInputUnderlineView,
            @NonNull com.google.android.material.button.MaterialButton setupWeightHeightCmSelectionBtn,
            @NonNull android.widget.LinearLayout setupWeightHeightContainerLl,
            @NonNull android.widget.Button setupWeightHeightDoneBtn,
            @NonNull com.google.android.material.button.MaterialButton setupWeightHeightFtSelectionBtn,
            @NonNull android.widget.TextView setupWeightHeightHeightDescriptionTv,
            @NonNull com.google.android.material.button.MaterialButtonToggleGroup setupWeightHeightHeightGroup,
            @NonNull android.widget.TextView setupWeightHeightHeightInput,
            @NonNull com.google.android.material.button.MaterialButton setupWeightHeightKgSelectionBtn,
            @NonNull com.google.android.material.button.MaterialButton setupWeightHeightLbsSelectionBtn,
            @NonNull android.widget.TextView setupWeightHeightTitleTv,
            @NonNull android.widget.TextView setupWeightHeightWeightDescriptionTv,
            @NonNull com.google.android.material.button.MaterialButtonToggleGroup setupWeightHeightWeightGroup,
            @NonNull android.widget.TextView setupWeightHeightWeightInput,
            @NonNull android.widget.LinearLayout setupWeightWeightContainerLl,
            @NonNull android.view.View weightInputUnderlineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.heightInputUnderlineView = heightInputUnderlineView;
        this.setupWeightHeightCmSelectionBtn = setupWeightHeightCmSelectionBtn;
        this.setupWeightHeightContainerLl = setupWeightHeightContainerLl;
        this.setupWeightHeightDoneBtn = setupWeightHeightDoneBtn;
        this.setupWeightHeightFtSelectionBtn = setupWeightHeightFtSelectionBtn;
        this.setupWeightHeightHeightDescriptionTv = setupWeightHeightHeightDescriptionTv;
        this.setupWeightHeightHeightGroup = setupWeightHeightHeightGroup;
        this.setupWeightHeightHeightInput = setupWeightHeightHeightInput;
        this.setupWeightHeightKgSelectionBtn = setupWeightHeightKgSelectionBtn;
        this.setupWeightHeightLbsSelectionBtn = setupWeightHeightLbsSelectionBtn;
        this.setupWeightHeightTitleTv = setupWeightHeightTitleTv;
        this.setupWeightHeightWeightDescriptionTv = setupWeightHeightWeightDescriptionTv;
        this.setupWeightHeightWeightGroup = setupWeightHeightWeightGroup;
        this.setupWeightHeightWeightInput = setupWeightHeightWeightInput;
        this.setupWeightWeightContainerLl = setupWeightWeightContainerLl;
        this.weightInputUnderlineView = weightInputUnderlineView;
    }
    /**
     * If attachToRoot is true and root is non-null, the inflated layout is added to root. Either
     * way, root supplies the layout params.
     */
    public static HealthProfileSetupWeightHeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is whatever was set through DataBindingUtil, and it may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed as Object here and handed to inflateInternal unchanged.
     */
    @Deprecated
    public static HealthProfileSetupWeightHeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic in its binding type, so no explicit cast is written even
        // though the result comes back typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_profile_setup_weight_height, root, attachToRoot,
                component);
    }

    /**
     * Inflates without a parent, so the result is never attached.
     */
    public static HealthProfileSetupWeightHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupWeightHeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because no parent is given, layout params declared on the layout's root view are not
        // applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_profile_setup_weight_height, null, false,
                component);
    }

    /**
     * view must be the root of a health_profile_setup_weight_height layout, or the cast fails.
     */
    public static HealthProfileSetupWeightHeightBinding bind(@NonNull View view) {
        // The default component is looked up on each call, so a component set later is picked up.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupWeightHeightBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is passed first and the view second, the reverse of this method's
        // parameter order. A view that belongs to another layout fails at this cast.
        return (HealthProfileSetupWeightHeightBinding) bind(component, view, R.layout.health_profile_setup_weight_height);
    }

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    public HealthProfileTourViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract: the subclass decides how a new model is stored and which views rebind.
     */
    public abstract void setViewModel(@Nullable HealthProfileTourViewModel viewModel);
}
