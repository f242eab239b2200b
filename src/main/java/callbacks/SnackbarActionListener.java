package callbacks;

import android.view.View;

/** Kind 0: the action of GameFragment's parse-error snackbar; the snackbar closes on it and nothing more happens. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;

    public SnackbarActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
