// Stand-in for LrcView (me.wcy.lrcview, not served): a text view showing the lines of LRC lyrics
// without their time tags.
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LrcView extends TextView {
    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the main lyrics and, under them, the second (translated) ones.
    public void loadLrc(String mainLrc, String secondLrc) {
        String text = mainLrc == null ? "" : mainLrc.replaceAll("\\[[^\\]]*\\]", "");
        if (secondLrc != null) {
            text += "\n" + secondLrc.replaceAll("\\[[^\\]]*\\]", "");
        }
        setText(text.trim());
    }
}
