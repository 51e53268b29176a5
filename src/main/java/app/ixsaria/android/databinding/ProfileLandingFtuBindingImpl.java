/*
 * Binds the first-time profile landing layout. It maps the inflated view tree into an indexed
 * array, wires two included feature-item bindings, and hooks the login and register buttons to two
 * click live events. Setting either event registers it for observation at a local field slot, sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears the bits
 * and runs only the steps whose masks match. Changes seen on the events or the included bindings
 * come back through onFieldChange, which sets the bit for that slot; invalidation and the
 * lifecycle owner are passed down to both includes.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ProfileLandingFtuBindingImpl extends ProfileLandingFtuBinding {

    /**
     * Describes the layouts included under the view at index 2: two copies of the feature-item
     * layout, filling binding slots 7 and 8. The 13 matches the slot count given to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"createaccount_feature_item", "createaccount_feature_item"},
            new int[] {7, 8},
            new int[] {app.ixsaria.android.ui.R.layout.createaccount_feature_item, app.ixsaria.android.ui.R.layout.createaccount_feature_item});
        // Views found by id rather than by tag, each mapped to its slot in the bindings array; for
        // example the scroll container lands in slot 9, which the constructor reads as
        // bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.android.R.id.scrollable_part, 9);
        sViewsWithIds.put(app.ixsaria.android.R.id.createaccount_background_iv, 10);
        sViewsWithIds.put(app.ixsaria.android.R.id.profile_landing_header_tv, 11);
        sViewsWithIds.put(app.ixsaria.android.R.id.sticky_part, 12);
    }
    // views
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0_1;
    /**
     * Stays null when slot 6 was not filled while mapping, as the constructor's null check shows.
     */
    @Nullable
    private final app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks root once and fills a 13-slot array using the view tags, sIncludes and
     * sViewsWithIds; the private constructor then reads each view out of that array by index.
     */
    public ProfileLandingFtuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileLandingFtuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local field slots: 0 login event, 1 and 2 the two
        // feature bindings, 3 register event, the same numbering onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[3]
            , (app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) bindings[7]
            , (app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) bindings[8]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the tag mapBindings used to find this view, leaving the tag free for other code.
        this.createaccountCreateBtn.setTag(null);
        // Links each included binding to this one, so their rebinds are scheduled through this
        // binding.
        setContainedBinding(this.createaccountFeature1Layout);
        setContainedBinding(this.createaccountFeature2Layout);
        this.createaccountLoginBtn.setTag(null);
        // Slot 5 may be empty, in which case the field is null rather than a failed bind.
        this.mboundView0 = bindings[5] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView0_1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0_1.setTag(null);
        this.mboundView1 = bindings[6] != null ? app.ixsaria.android.ui.databinding.ScreenContentSmallGuidelinesBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.profileLandingComplexHeaderLayout.setTag(null);
        // Stores this binding on the root, so a later binding lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches the included bindings and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10. Each step in executeBindings tests a mask that contains 0x10 (0x11,
     * 0x18, 0x10), so this one bit forces a full pass. Both includes are invalidated too, so their
     * own content refreshes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        createaccountFeature1Layout.invalidateAll();
        createaccountFeature2Layout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when this binding has any dirty bit or when either included binding has pending
     * work; the children are checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (createaccountFeature1Layout.hasPendingBindings()) {
            return true;
        }
        if (createaccountFeature2Layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setOnLoginClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else if (48 == variableId) {
            setOnRegisterClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateLiveDataRegistration moves observation at slot 0 from the previous event to this one
     * first. The field is then stored and bit 0x1 set, so the next pass rebinds the login button.
     */
    public void setOnLoginClickLE(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent OnLoginClickLE) {
        updateLiveDataRegistration(0, (app.ixsaria.ui.common.utils.ClickLiveEvent) OnLoginClickLE);
        this.mOnLoginClickLE = OnLoginClickLE;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Same sequence as the login setter, using observation slot 3 and bit 0x8, which the register
     * button's 0x18 mask picks up.
     */
    public void setOnRegisterClickLE(@Nullable app.ixsaria.ui.common.utils.ClickLiveEvent OnRegisterClickLE) {
        updateLiveDataRegistration(3, (app.ixsaria.ui.common.utils.ClickLiveEvent) OnRegisterClickLE);
        this.mOnRegisterClickLE = OnRegisterClickLE;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * The included bindings get the same owner, so LiveData they observe follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        createaccountFeature1Layout.setLifecycleOwner(lifecycleOwner);
        createaccountFeature2Layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOnLoginClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
            case 1 :
                return onChangeCreateaccountFeature1Layout((app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) object, fieldId);
            case 2 :
                return onChangeCreateaccountFeature2Layout((app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding) object, fieldId);
            case 3 :
                return onChangeOnRegisterClickLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other field id is ignored and returns false.
     */
    private boolean onChangeOnLoginClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent OnLoginClickLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x2 or 0x4, so these bits only cause a pass. In that pass
     * executeBindingsOn runs the included bindings.
     */
    private boolean onChangeCreateaccountFeature1Layout(app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding CreateaccountFeature1Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreateaccountFeature2Layout(app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBinding CreateaccountFeature2Layout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnRegisterClickLE(app.ixsaria.ui.common.utils.ClickLiveEvent OnRegisterClickLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.ui.common.utils.ClickLiveEvent onLoginClickLE = mOnLoginClickLE;
        app.ixsaria.ui.common.utils.ClickLiveEvent onRegisterClickLE = mOnRegisterClickLE;

        // The value is read but not stored; the buttons are bound to the event objects themselves
        // further down.
        if ((dirtyFlags & 0x11L) != 0) {
                // read onLoginClickLE.value
                if (onLoginClickLE != null) {
                    onLoginClickLE.getValue();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // read onRegisterClickLE.value
                if (onRegisterClickLE != null) {
                    onRegisterClickLE.getValue();
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {
                app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.createaccountCreateBtn, onRegisterClickLE);
        }
        // The titles come from fixed string resources, so they are set only on the
        // full-invalidation bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.createaccountFeature1Layout.setFeatureTitle(getRoot().getResources().getString(app.ixsaria.android.common.R.string.becomemember_feature1_title));
            this.createaccountFeature2Layout.setFeatureTitle(getRoot().getResources().getString(app.ixsaria.android.common.R.string.becomemember_feature2_title));
        }
        if ((dirtyFlags & 0x11L) != 0) {
                app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.createaccountLoginBtn, onLoginClickLE);
        }
        // The includes run last, after their titles were set in this pass, so they show the new
        // titles.
        executeBindingsOn(createaccountFeature1Layout);
        executeBindingsOn(createaccountFeature2Layout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onLoginClickLE
        flag 1 (0x2L): createaccountFeature1Layout
        flag 2 (0x4L): createaccountFeature2Layout
        flag 3 (0x8L): onRegisterClickLE
        flag 4 (0x10L): null
    flag mapping end*/
}
