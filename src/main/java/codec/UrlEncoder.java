package codec;

import android.net.Uri;

public class UrlEncoder {
    /** Escapes what a URL cannot hold as it is (spaces, non-ASCII text), keeping its reserved characters. */
    public static String encode(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%");
    }
}
