package web;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlEncoder extends codec.UrlEncoder {
    /** The first http(s) address in text, or "". */
    public static String findUrl(String text) {
        Matcher m = Pattern.compile("https?://[^\\s\"'<>]+").matcher(text);
        return m.find() ? m.group() : "";
    }
}
