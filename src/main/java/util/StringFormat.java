/*
 * A single static int, mode, shared process-wide; it starts at zero.
 */
package util;

public class StringFormat {
    public static int mode;
}
