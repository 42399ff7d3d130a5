package pl.prilatro.obvolor.portal.utils

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

import kotlin.jvm.JvmStatic

object SpannableStringsUtils {
    const val HASH_SEPARATOR = "#"

    /**
     * Can create clickable span
     *
     * @param toSpan if string contains #text# so it will create a link
     */
    @JvmStatic
    fun createClickableLinkSpan(context: Context, toSpan: String, linkToFollow: String,
                                @ColorInt color: Int): SpannableString {
        if (!toSpan.contains(HASH_SEPARATOR)) { //if string does not contain # then no link is created
            return SpannableString(toSpan)
        }

        val intent = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActionHelper_.getInstance_(context).follow(linkToFollow)
            }

            @RequiresApi(Build.VERSION_CODES.Q)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.linkColor = color
                ds.isUnderlineText = true
                ds.typeface = Typeface.DEFAULT_BOLD
                ds.underlineColor = color
            }
        }

        // Example: "Read #terms# now" gives start 5 and end 11. start moves to 6, so the span
        // covers "terms".
        var start = toSpan.indexOf(HASH_SEPARATOR)
        var end = toSpan.lastIndexOf(HASH_SEPARATOR)

        // With a single '#', the span runs from just after it to the end of the string. A
        // '#' in last position is not skipped.
        if (start == end) end = toSpan.length
        if (start < toSpan.length - 1) ++start

        // Each '#' becomes a space, keeping the length so the computed indices still match.
        val spannableString = SpannableString(toSpan.replace(HASH_SEPARATOR, " "))
        spannableString.setSpan(intent, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }
}
