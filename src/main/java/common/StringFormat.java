/*
 * Holds one mutable static int, shared by every class that reads or writes it.
 */
package common;

public class StringFormat {
    public static int value;
}
