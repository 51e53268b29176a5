/*
 * Keeps the row's title in step with the current link and forwards a click on the row's root to
 * the view model. Each setter stores its value, sets a bit in mDirtyFlags, and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then reapplies only
 * what they call for. The click listener is installed once, on the invalidate-all pass, and reads
 * the link and view model only when a click happens, so later setter calls take effect without
 * reinstalling it.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.generated.callback.OnClickListener;
import com.galvemex.phonak.dsapp.views.hearingaids.HearingAidsViewModel;
import com.galvemex.phonak.dsapp.views.hearingaids.dtos.NavigationLink;
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding.DataBindingUtilKt;

public class NavigationLinkRowBindingImpl extends NavigationLinkRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The private constructor reads the root, the title and the chevron from slots 0, 1 and 2
        // of the mapped array; this table assigns the chevron its slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;

    public NavigationLinkRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 matches the three slots that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationLinkRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The views have already been found, so the tags used to locate them are cleared.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Sets the 0x4 bit, so the first binding pass both installs the click listener and sets
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending link or view model bits. Nothing is lost,
                // because every mask tested in executeBindings also matches 0x4.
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
        // Ids 1 and 3 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false to show it was not handled, and a value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setLink((NavigationLink) variable);
        }
        else if (3 == variableId) {
            setViewModel((HearingAidsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLink(@Nullable NavigationLink Link) {
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HearingAidsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No check in executeBindings tests bit 0x2, because the view model is read only at
            // click time, so this rebind changes nothing on screen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing together under the lock means a setter running meanwhile sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationLink link = mLink;
        HearingAidsViewModel viewModel = mViewModel;
        int linkTitleResId = 0;

        // Mask 0x5 means the link changed (0x1) or everything was invalidated (0x4). A null link
        // leaves linkTitleResId at 0, and that 0 is what reaches setText.
        if ((dirtyFlags & 0x5L) != 0) {



                if (link != null) {
                    // read link.titleResId
                    linkTitleResId = link.getTitleResId();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the 0x4 pass; later link or view model changes need no new listener
            // because the callback reads the fields live.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            DataBindingUtilKt.setText(this.title, linkTitleResId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // link
        NavigationLink link = mLink;
        // viewModel
        HearingAidsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // link != null
        boolean linkJavaLangObjectNull = false;



        // A click does nothing unless both the view model and the link are non-null. When both are
        // set, the link's navigation action becomes the view model's nav target.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            linkJavaLangObjectNull = (link) != (null);
            if (linkJavaLangObjectNull) {


                viewModel.setNavTarget(link.getNavigationAction());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): link
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
