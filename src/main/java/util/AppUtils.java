/*
 * Static helpers for Android screens: a shared loading dialog, corner rounding, dp conversion,
 * marker-based substring extraction, Gson row parsing, toasts and snackbars, clipboard access,
 * play and share intents, size and time formatting, video frames and view swaps. Most public names
 * are thin aliases that pass their arguments unchanged to one implementation, so changing that
 * implementation changes every alias. The only shared state is the four static dialog fields,
 * which showLoading writes together; nothing here dismisses them.
 */
package util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.transition.TransitionManager;

import com.app.main.MapListTypeToken;

import com.google.android.material.shape.Shapeable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.MaterialContainerTransform;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import playback.PlayerConnection;

/**
 * The app's helpers. The screens call them through several classes and under several names; those
 * classes extend this one, and each extra name points at the one behaviour.
 */
public class AppUtils {
    // One loading dialog, read under each name the callers dismiss.
    public static Dialog loadingDialog, progressDialog, loadDialog, dialog;

    /**
     * Each call builds a fresh untitled dialog whose only content is a spinner padded 24dp on
     * every side, shows it, then stores it in all four fields.
     */
    public static void showLoading(Context context) {
        Dialog d = new Dialog(context);
        // The title feature has to be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar bar = new ProgressBar(context);
        int pad = dpToPx(context, 24);
        bar.setPadding(pad, pad, pad, pad);
        d.setContentView(bar);
        // Back presses and outside taps leave it open until code dismisses it through one of the
        // fields.
        d.setCancelable(false);
        d.show();
        loadingDialog = progressDialog = loadDialog = dialog = d;
    }

    /**
     * Alias of showLoading, as are init and prepare below.
     */
    public static void showLoadingDialog(Context context) {
        showLoading(context);
    }

    public static void init(Context context) {
        showLoading(context);
    }

    public static void prepare(Context context) {
        showLoading(context);
    }

