/*
 * Binds the dialog_music_play layout to typed fields for a button, a Material Slider and two text
 * views under a MaterialCardView root. Callers use inflate, which inflates and then binds, or call
 * bind on an existing root. bind returns a binding only when all four children exist and throws
 * with the missing child's name otherwise.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.main.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public final class DialogMusicPlayBinding implements ViewBinding {
  /**
   * Root card of the dialog, returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  /**
   * The generic lookup casts its result on assignment, so a view of another class under this id
   * throws ClassCastException instead of returning null.
   */
  @NonNull
  public final Slider seekbar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogMusicPlayBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button1, @NonNull Slider seekbar, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.seekbar = seekbar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decoupled from inflating: parent supplies layout parameters, and addView runs
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_music_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the exception below; if the block runs to its end, all four
    // views were found.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws.
      return new DialogMusicPlayBinding((MaterialCardView) rootView, button1, seekbar, subTitle,
          title);
    }
    // For example, a layout lacking seekbar but having button1 reports the seekbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
