/*
 * Declares the binding type for the licenses fragment title layout, which exposes no views or
 * variables of its own and offers static inflate and bind entry points. Each overload without a
 * component fills in DataBindingUtil's default component and delegates to its deprecated twin.
 * That twin passes the fixed licenses_fragment_title_layout resource to the library and casts the
 * result, so the cast depends on that layout being bound to a subclass of this type.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;

public abstract class LicensesFragmentTitleLayoutBinding extends ViewDataBinding {

    @NonNull
    public static LicensesFragmentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     This method is deprecated.
     Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static LicensesFragmentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LicensesFragmentTitleLayoutBinding)inflateInternal(inflater, R.layout.licenses_fragment_title_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LicensesFragmentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     This method is deprecated.
     Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static LicensesFragmentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LicensesFragmentTitleLayoutBinding)inflateInternal(inflater, R.layout.licenses_fragment_title_layout, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view; the cast in the delegate expects that view to come from
     * licenses_fragment_title_layout.
     */
    public static LicensesFragmentTitleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     This method is deprecated.
     Use {@link #bind(View)}
     */
    @Deprecated
    public static LicensesFragmentTitleLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LicensesFragmentTitleLayoutBinding)bind(bindingComponent, view, R.layout.licenses_fragment_title_layout);
    }

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it sizes the
     * superclass's per-field bookkeeping.
     */
    protected LicensesFragmentTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
