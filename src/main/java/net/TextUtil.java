/*
 * Adds nothing to util.AppUtils; its members are reached under this name.
 */
package net;

public class TextUtil extends util.AppUtils {
}
