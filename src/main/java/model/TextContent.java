/*
 * Supplies a text for display; ParsedVideo returns its address here.
 */
package model;

public interface TextContent {
    String getText();
}
