/*
 * Binds item_wall_one, whose root element is the ImageView itself. inflate builds it under an
 * optional parent, and bind wraps that one view as both the root and image, with no child lookup.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;

public final class ItemWallOneBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ItemWallOneBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the addView below, so bind gets the inflated view itself and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wall_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallOneBinding bind(@NonNull View rootView) {
    // Gives a null root a named exception before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and image are the same object, so changes made through image apply to the root; a
    // non-ImageView root throws ClassCastException.
    ImageView image = (ImageView) rootView;

    return new ItemWallOneBinding((ImageView) rootView, image);
  }
}
