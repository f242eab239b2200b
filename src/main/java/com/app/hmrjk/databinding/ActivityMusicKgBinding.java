/*
 * Wraps the activity_music_kg layout: a LinearLayout root with a MaterialCardView, a play image, a
 * ProgressBar, a MaterialButton, a RecyclerView and a TextInputEditText. inflate builds the tree
 * from the resource and bind turns it into an instance. bind requires all six views, checks them
 * in order and throws a NullPointerException naming the first absent ID. A successful bind passes
 * every view straight to the constructor, which only stores them.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.main.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityMusicKgBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the incoming view to LinearLayout after every child is
   * resolved.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView bottom;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton quality;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextInputEditText textInputEditText1;

  /**
   * Private so that instances come only from bind, which guarantees each argument was found.
   */
  private ActivityMusicKgBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView bottom,
      @NonNull ImageView play, @NonNull ProgressBar progressBar, @NonNull MaterialButton quality, @NonNull RecyclerView rv,
      @NonNull TextInputEditText textInputEditText1) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.play = play;
    this.progressBar = progressBar;
    this.quality = quality;
    this.rv = rv;
    this.textInputEditText1 = textInputEditText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicKgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only determines layout parameters; adding the view to it is left
    // to the explicit addView call.
    View root = inflater.inflate(R.layout.activity_music_kg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicKgBinding bind(@NonNull View rootView) {
    int id;
    // IDs in snake case map to camel-case fields, e.g. progress_bar to progressBar and
    // text_input_edit_text1 to textInputEditText1. Because id is assigned before each lookup, a
    // break out of this block leaves it naming the view that was not found; with bottom, play and
    // progress_bar present but quality absent, id is R.id.quality.
    missingId: {
      id = R.id.bottom;
      MaterialCardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quality;
      MaterialButton quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text1;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      return new ActivityMusicKgBinding((LinearLayout) rootView, bottom, play, progressBar, quality, rv,
          textInputEditText1);
    }
    // Reached only via break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
