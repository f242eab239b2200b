/*
 * Binds the item_zbhz_one layout. inflate creates the view tree, optionally under a parent, and
 * passes the root to bind. bind finds the image, position and text children by id and wraps them
 * with the LinearLayout root in one immutable binding. When a child is absent, the resource name
 * of the first one missing goes into a NullPointerException.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.main.R;

public final class ItemZbhzOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView text;

  private ItemZbhzOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView position, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.position = position;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZbhzOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZbhzOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the layout root as the view handed to
    // bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_zbhz_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZbhzOneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing view's id,
    // checked as image, then position, then text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new ItemZbhzOneBinding((LinearLayout) rootView, image, position, text);
    }
    // The integer id becomes its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
