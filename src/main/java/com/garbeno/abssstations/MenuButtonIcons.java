/*
 * Holds five drawable selector resource ids for the menu buttons. The list is filled once, in a
 * fixed order, when the class loads.
 */
package com.garbeno.abssstations;

import es.radio.vidafm.R;

import java.util.ArrayList;
import java.util.List;

public class MenuButtonIcons {

  public static final List<Integer> icons = new ArrayList<>();

  static {
    // The order of these adds fixes each icon's index in the list.
    icons.add(R.drawable.selector_home_button);
    icons.add(R.drawable.selector_facebook_button);
    icons.add(R.drawable.selector_website_button);
    icons.add(R.drawable.selector_donations_button);
    icons.add(R.drawable.selector_more_button);
  }
}
