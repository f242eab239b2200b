// Stand-in for a library internal (Material's password-toggle end icon delegate) reached only by a library branch of MultiClickListener.
package com.app.main;

import android.widget.EditText;

public class PasswordToggleHolder {
    public EditText textView;

    public void refreshIcon() {
    }
}
