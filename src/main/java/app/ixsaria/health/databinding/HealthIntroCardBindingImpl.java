/*
 * Concrete binding for the intro card layout. It locates its views once and, on the first bind,
 * hides the centre bubble and icon images when the device uses a large font scale. No variables
 * are declared and nothing is observed, so the single dirty bit 0x1 is set only by invalidateAll.
 * A later font-scale change is applied only if invalidateAll is called again.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HealthIntroCardBindingImpl extends HealthIntroCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here. Four views are found by id at slots 3–6, while slots 0–2 (the
        // card root and the two images) are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ixsaria.health.R.id.card_health_intro_cl, 3);
        sViewsWithIds.put(app.ixsaria.health.R.id.health_intro_card_header_tv, 4);
        sViewsWithIds.put(app.ixsaria.health.R.id.health_intro_card_subheader_tv, 5);
        sViewsWithIds.put(app.ixsaria.health.R.id.health_intro_card_desription_tv, 6);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public HealthIntroCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root card at 0, the two images at 1 and 2, and the id-mapped views at
        // 3–6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HealthIntroCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only tag-located views have their tags cleared; the id-mapped ones are left as they are.
        this.cardViewCenterBubbleIv.setTag(null);
        this.healthIntoCardIconIv.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 outright, the only bit this class uses.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no fields are registered, so no change can reach here or trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // isLargeFontScale is evaluated at bind time from the root view's context, once for each
        // image.
        if ((dirtyFlags & 0x1L) != 0) {

            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.cardViewCenterBubbleIv, app.ixsaria.ui.common.extensions.CommonContextExtensionsKt.isLargeFontScale(getRoot().getContext()));
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewGoneIf(this.healthIntoCardIconIv, app.ixsaria.ui.common.extensions.CommonContextExtensionsKt.isLargeFontScale(getRoot().getContext()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
