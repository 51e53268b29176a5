/*
 * Abstract binding base for the toolbar layout variant with no title. It holds a ToolbarManager
 * variable and public final references to the back button, the info button and the top guideline.
 * The static inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.toolbar_without_title_layout, and bind resolves the binding of an existing view by that
 * layout id. The binding the library creates for that layout is returned as this type. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarWithoutTitleLayoutBinding extends ViewDataBinding {


    /**
     * This is read back by getToolbarManager; the abstract setToolbarManager leaves writing it to
     * the subclass.
     */
    @Bindable protected app.ixsaria.ui.common.ui.common.ToolbarManager mToolbarManager;

    protected ToolbarWithoutTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton toolbarBackIb, android.widget.ImageButton toolbarInfoIb
        , androidx.constraintlayout.widget.Guideline toolbarTopGl) {
        // The superclass is given the subclass's observable slot count before the three view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBackIb = toolbarBackIb;
        this.toolbarInfoIb = toolbarInfoIb;
        this.toolbarTopGl = toolbarTopGl;
    }

    public abstract void setToolbarManager(@Nullable app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager);

    public app.ixsaria.ui.common.ui.common.ToolbarManager getToolbarManager() {return mToolbarManager;}
    public final android.widget.ImageButton toolbarBackIb;
    public final android.widget.ImageButton toolbarInfoIb;
    public final androidx.constraintlayout.widget.Guideline toolbarTopGl;
    @NonNull
    public static ToolbarWithoutTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This overload only adds the default component, so every call that names a parent goes
        // through the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarWithoutTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolbarWithoutTitleLayoutBinding>inflateInternal(inflater, app.ixsaria.android.R.layout.toolbar_without_title_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ToolbarWithoutTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarWithoutTitleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot set to false returns the inflated root without attaching
        // it or resolving its layout params against a parent.
        return ViewDataBinding.<ToolbarWithoutTitleLayoutBinding>inflateInternal(inflater, app.ixsaria.android.R.layout.toolbar_without_title_layout, null, false, component);
    }
    @NonNull
    public static ToolbarWithoutTitleLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarWithoutTitleLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from toolbar_without_title_layout; a view from
        // another layout would not yield this type.
        return (ToolbarWithoutTitleLayoutBinding)bind(component, view, app.ixsaria.android.R.layout.toolbar_without_title_layout);
    }
}
