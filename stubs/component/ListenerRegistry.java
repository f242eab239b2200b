// Stand-in for DKPlayer's PrepareView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.PrepareView;

public class ListenerRegistry extends PrepareView {
    public ListenerRegistry(Context context) {
        super(context);
    }
}
