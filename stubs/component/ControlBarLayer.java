// Stand-in for DKPlayer's VodControlView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.VodControlView;

public class ControlBarLayer extends VodControlView {
    public ControlBarLayer(Context context) {
        super(context);
    }
}
