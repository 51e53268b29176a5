/*
 * Abstract binding for the delete-info layout that exposes its id-bearing views: a title, a
 * description, an image and three requirement rows, each row an included feature-item binding. The
 * click listener lives in mBtnClickListener. Only the getter is written here; the subclass's
 * setter stores the value and schedules a rebind. Every static inflate and bind overload resolves
 * to the same health_data_delete_info_fragment layout. The overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package app.ixsaria.health.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class HealthDataDeleteInfoFragmentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected View.OnClickListener mBtnClickListener;

    // views
    @NonNull
    public final TextView healthdatadeleteinfoDescriptionTv;
    @NonNull
    public final ImageView healthdatadeleteinfoImageIv;
    @NonNull
    public final app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding healthdatadeleteinfoRequirement1Layout;
    @NonNull
    public final app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding healthdatadeleteinfoRequirement2Layout;
    @NonNull
    public final app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding healthdatadeleteinfoRequirement3Layout;
    @NonNull
    public final TextView healthdatadeleteinfoTitleTv;

    /**
     * _localFieldCount sizes the observer slots in ViewDataBinding; the implementation passes 3,
     * one per requirement row.
     */
    protected HealthDataDeleteInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView healthdatadeleteinfoDescriptionTv
        , ImageView healthdatadeleteinfoImageIv
        , app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding healthdatadeleteinfoRequirement1Layout
        , app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding healthdatadeleteinfoRequirement2Layout
        , app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding healthdatadeleteinfoRequirement3Layout
        , TextView healthdatadeleteinfoTitleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.healthdatadeleteinfoDescriptionTv = healthdatadeleteinfoDescriptionTv;
        this.healthdatadeleteinfoImageIv = healthdatadeleteinfoImageIv;
        this.healthdatadeleteinfoRequirement1Layout = healthdatadeleteinfoRequirement1Layout;
        this.healthdatadeleteinfoRequirement2Layout = healthdatadeleteinfoRequirement2Layout;
        this.healthdatadeleteinfoRequirement3Layout = healthdatadeleteinfoRequirement3Layout;
        this.healthdatadeleteinfoTitleTv = healthdatadeleteinfoTitleTv;
    }

    /**
     * Implementations store the listener and trigger a rebind so the buttons pick it up.
     */
    public abstract void setBtnClickListener(@Nullable android.view.View.OnClickListener BtnClickListener);
    @Nullable
    public View.OnClickListener getBtnClickListener() {
        return mBtnClickListener;
    }
    @NonNull
    public static HealthDataDeleteInfoFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthDataDeleteInfoFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding; the cast holds because the layout id fixes
        // which binding class is created.
        return (HealthDataDeleteInfoFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.health_data_delete_info_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static HealthDataDeleteInfoFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthDataDeleteInfoFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent-derived layout parameters and
        // is not attached.
        return (HealthDataDeleteInfoFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.health_data_delete_info_fragment, null, false, component);
    }
    @NonNull
    public static HealthDataDeleteInfoFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HealthDataDeleteInfoFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of health_data_delete_info_fragment, since the layout id
        // chooses the binding class that the cast expects.
        return (HealthDataDeleteInfoFragmentBinding)bind(component, view, R.layout.health_data_delete_info_fragment);
    }
}
