/*
 * Abstract binding for the health-data-deleted layout: it holds one included success-dialog
 * binding and a bindable ClickLiveEvent. The subclass implements the setter, and the getter
 * returns the stored event. Every static inflate and bind overload resolves to
 * health_data_deleted_fragment. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.ui.common.utils.ClickLiveEvent;

public abstract class HealthDataDeletedFragmentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected ClickLiveEvent mButtonClickEvent;

    // views
    @NonNull
    public final SuccessDialogLayoutBinding healthDataDeletedSuccessDialogLayout;

    /**
     * _localFieldCount sizes the observer slots in ViewDataBinding that the implementing subclass
     * uses.
     */
    protected HealthDataDeletedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SuccessDialogLayoutBinding healthDataDeletedSuccessDialogLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthDataDeletedSuccessDialogLayout = healthDataDeletedSuccessDialogLayout;
    }

    /**
     * Implementations are expected to store the event in mButtonClickEvent, which is what the
     * getter returns.
     */
    public abstract void setButtonClickEvent(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent ButtonClickEvent);
    @Nullable
    public ClickLiveEvent getButtonClickEvent() {
        return mButtonClickEvent;
    }
    @NonNull
    public static HealthDataDeletedFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthDataDeletedFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id fixes which binding class inflateInternal creates.
        return (HealthDataDeletedFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.health_data_deleted_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static HealthDataDeletedFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthDataDeletedFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is unattached and gets no parent-derived layout
        // parameters.
        return (HealthDataDeletedFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.health_data_deleted_fragment, null, false, component);
    }
    @NonNull
    public static HealthDataDeletedFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthDataDeletedFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of health_data_deleted_fragment, because the layout id decides
        // the binding class that the cast expects.
        return (HealthDataDeletedFragmentBinding)bind(component, view, R.layout.health_data_deleted_fragment);
    }
}
