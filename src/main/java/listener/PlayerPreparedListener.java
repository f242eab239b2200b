package listener;

import android.media.MediaPlayer;

import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.MusicOnePlayCallback;
import com.app.media.fragment.MusicPlayResponseHandler;
import com.app.media.fragment.MusicTwoFragment;
import com.google.android.material.slider.Slider;

/**
 * A song of a music sheet is ready: it plays, the slider spans its length and the fragment's runnable
 * starts moving the slider. Kind 0: MusicOneFragment (owner its MusicOnePlayCallback); any other:
 * MusicTwoFragment (owner its MusicPlayResponseHandler).
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    public PlayerPreparedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        Slider seekBar;
        if (kind == 0) {
            MusicOneFragment fragment = ((MusicOnePlayCallback) owner).outer;
            seekBar = MusicOneFragment.getSeekBar(fragment);
            MusicOneFragment.getHandler(fragment).post(MusicOneFragment.getRunnable(fragment));
        } else {
            MusicTwoFragment fragment = ((MusicPlayResponseHandler) owner).owner.outer;
            seekBar = MusicTwoFragment.getSeekBar(fragment);
            MusicTwoFragment.getHandler(fragment).post(MusicTwoFragment.getRunnable(fragment));
        }
        // A stream of unknown length reports no duration; the slider then keeps its range.
        if (mediaPlayer.getDuration() > 0) {
            seekBar.setValueTo(mediaPlayer.getDuration());
        }
    }
}
