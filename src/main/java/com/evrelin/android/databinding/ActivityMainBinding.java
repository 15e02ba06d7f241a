/*
 * Maps the activity_main layout, whose root is a DrawerLayout, onto sixteen typed fields. These
 * are four menu containers, four icons, a navigation strip, a multiple layout, a country list, two
 * text views and a pager, plus the root itself. inflate builds the tree and hands the root to
 * bind, which resolves every child by id in a fixed order and throws on the first absent one, so
 * no field is ever null. The root is stored twice: as rootView for getRoot and as drawerLayout for
 * callers that want it by that name.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;
import com.braletro.slide.baselib.weight.MultipleLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView; this one is public, while rootView stays private behind getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Container ids run fl_menu0 to fl_menu3 while icon ids run iv1 to iv4, so the numbers in the
   * field names differ by one between the two groups.
   */
  @NonNull
  public final FrameLayout menu0Container;

  @NonNull
  public final FrameLayout menu1Container;

  @NonNull
  public final FrameLayout menu2Container;

  @NonNull
  public final FrameLayout menu3Container;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final MultipleLayout drawerMultipleLayout;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final ViewPager2 pager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout menu0Container, @NonNull FrameLayout menu1Container,
      @NonNull FrameLayout menu2Container, @NonNull FrameLayout menu3Container,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull LinearLayout navigationLayout,
      @NonNull MultipleLayout drawerMultipleLayout, @NonNull RecyclerView countryList,
      @NonNull TextView locationText, @NonNull TextView sureText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.menu0Container = menu0Container;
    this.menu1Container = menu1Container;
    this.menu2Container = menu2Container;
    this.menu3Container = menu3Container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.navigationLayout = navigationLayout;
    this.drawerMultipleLayout = drawerMultipleLayout;
    this.countryList = countryList;
    this.locationText = locationText;
    this.sureText = sureText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself becomes drawerLayout instead of being looked up, because findChildViewById
      // searches beneath the root, not the root itself. A root of another type throws
      // ClassCastException here, before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_menu0;
      FrameLayout menu0Container = ViewBindings.findChildViewById(rootView, id);
      if (menu0Container == null) {
        break missingId;
      }

      id = R.id.fl_menu1;
      FrameLayout menu1Container = ViewBindings.findChildViewById(rootView, id);
      if (menu1Container == null) {
        break missingId;
      }

      id = R.id.fl_menu2;
      FrameLayout menu2Container = ViewBindings.findChildViewById(rootView, id);
      if (menu2Container == null) {
        break missingId;
      }

      id = R.id.fl_menu3;
      FrameLayout menu3Container = ViewBindings.findChildViewById(rootView, id);
      if (menu3Container == null) {
        break missingId;
      }

      // With sixteen lookups, the order decides what is reported. If iv1 and tv_sure are both
      // absent, id is R.id.iv1 when the first break fires, and only that name appears in the
      // message.
      id = R.id.iv1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.ml_drawer;
      MultipleLayout drawerMultipleLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerMultipleLayout == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // vp_pager is checked last, so it is reported only when every earlier child was found.
      id = R.id.vp_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object already held in
      // drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, menu0Container,
          menu1Container, menu2Container, menu3Container, icon1, icon2, icon3, icon4,
          navigationLayout, drawerMultipleLayout, countryList, locationText, sureText, pager);
    }
    // Every break lands here with id still set to the id that failed, and getResourceName formats
    // it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
