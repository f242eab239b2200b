// Stand-in for DKPlayer's CompleteView control component (dkplayer-ui) under the name the files use.
package player;

import android.content.Context;

import xyz.doikki.videocontroller.component.CompleteView;

public class CompletionComponent extends CompleteView {
    public CompletionComponent(Context context) {
        super(context);
    }
}
