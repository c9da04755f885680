/*
 * Maps this module's 25 layouts between their resource ids, root-view tags and data-binding
 * classes, and maps numeric binding-variable ids to their names. getLayoutId turns a root-view tag
 * string into a layout resource id. getDataBinder converts that resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a private constant from 1 to 25, checks the view's tag against
 * the string expected for that layout, and constructs the matching binding class.
 * convertBrIdToString reads the InnerBrLookup table, and collectDependencies returns mapper
 * objects from eight other packages. All tables are static, filled once in static initializers and
 * only read afterwards, so adding or removing a layout means updating the constant, both lookup
 * tables and the switch case together.
 */
package com.ralrimex.gtacv3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrimex.gtacv3.databinding.ActivityChangePasswordBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityCustomerSelectionBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityForgotPasswordBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityLandingBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityLicenseAgreementBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityLoginBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityMainBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityMsUpdateBoardEditBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityPasswordExpiredBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityProfileBindingImpl;
import com.ralrimex.gtacv3.databinding.ActivityShoutboxBindingImpl;
import com.ralrimex.gtacv3.databinding.AppBarMainBindingImpl;
import com.ralrimex.gtacv3.databinding.ContentScrollingBindingImpl;
import com.ralrimex.gtacv3.databinding.FragmentCustomerSelectionBindingImpl;
import com.ralrimex.gtacv3.databinding.FragmentHomeBindingImpl;
import com.ralrimex.gtacv3.databinding.FragmentMsUpdatesBindingImpl;
import com.ralrimex.gtacv3.databinding.FragmentSettingsBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemCustomerListBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemMenuListBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemMsUpdateListBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemSettingsListBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemShoutboxCommentListTypeImageBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemShoutboxCommentListTypeTextBindingImpl;
import com.ralrimex.gtacv3.databinding.ItemShoutboxCommentListTypeVideoBindingImpl;
import com.ralrimex.gtacv3.databinding.NavHeaderMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the five lookup methods of DataBinderMapper: the two getDataBinder variants,
 * getLayoutId, convertBrIdToString and collectDependencies. The class has no instance state, so
 * any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout constants run from 1 to 25 with no gaps. Numbering starts at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 has to mean "not a layout of this module"
   * in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMERSELECTION = 2;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYLANDING = 4;

  private static final int LAYOUT_ACTIVITYLICENSEAGREEMENT = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMSUPDATEBOARDEDIT = 8;

  private static final int LAYOUT_ACTIVITYPASSWORDEXPIRED = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_ACTIVITYSHOUTBOX = 11;

  private static final int LAYOUT_APPBARMAIN = 12;

  private static final int LAYOUT_CONTENTSCROLLING = 13;

  private static final int LAYOUT_FRAGMENTCUSTOMERSELECTION = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTMSUPDATES = 16;

  private static final int LAYOUT_FRAGMENTSETTINGS = 17;

  private static final int LAYOUT_ITEMCUSTOMERLIST = 18;

  private static final int LAYOUT_ITEMMENULIST = 19;

  private static final int LAYOUT_ITEMMSUPDATELIST = 20;

  private static final int LAYOUT_ITEMSETTINGSLIST = 21;

  private static final int LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPEIMAGE = 22;

  private static final int LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPETEXT = 23;

  private static final int LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPEVIDEO = 24;

  /**
   * This is the highest private constant, and it equals the capacity of 25 given to both lookup
   * tables. That capacity only presizes the tables and does not limit how many entries they can
   * hold.
   */
  private static final int LAYOUT_NAVHEADERMAIN = 25;

  /**
   * Maps a layout resource id to its private constant. Resource ids are assigned outside this
   * class and are not small or consecutive, so this table converts them into the dense 1 to 25
   * values that the switch in getDataBinder branches on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs one layout with its constant. If a layout is left out here, getDataBinder
    // returns null for it even when the switch has a case for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_customer_selection, LAYOUT_ACTIVITYCUSTOMERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_landing, LAYOUT_ACTIVITYLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_license_agreement, LAYOUT_ACTIVITYLICENSEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_ms_update_board_edit, LAYOUT_ACTIVITYMSUPDATEBOARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_password_expired, LAYOUT_ACTIVITYPASSWORDEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.activity_shoutbox, LAYOUT_ACTIVITYSHOUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.content_scrolling, LAYOUT_CONTENTSCROLLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.fragment_customer_selection, LAYOUT_FRAGMENTCUSTOMERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.fragment_ms_updates, LAYOUT_FRAGMENTMSUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_customer_list, LAYOUT_ITEMCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_menu_list, LAYOUT_ITEMMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_ms_update_list, LAYOUT_ITEMMSUPDATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_settings_list, LAYOUT_ITEMSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_shoutbox_comment_list_type_image, LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_shoutbox_comment_list_type_text, LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.item_shoutbox_comment_list_type_video, LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPEVIDEO);
    // This is the 25th entry, which matches the 25 constants above, so every constant is reachable
    // from some resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrimex.gtacv3.R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
  }

  /**
   * Builds the binding for a single root view. It translates the layout id, rejects a missing or
   * mismatched tag, and otherwise returns a new binding instance. It returns null only for layout
   * ids this mapper does not know.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id with no entry yields 0. For example, a layout belonging to one of the dependency
    // modules gives 0, and the method skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag checks below run only for layouts this mapper knows, so an unknown layout with an
    // untagged view still returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The root view's tag tells which inflated layout variant the view came from. The tag is
      // read once and compared in the matching case below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails here with a RuntimeException, before any
        // per-layout comparison is made.
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 25 has a case, and each case either returns a binding or throws. So
      // once the lookup is positive, execution never falls through to the return after the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          // equals is called on the string literal, so a tag of any type, including one that is
          // not a String, is compared without a cast. Any mismatch falls through to the throw
          // below. The literal must be the same as this layout's key in InnerLayoutIdLookup.
          if ("layout/activity_change_password_0".equals(tag)) {
            // A new binding object is constructed on every call. Nothing is cached here, so two
            // calls with the same view produce two separate instances.
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          // The message includes the received tag, so a view paired with the wrong layout id can
          // be identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSELECTION: {
          if ("layout/activity_customer_selection_0".equals(tag)) {
            return new ActivityCustomerSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDING: {
          if ("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSEAGREEMENT: {
          if ("layout/activity_license_agreement_0".equals(tag)) {
            return new ActivityLicenseAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_main has its own tag string, separate from app_bar_main and nav_header_main,
        // which each have their own cases below. A view from one of these layouts passed with
        // another's id fails the tag check and throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSUPDATEBOARDEDIT: {
          if ("layout/activity_ms_update_board_edit_0".equals(tag)) {
            return new ActivityMsUpdateBoardEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ms_update_board_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDEXPIRED: {
          if ("layout/activity_password_expired_0".equals(tag)) {
            return new ActivityPasswordExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOUTBOX: {
          if ("layout/activity_shoutbox_0".equals(tag)) {
            return new ActivityShoutboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shoutbox is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSCROLLING: {
          if ("layout/content_scrolling_0".equals(tag)) {
            return new ContentScrollingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_scrolling is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSELECTION: {
          if ("layout/fragment_customer_selection_0".equals(tag)) {
            return new FragmentCustomerSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSUPDATES: {
          if ("layout/fragment_ms_updates_0".equals(tag)) {
            return new FragmentMsUpdatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ms_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERLIST: {
          if ("layout/item_customer_list_0".equals(tag)) {
            return new ItemCustomerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENULIST: {
          if ("layout/item_menu_list_0".equals(tag)) {
            return new ItemMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSUPDATELIST: {
          if ("layout/item_ms_update_list_0".equals(tag)) {
            return new ItemMsUpdateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ms_update_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSLIST: {
          if ("layout/item_settings_list_0".equals(tag)) {
            return new ItemSettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_list is invalid. Received: " + tag);
        }
        // The image, text and video comment item layouts each have a distinct case and tag.
        // Passing a view inflated from one of them together with another's layout id ends in
        // IllegalArgumentException, not a binding.
        case  LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPEIMAGE: {
          if ("layout/item_shoutbox_comment_list_type_image_0".equals(tag)) {
            return new ItemShoutboxCommentListTypeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shoutbox_comment_list_type_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPETEXT: {
          if ("layout/item_shoutbox_comment_list_type_text_0".equals(tag)) {
            return new ItemShoutboxCommentListTypeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shoutbox_comment_list_type_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOUTBOXCOMMENTLISTTYPEVIDEO: {
          if ("layout/item_shoutbox_comment_list_type_video_0".equals(tag)) {
            return new ItemShoutboxCommentListTypeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shoutbox_comment_list_type_video is invalid. Received: " + tag);
        }
        // nav_header_main is the last of the 25 cases, matching constant 25 and the final lookup
        // entry.
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This variant takes several root views for one layout id. It only checks the first view's tag
   * and never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view variant: a missing key gives 0, and the tag check
    // is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining array elements are not examined at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view variant, a known layout with an untagged first view throws instead
        // of returning.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this variant returns null for every input,
    // including layouts known to this mapper.
    return null;
  }

  /**
   * Inverse of the tag check: turns a root-view tag string into the layout resource id that
   * getDataBinder accepts. It returns 0 when the tag is null or not one of this module's 25 tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so its static initializer does
    // not run for this case.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, which fills the map
    // once. Later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here. For example, "layout/activity_login_1" is
    // not a key and yields 0, while "layout/activity_login_0" yields R.layout.activity_login.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id. For example, 76 returns "item" and 0 returns
   * "_all". Any id outside 0 to 140, such as 141 or -1, returns null because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static initializer, so the 141 names are
    // only built once some id is actually converted.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding eight newly constructed mapper objects from other
   * packages. The order they are added in is the order of the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 equals the number of add calls below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The base-adapters mapper is added first. Every entry after it comes from a separate package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    result.add(new com.ralrimex.assetone.DataBinderMapperImpl());
    result.add(new com.ralrimex.form.DataBinderMapperImpl());
    result.add(new com.ralrimex.taskone.DataBinderMapperImpl());
    result.add(new com.caltetor.core.DataBinderMapperImpl());
    result.add(new com.caltetor.fibreone.DataBinderMapperImpl());
    result.add(new com.caltetor.qms.DataBinderMapperImpl());
    // Callers receive this ArrayList itself and may modify it. Because no field refers to it,
    // changes do not affect later calls.
    return result;
  }

  /**
   * Holds the binding-variable id to name table in a nested class, so it is filled only when the
   * class is first used, which is through convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * There are 141 entries with consecutive keys from 0 to 140. The capacity matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(141);

    static {
      // Key 0 is the entry named _all. Keys 1 to 140 follow in character order of their names,
      // from activityText to workflowItemType.
      sKeys.put(0, "_all");
      sKeys.put(1, "activityText");
      sKeys.put(2, "alert");
      sKeys.put(3, "appConfig");
      sKeys.put(4, "approver");
      sKeys.put(5, "approverGroup");
      sKeys.put(6, "callback");
      sKeys.put(7, "chatType");
      sKeys.put(8, "checklist");
      sKeys.put(9, "comment");
      sKeys.put(10, "costType");
      sKeys.put(11, "customer");
      sKeys.put(12, "customerName");
      sKeys.put(13, "daysWorked");
      sKeys.put(14, "department");
      sKeys.put(15, "departments");
      sKeys.put(16, "details");
      sKeys.put(17, "drone");
      sKeys.put(18, "editTitle");
      sKeys.put(19, "editValue");
      sKeys.put(20, "enableItemDetails");
      sKeys.put(21, "enableNewItem");
      sKeys.put(22, "endDate");
      sKeys.put(23, "endTime");
      sKeys.put(24, "entryType");
      sKeys.put(25, "expectedHours");
      sKeys.put(26, "formDetail");
      sKeys.put(27, "formFieldTypeName");
      sKeys.put(28, "hasEntries");
      sKeys.put(29, "hasParent");
      sKeys.put(30, "hasPhoto");
      sKeys.put(31, "hasQmsApprovalPermission");
      sKeys.put(32, "hasSubItems");
      sKeys.put(33, "hasSubmission");
      sKeys.put(34, "hideMenu");
      sKeys.put(35, "hint");
      sKeys.put(36, "holHours");
      sKeys.put(37, "imsEnabled");
      sKeys.put(38, "imsTicketShowAll");
      sKeys.put(39, "index");
      sKeys.put(40, "isAllTaskMode");
      sKeys.put(41, "isApproved");
      sKeys.put(42, "isCheckInCheckOutEnabled");
      sKeys.put(43, "isCheckedIn");
      sKeys.put(44, "isClockOut");
      sKeys.put(45, "isEditing");
      sKeys.put(46, "isEmpty");
      sKeys.put(47, "isExpanded");
      sKeys.put(48, "isGalleryOptionDisabled");
      sKeys.put(49, "isItemsActiveTab");
      sKeys.put(50, "isLookupTableColumnFilterOptionsShowing");
      sKeys.put(51, "isLookupTableFilterShowing");
      sKeys.put(52, "isLookupTableShowing");
      sKeys.put(53, "isMyTask");
      sKeys.put(54, "isOnline");
      sKeys.put(55, "isParent");
      sKeys.put(56, "isPlaying");
      sKeys.put(57, "isPreview");
      sKeys.put(58, "isPunchlist");
      sKeys.put(59, "isQmsStatusSelectionDisabled");
      sKeys.put(60, "isReadOnly");
      sKeys.put(61, "isReceive");
      sKeys.put(62, "isReceiveAllPermissionGranted");
      sKeys.put(63, "isRecording");
      sKeys.put(64, "isRecordingAvailable");
      sKeys.put(65, "isRejectionAllowed");
      sKeys.put(66, "isRequired");
      sKeys.put(67, "isScanned");
      sKeys.put(68, "isScanningEnabled");
      sKeys.put(69, "isSelected");
      sKeys.put(70, "isSerialized");
      sKeys.put(71, "isShowingDetail");
      sKeys.put(72, "isSquareMode");
      sKeys.put(73, "isSubItem");
      sKeys.put(74, "isSubmitted");
      sKeys.put(75, "isUpdated");
      sKeys.put(76, "item");
      sKeys.put(77, "job");
      sKeys.put(78, "label");
      sKeys.put(79, "languageEnabled");
      sKeys.put(80, "listType");
      sKeys.put(81, "loading");
      sKeys.put(82, "location");
      sKeys.put(83, "menu");
      sKeys.put(84, "methane");
      sKeys.put(85, "multiSelect");
      sKeys.put(86, "otHours");
      sKeys.put(87, "pageText");
      sKeys.put(88, "parentTitle");
      sKeys.put(89, "photosResource");
      sKeys.put(90, "playDuration");
      sKeys.put(91, "position");
      sKeys.put(92, "presenter");
      sKeys.put(93, "project");
      sKeys.put(94, "projectName");
      sKeys.put(95, "punchlist");
      sKeys.put(96, "qms");
      sKeys.put(97, "readOnly");
      sKeys.put(98, "recordDuration");
      sKeys.put(99, "regularMinutes");
      sKeys.put(100, "resource");
      sKeys.put(101, "resourcePunchlist");
      sKeys.put(102, "responseValue");
      sKeys.put(103, "result");
      sKeys.put(104, "route");
      sKeys.put(105, "sampleImage");
      sKeys.put(106, "selected");
      sKeys.put(107, "selectedCoordinate");
      sKeys.put(108, "selectedItem");
      sKeys.put(109, "selectedTab");
      sKeys.put(110, "selectionText");
      sKeys.put(111, "showBarcodeReader");
      sKeys.put(112, "showPopupContent");
      sKeys.put(113, "showSelection");
      sKeys.put(114, "showSubItems");
      sKeys.put(115, "site");
      sKeys.put(116, "siteId");
      sKeys.put(117, "sortField");
      sKeys.put(118, "startDate");
      sKeys.put(119, "startTime");
      sKeys.put(120, "status");
      sKeys.put(121, "subject");
      sKeys.put(122, "targetDate");
      sKeys.put(123, "team");
      sKeys.put(124, "teams");
      sKeys.put(125, "template");
      sKeys.put(126, "ticket");
      sKeys.put(127, "ticketAccess");
      sKeys.put(128, "ticketMethane");
      sKeys.put(129, "title");
      sKeys.put(130, "totalHours");
      sKeys.put(131, "transaction");
      sKeys.put(132, "user");
      sKeys.put(133, "vacHours");
      sKeys.put(134, "value");
      sKeys.put(135, "viewerUrl");
      sKeys.put(136, "visibleFields");
      sKeys.put(137, "withPerDiem");
      sKeys.put(138, "workflowData");
      sKeys.put(139, "workflowItem");
      // workflowItemType is the last entry at key 140. Adding a name requires the next key, 141,
      // since no key in the range is unused.
      sKeys.put(140, "workflowItemType");
    }
  }

  /**
   * Maps a tag string to a layout resource id for getLayoutId. It is loaded lazily on first use,
   * like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings, unlike the int-keyed sparse tables above.
     * Its 25 entries match the 25 layout constants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Keys are the same strings the switch in getDataBinder compares against. For example,
      // "layout/activity_login_0" gives R.layout.activity_login, which INTERNAL_LAYOUT_ID_LOOKUP
      // turns into 6, and case 6 accepts that same tag and builds ActivityLoginBindingImpl.
      sKeys.put("layout/activity_change_password_0", com.ralrimex.gtacv3.R.layout.activity_change_password);
      sKeys.put("layout/activity_customer_selection_0", com.ralrimex.gtacv3.R.layout.activity_customer_selection);
      sKeys.put("layout/activity_forgot_password_0", com.ralrimex.gtacv3.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_landing_0", com.ralrimex.gtacv3.R.layout.activity_landing);
      sKeys.put("layout/activity_license_agreement_0", com.ralrimex.gtacv3.R.layout.activity_license_agreement);
      sKeys.put("layout/activity_login_0", com.ralrimex.gtacv3.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.ralrimex.gtacv3.R.layout.activity_main);
      sKeys.put("layout/activity_ms_update_board_edit_0", com.ralrimex.gtacv3.R.layout.activity_ms_update_board_edit);
      sKeys.put("layout/activity_password_expired_0", com.ralrimex.gtacv3.R.layout.activity_password_expired);
      sKeys.put("layout/activity_profile_0", com.ralrimex.gtacv3.R.layout.activity_profile);
      sKeys.put("layout/activity_shoutbox_0", com.ralrimex.gtacv3.R.layout.activity_shoutbox);
      sKeys.put("layout/app_bar_main_0", com.ralrimex.gtacv3.R.layout.app_bar_main);
      sKeys.put("layout/content_scrolling_0", com.ralrimex.gtacv3.R.layout.content_scrolling);
      sKeys.put("layout/fragment_customer_selection_0", com.ralrimex.gtacv3.R.layout.fragment_customer_selection);
      sKeys.put("layout/fragment_home_0", com.ralrimex.gtacv3.R.layout.fragment_home);
      sKeys.put("layout/fragment_ms_updates_0", com.ralrimex.gtacv3.R.layout.fragment_ms_updates);
      sKeys.put("layout/fragment_settings_0", com.ralrimex.gtacv3.R.layout.fragment_settings);
      sKeys.put("layout/item_customer_list_0", com.ralrimex.gtacv3.R.layout.item_customer_list);
      sKeys.put("layout/item_menu_list_0", com.ralrimex.gtacv3.R.layout.item_menu_list);
      sKeys.put("layout/item_ms_update_list_0", com.ralrimex.gtacv3.R.layout.item_ms_update_list);
      sKeys.put("layout/item_settings_list_0", com.ralrimex.gtacv3.R.layout.item_settings_list);
      sKeys.put("layout/item_shoutbox_comment_list_type_image_0", com.ralrimex.gtacv3.R.layout.item_shoutbox_comment_list_type_image);
      sKeys.put("layout/item_shoutbox_comment_list_type_text_0", com.ralrimex.gtacv3.R.layout.item_shoutbox_comment_list_type_text);
      sKeys.put("layout/item_shoutbox_comment_list_type_video_0", com.ralrimex.gtacv3.R.layout.item_shoutbox_comment_list_type_video);
      // This is the last of the 25 keys. Each key ends in _0, the same suffix the tag comparisons
      // in getDataBinder require.
      sKeys.put("layout/nav_header_main_0", com.ralrimex.gtacv3.R.layout.nav_header_main);
    }
  }
}
