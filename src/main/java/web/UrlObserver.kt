/*
 * WebUrl wraps a URL string; UrlObserver receives one alone, or with a list.
 */
package web

class WebUrl(val url: String)

interface UrlObserver {
    fun checkUrl(url: WebUrl)
    fun reportUrl(url: WebUrl, list: List<*>)
}