    /** Rounds the corners of a card (a Shapeable view) to the given dp, clockwise from top left. */
    public static void setCorners(Context context, View view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // A view that is not Shapeable fails here with ClassCastException.
        Shapeable card = (Shapeable) view;
        // toBuilder keeps the view's other shape settings and replaces only the four corner sizes,
        // each converted from dp: 12dp at density 3.0 becomes 36 px.
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(dpToPx(context, topLeft))
                .setTopRightCornerSize(dpToPx(context, topRight))
                .setBottomRightCornerSize(dpToPx(context, bottomRight))
                .setBottomLeftCornerSize(dpToPx(context, bottomLeft))
                .build());
    }

    /**
     * This and the seven methods after it pass their four values unchanged to setCorners, in
     * top-left, top-right, bottom-right, bottom-left order.
     */
    public static void setCornerRadii(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void applyRoundedCorners(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void setCardCorners(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void apply(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void show(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void bottomRound(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void applyInsets(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static void setViewPadding(Context c, View v, int a, int b, int d, int e) {
        setCorners(c, v, a, b, d, e);
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by the display density and rounds to the nearest pixel: 10.5dp at density 1.5 is
        // 15.75, returned as 16.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * dp2px and toPx both forward to dpToPx.
     */
    public static int dp2px(Context c, float dp) {
        return dpToPx(c, dp);
    }

    public static int toPx(Context c, float dp) {
        return dpToPx(c, dp);
    }

    /** The text after start up to end; an empty end reads to the end, a missing marker gives "". */
    public static String between(String text, String start, String end) {
        // Only the first occurrence of start counts; an empty start matches at index 0.
        int i = text.indexOf(start);
        if (i < 0) return "";
        i += start.length();
        // end is searched only after start, so text "a]b[c]" with markers "[" and "]" gives "c",
        // not an empty or reversed range.
        int j = end.isEmpty() ? text.length() : text.indexOf(end, i);
        return j < 0 ? "" : text.substring(i, j);
    }

    /**
     * This and the other three-string methods here, except replaceAll, forward to between
     * unchanged.
     */
    public static String build(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String extract(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String textBetween(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String substringBetween(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String decrypt(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String replace(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String replaceText(String t, String s, String e) {
        return between(t, s, e);
    }

    public static String replaceAll(String t, String s, String e) {
        // String.replace matches s literally, not as a regex, and replaces every occurrence:
        // ("a.a", ".", "-") gives "a-a".
        return t.replace(s, e);
    }

    public static String buildFilePath(String t, String s, String e) {
        return between(t, s, e);
    }

    // Decoders of hidden strings: their alphabet is blank, so every hidden string is "".
    public static String decryptString(String hidden) {
        return "";
    }

    /** The rows of a JSON response under its hidden list key; none if it does not parse. */
    public static ArrayList<HashMap<String, Object>> rows(Object json) {
        try {
            Gson gson = new Gson();
            // The value under the key is serialized back to JSON and parsed again with
            // MapListTypeToken's type, turning Gson's untyped nested values into the returned list
            // type; a missing key gives null, which toJson writes as "null" and fromJson reads
            // back as null.
            ArrayList<HashMap<String, Object>> rows = gson.fromJson(gson.toJson(gson.fromJson((String) json, HashMap.class).get(decryptString(""))), new MapListTypeToken().getType());
            // Null from a missing key or a JSON null falls through to the empty list below.
            if (rows != null) {
                return rows;
            }
        } catch (Exception e) {
            // Any parse or cast failure, including a non-String json, is printed and also ends in
            // the empty list, so callers never get null.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Like decryptString, getString and toRegex return "" for every argument.
     */
    public static String getString(String hidden) {
        return "";
    }

    public static String toRegex(String hidden) {
        return "";
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text, View root) {
        // This overload shows a short Snackbar attached to root's view hierarchy instead of a
        // toast.
        Snackbar.make(root, text, Snackbar.LENGTH_SHORT).show();
    }

    // The music helpers take a song id; the song's address is a hidden prefix and the id.

    /** Plays the song through the music session. */
    public static void openMusic(Context context, String id, View root) {
        // Hands the id to the shared PlayerConnection's media controller; a null controller throws
        // NullPointerException.
        PlayerConnection.getInstance().controller.getTransportControls().playFromMediaId(id, null);
    }

    /** Opens the song's address outside the app. */
    public static void openSong(Context context, String rid, View root) {
        // The address is decryptString's result followed by rid, opened through a chooser with no
        // title.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(decryptString("") + rid)), null));
    }

    public static void shareMedia(Context context, String id, View root) {
        // Sends the same prefix-plus-id text as plain text through a share chooser.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, decryptString("") + id), null));
    }

    public static void copyText(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static CharSequence getClipboardText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // No clip or an empty clip gives ""; otherwise only the first item is read, and
        // coerceToText turns a URI or intent item into text.
        return clip == null || clip.getItemCount() == 0 ? "" : clip.getItemAt(0).coerceToText(context);
    }

    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int i = 0;
        // Divides by 1024 until under 1024 or at TB: 1536 gives "1.5KB", 1234567 gives "1.18MB";
        // negative counts stay in B.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // No space separates number and unit, and DecimalFormat takes its decimal separator from
        // the default locale.
        return new DecimalFormat("0.##").format(size) + units[i];
    }

    public static String format(long bytes) {
        return formatSize(bytes);
    }

    /** Milliseconds as mm:ss. */
    public static String formatNumber(int millis) {
        // Minutes are not capped at 59: 3,725,000 ms gives "62:05"; Locale.ROOT keeps ASCII
        // digits.
        return String.format(Locale.ROOT, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    /** A frame of the video at url (blocking: call it off the main thread), or null. */
    public static Bitmap loadBitmap(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map overload is the one that accepts network addresses; any failure here,
            // including a bad url, returns null.
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Release runs on every path, and its own failure is swallowed so it cannot
                // replace the frame or the null.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Morphs the shown view from into the view to inside root. */
    public static void swapCards(View root, View from, View to) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(from);
        transform.setEndView(to);
        // The end view is the transform's only target; a scrim colour of 0 is fully transparent.
        transform.addTarget(to);
        transform.setScrimColor(0);
        // The delayed transition must begin before the visibility changes so it records the old
        // state; root that is not a ViewGroup fails the cast.
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        // INVISIBLE rather than GONE, so from keeps its place in the layout.
        from.setVisibility(View.INVISIBLE);
        to.setVisibility(View.VISIBLE);
    }

    public static void swapVisibility(View root, View from, View to) {
        swapCards(root, from, to);
    }
}
