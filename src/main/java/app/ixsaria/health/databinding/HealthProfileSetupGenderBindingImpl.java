/*
 * Binds the gender page so that each of its three buttons reports a choice to a
 * HealthProfileTourViewModel. The buttons get listener objects carrying source ids 1, 2 and 3, and
 * each click comes back through _internalCallbackOnClick. That method calls genderSelected with
 * FEMALE, MALE or UNDEFINED. No observable data is tracked, so executeBindings only attaches the
 * listeners, and only when the full-refresh bit 0x2 is set after construction or invalidateAll.
 * Changing the view model needs no view update, because the click path reads mViewModel when a
 * click happens.
 */
package app.ixsaria.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding;
import app.ixsaria.domain.models.healthprofile.Gender;
import app.ixsaria.health.BR;
import app.ixsaria.health.R;
import app.ixsaria.health.generated.callback.OnClickListener;
import app.ixsaria.health.healthprofile.HealthProfileTourViewModel;

public class HealthProfileSetupGenderBindingImpl extends HealthProfileSetupGenderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title and notice text views to slots 6 and 7, since they carry no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.setup_calories_gender_title_tv, 6);
        sViewsWithIds.put(R.id.setup_calories_gender_notice_tv, 7);
    }

    /**
     * Built once in the constructor; the source id each listener carries (female 1, male 2, no
     * gender 3) selects the case in _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener femaleClickCallback;
    @NonNull
    private final View.OnClickListener noGenderClickCallback;
    @NonNull
    private final View.OnClickListener maleClickCallback;
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final ScreenContentSmallGuidelinesBinding guidelinesBinding;

    public HealthProfileSetupGenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7, the highest being the notice view's slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HealthProfileSetupGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
        );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // The guidelines slot may be empty; then guidelinesBinding stays null.
        this.guidelinesBinding = bindings[5] != null ? ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[5]) : null;
        this.setupCaloriesFemaleBtn.setTag(null);
        this.setupCaloriesMaleBtn.setTag(null);
        this.setupCaloriesNogenderBtn.setTag(null);
        setRootTag(root);
        // listeners

        femaleClickCallback = new app.ixsaria.health.generated.callback.OnClickListener(this, 1);
        // These ids must match the switch cases in _internalCallbackOnClick; the listeners are
        // created before invalidateAll, so the first binding pass attaches non-null objects.
        noGenderClickCallback = new app.ixsaria.health.generated.callback.OnClickListener(this, 3);
        maleClickCallback = new app.ixsaria.health.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable HealthProfileTourViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 matches no mask in executeBindings, so a new view model leaves the views
            // untouched; the next click reads the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that executeBindings acts on, so this re-attaches all three
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, meaning the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((HealthProfileTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered here, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.health.healthprofile.HealthProfileTourViewModel viewModel = mViewModel;
        // The listener objects never change, so attaching them only on a full refresh is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.setupCaloriesFemaleBtn.setOnClickListener(femaleClickCallback);
            this.setupCaloriesMaleBtn.setOnClickListener(maleClickCallback);
            this.setupCaloriesNogenderBtn.setOnClickListener(noGenderClickCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The model is read when the click happens, so a click goes to whichever view model is
        // current; with none set, the click does nothing.
        app.ixsaria.health.healthprofile.HealthProfileTourViewModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);

		// sourceId is the id given to the listener; an id without a case falls through and nothing
		// happens.
		switch(sourceId) {
			case 1: {
				if (viewModelJavaLangObjectNull) {
					viewModel.genderSelected(Gender.FEMALE);
				}
				break;
			}
			case 3: {
				if (viewModelJavaLangObjectNull) {
					// The no-gender button maps to Gender.UNDEFINED.
					viewModel.genderSelected(Gender.UNDEFINED);
				}
				break;
			}
			case 2: {
				if (viewModelJavaLangObjectNull) {
					viewModel.genderSelected(Gender.MALE);
				}
				break;
			}
		}
	}
}
