/*
 * Declares the binding type for the health_profile_setup_gender layout: its five id-bearing views
 * as fields and a bindable view model. The static inflate and bind overloads all resolve to that
 * one layout id. The overloads without a component argument pass DataBindingUtil's default
 * component, while the deprecated overloads take one explicitly. Subclasses define how
 * setViewModel updates the views.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;

public abstract class HealthProfileSetupGenderBinding extends ViewDataBinding {
    @NonNull
    public final Button setupCaloriesFemaleBtn;
    @NonNull
    public final TextView setupCaloriesGenderNoticeTv;
    @NonNull
    public final TextView setupCaloriesGenderTitleTv;
    @NonNull
    public final Button setupCaloriesMaleBtn;
    @NonNull
    public final Button setupCaloriesNogenderBtn;
    @Bindable
    protected HealthProfileTourViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; each view field is
     * assigned once here and never changes.
     */
    protected HealthProfileSetupGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull Button setupCaloriesFemaleBtn, @NonNull TextView setupCaloriesGenderNoticeTv,
            @NonNull TextView setupCaloriesGenderTitleTv, @NonNull Button setupCaloriesMaleBtn,
            @NonNull Button setupCaloriesNogenderBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.setupCaloriesFemaleBtn = setupCaloriesFemaleBtn;
        this.setupCaloriesGenderNoticeTv = setupCaloriesGenderNoticeTv;
        this.setupCaloriesGenderTitleTv = setupCaloriesGenderTitleTv;
        this.setupCaloriesMaleBtn = setupCaloriesMaleBtn;
        this.setupCaloriesNogenderBtn = setupCaloriesNogenderBtn;
    }

    /**
     * Returns the binding, not the view; the inflated view is reachable through getRoot.
     */
    public static HealthProfileSetupGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_profile_setup_gender, root, attachToRoot,
                component);
    }

    /**
     * Passes no parent and does not attach, so no parent layout parameters are applied to the
     * inflated view.
     */
    public static HealthProfileSetupGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupGenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_profile_setup_gender, null, false, component);
    }

    public static HealthProfileSetupGenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupGenderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a health_profile_setup_gender layout.
        return (HealthProfileSetupGenderBinding) bind(component, view, R.layout.health_profile_setup_gender);
    }

    @Nullable
    public HealthProfileTourViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses store the model and decide which views to rebind.
     */
    public abstract void setViewModel(@Nullable HealthProfileTourViewModel viewModel);
}
