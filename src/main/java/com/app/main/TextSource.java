/*
 * One-method interface for anything that can supply its current text.
 */
package com.app.main;

public interface TextSource {
    String getText();
}
