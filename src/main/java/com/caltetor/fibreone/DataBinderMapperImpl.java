/*
 * Translates Android layout resource ids and view tags into data binding objects for sixteen
 * layouts, and names the binding property ids known here. A static SparseIntArray turns each
 * R.layout id into a small local number that selects a switch case in getDataBinder. That method
 * checks the root view's tag against the one exact string expected for that layout before it
 * builds the matching binding class. getLayoutId runs the same tag strings the other way through a
 * HashMap, and convertBrIdToString reads a table of property names. collectDependencies hands back
 * four further mappers for layouts and ids outside this set.
 */
package com.caltetor.fibreone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltetor.fibreone.databinding.ActivityFibreEntryBindingImpl;
import com.caltetor.fibreone.databinding.ActivityMarkerValueSelectionBindingImpl;
import com.caltetor.fibreone.databinding.FragmentFibreEntryBindingImpl;
import com.caltetor.fibreone.databinding.FragmentFibreMapBindingImpl;
import com.caltetor.fibreone.databinding.FragmentLinkSelectionBindingImpl;
import com.caltetor.fibreone.databinding.FragmentMarkerActionBindingImpl;
import com.caltetor.fibreone.databinding.FragmentMarkerListBindingImpl;
import com.caltetor.fibreone.databinding.FragmentMarkerTypeSelectBindingImpl;
import com.caltetor.fibreone.databinding.IncludeOspFieldTypeNumberBindingImpl;
import com.caltetor.fibreone.databinding.IncludeOspFieldTypeSelectBindingImpl;
import com.caltetor.fibreone.databinding.IncludeOspFieldTypeTextBindingImpl;
import com.caltetor.fibreone.databinding.IncludeOspFieldTypeTextareaBindingImpl;
import com.caltetor.fibreone.databinding.IncludeOspReadOnlyMarkBindingImpl;
import com.caltetor.fibreone.databinding.ItemLinkSelectionListBindingImpl;
import com.caltetor.fibreone.databinding.MarkerFarEndItemBindingImpl;
import com.caltetor.fibreone.databinding.MarkerWaypointListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps two id spaces: the R.layout values that callers pass in, and the local constants 1 to 16
 * used only as switch labels. The lookup table joins the two, so adding a layout needs a new
 * constant, a table entry, a switch case and a tag entry that all agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYFIBREENTRY = 1;

  private static final int LAYOUT_ACTIVITYMARKERVALUESELECTION = 2;

  private static final int LAYOUT_FRAGMENTFIBREENTRY = 3;

  private static final int LAYOUT_FRAGMENTFIBREMAP = 4;

  private static final int LAYOUT_FRAGMENTLINKSELECTION = 5;

  private static final int LAYOUT_FRAGMENTMARKERACTION = 6;

  private static final int LAYOUT_FRAGMENTMARKERLIST = 7;

  private static final int LAYOUT_FRAGMENTMARKERTYPESELECT = 8;

  private static final int LAYOUT_INCLUDEOSPFIELDTYPENUMBER = 9;

  private static final int LAYOUT_INCLUDEOSPFIELDTYPESELECT = 10;

  private static final int LAYOUT_INCLUDEOSPFIELDTYPETEXT = 11;

  private static final int LAYOUT_INCLUDEOSPFIELDTYPETEXTAREA = 12;

  private static final int LAYOUT_INCLUDEOSPREADONLYMARK = 13;

  private static final int LAYOUT_ITEMLINKSELECTIONLIST = 14;

  private static final int LAYOUT_MARKERFARENDITEM = 15;

  private static final int LAYOUT_MARKERWAYPOINTLISTITEM = 16;

  /**
   * Sized for exactly the sixteen layouts put in by the static block below; each key is an
   * R.layout id and each value one of the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs one layout resource with its local constant; a layout left out here can never
    // reach its switch case and is treated as unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fibre_entry, LAYOUT_ACTIVITYFIBREENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marker_value_selection, LAYOUT_ACTIVITYMARKERVALUESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fibre_entry, LAYOUT_FRAGMENTFIBREENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fibre_map, LAYOUT_FRAGMENTFIBREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_selection, LAYOUT_FRAGMENTLINKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marker_action, LAYOUT_FRAGMENTMARKERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marker_list, LAYOUT_FRAGMENTMARKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marker_type_select, LAYOUT_FRAGMENTMARKERTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_osp_field_type_number, LAYOUT_INCLUDEOSPFIELDTYPENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_osp_field_type_select, LAYOUT_INCLUDEOSPFIELDTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_osp_field_type_text, LAYOUT_INCLUDEOSPFIELDTYPETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_osp_field_type_textarea, LAYOUT_INCLUDEOSPFIELDTYPETEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_osp_read_only_mark, LAYOUT_INCLUDEOSPREADONLYMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_selection_list, LAYOUT_ITEMLINKSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marker_far_end_item, LAYOUT_MARKERFARENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marker_waypoint_list_item, LAYOUT_MARKERWAYPOINTLISTITEM);
  }

  /**
   * Builds the binding for a single inflated root view, or returns null when layoutId is not one
   * of the sixteen layouts mapped here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0. For example, a layout from another module
    // yields 0, skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant. A known layout whose view has no tag is an
      // error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. The tag must equal "layout/<name>_0" exactly, or an
      // IllegalArgumentException is thrown with the received tag. Since each switch value comes
      // from the table, every value reaching here has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFIBREENTRY: {
          // Uses equals on the string literal, so a tag that is not a String, or a String with a
          // different suffix such as "_1", fails the check and falls through to the throw.
          if ("layout/activity_fibre_entry_0".equals(tag)) {
            return new ActivityFibreEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fibre_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKERVALUESELECTION: {
          if ("layout/activity_marker_value_selection_0".equals(tag)) {
            return new ActivityMarkerValueSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_marker_value_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIBREENTRY: {
          if ("layout/fragment_fibre_entry_0".equals(tag)) {
            return new FragmentFibreEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fibre_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIBREMAP: {
          if ("layout/fragment_fibre_map_0".equals(tag)) {
            return new FragmentFibreMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fibre_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKSELECTION: {
          if ("layout/fragment_link_selection_0".equals(tag)) {
            return new FragmentLinkSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_link_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKERACTION: {
          if ("layout/fragment_marker_action_0".equals(tag)) {
            return new FragmentMarkerActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marker_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKERLIST: {
          if ("layout/fragment_marker_list_0".equals(tag)) {
            return new FragmentMarkerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marker_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKERTYPESELECT: {
          if ("layout/fragment_marker_type_select_0".equals(tag)) {
            return new FragmentMarkerTypeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marker_type_select is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOSPFIELDTYPENUMBER: {
          if ("layout/include_osp_field_type_number_0".equals(tag)) {
            return new IncludeOspFieldTypeNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_osp_field_type_number is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOSPFIELDTYPESELECT: {
          if ("layout/include_osp_field_type_select_0".equals(tag)) {
            return new IncludeOspFieldTypeSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_osp_field_type_select is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOSPFIELDTYPETEXT: {
          if ("layout/include_osp_field_type_text_0".equals(tag)) {
            return new IncludeOspFieldTypeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_osp_field_type_text is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOSPFIELDTYPETEXTAREA: {
          if ("layout/include_osp_field_type_textarea_0".equals(tag)) {
            return new IncludeOspFieldTypeTextareaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_osp_field_type_textarea is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOSPREADONLYMARK: {
          if ("layout/include_osp_read_only_mark_0".equals(tag)) {
            return new IncludeOspReadOnlyMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_osp_read_only_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINKSELECTIONLIST: {
          if ("layout/item_link_selection_list_0".equals(tag)) {
            return new ItemLinkSelectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_link_selection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKERFARENDITEM: {
          if ("layout/marker_far_end_item_0".equals(tag)) {
            return new MarkerFarEndItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for marker_far_end_item is invalid. Received: " + tag);
        }
        // The last case. It needs the same tag string that InnerLayoutIdLookup maps back to
        // R.layout.marker_waypoint_list_item.
        case  LAYOUT_MARKERWAYPOINTLISTITEM: {
          if ("layout/marker_waypoint_list_item_0".equals(tag)) {
            return new MarkerWaypointListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for marker_waypoint_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not mapped here. Every mapped layout either returns a
    // binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null before
   * any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so unknown layouts skip the tag check and
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. For a known layout a missing tag throws, and a present
      // tag still leads to null, since no layout here is built from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a view tag back into its R.layout id, using 0 as the "unknown" result in the same way
   * the SparseIntArray lookup does.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag would otherwise reach HashMap.get. Returning 0 treats it like an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_fibre_map_0" yields R.layout.fragment_fibre_map. Any other
    // string, including the same name with another suffix, gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding property id to its name from the table below. SparseArray.get returns null for
   * an id outside 0 to 94.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is the first use of InnerBrLookup, so its table is filled on the first
    // call and not when this mapper is loaded.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with four new mapper instances. The list is sized to hold exactly
   * those four.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Entries are added in a fixed order, and this list is what the method returns to its caller.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    result.add(new com.ralrimex.taskone.DataBinderMapperImpl());
    result.add(new com.caltetor.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for property ids 0 to 94, all 95 slots filled, with each name at the index used as
   * its id. It is kept in a nested class so the table is built only when convertBrIdToString first
   * reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 95 matches the number of puts below, so filling the table needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(95);

    static {
      // Id 0 is "_all". Every other id maps to one property name, listed in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "alert");
      sKeys.put(2, "callback");
      sKeys.put(3, "chatType");
      sKeys.put(4, "comment");
      sKeys.put(5, "costType");
      sKeys.put(6, "daysWorked");
      sKeys.put(7, "department");
      sKeys.put(8, "departments");
      sKeys.put(9, "drone");
      sKeys.put(10, "editTitle");
      sKeys.put(11, "editValue");
      sKeys.put(12, "enableItemDetails");
      sKeys.put(13, "enableNewItem");
      sKeys.put(14, "endDate");
      sKeys.put(15, "endTime");
      sKeys.put(16, "entryType");
      sKeys.put(17, "expectedHours");
      sKeys.put(18, "formDetail");
      sKeys.put(19, "formFieldTypeName");
      sKeys.put(20, "hasEntries");
      sKeys.put(21, "hasParent");
      sKeys.put(22, "hideMenu");
      sKeys.put(23, "hint");
      sKeys.put(24, "holHours");
      sKeys.put(25, "imsEnabled");
      sKeys.put(26, "imsTicketShowAll");
      sKeys.put(27, "isAllTaskMode");
      sKeys.put(28, "isClockOut");
      sKeys.put(29, "isEditing");
      sKeys.put(30, "isEmpty");
      sKeys.put(31, "isExpanded");
      sKeys.put(32, "isLookupTableColumnFilterOptionsShowing");
      sKeys.put(33, "isLookupTableFilterShowing");
      sKeys.put(34, "isLookupTableShowing");
      sKeys.put(35, "isMyTask");
      sKeys.put(36, "isOnline");
      sKeys.put(37, "isParent");
      sKeys.put(38, "isPlaying");
      sKeys.put(39, "isPreview");
      sKeys.put(40, "isReadOnly");
      sKeys.put(41, "isRecording");
      sKeys.put(42, "isRecordingAvailable");
      sKeys.put(43, "isRequired");
      sKeys.put(44, "isSelected");
      sKeys.put(45, "isShowingDetail");
      sKeys.put(46, "isSquareMode");
      sKeys.put(47, "item");
      sKeys.put(48, "job");
      sKeys.put(49, "label");
      sKeys.put(50, "listType");
      sKeys.put(51, "location");
      sKeys.put(52, "methane");
      sKeys.put(53, "multiSelect");
      sKeys.put(54, "otHours");
      sKeys.put(55, "pageText");
      sKeys.put(56, "parentTitle");
      sKeys.put(57, "playDuration");
      sKeys.put(58, "position");
      sKeys.put(59, "presenter");
      sKeys.put(60, "project");
      sKeys.put(61, "readOnly");
      sKeys.put(62, "recordDuration");
      sKeys.put(63, "regularMinutes");
      sKeys.put(64, "resource");
      sKeys.put(65, "responseValue");
      sKeys.put(66, "route");
      sKeys.put(67, "selected");
      sKeys.put(68, "selectedCoordinate");
      sKeys.put(69, "selectedItem");
      sKeys.put(70, "selectedTab");
      sKeys.put(71, "selectionText");
      sKeys.put(72, "showSelection");
      sKeys.put(73, "site");
      sKeys.put(74, "sortField");
      sKeys.put(75, "startDate");
      sKeys.put(76, "startTime");
      sKeys.put(77, "status");
      sKeys.put(78, "subject");
      sKeys.put(79, "targetDate");
      sKeys.put(80, "team");
      sKeys.put(81, "teams");
      sKeys.put(82, "template");
      sKeys.put(83, "ticket");
      sKeys.put(84, "ticketAccess");
      sKeys.put(85, "ticketMethane");
      sKeys.put(86, "title");
      sKeys.put(87, "totalHours");
      sKeys.put(88, "vacHours");
      sKeys.put(89, "value");
      sKeys.put(90, "viewerUrl");
      sKeys.put(91, "withPerDiem");
      sKeys.put(92, "workflowData");
      // The highest id, 94. A new name added after it would need id 95 and a larger capacity to
      // avoid a resize.
      sKeys.put(93, "workflowItem");
      sKeys.put(94, "workflowItemType");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: keys are the exact tag strings the switch accepts
   * and values are R.layout ids. Like InnerBrLookup, it is filled on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Each key must match the literal in the corresponding switch case character for character,
      // or getLayoutId and getDataBinder will disagree about that layout.
      sKeys.put("layout/activity_fibre_entry_0", R.layout.activity_fibre_entry);
      sKeys.put("layout/activity_marker_value_selection_0", R.layout.activity_marker_value_selection);
      sKeys.put("layout/fragment_fibre_entry_0", R.layout.fragment_fibre_entry);
      sKeys.put("layout/fragment_fibre_map_0", R.layout.fragment_fibre_map);
      sKeys.put("layout/fragment_link_selection_0", R.layout.fragment_link_selection);
      sKeys.put("layout/fragment_marker_action_0", R.layout.fragment_marker_action);
      sKeys.put("layout/fragment_marker_list_0", R.layout.fragment_marker_list);
      sKeys.put("layout/fragment_marker_type_select_0", R.layout.fragment_marker_type_select);
      sKeys.put("layout/include_osp_field_type_number_0", R.layout.include_osp_field_type_number);
      sKeys.put("layout/include_osp_field_type_select_0", R.layout.include_osp_field_type_select);
      sKeys.put("layout/include_osp_field_type_text_0", R.layout.include_osp_field_type_text);
      sKeys.put("layout/include_osp_field_type_textarea_0", R.layout.include_osp_field_type_textarea);
      sKeys.put("layout/include_osp_read_only_mark_0", R.layout.include_osp_read_only_mark);
      sKeys.put("layout/item_link_selection_list_0", R.layout.item_link_selection_list);
      sKeys.put("layout/marker_far_end_item_0", R.layout.marker_far_end_item);
      // The sixteenth entry, which fills the capacity of 16 given to the map.
      sKeys.put("layout/marker_waypoint_list_item_0", R.layout.marker_waypoint_list_item);
    }
  }
}
