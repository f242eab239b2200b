/*
 * AppUtils under another name: it declares nothing and inherits its public static helpers.
 */
package utils;

public class StringUtils extends util.AppUtils {
}
