/*
 * Binds album_folder_item to typed fields: a RelativeLayout root holding an ImageView, two
 * MediumBoldTextView labels and a TextView. The inflate overloads, with or without a parent, both
 * end in bind. bind requires all four ids under the root and throws naming the first one it cannot
 * find.
 */
package com.evrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrelin.android.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class AlbumFolderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final MediumBoldTextView tvFolderName;

  @NonNull
  public final MediumBoldTextView tvFolderNums;

  @NonNull
  public final TextView tvSelectTag;

  private AlbumFolderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull MediumBoldTextView tvFolderName, @NonNull MediumBoldTextView tvFolderNums,
      @NonNull TextView tvSelectTag) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.tvFolderName = tvFolderName;
    this.tvFolderNums = tvFolderNums;
    this.tvSelectTag = tvSelectTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root; a given parent only shapes its
    // layout parameters until it is added below.
    View root = inflater.inflate(R.layout.album_folder_item, parent, false);
    // Calling with attachToParent true and a null parent is not supported; the one-argument
    // overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run first_image, tv_folder_name, tv_folder_nums, tv_select_tag. A null result breaks
    // out with id naming that view for the error that follows the block.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      MediumBoldTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_nums;
      MediumBoldTextView tvFolderNums = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNums == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the supplied root is not a RelativeLayout.
      return new AlbumFolderItemBinding((RelativeLayout) rootView, firstImage, tvFolderName,
          tvFolderNums, tvSelectTag);
    }
    // Resolves the failed id to its full resource name, such as package:id/tv_folder_nums, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
