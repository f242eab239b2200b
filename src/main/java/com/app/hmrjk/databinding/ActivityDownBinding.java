/*
 * Binds the activity_down layout, whose root is a LinearLayout, to four typed fields. The inflate
 * overloads feed the inflated root to bind. bind only casts the root, and the constructor fills
 * the fields with findViewById calls on it, with no per-id check.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.main.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  /**
   * findViewById searches the root and its descendants and returns null for an id it does not
   * find. These results are stored without a check, so a layout missing one of these ids gives a
   * binding with that field null instead of an exception.
   */
  private ActivityDownBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    rv = rootView.findViewById(R.id.rv);
    button1 = rootView.findViewById(R.id.button1);
    button2 = rootView.findViewById(R.id.button2);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the returned binding always holds the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    // The cast is the only check made here; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ActivityDownBinding((LinearLayout) rootView);
  }
}
