package util;

import android.webkit.MimeTypeMap;

public class FileUtil {
    public static String getMimeType(String path) {
        // Without a dot, lastIndexOf gives -1, so the whole lowercased path is looked up.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
