/*
 * Declares the binding type for the health_profile_setup_health_page layout: a scroll container, a
 * setup button, a title and a subtitle as non-null fields, plus a bindable view model. The static
 * inflate and bind overloads all resolve to that one layout id. The shorter overloads pass
 * DataBindingUtil's default component, while the deprecated ones take a component explicitly.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;

public abstract class HealthProfileSetupHealthPageBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView contentSv;
    @NonNull
    public final Button healthProfileSetupButton;
    @NonNull
    public final TextView healthProfileSetupSubTitle;
    @NonNull
    public final TextView healthProfileSetupTitle;
    @Bindable
    protected HealthProfileTourViewModel mViewModel;

    /**
     * Each view is stored once here; _localFieldCount tells the base class how many observable
     * fields the subclass tracks.
     */
    protected HealthProfileSetupHealthPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull NestedScrollView contentSv, @NonNull Button healthProfileSetupButton,
            @NonNull TextView healthProfileSetupSubTitle, @NonNull TextView healthProfileSetupTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentSv = contentSv;
        this.healthProfileSetupButton = healthProfileSetupButton;
        this.healthProfileSetupSubTitle = healthProfileSetupSubTitle;
        this.healthProfileSetupTitle = healthProfileSetupTitle;
    }

    /**
     * attachToRoot works as in LayoutInflater; the returned binding's getRoot gives the inflated
     * view.
     */
    public static HealthProfileSetupHealthPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupHealthPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_profile_setup_health_page, root, attachToRoot,
                component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static HealthProfileSetupHealthPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupHealthPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.health_profile_setup_health_page, null, false,
                component);
    }

    /**
     * The view must be the root of a health_profile_setup_health_page layout for the cast in the
     * two-argument bind to hold.
     */
    public static HealthProfileSetupHealthPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthProfileSetupHealthPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (HealthProfileSetupHealthPageBinding) bind(component, view, R.layout.health_profile_setup_health_page);
    }

    @Nullable
    public HealthProfileTourViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses store the model and schedule whatever view updates it needs.
     */
    public abstract void setViewModel(@Nullable HealthProfileTourViewModel viewModel);
}
