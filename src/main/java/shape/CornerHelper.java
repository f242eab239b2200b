/*
 * AppUtils under another name: it declares nothing and inherits its public static helpers.
 */
package shape;

public class CornerHelper extends util.AppUtils {
}
