// Stand-in for DKPlayer's StandardVideoController (dkplayer-ui) under the name the files use.
package controller;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;

public class VideoController extends StandardVideoController {
    public VideoController(Context context) {
        super(context);
    }
}
