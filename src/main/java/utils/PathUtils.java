package utils;

import com.app.main.StorageDirs;

public class PathUtils {
    public static String getBasePath() {
        return StorageDirs.getRootDir();
    }
}
