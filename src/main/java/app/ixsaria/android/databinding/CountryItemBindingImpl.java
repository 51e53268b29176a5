/*
 * Shows one CountryListItem in a radio button and routes its clicks back to the item. setCountry
 * stores the item, sets bit 0x1 and schedules a rebind. executeBindings copies the name and the
 * selected state to the button, and only a full rebind attaches the click callback. A click goes
 * through mCallback1 to _internalCallbackOnClick, which reads the current item at that moment.
 */
package app.ixsaria.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.generated.callback.OnClickListener;

/**
 * Binds a CountryListItem to its radio button: the display name as text, the selection as the
 * checked state, and a click hands the item to its onClick. Dirty bits: 0x1 the item, 0x2 a full
 * rebind.
 */
public class CountryItemBindingImpl extends CountryItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no views found by id: the root and the radio button are both
        // located through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CountryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the radio button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.countryItemRb.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ixsaria.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 10 is the id that setCountry reports to notifyPropertyChanged; any other id returns
        // false.
        if (10 == variableId) {
            setCountry((app.ixsaria.android.ui.account.registration.CountryListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountry(@Nullable app.ixsaria.android.ui.account.registration.CountryListItem Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        app.ixsaria.android.ui.account.registration.CountryListItem country = mCountry;
        java.lang.String countryCountryDisplayName = null;
        boolean countrySelected = false;

        // Runs when the item changed or a full rebind is due. With a null item the button becomes
        // unchecked and gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (country != null) {
                    // read country.countryDisplayName
                    countryCountryDisplayName = country.getCountryDisplayName();
                    // read country.selected
                    countrySelected = country.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.countryItemRb.setChecked(countrySelected);
            this.countryItemRb.setText(countryCountryDisplayName);
        }
        // The listener is set only on a full rebind, because the callback reads mCountry when
        // clicked; swapping the item needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.countryItemRb.setOnClickListener(mCallback1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the item set most recently is the one passed to its onClick.
        app.ixsaria.android.ui.account.registration.CountryListItem country = mCountry;
        // With no item, a click does nothing.
        if (country != null) {
            country.getOnClick().invoke(country);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): null
    flag mapping end*/
}
