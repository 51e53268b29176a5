/*
 * Declares the data-binding type for the createaccount_feature_item layout, with one bindable
 * string, featureTitle. Its static inflate and bind methods all funnel into ViewDataBinding with
 * that layout id, and the shorter overloads fill in the default binding component. The
 * implementing subclass supplies setFeatureTitle and writes the value into the layout's text view.
 */
package app.ixsaria.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.R;

public abstract class CreateaccountFeatureItemBinding extends ViewDataBinding {
    @NonNull
    public static CreateaccountFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the deprecated two-argument overload, so the view is inflated with no parent
        // and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Bindable
    protected String mFeatureTitle;

    protected CreateaccountFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    @Deprecated
    public static CreateaccountFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.createaccount_feature_item, root, attachToRoot, component);
    }

    public static CreateaccountFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateaccountFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.createaccount_feature_item, null, false, component);
    }

    @NonNull
    public static CreateaccountFeatureItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateaccountFeatureItemBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // The returned binding is cast to this type, so the view must come from the
        // createaccount_feature_item layout.
        return (CreateaccountFeatureItemBinding) bind(component, view, R.layout.createaccount_feature_item);
    }

    /**
     * Left abstract so the implementing class can mark the title dirty and request a rebind along
     * with storing it.
     */
    public abstract void setFeatureTitle(@Nullable String featureTitle);

    @Nullable
    public String getFeatureTitle() {
        return mFeatureTitle;
    }

}
