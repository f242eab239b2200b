// Stand-in for DKPlayer's GestureView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.GestureView;

public class GestureLayer extends GestureView {
    public GestureLayer(Context context) {
        super(context);
    }
}
