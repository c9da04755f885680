/*
 * Turns a layout resource id and its inflated root view into the matching binding object for this
 * module's 46 layouts, and answers the reverse and side lookups that the data binding mapper
 * contract asks for. getDataBinder first maps the R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to
 * a local code from 1 to 46. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding, and ids missing from the table give
 * null. getLayoutId goes from such a tag string back to the R.layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All tables are static, filled once by static initializers and only read
 * afterwards, so the layout listings must be kept in step whenever a layout is added or removed.
 */
package com.ralrimex.form;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrimex.form.databinding.ActivityFormAutoCompleteBindingImpl;
import com.ralrimex.form.databinding.ActivityFormFieldSiteDocsBindingImpl;
import com.ralrimex.form.databinding.ActivityFormSubmissionBindingImpl;
import com.ralrimex.form.databinding.ActivityLookupTableFieldBindingImpl;
import com.ralrimex.form.databinding.ActivityStandaloneFormBindingImpl;
import com.ralrimex.form.databinding.FragmentEquipmentBindingImpl;
import com.ralrimex.form.databinding.FragmentFormBindingImpl;
import com.ralrimex.form.databinding.FragmentFormDraftsBindingImpl;
import com.ralrimex.form.databinding.FragmentFormGroupBindingImpl;
import com.ralrimex.form.databinding.FragmentFormListBindingImpl;
import com.ralrimex.form.databinding.FragmentItemDetailBindingImpl;
import com.ralrimex.form.databinding.FragmentLookupTableDataBindingImpl;
import com.ralrimex.form.databinding.FragmentLookupTableFilterBindingImpl;
import com.ralrimex.form.databinding.FragmentLookupTableFormBindingImpl;
import com.ralrimex.form.databinding.FragmentSearchSelectBindingImpl;
import com.ralrimex.form.databinding.FragmentTowerEquipmentFormBindingImpl;
import com.ralrimex.form.databinding.IncludesReadOnlyMarkBindingImpl;
import com.ralrimex.form.databinding.ItemAutocompleteListBindingImpl;
import com.ralrimex.form.databinding.ItemEquipmentFieldNumberBindingImpl;
import com.ralrimex.form.databinding.ItemEquipmentFieldSelectBindingImpl;
import com.ralrimex.form.databinding.ItemEquipmentFieldTextBindingImpl;
import com.ralrimex.form.databinding.ItemEquipmentFieldTextareaBindingImpl;
import com.ralrimex.form.databinding.ItemFormDraftListBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldAttachmentBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldAttachmentMultipleBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldDateBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldDateTimeBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldGroupHeaderBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldImageListBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldLookupSelectBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldLookupTableBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldMultiSelectBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldNumberBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldPrequalTextBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldQrCodeBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldSelectBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldSiteDocListBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldSubmitBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldTextBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldTextareaBindingImpl;
import com.ralrimex.form.databinding.ItemFormFieldTowerEquipmentBindingImpl;
import com.ralrimex.form.databinding.ItemFormListBindingImpl;
import com.ralrimex.form.databinding.ItemLookupTableFilterFieldSelectBindingImpl;
import com.ralrimex.form.databinding.ItemLookupTableFilterFieldTextBindingImpl;
import com.ralrimex.form.databinding.ItemMultiValueListBindingImpl;
import com.ralrimex.form.databinding.ItemSelectListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers identically and all lookups go through the
 * static tables below. Each layout appears in four places that must agree: a LAYOUT_ code, an
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and a tag
 * entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of these layouts", so a layout given code 0 would
   * never be bound. Codes follow the alphabetical order of the layout names and must stay unique,
   * since duplicate case labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYFORMAUTOCOMPLETE = 1;

  private static final int LAYOUT_ACTIVITYFORMFIELDSITEDOCS = 2;

  private static final int LAYOUT_ACTIVITYFORMSUBMISSION = 3;

  private static final int LAYOUT_ACTIVITYLOOKUPTABLEFIELD = 4;

  /**
   * Codes 1 to 5 belong to the activity_ layouts; the fragment_ block continues at 6 with no gap.
   */
  private static final int LAYOUT_ACTIVITYSTANDALONEFORM = 5;

  /**
   * Codes 6 to 16 belong to the fragment_ layouts.
   */
  private static final int LAYOUT_FRAGMENTEQUIPMENT = 6;

  private static final int LAYOUT_FRAGMENTFORM = 7;

  private static final int LAYOUT_FRAGMENTFORMDRAFTS = 8;

  private static final int LAYOUT_FRAGMENTFORMGROUP = 9;

  private static final int LAYOUT_FRAGMENTFORMLIST = 10;

  private static final int LAYOUT_FRAGMENTITEMDETAIL = 11;

  private static final int LAYOUT_FRAGMENTLOOKUPTABLEDATA = 12;

  private static final int LAYOUT_FRAGMENTLOOKUPTABLEFILTER = 13;

  private static final int LAYOUT_FRAGMENTLOOKUPTABLEFORM = 14;

  private static final int LAYOUT_FRAGMENTSEARCHSELECT = 15;

  private static final int LAYOUT_FRAGMENTTOWEREQUIPMENTFORM = 16;

  /**
   * Code 17 is the single includes_ layout, and it is matched through the same single-view path
   * and tag rule as every other layout.
   */
  private static final int LAYOUT_INCLUDESREADONLYMARK = 17;

  /**
   * Codes 18 to 46 belong to the item_ layouts, which are matched by tag in exactly the same way
   * as the screen layouts above.
   */
  private static final int LAYOUT_ITEMAUTOCOMPLETELIST = 18;

  private static final int LAYOUT_ITEMEQUIPMENTFIELDNUMBER = 19;

  private static final int LAYOUT_ITEMEQUIPMENTFIELDSELECT = 20;

  private static final int LAYOUT_ITEMEQUIPMENTFIELDTEXT = 21;

  private static final int LAYOUT_ITEMEQUIPMENTFIELDTEXTAREA = 22;

  private static final int LAYOUT_ITEMFORMDRAFTLIST = 23;

  private static final int LAYOUT_ITEMFORMFIELDATTACHMENT = 24;

  private static final int LAYOUT_ITEMFORMFIELDATTACHMENTMULTIPLE = 25;

  private static final int LAYOUT_ITEMFORMFIELDDATE = 26;

  private static final int LAYOUT_ITEMFORMFIELDDATETIME = 27;

  private static final int LAYOUT_ITEMFORMFIELDGROUPHEADER = 28;

  private static final int LAYOUT_ITEMFORMFIELDIMAGELIST = 29;

  private static final int LAYOUT_ITEMFORMFIELDLOOKUPSELECT = 30;

  private static final int LAYOUT_ITEMFORMFIELDLOOKUPTABLE = 31;

  private static final int LAYOUT_ITEMFORMFIELDMULTISELECT = 32;

  private static final int LAYOUT_ITEMFORMFIELDNUMBER = 33;

  private static final int LAYOUT_ITEMFORMFIELDPREQUALTEXT = 34;

  private static final int LAYOUT_ITEMFORMFIELDQRCODE = 35;

  private static final int LAYOUT_ITEMFORMFIELDSELECT = 36;

  private static final int LAYOUT_ITEMFORMFIELDSITEDOCLIST = 37;

  private static final int LAYOUT_ITEMFORMFIELDSUBMIT = 38;

  private static final int LAYOUT_ITEMFORMFIELDTEXT = 39;

  private static final int LAYOUT_ITEMFORMFIELDTEXTAREA = 40;

  private static final int LAYOUT_ITEMFORMFIELDTOWEREQUIPMENT = 41;

  private static final int LAYOUT_ITEMFORMLIST = 42;

  private static final int LAYOUT_ITEMLOOKUPTABLEFILTERFIELDSELECT = 43;

  private static final int LAYOUT_ITEMLOOKUPTABLEFILTERFIELDTEXT = 44;

  private static final int LAYOUT_ITEMMULTIVALUELIST = 45;

  /**
   * 46 is the highest code and equals the number of layouts, which is also the initial capacity
   * used for both layout tables.
   */
  private static final int LAYOUT_ITEMSELECTLIST = 46;

  /**
   * Keys are R.layout ids and values are the local LAYOUT_ codes. The capacity of 46 only sizes
   * the backing arrays, which grow if more entries are put. Lookups are binary searches over
   * sorted keys, so the order of the puts does not affect the results.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs one layout with its code. If two lines used the same R.layout key, the later
    // put would replace the earlier code and the first layout's case could never be chosen. A
    // layout missing here is treated as foreign and gets null from getDataBinder even when its
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_form_auto_complete, LAYOUT_ACTIVITYFORMAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_form_field_site_docs, LAYOUT_ACTIVITYFORMFIELDSITEDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_form_submission, LAYOUT_ACTIVITYFORMSUBMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lookup_table_field, LAYOUT_ACTIVITYLOOKUPTABLEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_standalone_form, LAYOUT_ACTIVITYSTANDALONEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equipment, LAYOUT_FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_drafts, LAYOUT_FRAGMENTFORMDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_group, LAYOUT_FRAGMENTFORMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_list, LAYOUT_FRAGMENTFORMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_detail, LAYOUT_FRAGMENTITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lookup_table_data, LAYOUT_FRAGMENTLOOKUPTABLEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lookup_table_filter, LAYOUT_FRAGMENTLOOKUPTABLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lookup_table_form, LAYOUT_FRAGMENTLOOKUPTABLEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_select, LAYOUT_FRAGMENTSEARCHSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tower_equipment_form, LAYOUT_FRAGMENTTOWEREQUIPMENTFORM);
    // Code 17 is registered like any other layout, so its root view is subject to the same tag
    // check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.includes_read_only_mark, LAYOUT_INCLUDESREADONLYMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_autocomplete_list, LAYOUT_ITEMAUTOCOMPLETELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_field_number, LAYOUT_ITEMEQUIPMENTFIELDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_field_select, LAYOUT_ITEMEQUIPMENTFIELDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_field_text, LAYOUT_ITEMEQUIPMENTFIELDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equipment_field_textarea, LAYOUT_ITEMEQUIPMENTFIELDTEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_draft_list, LAYOUT_ITEMFORMDRAFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_attachment, LAYOUT_ITEMFORMFIELDATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_attachment_multiple, LAYOUT_ITEMFORMFIELDATTACHMENTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_date, LAYOUT_ITEMFORMFIELDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_date_time, LAYOUT_ITEMFORMFIELDDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_group_header, LAYOUT_ITEMFORMFIELDGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_image_list, LAYOUT_ITEMFORMFIELDIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_lookup_select, LAYOUT_ITEMFORMFIELDLOOKUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_lookup_table, LAYOUT_ITEMFORMFIELDLOOKUPTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_multi_select, LAYOUT_ITEMFORMFIELDMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_number, LAYOUT_ITEMFORMFIELDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_prequal_text, LAYOUT_ITEMFORMFIELDPREQUALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_qr_code, LAYOUT_ITEMFORMFIELDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_select, LAYOUT_ITEMFORMFIELDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_site_doc_list, LAYOUT_ITEMFORMFIELDSITEDOCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_submit, LAYOUT_ITEMFORMFIELDSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_text, LAYOUT_ITEMFORMFIELDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_textarea, LAYOUT_ITEMFORMFIELDTEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_field_tower_equipment, LAYOUT_ITEMFORMFIELDTOWEREQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_form_list, LAYOUT_ITEMFORMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lookup_table_filter_field_select, LAYOUT_ITEMLOOKUPTABLEFILTERFIELDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lookup_table_filter_field_text, LAYOUT_ITEMLOOKUPTABLEFILTERFIELDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_value_list, LAYOUT_ITEMMULTIVALUELIST);
    // Last entry; the static block runs once during class initialization, so the table is complete
    // before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_list, LAYOUT_ITEMSELECTLIST);
  }

  /**
   * Maps a single inflated root view to its binding. Example: layoutId R.layout.fragment_form
   * looks up code 7, the view's tag must equal "layout/fragment_form_0", and a new
   * FragmentFormBindingImpl wrapping that view is returned. An unknown id gives null so that other
   * mappers can answer instead, while a known id with a wrong tag throws rather than falling
   * through.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table yields 0 here, which is exactly the value the next check
    // rejects.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts enter the tag check; any other id goes straight to the null
    // return, and the view is not read at all.
    if(localizedLayoutId > 0) {
      // The tag carries the layout name and variant index, and it is the only check that the view
      // really came from the layout named by layoutId.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with a RuntimeException, before any
      // case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case handles exactly one local code and there is no default branch, so a code present
      // in the table but lacking a case would reach the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORMAUTOCOMPLETE: {
          // Calling equals on the literal also handles tags that are not Strings: they compare
          // unequal and lead to the IllegalArgumentException below, never a ClassCastException.
          // The "_0" suffix marks the one accepted variant of this layout.
          if ("layout/activity_form_auto_complete_0".equals(tag)) {
            // The binding receives the component and the same root view whose tag was just
            // checked.
            return new ActivityFormAutoCompleteBindingImpl(component, view);
          }
          // Any other tag for this layout id ends here, for example "layout/fragment_form_0"
          // arriving with the auto-complete layout id; the message includes the tag actually
          // received.
          throw new IllegalArgumentException("The tag for activity_form_auto_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMFIELDSITEDOCS: {
          if ("layout/activity_form_field_site_docs_0".equals(tag)) {
            return new ActivityFormFieldSiteDocsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_field_site_docs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMSUBMISSION: {
          if ("layout/activity_form_submission_0".equals(tag)) {
            return new ActivityFormSubmissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_submission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKUPTABLEFIELD: {
          if ("layout/activity_lookup_table_field_0".equals(tag)) {
            return new ActivityLookupTableFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lookup_table_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTANDALONEFORM: {
          if ("layout/activity_standalone_form_0".equals(tag)) {
            return new ActivityStandaloneFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_standalone_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEQUIPMENT: {
          if ("layout/fragment_equipment_0".equals(tag)) {
            return new FragmentEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equipment is invalid. Received: " + tag);
        }
        // Same pattern as every case: code 7 accepts only "layout/fragment_form_0" and returns a
        // FragmentFormBindingImpl, and any other tag throws.
        case  LAYOUT_FRAGMENTFORM: {
          if ("layout/fragment_form_0".equals(tag)) {
            return new FragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMDRAFTS: {
          if ("layout/fragment_form_drafts_0".equals(tag)) {
            return new FragmentFormDraftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMGROUP: {
          if ("layout/fragment_form_group_0".equals(tag)) {
            return new FragmentFormGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMLIST: {
          if ("layout/fragment_form_list_0".equals(tag)) {
            return new FragmentFormListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTITEMDETAIL: {
          if ("layout/fragment_item_detail_0".equals(tag)) {
            return new FragmentItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKUPTABLEDATA: {
          if ("layout/fragment_lookup_table_data_0".equals(tag)) {
            return new FragmentLookupTableDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lookup_table_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKUPTABLEFILTER: {
          if ("layout/fragment_lookup_table_filter_0".equals(tag)) {
            return new FragmentLookupTableFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lookup_table_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKUPTABLEFORM: {
          if ("layout/fragment_lookup_table_form_0".equals(tag)) {
            return new FragmentLookupTableFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lookup_table_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSELECT: {
          if ("layout/fragment_search_select_0".equals(tag)) {
            return new FragmentSearchSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOWEREQUIPMENTFORM: {
          if ("layout/fragment_tower_equipment_form_0".equals(tag)) {
            return new FragmentTowerEquipmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tower_equipment_form is invalid. Received: " + tag);
        }
        // Code 17 follows the same tag rule as the screen layouts; nothing in this method treats
        // it differently.
        case  LAYOUT_INCLUDESREADONLYMARK: {
          if ("layout/includes_read_only_mark_0".equals(tag)) {
            return new IncludesReadOnlyMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for includes_read_only_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTOCOMPLETELIST: {
          if ("layout/item_autocomplete_list_0".equals(tag)) {
            return new ItemAutocompleteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_autocomplete_list is invalid. Received: " + tag);
        }
        // The four equipment field item layouts, codes 19 to 22, each accept only their own tag,
        // so a view inflated from item_equipment_field_text cannot be bound as the number, select
        // or textarea variant.
        case  LAYOUT_ITEMEQUIPMENTFIELDNUMBER: {
          if ("layout/item_equipment_field_number_0".equals(tag)) {
            return new ItemEquipmentFieldNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment_field_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUIPMENTFIELDSELECT: {
          if ("layout/item_equipment_field_select_0".equals(tag)) {
            return new ItemEquipmentFieldSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment_field_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUIPMENTFIELDTEXT: {
          if ("layout/item_equipment_field_text_0".equals(tag)) {
            return new ItemEquipmentFieldTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment_field_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUIPMENTFIELDTEXTAREA: {
          if ("layout/item_equipment_field_textarea_0".equals(tag)) {
            return new ItemEquipmentFieldTextareaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equipment_field_textarea is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMDRAFTLIST: {
          if ("layout/item_form_draft_list_0".equals(tag)) {
            return new ItemFormDraftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_draft_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDATTACHMENT: {
          if ("layout/item_form_field_attachment_0".equals(tag)) {
            return new ItemFormFieldAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDATTACHMENTMULTIPLE: {
          if ("layout/item_form_field_attachment_multiple_0".equals(tag)) {
            return new ItemFormFieldAttachmentMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_attachment_multiple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDDATE: {
          if ("layout/item_form_field_date_0".equals(tag)) {
            return new ItemFormFieldDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDDATETIME: {
          if ("layout/item_form_field_date_time_0".equals(tag)) {
            return new ItemFormFieldDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_date_time is invalid. Received: " + tag);
        }
        // Group headers are bound like ordinary field items, with their own tag and binding class.
        case  LAYOUT_ITEMFORMFIELDGROUPHEADER: {
          if ("layout/item_form_field_group_header_0".equals(tag)) {
            return new ItemFormFieldGroupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_group_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDIMAGELIST: {
          if ("layout/item_form_field_image_list_0".equals(tag)) {
            return new ItemFormFieldImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDLOOKUPSELECT: {
          if ("layout/item_form_field_lookup_select_0".equals(tag)) {
            return new ItemFormFieldLookupSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_lookup_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDLOOKUPTABLE: {
          if ("layout/item_form_field_lookup_table_0".equals(tag)) {
            return new ItemFormFieldLookupTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_lookup_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDMULTISELECT: {
          if ("layout/item_form_field_multi_select_0".equals(tag)) {
            return new ItemFormFieldMultiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_multi_select is invalid. Received: " + tag);
        }
        // Code 33 accepts only "layout/item_form_field_number_0"; a view from
        // item_equipment_field_number, code 19, carries a different tag and would throw here.
        case  LAYOUT_ITEMFORMFIELDNUMBER: {
          if ("layout/item_form_field_number_0".equals(tag)) {
            return new ItemFormFieldNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDPREQUALTEXT: {
          if ("layout/item_form_field_prequal_text_0".equals(tag)) {
            return new ItemFormFieldPrequalTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_prequal_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDQRCODE: {
          if ("layout/item_form_field_qr_code_0".equals(tag)) {
            return new ItemFormFieldQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDSELECT: {
          if ("layout/item_form_field_select_0".equals(tag)) {
            return new ItemFormFieldSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDSITEDOCLIST: {
          if ("layout/item_form_field_site_doc_list_0".equals(tag)) {
            return new ItemFormFieldSiteDocListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_site_doc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDSUBMIT: {
          if ("layout/item_form_field_submit_0".equals(tag)) {
            return new ItemFormFieldSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDTEXT: {
          if ("layout/item_form_field_text_0".equals(tag)) {
            return new ItemFormFieldTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDTEXTAREA: {
          if ("layout/item_form_field_textarea_0".equals(tag)) {
            return new ItemFormFieldTextareaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_textarea is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMFIELDTOWEREQUIPMENT: {
          if ("layout/item_form_field_tower_equipment_0".equals(tag)) {
            return new ItemFormFieldTowerEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_field_tower_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMLIST: {
          if ("layout/item_form_list_0".equals(tag)) {
            return new ItemFormListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOOKUPTABLEFILTERFIELDSELECT: {
          if ("layout/item_lookup_table_filter_field_select_0".equals(tag)) {
            return new ItemLookupTableFilterFieldSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lookup_table_filter_field_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOOKUPTABLEFILTERFIELDTEXT: {
          if ("layout/item_lookup_table_filter_field_text_0".equals(tag)) {
            return new ItemLookupTableFilterFieldTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lookup_table_filter_field_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIVALUELIST: {
          if ("layout/item_multi_value_list_0".equals(tag)) {
            return new ItemMultiValueListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_value_list is invalid. Received: " + tag);
        }
        // Last case, code 46. Adding a layout after it needs a new code 47, a lookup entry, a case
        // here and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_ITEMSELECTLIST: {
          if ("layout/item_select_list_0".equals(tag)) {
            return new ItemSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids missing from the table and for any code without a case; in both situations
    // callers receive null rather than an exception.
    return null;
  }

  /**
   * Overload for layouts whose content is a set of root views. The null or empty check runs first,
   * so views[0] is never read from an empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the same 46 ids count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not checked.
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout whose first view lacks a tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so after the tag check every known id still falls through to
      // the null return; none of the 46 layouts is bound through this overload.
      switch(localizedLayoutId) {
      }
    }
    // Null here means this mapper offers no multi-view binding for the given id.
    return null;
  }

  /**
   * Reverse of the tag check, turning a tag string into its R.layout id, with 0 meaning unknown.
   * Example: "layout/item_select_list_0" gives R.layout.item_select_list, while
   * "layout/item_select_list_1" or any other string missing from InnerLayoutIdLookup gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers initialization of InnerLayoutIdLookup, so the tag map is built
    // only when this method is first used.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check avoids unboxing a missing entry, which would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; for example 15 gives "item"
   * and 0 gives "_all". Ids outside 0 to 29 return null, because SparseArray.get yields null for
   * missing keys, so callers must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns three further mappers in the order they are added below. New instances and a new
   * ArrayList are made on every call, so a caller changing the list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the data binding library's own base adapters module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for the signature pad library's bindings.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    result.add(new com.caltetor.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable id to name table in a nested class, so it is built on first use by
   * convertBrIdToString rather than when the outer class is initialized. Ids are dense from 0 to
   * 29.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 30 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is "_all"; the other names follow in alphabetical order with consecutive ids 1 to 29.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "editTitle");
      sKeys.put(3, "editValue");
      sKeys.put(4, "enableItemDetails");
      sKeys.put(5, "enableNewItem");
      sKeys.put(6, "formDetail");
      sKeys.put(7, "formFieldTypeName");
      sKeys.put(8, "hint");
      sKeys.put(9, "isEditing");
      sKeys.put(10, "isLookupTableColumnFilterOptionsShowing");
      sKeys.put(11, "isLookupTableFilterShowing");
      sKeys.put(12, "isLookupTableShowing");
      sKeys.put(13, "isSelected");
      sKeys.put(14, "isShowingDetail");
      sKeys.put(15, "item");
      sKeys.put(16, "label");
      sKeys.put(17, "pageText");
      sKeys.put(18, "position");
      // Each id is put once; a second put with an existing id would replace its name rather than
      // add a new entry.
      sKeys.put(19, "presenter");
      sKeys.put(20, "project");
      sKeys.put(21, "readOnly");
      sKeys.put(22, "resource");
      sKeys.put(23, "selected");
      sKeys.put(24, "selectedItem");
      sKeys.put(25, "selectionText");
      sKeys.put(26, "site");
      sKeys.put(27, "status");
      sKeys.put(28, "value");
      // Last id, 29; convertBrIdToString returns null for 30 and above.
      sKeys.put(29, "viewerUrl");
    }
  }

  /**
   * Tag string to R.layout id table used only by getLayoutId. Its keys are the same strings the
   * single-view getDataBinder compares against, so a tag accepted there resolves here to that same
   * layout id. It is built lazily on first access, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 46 is the initial capacity, one slot per layout; HashMap resizes itself as entries are
     * added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each tag is "layout/" plus the layout name plus "_0" and maps to that layout's R.layout
      // id; a wrong id here would make getLayoutId name a different layout than the one
      // getDataBinder accepts for the same tag.
      sKeys.put("layout/activity_form_auto_complete_0", R.layout.activity_form_auto_complete);
      sKeys.put("layout/activity_form_field_site_docs_0", R.layout.activity_form_field_site_docs);
      sKeys.put("layout/activity_form_submission_0", R.layout.activity_form_submission);
      sKeys.put("layout/activity_lookup_table_field_0", R.layout.activity_lookup_table_field);
      sKeys.put("layout/activity_standalone_form_0", R.layout.activity_standalone_form);
      sKeys.put("layout/fragment_equipment_0", R.layout.fragment_equipment);
      sKeys.put("layout/fragment_form_0", R.layout.fragment_form);
      sKeys.put("layout/fragment_form_drafts_0", R.layout.fragment_form_drafts);
      sKeys.put("layout/fragment_form_group_0", R.layout.fragment_form_group);
      sKeys.put("layout/fragment_form_list_0", R.layout.fragment_form_list);
      sKeys.put("layout/fragment_item_detail_0", R.layout.fragment_item_detail);
      sKeys.put("layout/fragment_lookup_table_data_0", R.layout.fragment_lookup_table_data);
      sKeys.put("layout/fragment_lookup_table_filter_0", R.layout.fragment_lookup_table_filter);
      sKeys.put("layout/fragment_lookup_table_form_0", R.layout.fragment_lookup_table_form);
      sKeys.put("layout/fragment_search_select_0", R.layout.fragment_search_select);
      sKeys.put("layout/fragment_tower_equipment_form_0", R.layout.fragment_tower_equipment_form);
      sKeys.put("layout/includes_read_only_mark_0", R.layout.includes_read_only_mark);
      sKeys.put("layout/item_autocomplete_list_0", R.layout.item_autocomplete_list);
      sKeys.put("layout/item_equipment_field_number_0", R.layout.item_equipment_field_number);
      sKeys.put("layout/item_equipment_field_select_0", R.layout.item_equipment_field_select);
      sKeys.put("layout/item_equipment_field_text_0", R.layout.item_equipment_field_text);
      sKeys.put("layout/item_equipment_field_textarea_0", R.layout.item_equipment_field_textarea);
      sKeys.put("layout/item_form_draft_list_0", R.layout.item_form_draft_list);
      sKeys.put("layout/item_form_field_attachment_0", R.layout.item_form_field_attachment);
      sKeys.put("layout/item_form_field_attachment_multiple_0", R.layout.item_form_field_attachment_multiple);
      sKeys.put("layout/item_form_field_date_0", R.layout.item_form_field_date);
      sKeys.put("layout/item_form_field_date_time_0", R.layout.item_form_field_date_time);
      sKeys.put("layout/item_form_field_group_header_0", R.layout.item_form_field_group_header);
      sKeys.put("layout/item_form_field_image_list_0", R.layout.item_form_field_image_list);
      sKeys.put("layout/item_form_field_lookup_select_0", R.layout.item_form_field_lookup_select);
      sKeys.put("layout/item_form_field_lookup_table_0", R.layout.item_form_field_lookup_table);
      sKeys.put("layout/item_form_field_multi_select_0", R.layout.item_form_field_multi_select);
      sKeys.put("layout/item_form_field_number_0", R.layout.item_form_field_number);
      sKeys.put("layout/item_form_field_prequal_text_0", R.layout.item_form_field_prequal_text);
      sKeys.put("layout/item_form_field_qr_code_0", R.layout.item_form_field_qr_code);
      sKeys.put("layout/item_form_field_select_0", R.layout.item_form_field_select);
      sKeys.put("layout/item_form_field_site_doc_list_0", R.layout.item_form_field_site_doc_list);
      sKeys.put("layout/item_form_field_submit_0", R.layout.item_form_field_submit);
      sKeys.put("layout/item_form_field_text_0", R.layout.item_form_field_text);
      sKeys.put("layout/item_form_field_textarea_0", R.layout.item_form_field_textarea);
      sKeys.put("layout/item_form_field_tower_equipment_0", R.layout.item_form_field_tower_equipment);
      sKeys.put("layout/item_form_list_0", R.layout.item_form_list);
      sKeys.put("layout/item_lookup_table_filter_field_select_0", R.layout.item_lookup_table_filter_field_select);
      sKeys.put("layout/item_lookup_table_filter_field_text_0", R.layout.item_lookup_table_filter_field_text);
      sKeys.put("layout/item_multi_value_list_0", R.layout.item_multi_value_list);
      // Last of the 46 tags; the count matches INTERNAL_LAYOUT_ID_LOOKUP, and both tables must
      // gain an entry together.
      sKeys.put("layout/item_select_list_0", R.layout.item_select_list);
    }
  }
}
