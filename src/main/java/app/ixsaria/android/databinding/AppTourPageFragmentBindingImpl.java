/*
 * Concrete binding that displays a RegularPage. The page's text resource goes into the description
 * TextView and its animation resource into a Lottie view, and isRtl mirrors that animation
 * horizontally. setPageModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock, then applies all three values
 * whenever the page bit or the full-invalidate bit is set. No observable fields are tracked, so
 * only a new page or an invalidate refreshes the views.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;

public class AppTourPageFragmentBindingImpl extends AppTourPageFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the background view needs a lookup by id; slot 3 matches its cast in the private
        // constructor.
        sViewsWithIds.put(R.id.rounded_background_view, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView mboundView2;

    public AppTourPageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root scroll view, 1 description, 2 animation view, 3 background view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppTourPageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.apptourPageDescriptionTv.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 masks in executeBindings, so a single invalidate
                // reapplies every value.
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
            setPageModel((app.ixsaria.android.ui.apptour.RegularPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageModel(@Nullable app.ixsaria.android.ui.apptour.RegularPage PageModel) {
        this.mPageModel = PageModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread the text, the animation and the
            // direction.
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
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so changes made during binding set fresh bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        // These defaults stay when the page is null: both resources are 0, the direction is
        // left-to-right and, through the ternary below, the scale is 1.
        int pageModelTextRes = 0;
        app.ixsaria.android.ui.apptour.RegularPage pageModel = mPageModel;
        boolean pageModelRtl = false;
        int androidViewViewScaleX = 0;
        int pageModelAnimationRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if (pageModel != null) {
                // read pageModel.textRes
                pageModelTextRes = pageModel.getTextRes();
                // read pageModel.isRtl
                pageModelRtl = pageModel.isRtl();
                // read pageModel.animationRes
                pageModelAnimationRes = pageModel.getAnimationRes();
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

            // Example: a page with isRtl true sets its text, loads its animation and flips that
            // animation with scaleX -1; with isRtl false, scaleX stays 1.
            this.apptourPageDescriptionTv.setText(pageModelTextRes);
            this.mboundView2.setAnimation(pageModelAnimationRes);
            // setScaleX exists from API 11 on, so mirroring is applied only on builds at that
            // level or later.
            if (getBuildSdkInt() >= 11) {
                this.mboundView2.setScaleX(androidViewViewScaleX);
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
