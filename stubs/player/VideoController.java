// Stand-in for DKPlayer's StandardVideoController under another name the files use.
package player;

import android.content.Context;

public class VideoController extends controller.VideoController {
    public VideoController(Context context) {
        super(context);
    }
}
