package util;

/** Another name the screens call {@link AppUtils} by. */
public class UrlBuilder extends AppUtils {
}
