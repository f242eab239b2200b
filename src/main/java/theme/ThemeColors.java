package theme;

public class ThemeColors extends ThemeUtils {
}
