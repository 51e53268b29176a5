/*
 * Abstract binding base for the toolbar layout. It declares the ToolbarManager variable and
 * exposes the back and info buttons, the subtitle and title text views and the top guideline as
 * public final fields that are set once in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.toolbar_layout, and bind looks up the binding of a
 * view that is already inflated. Both return the result typed as this class. Storing the manager
 * and reacting to it are left to the subclass.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {


    /**
     * This field is written only by the subclass setter; getToolbarManager returns it as stored,
     * which is null until a manager is set.
     */
    @Bindable protected app.ixsaria.ui.common.ui.common.ToolbarManager mToolbarManager;

    protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton toolbarBackIb, android.widget.ImageButton toolbarInfoIb
        , android.widget.TextView toolbarSubtitleTv, android.widget.TextView toolbarTitleTv
        , androidx.constraintlayout.widget.Guideline toolbarTopGl) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBackIb = toolbarBackIb;
        this.toolbarInfoIb = toolbarInfoIb;
        this.toolbarSubtitleTv = toolbarSubtitleTv;
        this.toolbarTitleTv = toolbarTitleTv;
        this.toolbarTopGl = toolbarTopGl;
    }

    public abstract void setToolbarManager(@Nullable app.ixsaria.ui.common.ui.common.ToolbarManager toolbarManager);

    public app.ixsaria.ui.common.ui.common.ToolbarManager getToolbarManager() {return mToolbarManager;}
    public final android.widget.ImageButton toolbarBackIb;
    public final android.widget.ImageButton toolbarInfoIb;
    public final android.widget.TextView toolbarSubtitleTv;
    public final android.widget.TextView toolbarTitleTv;
    public final androidx.constraintlayout.widget.Guideline toolbarTopGl;
    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is passed to the four-argument overload, so inflation with a
        // parent goes through one path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, app.ixsaria.android.R.layout.toolbar_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot set to false, the root view is returned without
        // being attached to any parent.
        return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, app.ixsaria.android.R.layout.toolbar_layout, null, false, component);
    }
    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only for a view inflated from toolbar_layout, because the lookup is keyed
        // by that layout id.
        return (ToolbarLayoutBinding)bind(component, view, app.ixsaria.android.R.layout.toolbar_layout);
    }
}
