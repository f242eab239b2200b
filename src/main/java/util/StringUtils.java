/*
 * AppUtils under another name: it declares nothing and inherits its public static helpers.
 */
package util;

public class StringUtils extends AppUtils {
}
