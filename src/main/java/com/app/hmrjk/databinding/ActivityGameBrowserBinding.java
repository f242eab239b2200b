/*
 * Binds the activity_game_browser layout, whose LinearLayout root is itself the only view exposed.
 * bind checks for a null root, casts it, and stores the same object both as the root and as the
 * web field.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;

public final class ActivityGameBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout web;

  /**
   * bind passes the same object for both parameters, so getRoot() and web always refer to one
   * view.
   */
  private ActivityGameBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the addView below attaches it, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.activity_game_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBrowserBinding bind(@NonNull View rootView) {
    // Makes a null root fail with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself serves as web, and a non-LinearLayout root throws
    // ClassCastException here.
    LinearLayout web = (LinearLayout) rootView;

    return new ActivityGameBrowserBinding((LinearLayout) rootView, web);
  }
}
