/*
 * Holds the fragment_four layout, a LinearLayout root, along with six MaterialButton fields.
 * Unlike the other holders in this package, the buttons are located in the private constructor
 * with findViewById rather than checked in bind. bind therefore only casts the root and constructs
 * the holder, and both inflate overloads reach it the same way.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton itemOne;

  @NonNull
  public final MaterialButton itemTwo;

  @NonNull
  public final MaterialButton clearCache;

  @NonNull
  public final MaterialButton itemFour;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final MaterialButton invite;

  /**
   * Each field takes whatever findViewById returns for its id when searched from the root
   * downward; the result is stored as returned.
   */
  private FragmentFourBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    itemOne = rootView.findViewById(R.id.item_one);
    itemTwo = rootView.findViewById(R.id.item_two);
    clearCache = rootView.findViewById(R.id.clear_cache);
    itemFour = rootView.findViewById(R.id.item_four);
    download = rootView.findViewById(R.id.download);
    invite = rootView.findViewById(R.id.invite);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the LinearLayout itself; attaching is
    // left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    // The only requirement bind places on the root is its type; anything other than a LinearLayout
    // fails this cast.
    return new FragmentFourBinding((LinearLayout) rootView);
  }
}
