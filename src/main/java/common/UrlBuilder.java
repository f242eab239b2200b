/*
 * Adds nothing to util.AppUtils; its members are reached under this name.
 */
package common;

public class UrlBuilder extends util.AppUtils {
}
