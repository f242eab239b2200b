// Stand-in for a library internal (Material's clear-text end icon delegate) reached only by a library branch of ClickDispatcher.
package input;

import android.widget.EditText;

public class InputHelper {
    public EditText input;

    public void onClear() {
    }
}
