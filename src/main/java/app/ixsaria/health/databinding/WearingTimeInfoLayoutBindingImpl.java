/*
 * Binds a layout's close button, title text, title image and description text to typed view
 * fields, with no data variables. The dirty flag, guarded by this object's lock, is set by
 * invalidateAll and cleared by executeBindings, which is all a rebind does here.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import app.ixsaria.health.R;

public class WearingTimeInfoLayoutBindingImpl extends WearingTimeInfoLayoutBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root view,
        // so mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.wearing_time_info_close_ib, 1);
        sViewsWithIds.put(R.id.wearing_time_info_title_tv, 2);
        sViewsWithIds.put(R.id.wearing_time_info_title_iv, 3);
        sViewsWithIds.put(R.id.wearing_time_info_description_tv, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public WearingTimeInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WearingTimeInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, and each slot is cast to the view type at that
        // id, so a layout change must update both.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this narrows it to the single full-rebind
                // bit, so hasPendingBindings stays true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
