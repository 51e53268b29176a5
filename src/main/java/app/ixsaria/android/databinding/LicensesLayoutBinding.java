/*
 * Declares the binding type for the licenses screen layout. It exposes the license RecyclerView
 * and the close ImageButton as final fields and holds a LicensesViewModel that a subclass stores
 * through the abstract setter. The static inflate and bind overloads without a component
 * substitute DataBindingUtil's default and delegate to deprecated twins. Those twins pass the
 * licenses_layout resource to the library and cast the result to this type.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsaria.android.R;
import app.ixsaria.android.ui.support.licenses.LicensesViewModel;

public abstract class LicensesLayoutBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected LicensesViewModel mViewModel;
    /**
     * Set once by the constructor from the views that the subclass resolved while mapping the
     * layout.
     */
    @NonNull
    public final RecyclerView licenseListRcv;
    @NonNull
    public final ImageButton licensesCloseIb;

    /**
     * The subclass locates both views in the mapped layout and passes them here; _localFieldCount
     * sizes the superclass's observed-field tracking.
     */
    protected LicensesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView licenseListRcv, ImageButton licensesCloseIb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.licenseListRcv = licenseListRcv;
        this.licensesCloseIb = licensesCloseIb;
    }

    /**
     * The implementation must assign mViewModel, since getViewModel returns that field.
     */
    public abstract void setViewModel(@Nullable LicensesViewModel viewModel);

    @Nullable
    public LicensesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LicensesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     This method is deprecated.
     Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static LicensesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LicensesLayoutBinding)inflateInternal(inflater, R.layout.licenses_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LicensesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     This method is deprecated.
     Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static LicensesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LicensesLayoutBinding)inflateInternal(inflater, R.layout.licenses_layout, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from licenses_layout; the cast in the delegate depends on that
     * layout.
     */
    public static LicensesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     This method is deprecated.
     Use {@link #bind(View)}
     */
    @Deprecated
    public static LicensesLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LicensesLayoutBinding)bind(bindingComponent, view, R.layout.licenses_layout);
    }
}
