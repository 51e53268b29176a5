/*
 * Maps inflated layout roots to their Android data binding classes for the nineteen layouts listed
 * here. A layout resource id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local index,
 * then a switch on that index checks the root view's tag and builds the matching binding; unknown
 * ids yield null. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString names bindable property ids. The two tables and the switch cases must agree,
 * so adding a layout needs a new constant, an entry in each table and a new case.
 */
package com.galvemex.phonak.dsapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.phonak.dsapp.databinding.FragmentAutoOnBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentBluetoothClassicPairingInfoBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentBluetoothPhoneCallBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentCleaningReminderBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentConnectionErrorBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentDeletePresetSpinnerBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentHearingAidsBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentProgramDetailBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentProgramListBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentStatisticsBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentTapControlBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentTapControlCustomActionsBindingImpl;
import com.galvemex.phonak.dsapp.databinding.FragmentTapControlSensitivityLevelBindingImpl;
import com.galvemex.phonak.dsapp.databinding.HearingAidsProgramsRowBindingImpl;
import com.galvemex.phonak.dsapp.databinding.LayoutTapControlCustomActionBindingImpl;
import com.galvemex.phonak.dsapp.databinding.LayoutTapControlSensitivityBindingImpl;
import com.galvemex.phonak.dsapp.databinding.LayoutTapControlStreamingBindingImpl;
import com.galvemex.phonak.dsapp.databinding.NavigationLinkRowBindingImpl;
import com.galvemex.phonak.dsapp.databinding.ViewHolderProgramItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 19, and zero is left unused because SparseIntArray.get returns 0
   * for a missing key, which getDataBinder reads as "not one of these layouts". Each value must be
   * unique and match exactly one switch case.
   */
  private static final int LAYOUT_FRAGMENTAUTOON = 1;

  private static final int LAYOUT_FRAGMENTBLUETOOTHCLASSICPAIRINGINFO = 2;

  private static final int LAYOUT_FRAGMENTBLUETOOTHPHONECALL = 3;

  private static final int LAYOUT_FRAGMENTCLEANINGREMINDER = 4;

  private static final int LAYOUT_FRAGMENTCONNECTIONERROR = 5;

  private static final int LAYOUT_FRAGMENTDELETEPRESETSPINNER = 6;

  private static final int LAYOUT_FRAGMENTHEARINGAIDS = 7;

  private static final int LAYOUT_FRAGMENTPROGRAMDETAIL = 8;

  private static final int LAYOUT_FRAGMENTPROGRAMLIST = 9;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 10;

  private static final int LAYOUT_FRAGMENTTAPCONTROL = 11;

  private static final int LAYOUT_FRAGMENTTAPCONTROLCUSTOMACTIONS = 12;

  private static final int LAYOUT_FRAGMENTTAPCONTROLSENSITIVITYLEVEL = 13;

  private static final int LAYOUT_HEARINGAIDSPROGRAMSROW = 14;

  private static final int LAYOUT_LAYOUTTAPCONTROLCUSTOMACTION = 15;

  private static final int LAYOUT_LAYOUTTAPCONTROLSENSITIVITY = 16;

  private static final int LAYOUT_LAYOUTTAPCONTROLSTREAMING = 17;

  private static final int LAYOUT_NAVIGATIONLINKROW = 18;

  private static final int LAYOUT_VIEWHOLDERPROGRAMITEM = 19;

  /**
   * Keyed by R.layout resource id and valued by the local index above; sized 19 to hold every
   * entry without growing. It is filled once when the class loads, before any getDataBinder call
   * reads it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each put pairs a resource id with its index. SparseIntArray.put replaces an existing key, so
    // a repeated resource id would silently overwrite an earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_auto_on, LAYOUT_FRAGMENTAUTOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_bluetooth_classic_pairing_info, LAYOUT_FRAGMENTBLUETOOTHCLASSICPAIRINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_bluetooth_phone_call, LAYOUT_FRAGMENTBLUETOOTHPHONECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_cleaning_reminder, LAYOUT_FRAGMENTCLEANINGREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_connection_error, LAYOUT_FRAGMENTCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_delete_preset_spinner, LAYOUT_FRAGMENTDELETEPRESETSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_hearing_aids, LAYOUT_FRAGMENTHEARINGAIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_program_detail, LAYOUT_FRAGMENTPROGRAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_program_list, LAYOUT_FRAGMENTPROGRAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_tap_control, LAYOUT_FRAGMENTTAPCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_tap_control_custom_actions, LAYOUT_FRAGMENTTAPCONTROLCUSTOMACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.fragment_tap_control_sensitivity_level, LAYOUT_FRAGMENTTAPCONTROLSENSITIVITYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.hearing_aids_programs_row, LAYOUT_HEARINGAIDSPROGRAMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.layout_tap_control_custom_action, LAYOUT_LAYOUTTAPCONTROLCUSTOMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.layout_tap_control_sensitivity, LAYOUT_LAYOUTTAPCONTROLSENSITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.layout_tap_control_streaming, LAYOUT_LAYOUTTAPCONTROLSTREAMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.navigation_link_row, LAYOUT_NAVIGATIONLINKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvemex.phonak.dsapp.R.layout.view_holder_program_item, LAYOUT_VIEWHOLDERPROGRAMITEM);
  }

  /**
   * Builds the binding for a layout with a single root view, after two checks in turn: the layout
   * id must belong to this mapper, and the view's tag must be the exact string recorded for that
   * layout. For example, fragment_statistics maps to index 10, and a tag of
   * "layout/fragment_statistics_0" then yields a FragmentStatisticsBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0 here instead of throwing, because 0 is SparseIntArray's fallback
    // value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index belongs to this mapper. Any other id goes straight to the null return,
    // so the caller sees that this mapper does not handle it.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id has matched, so views of unrelated layouts are never
      // inspected. A known layout whose root has no tag is an error, not an unhandled layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAUTOON: {
          // The literal's equals makes this an exact, case-sensitive match. Any other tag, even
          // the tag of a different known layout, falls through to the exception below.
          if ("layout/fragment_auto_on_0".equals(tag)) {
            return new FragmentAutoOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_on is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHCLASSICPAIRINGINFO: {
          if ("layout/fragment_bluetooth_classic_pairing_info_0".equals(tag)) {
            return new FragmentBluetoothClassicPairingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_classic_pairing_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHPHONECALL: {
          if ("layout/fragment_bluetooth_phone_call_0".equals(tag)) {
            return new FragmentBluetoothPhoneCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_phone_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANINGREMINDER: {
          if ("layout/fragment_cleaning_reminder_0".equals(tag)) {
            return new FragmentCleaningReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaning_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONERROR: {
          if ("layout/fragment_connection_error_0".equals(tag)) {
            return new FragmentConnectionErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEPRESETSPINNER: {
          if ("layout/fragment_delete_preset_spinner_0".equals(tag)) {
            return new FragmentDeletePresetSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_preset_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEARINGAIDS: {
          if ("layout/fragment_hearing_aids_0".equals(tag)) {
            return new FragmentHearingAidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hearing_aids is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMDETAIL: {
          if ("layout/fragment_program_detail_0".equals(tag)) {
            return new FragmentProgramDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMLIST: {
          if ("layout/fragment_program_list_0".equals(tag)) {
            return new FragmentProgramListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPCONTROL: {
          if ("layout/fragment_tap_control_0".equals(tag)) {
            return new FragmentTapControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tap_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPCONTROLCUSTOMACTIONS: {
          if ("layout/fragment_tap_control_custom_actions_0".equals(tag)) {
            return new FragmentTapControlCustomActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tap_control_custom_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAPCONTROLSENSITIVITYLEVEL: {
          if ("layout/fragment_tap_control_sensitivity_level_0".equals(tag)) {
            return new FragmentTapControlSensitivityLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tap_control_sensitivity_level is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARINGAIDSPROGRAMSROW: {
          if ("layout/hearing_aids_programs_row_0".equals(tag)) {
            return new HearingAidsProgramsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hearing_aids_programs_row is invalid. Received: " + tag);
        }
        // These two layouts are built through their View[] constructor even here, so the single
        // root is wrapped in a one-element array. The array overload below also reaches the same
        // classes.
        case  LAYOUT_LAYOUTTAPCONTROLCUSTOMACTION: {
          if ("layout/layout_tap_control_custom_action_0".equals(tag)) {
            return new LayoutTapControlCustomActionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_tap_control_custom_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAPCONTROLSENSITIVITY: {
          if ("layout/layout_tap_control_sensitivity_0".equals(tag)) {
            return new LayoutTapControlSensitivityBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_tap_control_sensitivity is invalid. Received: " + tag);
        }
        // Despite its similar name, this layout uses the single-view constructor and has no case
        // in the array overload.
        case  LAYOUT_LAYOUTTAPCONTROLSTREAMING: {
          if ("layout/layout_tap_control_streaming_0".equals(tag)) {
            return new LayoutTapControlStreamingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tap_control_streaming is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONLINKROW: {
          if ("layout/navigation_link_row_0".equals(tag)) {
            return new NavigationLinkRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_link_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERPROGRAMITEM: {
          if ("layout/view_holder_program_item_0".equals(tag)) {
            return new ViewHolderProgramItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_program_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the lookup, because each index from 1 to 19 has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Builds a binding for a layout inflated with several root views. Only
   * layout_tap_control_custom_action and layout_tap_control_sensitivity have cases here. Any other
   * layout, known or not, returns null, so single-root layouts must use the overload above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps the views[0] access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the rest of the array is passed to the binding as
      // given.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Known indices other than these two cases leave the switch without a match and reach the
      // null return.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTAPCONTROLCUSTOMACTION: {
          if ("layout/layout_tap_control_custom_action_0".equals(tag)) {
            return new LayoutTapControlCustomActionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_tap_control_custom_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAPCONTROLSENSITIVITY: {
          if ("layout/layout_tap_control_sensitivity_0".equals(tag)) {
            return new LayoutTapControlSensitivityBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_tap_control_sensitivity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverses the tag format: given "layout/navigation_link_row_0", it returns
   * R.layout.navigation_link_row. A null tag returns 0 before the map is read, and a tag not in
   * the map also returns 0, the same value getDataBinder treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so the missing case becomes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id from InnerBrLookup, for example 2 gives "preset".
   * Ids outside 0 to 3 return null, because SparseArray.get yields null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: a single instance of the data binding library's base
   * adapters mapper, created anew on each call, whose mappings a caller can consult in addition to
   * these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-id-to-name table read by convertBrIdToString. As a nested holder class, it
   * is loaded and filled on first use instead of when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "link");
      sKeys.put(2, "preset");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holds the tag-to-resource-id table read by getLayoutId, and is also loaded on first use. Its
   * keys are the same strings getDataBinder compares against view tags, so a key and its case's
   * literal must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Every key follows the pattern layout/<name>_0, and each value is a resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to an index, so both tables cover the same 19 layouts.
      sKeys.put("layout/fragment_auto_on_0", com.galvemex.phonak.dsapp.R.layout.fragment_auto_on);
      sKeys.put("layout/fragment_bluetooth_classic_pairing_info_0", com.galvemex.phonak.dsapp.R.layout.fragment_bluetooth_classic_pairing_info);
      sKeys.put("layout/fragment_bluetooth_phone_call_0", com.galvemex.phonak.dsapp.R.layout.fragment_bluetooth_phone_call);
      sKeys.put("layout/fragment_cleaning_reminder_0", com.galvemex.phonak.dsapp.R.layout.fragment_cleaning_reminder);
      sKeys.put("layout/fragment_connection_error_0", com.galvemex.phonak.dsapp.R.layout.fragment_connection_error);
      sKeys.put("layout/fragment_delete_preset_spinner_0", com.galvemex.phonak.dsapp.R.layout.fragment_delete_preset_spinner);
      sKeys.put("layout/fragment_hearing_aids_0", com.galvemex.phonak.dsapp.R.layout.fragment_hearing_aids);
      sKeys.put("layout/fragment_program_detail_0", com.galvemex.phonak.dsapp.R.layout.fragment_program_detail);
      sKeys.put("layout/fragment_program_list_0", com.galvemex.phonak.dsapp.R.layout.fragment_program_list);
      sKeys.put("layout/fragment_statistics_0", com.galvemex.phonak.dsapp.R.layout.fragment_statistics);
      sKeys.put("layout/fragment_tap_control_0", com.galvemex.phonak.dsapp.R.layout.fragment_tap_control);
      sKeys.put("layout/fragment_tap_control_custom_actions_0", com.galvemex.phonak.dsapp.R.layout.fragment_tap_control_custom_actions);
      sKeys.put("layout/fragment_tap_control_sensitivity_level_0", com.galvemex.phonak.dsapp.R.layout.fragment_tap_control_sensitivity_level);
      sKeys.put("layout/hearing_aids_programs_row_0", com.galvemex.phonak.dsapp.R.layout.hearing_aids_programs_row);
      sKeys.put("layout/layout_tap_control_custom_action_0", com.galvemex.phonak.dsapp.R.layout.layout_tap_control_custom_action);
      sKeys.put("layout/layout_tap_control_sensitivity_0", com.galvemex.phonak.dsapp.R.layout.layout_tap_control_sensitivity);
      sKeys.put("layout/layout_tap_control_streaming_0", com.galvemex.phonak.dsapp.R.layout.layout_tap_control_streaming);
      sKeys.put("layout/navigation_link_row_0", com.galvemex.phonak.dsapp.R.layout.navigation_link_row);
      sKeys.put("layout/view_holder_program_item_0", com.galvemex.phonak.dsapp.R.layout.view_holder_program_item);
    }
  }
}
