/*
 * Holds the views of the activity_presents layout: two radio buttons, the RadioGroup that contains
 * them, and a ViewPager2, all under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind looks each id up in order and returns a binding with every field non-null, or throws
 * naming the first missing id.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.R;

public final class ActivityPresentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbRadioRec;

  @NonNull
  public final RadioButton rbRadioSend;

  /**
   * Found by its own id like the buttons. bind does not check that the buttons sit inside this
   * group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup rgRadioNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPresentsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbRadioRec, @NonNull RadioButton rbRadioSend,
      @NonNull RadioGroup rgRadioNavigation, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rbRadioRec = rbRadioRec;
    this.rbRadioSend = rbRadioSend;
    this.rgRadioNavigation = rgRadioNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed to the inflater, the parent only shapes layout params; attachToParent set
    // to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_presents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The two radio buttons are checked before their group, so a layout missing both
      // rb_radio_rec and rg_radio_navigation reports rb_radio_rec.
      id = R.id.rb_radio_rec;
      RadioButton rbRadioRec = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioRec == null) {
        break missingId;
      }

      id = R.id.rb_radio_send;
      RadioButton rbRadioSend = ViewBindings.findChildViewById(rootView, id);
      if (rbRadioSend == null) {
        break missingId;
      }

      id = R.id.rg_radio_navigation;
      RadioGroup rgRadioNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rgRadioNavigation == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, so the resource name in any error
      // message reads viewPager.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The buttons come before the group in the argument list, matching the constructor, and both
      // buttons share a type, so their order cannot be caught by the compiler.
      return new ActivityPresentsBinding((LinearLayout) rootView, rbRadioRec, rbRadioSend,
          rgRadioNavigation, viewPager);
    }
    // Thrown only after the labeled block is left through a break, because every success path
    // returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
