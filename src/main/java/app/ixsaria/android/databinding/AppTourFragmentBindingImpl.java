/*
 * Concrete binding for the app tour screen that pushes an AppTourViewModel into the carousel, the
 * page indicator and the finish button. Each state change ORs a bit into mDirtyFlags and requests
 * a rebind: 0x1 for a new value in the observed next-button LiveData, 0x2 for a new view model,
 * 0x4 for a full invalidate. executeBindings takes and clears those bits under the lock and
 * reapplies only the bindings they cover. Clicks on the finish button go through mCallback2 back
 * into _internalCallbackOnClick, which calls finishTour on the current model.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;
import app.ixsaria.android.generated.callback.OnClickListener;

public class AppTourFragmentBindingImpl extends AppTourFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the indicator needs a lookup by id; slot 3 matches the TabLayout cast in the
        // private constructor.
        sViewsWithIds.put(R.id.apptour_pager_indicator_tl, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public AppTourFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a four-slot array (0 root, 1 carousel, 2 button, 3
        // indicator), which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppTourFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable field: the next-button LiveData
        // registered at local id 0.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.apptourCarouselVp.setTag(null);
        this.apptourFinishBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.ixsaria.android.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidate bit, so the first executeBindings wires the click listener and
        // reads every model property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: 0x4 on its own enters every branch of
                // executeBindings, because each mask tested there contains it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 74 is routed to setViewModel; any other id changes nothing and returns false.
        if (74 == variableId) {
            setViewModel((app.ixsaria.android.ui.apptour.AppTourViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.ixsaria.android.ui.apptour.AppTourViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings reread the pages, the page callback and the LiveData,
            // and moves the LiveData registration to the new model's instance.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable with id 74 changed.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextButtonTextLD((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextButtonTextLD(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextButtonTextLD, int fieldId) {
        // Only fieldId 0 marks the button text dirty; returning true reports that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared inside the lock, so a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.android.ui.apptour.AppTourViewModel viewModel = mViewModel;
        java.util.List<app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem> viewModelPages = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNextButtonTextLD = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> viewModelOnPageChangedCallback = null;
        java.lang.Integer viewModelNextButtonTextLDGetValue = null;

        // 0x7 covers all three bits, because a new LiveData value, a new model or a full
        // invalidate each require the button text to be read again.
        if ((dirtyFlags & 0x7L) != 0) {

            // Pages and the page callback are reread only for a new model or a full invalidate,
            // not when only the LiveData value changed.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pages
                        viewModelPages = viewModel.getPages();
                        // read viewModel.onPageChangedCallback
                        viewModelOnPageChangedCallback = viewModel.getOnPageChangedCallback();
                    }
            }
            // read viewModel.nextButtonTextLD
            viewModelNextButtonTextLD = viewModel != null ? viewModel.getNextButtonTextLD() : null;

            // Registering at local id 0 switches observation to the current LiveData, or drops it
            // when the model or its LiveData is null.
            updateLiveDataRegistration(0, viewModelNextButtonTextLD);


            if (viewModelNextButtonTextLD != null) {
                // read viewModel.nextButtonTextLD.getValue()
                viewModelNextButtonTextLDGetValue = viewModelNextButtonTextLD.getValue();
            }
        }
        // Example: a change to the LiveData alone gives dirtyFlags 0x1, so this block and the
        // click-listener block are skipped and only the button text is set.
        if ((dirtyFlags & 0x6L) != 0) {

            // The indicator TabLayout is passed to the adapter together with the pages; nulls from
            // a missing model are passed on unchanged.
            app.ixsaria.ui.common.ui.bindingadapters.ViewPagerAdaptersKt.bindOnPageSelectedListener(this.apptourCarouselVp, viewModelOnPageChangedCallback);
            app.ixsaria.ui.common.ui.bindingadapters.ViewPagerAdaptersKt.setGenericRecyclerViewItems(this.apptourCarouselVp, viewModelPages, apptourPagerIndicatorTl, null, null, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener does not depend on the model, so it is set only on a full
            // invalidate.
            this.apptourFinishBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null reaches the adapter when the model, its LiveData or the LiveData's value is
            // null.
            app.ixsaria.ui.common.ui.bindingadapters.TextViewBindingAdaptersKt.setNullableStringRes(this.apptourFinishBtn, viewModelNextButtonTextLDGetValue);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.ixsaria.android.ui.apptour.AppTourViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a setViewModel call made between the null check
        // and finishTour cannot affect this call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.finishTour();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nextButtonTextLD
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
