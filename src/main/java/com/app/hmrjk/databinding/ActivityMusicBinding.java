/*
 * Exposes the views of the activity_music layout as typed fields on a CoordinatorLayout root: five
 * ImageViews, a title TextView and two ViewPager2 pagers. The inflate overloads produce a view
 * tree and pass it to bind. bind locates the eight required views in a fixed order, then
 * constructs the instance in one call. An absent ID makes bind throw a NullPointerException with
 * that ID's name instead of returning.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.main.R;

public final class ActivityMusicBinding implements ViewBinding {
  /**
   * Held as CoordinatorLayout because bind casts the root to that class once all children are
   * found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView list;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView share;

  /**
   * Bound from the sheet_viewpager ID; a second, separate pager comes from view_pager.
   */
  @NonNull
  public final ViewPager2 sheetViewpager;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMusicBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView info, @NonNull ImageView list, @NonNull ImageView play, @NonNull ImageView search, @NonNull ImageView share, @NonNull ViewPager2 sheetViewpager, @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.info = info;
    this.list = list;
    this.play = play;
    this.search = search;
    this.share = share;
    this.sheetViewpager = sheetViewpager;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is info, list, play, search, share, sheet_viewpager, title, view_pager.
    // Setting id before each search means a break carries the ID that failed. If, say, share is
    // missing, id is R.id.share, and sheet_viewpager, title and view_pager are never searched. A
    // found view of the wrong class fails at its typed assignment rather than here.
    missingId: {
      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list;
      ImageView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sheet_viewpager;
      ViewPager2 sheetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sheetViewpager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMusicBinding((CoordinatorLayout) rootView, info, list, play, search, share, sheetViewpager, title, viewPager);
    }
    // getResourceName converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
