/*
 * Turns the text before the first closing tag of an HTML string into a link to url. If that
 * throws, for example when no "</" exists and substring receives -1, the original html is returned
 * and the error is logged.
 */
package pl.prilatro.obvolor.portal.utils.html

import timber.log.Timber

fun updateHtmlAboutUrl(html: String, url: String): String {
    var updatedHtml = html
    try {
        val closeTagIdx = html.indexOf(string = "</", ignoreCase = true)
        val textBeforeCloseTag = html.substring(0, closeTagIdx)
        val closeTagIdx2 = textBeforeCloseTag.indexOfLast { it == '>' }
        val openTagIdx = closeTagIdx2 + 1
        // For "<p>Hi</p>" this value is "Hi", giving "<p><a href=...>Hi</a></p>".
        val lastTagValue = html.substring(startIndex = openTagIdx, endIndex = closeTagIdx)
        val afterOpenTag = html.substring(0, openTagIdx)
        val textWithUrl = "<a href=\"${url}\">$lastTagValue</a>"
        val finalText = html.substring(startIndex = closeTagIdx, endIndex = html.length)
        updatedHtml = afterOpenTag + textWithUrl + finalText
    } catch (e: Exception) {
        Timber.e("Error at updateHtmlAboutUrl: $e")
    }

    return updatedHtml
}
