/*
 * Fills the header views from the starting intent's extras, with Glide loading the poster. It then
 * parses the playurl extra into episode maps with name and url keys. A tapped episode opens a
 * dialog whose play button starts PlayerActivity with the episode address, and whose open button
 * sends the address to another app through a chooser.
 */
package com.app.movie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.app.main.ActionDispatcher;
import com.app.main.DialogActionListener2;
import com.app.main.DialogClickListener3;
import com.app.main.R;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ActivityMovieDetailsBinding;
import com.app.hmrjk.databinding.ItemSwitchListBinding;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/** A movie's details and its episodes ("playurl": name$address entries joined by #). */
public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives null, which a TextView shows as empty text.
        binding.toolbar.setTitle(intent.getStringExtra("name"));
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.remarks.setText(intent.getStringExtra("remarks"));
        binding.pubdate.setText(intent.getStringExtra("pubdate"));
        binding.content.setText(intent.getStringExtra("content"));
        Glide.with(this).load(intent.getStringExtra("image")).centerCrop().into(binding.image);
        ArrayList<HashMap<String, Object>> episodes = new ArrayList<>();
        for (String entry : String.valueOf(intent.getStringExtra("playurl")).split("#")) {
            // Only the first '$' splits, so an address may itself contain '$'. Entries without one
            // are skipped.
            int at = entry.indexOf('$');
            if (at >= 0) {
                HashMap<String, Object> episode = new HashMap<>();
                episode.put("name", entry.substring(0, at));
                episode.put("url", entry.substring(at + 1));
                episodes.add(episode);
            }
        }
        // Uses a single view type: each row shows only the episode name.
        BaseAdapter<HashMap<String, Object>> adapter = new BaseAdapter<HashMap<String, Object>>(episodes) {
            @Override
            public int getItemViewType(int position, HashMap<String, Object> item) {
                return 0;
            }

            @Override
            public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
                return ItemSwitchListBinding.class;
            }

            @Override
            public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
                ((ItemSwitchListBinding) viewBinding).name.setText(String.valueOf(item.get("name")));
            }
        };
        // The row tap handler is an ActionDispatcher built with a number and this activity.
        adapter.setOnItemClickListener(new ActionDispatcher(2, this));
        binding.rv.setAdapter(adapter);
    }

    /** An episode: asks whether to play it here or open it elsewhere. */
    public static void onEpisodeClick(MovieDetailsActivity activity, View view, HashMap<String, Object> episode, int position) {
        // The buttons start with null listeners and are replaced after show(), because getButton
        // returns the buttons only once the dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setTitle(String.valueOf(episode.get("name"))).setMessage(String.valueOf(episode.get("url")))
                .setPositiveButton(R.string.play, null).setNeutralButton(R.string.open, null).show();
        // Setting the button's own listener replaces the dialog's automatic dismissal, so
        // onPlayClick dismisses the dialog itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener2(activity, dialog, episode, 2));
        // onOpenClick does not dismiss, so the dialog stays open after the chooser is shown.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogClickListener3(2, activity, episode));
    }

    /** Opens the episode's address in another app. */
    public static void onOpenClick(MovieDetailsActivity activity, HashMap<String, Object> episode, View view) {
        // The chooser shows the app picker even when a default handler for the address is set.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(episode.get("url")))), null));
    }

    /** Plays the episode. */
    public static void onPlayClick(MovieDetailsActivity activity, AlertDialog dialog, HashMap<String, Object> episode, View view) {
        dialog.dismiss();
        // The player title joins the movie name and the episode name with a space, for example
        // "Movie Ep1". A missing name extra shows as "null".
        activity.startActivity(new Intent(activity, PlayerActivity.class).putExtra("url", String.valueOf(episode.get("url")))
                .putExtra("name", activity.getIntent().getStringExtra("name") + " " + episode.get("name")));
    }
}
