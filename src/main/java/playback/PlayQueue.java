package playback;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;

/** The music queue that the lists fill and the music service plays from. */
public class PlayQueue {
    private static final PlayQueue INSTANCE = new PlayQueue();
    public ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
    public int index;

    public static PlayQueue getInstance() {
        return INSTANCE;
    }
}
