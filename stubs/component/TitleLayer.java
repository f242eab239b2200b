// Stand-in for DKPlayer's TitleView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.TitleView;

public class TitleLayer extends TitleView {
    public TitleLayer(Context context) {
        super(context);
    }
}
