/*
 * Adds nothing to codec.UrlEncoder; its members are reached under this package's name.
 */
package encoding;

public class UrlEncoder extends codec.UrlEncoder {
}
