// Stand-in for DKPlayer's GestureView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.GestureView;

public class GestureComponent extends GestureView {
    public GestureComponent(Context context) {
        super(context);
    }
}
