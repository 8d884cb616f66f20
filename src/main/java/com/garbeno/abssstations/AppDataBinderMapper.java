/*
 * Maps layout resource ids to data-binding classes. A static table turns each known resource id
 * into a local constant from 1 to 14. getDataBinder switches on that constant, checks that the
 * root view's tag equals the expected "layout/<name>_0" string, and then builds the matching
 * binding. A missing tag or a mismatched tag throws. Layouts not in the table give null.
 * collectDependencies supplies the base adapters mapper as a further mapper.
 */
package com.garbeno.abssstations;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.binding.EmailFieldBindingImpl;
import com.garbeno.abssstations.binding.FragmentMoreBindingImpl;
import com.garbeno.abssstations.binding.ContactFragmentBindingImpl;
import com.garbeno.abssstations.binding.FragmentStationsBindingImpl;
import com.garbeno.abssstations.binding.HomeFragmentBindingImpl;
import com.garbeno.abssstations.binding.InfoTextViewBindingImpl;
import com.garbeno.abssstations.binding.InfoContactBindingImpl;
import com.garbeno.abssstations.binding.InfoImageBinding;
import com.garbeno.abssstations.binding.MoreItemBinding;
import com.garbeno.abssstations.binding.StationRowBinding;
import com.garbeno.abssstations.binding.TopBarRightBindingImpl;
import com.garbeno.abssstations.binding.TopBarLeftViewBinding;
import com.garbeno.abssstations.binding.MainBindingImpl;
import com.garbeno.abssstations.binding.FragmentInfoBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these.
   */
  final static int LAYOUT_ACTIVITYMAIN = 1;

  final static int LAYOUT_EMAILFIELD = 2;

  final static int LAYOUT_FRAGMENTINFO = 3;

  final static int LAYOUT_FRAGMENTMORE = 4;

  final static int LAYOUT_FRAGMENTSENDEMAILFIELDS = 5;

  final static int LAYOUT_FRAGMENTSTATIONS = 6;

  final static int LAYOUT_HOMEFRAGMENT = 7;

  final static int LAYOUT_INFOTEXTVIEW = 8;

  final static int LAYOUT_ITEMINFOCONTACT = 9;

  final static int LAYOUT_ITEMINFOIMAGE = 10;

  final static int LAYOUT_ITEMMORE = 11;

  final static int LAYOUT_STATIONROW = 12;

  final static int LAYOUT_TOPBARLEFTVIEW = 13;

  final static int LAYOUT_TOPBARRIGHTVIEW = 14;

  /**
   * The initial capacity of 14 matches the number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are resource ids from the generated R class, and values are the local constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.email_field, LAYOUT_EMAILFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.fragment_send_email_fields, LAYOUT_FRAGMENTSENDEMAILFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.fragment_stations, LAYOUT_FRAGMENTSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.info_text_view, LAYOUT_INFOTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.item_info_contact, LAYOUT_ITEMINFOCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.item_info_image, LAYOUT_ITEMINFOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.item_more, LAYOUT_ITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.station_row, LAYOUT_STATIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.top_bar_left_view, LAYOUT_TOPBARLEFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.radio.vidafm.R.layout.top_bar_right_view, LAYOUT_TOPBARRIGHTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag throws a RuntimeException rather than returning null, because the
      // binding cannot be identified.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the exact tag string is accepted. Any other tag throws an
          // IllegalArgumentException that names the layout and shows the tag it received.
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILFIELD: {
          if("layout/email_field_0".equals(tag)) {
            return new EmailFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        // The fragment_send_email_fields layout is bound with ContactFragmentBindingImpl.
        case  LAYOUT_FRAGMENTSENDEMAILFIELDS: {
          if("layout/fragment_send_email_fields_0".equals(tag)) {
            return new ContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_email_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONS: {
          if("layout/fragment_stations_0".equals(tag)) {
            return new FragmentStationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOTEXTVIEW: {
          if("layout/info_text_view_0".equals(tag)) {
            return new InfoTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOCONTACT: {
          if("layout/item_info_contact_0".equals(tag)) {
            return new InfoContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOIMAGE: {
          if("layout/item_info_image_0".equals(tag)) {
            return new InfoImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORE: {
          if("layout/item_more_0".equals(tag)) {
            return new MoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONROW: {
          if("layout/station_row_0".equals(tag)) {
            return new StationRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for station_row is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARLEFTVIEW: {
          if("layout/top_bar_left_view_0".equals(tag)) {
            return new TopBarLeftViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_left_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARRIGHTVIEW: {
          if("layout/top_bar_right_view_0".equals(tag)) {
            return new TopBarRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_right_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and a missing tag throws.
    // Otherwise no binding is built and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependent mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
