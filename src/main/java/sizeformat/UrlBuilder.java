/*
 * AppUtils under another name: it declares nothing and inherits its public static helpers.
 */
package sizeformat;

public class UrlBuilder extends util.AppUtils {
}
