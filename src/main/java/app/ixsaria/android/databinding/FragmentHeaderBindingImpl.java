/*
 * Fills the header card's title and subtitle text views from two string variables and shows the
 * subtitle only when it is non-null. setTitle and setSubtitle store the value, set a dirty bit and
 * request a rebind. executeBindings reads and clears the bits under the lock and updates only the
 * views whose bits are set. No LiveData or observable is tracked, so onFieldChange never asks for
 * a rebind.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.R;

public class FragmentHeaderBindingImpl extends FragmentHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the rounded background view is located by id, into slot 3.
        sViewsWithIds.put(R.id.rounded_background_view, 3);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FragmentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 2 becomes the subtitle and slot 1 the title, matching the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.headerSubtitleTv.setTag(null);
        this.headerTitleTv.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks tested in executeBindings (0x6 and 0x5), so it
                // refreshes both texts.
                mDirtyFlags = 0x4L;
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
        // Id 68 stores the title and 63 the subtitle; other ids return false, and a non-String
        // value for a known id fails the cast.
        if (68 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (63 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        boolean subtitleEmptyJavaLangStringNull = false;

        // 0x6 fires for a new subtitle or a full refresh. Example: setSubtitle(null) sets 0x2, so
        // the text is set to null and setViewVisibleIf gets false; an empty string is non-null and
        // passes true.
        if ((dirtyFlags & 0x6L) != 0) {



                // read subtitle != null
                subtitleEmptyJavaLangStringNull = subtitle != null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerSubtitleTv, subtitle);
            app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setViewVisibleIf(this.headerSubtitleTv, subtitleEmptyJavaLangStringNull);
        }
        // 0x5 fires for a new title or a full refresh, so a subtitle change alone leaves the title
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitleTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/
}
