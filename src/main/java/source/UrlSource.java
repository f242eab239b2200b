/*
 * A one-method contract for anything that supplies a URL string through getUrl.
 */
package source;

public interface UrlSource {
    String getUrl();
}
