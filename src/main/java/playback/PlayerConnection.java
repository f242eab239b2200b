package playback;

import android.support.v4.media.session.MediaControllerCompat;

/** The controller of the music service's session, set once the service is connected. */
public class PlayerConnection {
    private static final PlayerConnection INSTANCE = new PlayerConnection();
    public MediaControllerCompat controller;

    public static PlayerConnection getInstance() {
        return INSTANCE;
    }
}
