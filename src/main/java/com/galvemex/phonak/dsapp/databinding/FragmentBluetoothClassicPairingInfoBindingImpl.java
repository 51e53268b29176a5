/*
 * Concrete binding for the pairing-info layout. The public constructor maps the inflated tree into
 * an 11-slot array laid out by sViewsWithIds, and the private constructor casts each slot into the
 * parent's fields. The layout has no variables or observed fields, so setVariable, onFieldChange
 * and executeBindings do no view work. The only mutable state is mDirtyFlags, guarded by
 * synchronized(this): invalidateAll sets it and executeBindings clears it.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.phonak.dsapp.R;

public class FragmentBluetoothClassicPairingInfoBindingImpl extends FragmentBluetoothClassicPairingInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot index in the bindings array. Slots 0 and 1, the root
        // RelativeLayout and the inner LinearLayout, have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bcf_guides_include, 2);
        sViewsWithIds.put(R.id.toolbar_fragment, 3);
        sViewsWithIds.put(R.id.fbtc_content_scr, 4);
        sViewsWithIds.put(R.id.hi_type_text_view, 5);
        sViewsWithIds.put(R.id.bt_classic_step_1_text, 6);
        sViewsWithIds.put(R.id.bt_classic_step_2_text, 7);
        sViewsWithIds.put(R.id.bt_classic_step_3_text, 8);
        sViewsWithIds.put(R.id.bt_classic_got_it, 9);
        sViewsWithIds.put(R.id.btn_learn_more, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentBluetoothClassicPairingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slots 0 through 10, where 10 is the highest index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBluetoothClassicPairingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Slot 2 is wrapped with
        // LayoutHearingAidTypesBinding.bind only when a view was found there, otherwise null is
        // passed.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? com.galvemex.phonak.dsapp.databinding.LayoutHearingAidTypesBinding.bind((View) bindings[2]) : null
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag has already served mapBindings' lookup and is cleared now that the reference is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag records this binding on the root view, which is how DataBindingUtil later
        // finds the existing binding for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which ends in executeBindings clearing
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because no variable contributes a flag of its own. Any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. Once executeBindings has run, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit. There are no expressions to evaluate, so no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
