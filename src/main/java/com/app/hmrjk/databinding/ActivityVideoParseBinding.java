/*
 * Binds the activity_video_parse layout to typed fields for its toolbar, video player, text input,
 * four buttons and list. Here bind runs no per-id checks; it casts the root and leaves the lookups
 * to the private constructor. inflate builds the tree and sends it through bind in the same way as
 * the other bindings.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVideoParseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final VideoView videoview;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final MaterialButton paste;

  @NonNull
  public final MaterialButton parse;

  @NonNull
  public final MaterialButton speed;

  @NonNull
  public final MaterialButton proportion;

  @NonNull
  public final RecyclerView rv;

  /**
   * Each field takes whatever findViewById returns for its id. That search checks the root itself
   * first and then its descendants, returning the first match it finds.
   */
  private ActivityVideoParseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    videoview = rootView.findViewById(R.id.videoview);
    textInputLayout = rootView.findViewById(R.id.text_input_layout);
    textInputEditText = rootView.findViewById(R.id.text_input_edit_text);
    paste = rootView.findViewById(R.id.paste);
    parse = rootView.findViewById(R.id.parse);
    speed = rootView.findViewById(R.id.speed);
    proportion = rootView.findViewById(R.id.proportion);
    rv = rootView.findViewById(R.id.rv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoParseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoParseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes layout parameters only; adding to it depends on attachToParent,
    // and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_parse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoParseBinding bind(@NonNull View rootView) {
    // The cast is the only check made here; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ActivityVideoParseBinding((LinearLayout) rootView);
  }
}
