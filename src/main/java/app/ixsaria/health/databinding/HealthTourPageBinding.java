/*
 * Declares the binding for the health_tour_page layout: a title TextView, a rounded background
 * view and a bindable HealthTourPage. Subclasses must implement setHealthTourPage. The setter
 * should store mHealthTourPage and schedule a rebind, and the getter returns whatever was stored
 * last. Each static inflate or bind overload without a component uses DataBindingUtil's default
 * component and delegates to the overload that takes one, which inflates or binds
 * R.layout.health_tour_page.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.home.HealthTourPage;

public abstract class HealthTourPageBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter and read when binding runs; null until a page is set.
     */
    @Bindable
    protected HealthTourPage mHealthTourPage;
    public final TextView healthtourPageTitleTv;
    public final View roundedBackgroundView;

    protected HealthTourPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView healthtourPageTitleTv, View roundedBackgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthtourPageTitleTv = healthtourPageTitleTv;
        this.roundedBackgroundView = roundedBackgroundView;
    }

    public abstract void setHealthTourPage(HealthTourPage healthTourPage);

    public HealthTourPage getHealthTourPage() {
        return mHealthTourPage;
    }

    @NonNull
    public static HealthTourPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthTourPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the returned binding always describes health_tour_page.
        return ViewDataBinding.<HealthTourPageBinding>inflateInternal(inflater, R.layout.health_tour_page, root, attachToRoot, component);
    }

    @NonNull
    public static HealthTourPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthTourPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<HealthTourPageBinding>inflateInternal(inflater, R.layout.health_tour_page, null, false, component);
    }

    public static HealthTourPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HealthTourPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, using the layout id to choose the binding class
        // for the cast.
        return (HealthTourPageBinding) bind(component, view, R.layout.health_tour_page);
    }
}
