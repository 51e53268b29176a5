/*
 * Implements the heart rate info panel binding. It locates the views, wires the view model's two
 * click events to the close button and to the included collapsible item, and fills that item's
 * title and description from string resources. Setters and LiveData handlers set bits in
 * mDirtyFlags. executeBindings then takes and clears the bits, applies only the updates whose
 * masks match, and runs the included item's bindings. The strings and the last-item flag are
 * applied only on a full invalidation, while the click events are re-read whenever the view model
 * or the event itself changes.
 */
package app.ixsaria.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixsaria.health.BR;

public class HeartRateInfoLayoutBindingImpl extends HeartRateInfoLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The bindings array has seven slots. The view in slot 2 hosts the collapsible item layout,
    // which is bound into slot 3.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(2, 
        new String[] {"collapsible_information_item_layout"},
        new int[] {3},
        new int[] {app.ixsaria.health.R.layout.collapsible_information_item_layout});
    // Title, image and description are found by id and placed in slots 4 to 6. Slot 0 (the root)
    // and slot 1 (the close button) are found by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_info_title_tv, 4);
    sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_info_iv, 5);
    sViewsWithIds.put(app.ixsaria.health.R.id.heart_rate_description_tv, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public HeartRateInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HeartRateInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Three observed local fields, ids 0 to 2, which match the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (app.ixsaria.health.databinding.CollapsibleInformationItemLayoutBinding) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.heartRateInfoCloseIb.setTag(null);
    // Routes the included item's rebind requests through this binding.
    setContainedBinding(this.heartRateInfoTapRestingheartrate);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Starts with bit 0x10, so the first pass sets the strings and both click events.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwriting with 0x10 is enough, because every mask in executeBindings contains it.
        mDirtyFlags = 0x10L;
    }
    heartRateInfoTapRestingheartrate.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included item's pending work counts as pending here, because executeBindings runs it.
    if (heartRateInfoTapRestingheartrate.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any variable id other than viewModel returns false.
    if (BR.viewModel == variableId) {
      setViewModel((app.ixsaria.health.heartrate.HeartRateDetailsInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable app.ixsaria.health.heartrate.HeartRateDetailsInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in the 0x19 and 0x1c masks. A new view model therefore re-reads and re-observes
      // both click events, but leaves the strings alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    heartRateInfoTapRestingheartrate.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 2 are the LiveData registrations made in executeBindings, and id 1 is the included
    // item.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRestingHeartRateClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
      case 1 :
        return onChangeHeartRateInfoTapRestingheartrate((app.ixsaria.health.databinding.CollapsibleInformationItemLayoutBinding) object, fieldId);
      case 2 :
        return onChangeViewModelCloseClickedLE((app.ixsaria.ui.common.utils.ClickLiveEvent) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRestingHeartRateClickedLE(
      app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelRestingHeartRateClickedLE,
      int fieldId) {
    // A bit is marked only for BR._all; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeartRateInfoTapRestingheartrate(
      app.ixsaria.health.databinding.CollapsibleInformationItemLayoutBinding HeartRateInfoTapRestingheartrate,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCloseClickedLE(
      app.ixsaria.ui.common.utils.ClickLiveEvent ViewModelCloseClickedLE, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ixsaria.ui.common.utils.ClickLiveEvent viewModelRestingHeartRateClickedLE = null;
    app.ixsaria.health.heartrate.HeartRateDetailsInfoViewModel viewModel = mViewModel;
    java.lang.String heartRateInfoTapRestingheartrateDescText = null;
    app.ixsaria.ui.common.utils.ClickLiveEvent viewModelCloseClickedLE = null;
    kotlin.Unit viewModelRestingHeartRateClickedLEGetValue = null;
    kotlin.Unit viewModelCloseClickedLEGetValue = null;
    java.lang.String heartRateInfoTapRestingheartrateTitleText = null;

    // 0x1d combines the bits of both events, the view model and full invalidation. Example: an
    // emission of closeClickedLE sets 0x4, which matches 0x1d and 0x1c but not 0x19, so only the
    // close button's handler is re-applied.
    if ((dirtyFlags & 0x1dL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.restingHeartRateClickedLE
            viewModelRestingHeartRateClickedLE = viewModel.getRestingHeartRateClickedLE();
          }
          // This is called even with null, so the old observer is dropped when the view model goes
          // away. A non-null event is observed as local field 0.
          updateLiveDataRegistration(0, viewModelRestingHeartRateClickedLE);


          if (viewModelRestingHeartRateClickedLE != null) {
            // read viewModel.restingHeartRateClickedLE.getValue()
            viewModelRestingHeartRateClickedLEGetValue = viewModelRestingHeartRateClickedLE.getValue();
          }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
            // read viewModel.closeClickedLE
            viewModelCloseClickedLE = viewModel.getCloseClickedLE();
          }
          updateLiveDataRegistration(2, viewModelCloseClickedLE);


          if (viewModelCloseClickedLE != null) {
            // read viewModel.closeClickedLE.getValue()
            viewModelCloseClickedLEGetValue = viewModelCloseClickedLE.getValue();
          }
      }
    }
    // setOnClickLiveEvent receives the event object itself, which is null when there is no view
    // model.
    if ((dirtyFlags & 0x1cL) != 0) {

      app.ixsaria.ui.common.ui.bindingadapters.ViewBindingAdaptersKt.setOnClickLiveEvent(this.heartRateInfoCloseIb, viewModelCloseClickedLE);
    }
    // The strings are read from resources only in this block, on full invalidation. Later view
    // model changes therefore leave the title and description untouched.
    if ((dirtyFlags & 0x10L) != 0) {

      heartRateInfoTapRestingheartrateDescText = this.getRoot().getResources().getString(app.ixsaria.android.common.R.string.heartrate_instructions_restingheartrate_detailtext);
      heartRateInfoTapRestingheartrate.setLastItem(true);
      heartRateInfoTapRestingheartrateTitleText = this.getRoot().getResources().getString(app.ixsaria.android.common.R.string.heartrate_instructions_restingheartrate_title);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The item's expand click goes to the view model's resting heart rate event. With no view
      // model, null is passed.
      heartRateInfoTapRestingheartrate.setOnExpandClick(viewModelRestingHeartRateClickedLE);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      heartRateInfoTapRestingheartrate.setDescription(heartRateInfoTapRestingheartrateDescText);
      heartRateInfoTapRestingheartrate.setTitle(heartRateInfoTapRestingheartrateTitleText);
    }
    // Runs the included item's bindings on every pass, so the values set above reach its views
    // within this same pass.
    executeBindingsOn(heartRateInfoTapRestingheartrate);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.restingHeartRateClickedLE
      flag 1 (0x2L): heartRateInfoTapRestingheartrate
      flag 2 (0x4L): viewModel.closeClickedLE
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
