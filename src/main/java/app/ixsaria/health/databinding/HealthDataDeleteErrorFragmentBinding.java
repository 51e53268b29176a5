/*
 * Holds typed handles to the description, image, title and scroll views of the health-data
 * deletion error layout, and one bindable variable, a button click listener. Static factories
 * inflate or bind that layout and cast the result to this type. The subclass implements
 * setBtnClickListener, and the getter here only returns the stored field, which stays null until a
 * listener is set.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class HealthDataDeleteErrorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView healthdatadeleteerrorDescriptionTv;
    @NonNull
    public final ImageView healthdatadeleteerrorImageIv;
    @NonNull
    public final TextView healthdatadeleteerrorTitleTv;
    /**
     * Protected so the implementing subclass's setter can store it and its bind pass can read it.
     */
    @Bindable
    protected View.OnClickListener mBtnClickListener;
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Only declared here; a call reaches the implementation through an instance returned by
     * inflate or bind.
     */
    public abstract void setBtnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * Views arrive in the order the subclass takes them from its mapped array; _localFieldCount is
     * how many observable fields that subclass tracks.
     */
    protected HealthDataDeleteErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView healthdatadeleteerrorDescriptionTv2, ImageView healthdatadeleteerrorImageIv2, TextView healthdatadeleteerrorTitleTv2, NestedScrollView nestedScrollView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthdatadeleteerrorDescriptionTv = healthdatadeleteerrorDescriptionTv2;
        this.healthdatadeleteerrorImageIv = healthdatadeleteerrorImageIv2;
        this.healthdatadeleteerrorTitleTv = healthdatadeleteerrorTitleTv2;
        this.nestedScrollView = nestedScrollView2;
    }

    @Nullable
    public View.OnClickListener getBtnClickListener() {
        return this.mBtnClickListener;
    }

    @NonNull
    public static HealthDataDeleteErrorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root still provides layout
        // parameters without the view being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthDataDeleteErrorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HealthDataDeleteErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.health_data_delete_error_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static HealthDataDeleteErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthDataDeleteErrorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated without a container's layout parameters and
        // left unattached.
        return (HealthDataDeleteErrorFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.health_data_delete_error_fragment, null, false, component);
    }

    @NonNull
    public static HealthDataDeleteErrorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HealthDataDeleteErrorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an inflated health_data_delete_error_fragment layout,
        // and the result is cast to this type.
        return (HealthDataDeleteErrorFragmentBinding) bind(component, view, R.layout.health_data_delete_error_fragment);
    }
}
