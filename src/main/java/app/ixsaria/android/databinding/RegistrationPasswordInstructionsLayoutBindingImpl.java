/*
 * Concrete binding for the password-instructions layout. It has no variables and no observed
 * fields, so its only job is to fill three text views, each with a bullet and a help line from
 * string resources. The constructor maps the views, clears their tags and calls invalidateAll,
 * which sets the single dirty bit. executeBindings then consumes that bit and writes the texts.
 */
package app.ixsaria.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.android.R;

@SuppressWarnings("unchecked")
public class RegistrationPasswordInstructionsLayoutBindingImpl extends RegistrationPasswordInstructionsLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the close button is found by id, in slot 4. The root and the three text views take
        // tagged slots 0 to 3, which gives the array size of 5 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.registration_password_instructions_close_ib, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RegistrationPasswordInstructionsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RegistrationPasswordInstructionsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it makes the next executeBindings rewrite all
                // three texts.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock; only a later invalidateAll sets the bit again
        // for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each text is the bullet string, two spaces, then its help body. For example, a
            // bullet "•" and a body "Use letters" give "•  Use letters". All three lines follow
            // this pattern with bodies 1, 2 and 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (this.mboundView1.getResources().getString(app.ixsaria.android.common.R.string.common_bullet_android)) + "  " + (this.mboundView1.getResources().getString(app.ixsaria.android.common.R.string.setpassword_help_body1)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (this.mboundView2.getResources().getString(app.ixsaria.android.common.R.string.common_bullet_android)) + "  " + (this.mboundView2.getResources().getString(app.ixsaria.android.common.R.string.setpassword_help_body2)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (this.mboundView3.getResources().getString(app.ixsaria.android.common.R.string.common_bullet_android)) + "  " + (this.mboundView3.getResources().getString(app.ixsaria.android.common.R.string.setpassword_help_body3)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
