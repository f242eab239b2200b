/*
 * Empty subclass exposing util.AppUtils helpers under this package.
 */
package com.app.main;

public class SketchwareUtil extends util.AppUtils {
}
