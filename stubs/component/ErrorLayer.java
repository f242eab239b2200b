// Stand-in for DKPlayer's ErrorView control component (dkplayer-ui) under the name the files use.
package component;

import android.content.Context;

import xyz.doikki.videocontroller.component.ErrorView;

public class ErrorLayer extends ErrorView {
    public ErrorLayer(Context context) {
        super(context);
    }
}
