package filter;

import java.util.regex.Pattern;

/** Tells video files and streams among the addresses that a page requests. */
public class ResourceFilter {
    private static final Pattern VIDEO = Pattern.compile("(?i)^https?://[^?#]+\\.(m3u8|mp4|flv|mkv|mov|webm)([?#].*)?$");

    public boolean accept(String url) {
        return VIDEO.matcher(url).matches();
    }
}
