/*
 * Concrete binding for the welcome page whose only model-driven effect is to mirror the Lottie
 * animation view when the WelcomePage reports isRtl. setPageModel and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the lock
 * and sets scaleX to -1 or 1. The description and swipe-label TextViews are only exposed through
 * the base class fields and receive no values here.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;

public class AppTourWelcomeFragmentBindingImpl extends AppTourWelcomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views are looked up by id; their slots 2, 3 and 4 match the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.rounded_background_view, 2);
        sViewsWithIds.put(R.id.apptour_welcomepage_description_tv, 3);
        sViewsWithIds.put(R.id.apptour_welcomepage_swipelabel_tv, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView mboundView1;

    public AppTourWelcomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root scroll view, 1 animation view, 2 background, 3 description, 4 swipe
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppTourWelcomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so changes inside the page are not watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes both 0x3 masks, so an invalidate reapplies the mirroring.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 51 is routed to setPageModel; any other id leaves the binding unchanged and
        // returns false.
        if (51 == variableId) {
            setPageModel((app.ixsaria.android.ui.apptour.WelcomePage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageModel(@Nullable app.ixsaria.android.ui.apptour.WelcomePage PageModel) {
        this.mPageModel = PageModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread isRtl.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change made during binding sets fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ixsaria.android.ui.apptour.WelcomePage pageModel = mPageModel;
        // With a null page, isRtl stays false and the scale becomes 1, so the animation is shown
        // unmirrored.
        boolean pageModelRtl = false;
        int androidViewViewScaleX = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if (pageModel != null) {
                // read pageModel.isRtl
                pageModelRtl = pageModel.isRtl();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageModelRtl) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read pageModel.isRtl ? -1 : 1
            androidViewViewScaleX = pageModelRtl ? -1 : 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setScaleX exists from API 11 on; on older builds the animation is never mirrored.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setScaleX(androidViewViewScaleX);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageModel
        flag 1 (0x2L): null
        flag 2 (0x4L): pageModel.isRtl ? -1 : 1
        flag 3 (0x8L): pageModel.isRtl ? -1 : 1
    flag mapping end*/
}
