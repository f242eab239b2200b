/*
 * Binds the activity_movie_search layout to typed fields: a LinearLayout root with back and search
 * images, an input EditText, a TabLayout and a ViewPager2. inflate creates the view tree,
 * optionally adds it to a parent, and delegates to bind. bind resolves the five IDs in order, and
 * the first one that is absent stops the process with a NullPointerException. Successful binds
 * hand all views to the private constructor, which only stores them.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.main.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMovieSearchBinding implements ViewBinding {
  /**
   * Root view exposed through getRoot; its class is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMovieSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull EditText input, @NonNull ImageView search, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.input = input;
    this.search = search;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters while leaving the add
    // to the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_movie_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieSearchBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked as back, input, search, tabs, view_pager; the XML ID view_pager maps to the
    // field viewPager. id always holds the ID of the lookup in progress, so after a break it
    // identifies exactly which view was absent.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMovieSearchBinding((LinearLayout) rootView, back, input, search, tabs, viewPager);
    }
    // Only a failed lookup leads here; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
