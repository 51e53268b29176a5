/*
 * Holds typed references to the views of the step goals setup screen, including the nested binding
 * for its toolbar layout, plus the StepGoalsViewModel bound to it. Subclasses supply setViewmodel;
 * the static inflate and bind methods give instances for R.layout.steps_setup_goals_fragment,
 * using the default binding component unless one is passed in.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.R;
import app.ixsaria.health.steps.goals.StepGoalsViewModel;

public abstract class StepsSetupGoalsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView stepGoalsTv;
    @NonNull
    public final TextView stepsGoalsErrorTv;
    @NonNull
    public final Button stepsGoalsRemoveGoalBtn;
    @NonNull
    public final Button stepsGoalsSetGoalBtn;
    @NonNull
    public final TextView stepsGoalsSubtitleTv;
    /**
     * The toolbar is a binding of its own, so its views are reached through this field and not
     * directly on this class.
     */
    @NonNull
    public final FitnessMetricDetailsToolbarLayoutBinding stepsGoalsToolbar;
    @NonNull
    public final EditText userInputEt;
    @Bindable
    protected StepGoalsViewModel mViewmodel;
    /**
     * Stores the views in the order they are passed; _localFieldCount goes to the base class
     * unchanged.
     */
    protected StepsSetupGoalsFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View backgroundView, Space space, TextView stepGoalsTv,
        TextView stepsGoalsErrorTv, Button stepsGoalsRemoveGoalBtn, Button stepsGoalsSetGoalBtn,
        TextView stepsGoalsSubtitleTv, FitnessMetricDetailsToolbarLayoutBinding stepsGoalsToolbar,
        EditText userInputEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.space = space;
        this.stepGoalsTv = stepGoalsTv;
        this.stepsGoalsErrorTv = stepsGoalsErrorTv;
        this.stepsGoalsRemoveGoalBtn = stepsGoalsRemoveGoalBtn;
        this.stepsGoalsSetGoalBtn = stepsGoalsSetGoalBtn;
        this.stepsGoalsSubtitleTv = stepsGoalsSubtitleTv;
        this.stepsGoalsToolbar = stepsGoalsToolbar;
        this.userInputEt = userInputEt;
    }
    /**
     * Subclasses store the view model, mark the binding dirty and ask for a rebind; passing null
     * is allowed.
     */
    public abstract void setViewmodel(@Nullable StepGoalsViewModel viewmodel);
    @Nullable
    public StepGoalsViewModel getViewmodel() {
        // Returns whatever was last stored, which is null until setViewmodel is called.
        return mViewmodel;
    }
    @NonNull
    public static StepsSetupGoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StepsSetupGoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the steps goals layout through the base class and casts the binding it returns
        // to this type.
        return ViewDataBinding.<StepsSetupGoalsFragmentBinding>inflateInternal(inflater, R.layout.steps_setup_goals_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static StepsSetupGoalsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StepsSetupGoalsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller attaches the view itself.
        return ViewDataBinding.<StepsSetupGoalsFragmentBinding>inflateInternal(inflater, R.layout.steps_setup_goals_fragment, null, false, component);
    }
    public static StepsSetupGoalsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StepsSetupGoalsFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for an already inflated view by this layout id and casts it to this
        // type.
        return (StepsSetupGoalsFragmentBinding)bind(component, view, R.layout.steps_setup_goals_fragment);
    }
}
