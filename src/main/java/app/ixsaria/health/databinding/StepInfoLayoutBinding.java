/*
 * Holds typed references to the five views of the step info layout and offers the usual inflate
 * and bind entry points, each of which resolves to R.layout.step_info_layout.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;

public abstract class StepInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView stepsInfoDescriptionTv;
    @NonNull
    public final ImageView stepsInfoIllustrationIv;
    @NonNull
    public final TextView stepsInfoTipsTv;
    @NonNull
    public final TextView stepsInfoTitleTv;
    @NonNull
    public final ImageButton stepsInformationCloseIb;
    /**
     * Stores the views it is given; callers must pass views that belong to this layout, and
     * _localFieldCount goes to the base class unchanged.
     */
    protected StepInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView stepsInfoDescriptionTv, ImageView stepsInfoIllustrationIv, TextView stepsInfoTipsTv,
        TextView stepsInfoTitleTv, ImageButton stepsInformationCloseIb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepsInfoDescriptionTv = stepsInfoDescriptionTv;
        this.stepsInfoIllustrationIv = stepsInfoIllustrationIv;
        this.stepsInfoTipsTv = stepsInfoTipsTv;
        this.stepsInfoTitleTv = stepsInfoTitleTv;
        this.stepsInformationCloseIb = stepsInformationCloseIb;
    }
    @NonNull
    public static StepInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StepInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.step_info_layout through the base class, so the returned object is the
        // binding made for that layout, cast to this type.
        return ViewDataBinding.<StepInfoLayoutBinding>inflateInternal(inflater, R.layout.step_info_layout, root, attachToRoot, component);
    }
    @NonNull
    public static StepInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StepInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the view comes back detached and without
        // layout parameters from a parent.
        return ViewDataBinding.<StepInfoLayoutBinding>inflateInternal(inflater, R.layout.step_info_layout, null, false, component);
    }
    public static StepInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StepInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here is how the lookup chooses this layout's binding; the result is
        // cast to this type.
        return (StepInfoLayoutBinding)bind(component, view, R.layout.step_info_layout);
    }
}
