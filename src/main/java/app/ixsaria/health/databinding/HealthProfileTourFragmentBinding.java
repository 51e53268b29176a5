/*
 * Declares the public face of the tour screen binding: the carousel ViewPager2 and the included
 * toolbar binding as final view fields. It also declares three bindable variables (view lifecycle
 * owner, view model, toolbar manager) with getters and abstract setters that the concrete subclass
 * implements. The static inflate and bind helpers all resolve to
 * R.layout.health_profile_tour_fragment, either inflating it or attaching to an existing view. The
 * overloads without a component pass DataBindingUtil's default component.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.ixsaria.health.R;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;
import app.ixsaria.ui.common.ui.common.ToolbarManager;

public abstract class HealthProfileTourFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 healthProfileTourCarouselVp;
    @NonNull
    public final HealthToolbarTourLayoutBinding toolbar;
    // variables
    @Bindable
    protected LifecycleOwner mViewLifecycleOwner;
    @Bindable
    protected HealthProfileTourViewModel mViewModel;
    @Bindable
    protected ToolbarManager mToolbarManager;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the two view fields
     * are assigned once here.
     */
    protected HealthProfileTourFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 healthProfileTourCarouselVp
        , HealthToolbarTourLayoutBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthProfileTourCarouselVp = healthProfileTourCarouselVp;
        this.toolbar = toolbar;
    }

    //getters
    public HealthProfileTourViewModel getViewModel() {
        return mViewModel;
    }
    public LifecycleOwner getViewLifecycleOwner() {
        return mViewLifecycleOwner;
    }
    public ToolbarManager getToolbarManager() {
        return mToolbarManager;
    }
    public abstract void setViewLifecycleOwner(@Nullable LifecycleOwner viewLifecycleOwner);
    public abstract void setViewModel(@Nullable HealthProfileTourViewModel viewModel);
    public abstract void setToolbarManager(@Nullable ToolbarManager toolbarManager);
    //Static Methods
    @NonNull
    public static HealthProfileTourFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root or only uses it for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthProfileTourFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HealthProfileTourFragmentBinding>inflateInternal(inflater, R.layout.health_profile_tour_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static HealthProfileTourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthProfileTourFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HealthProfileTourFragmentBinding>inflateInternal(inflater, R.layout.health_profile_tour_fragment, null, false, component);
    }
    /**
     * Attaches a binding to a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static HealthProfileTourFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HealthProfileTourFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HealthProfileTourFragmentBinding) bind(component, view, R.layout.health_profile_tour_fragment);
    }
}
