/*
 * A subclass of util.AppUtils that adds no members of its own.
 */
package base;

public class StringUtils extends util.AppUtils {
}
