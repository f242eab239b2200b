// Stand-in for DKPlayer's CompleteView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.CompleteView;

public class CompleteLayer extends CompleteView {
    public CompleteLayer(Context context) {
        super(context);
    }
}
