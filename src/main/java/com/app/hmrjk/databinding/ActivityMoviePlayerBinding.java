/*
 * Gives typed access to the activity_movie_player layout: a FrameLayout root holding back and
 * toggle images, speed and title text views, and a VideoView from the doikki video player library.
 * Either inflate overload creates the tree and hands it to bind. bind fetches the five views in
 * declaration order and only then builds the instance. A missing view aborts with a
 * NullPointerException naming its ID.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.main.R;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityMoviePlayerBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, after all child lookups, so a root of another class raises
   * ClassCastException only once every ID has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggle;

  private ActivityMoviePlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView back, @NonNull VideoView player, @NonNull TextView speed, @NonNull TextView title, @NonNull ImageView toggle) {
    this.rootView = rootView;
    this.back = back;
    this.player = player;
    this.speed = speed;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_movie_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviePlayerBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById returns a generic view, so a view that has a listed ID but
    // another class fails with ClassCastException at the assignment. A null result breaks out with
    // id already set, for example to R.id.speed when back and player exist but speed does not.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      ImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ActivityMoviePlayerBinding((FrameLayout) rootView, back, player, speed, title, toggle);
    }
    // The message uses the resource name, not the raw integer, so the failing view can be found in
    // the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
