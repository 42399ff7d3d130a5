/*
 * Restyles a banner's button from an optional presentation model. A single rounded-rectangle
 * drawable collects the stroke and fill colors and becomes the view's background. Text colors and
 * the label go straight to the text views. Colors are parsed by toAndroidColor, so each color
 * attribute is applied only when its hex value parses.
 */
package pl.prilatro.obvolor.portal.fragments

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.models.Color
import pl.prilatro.obvolor.portal.models.CustomBannerPresentation
import timber.log.Timber

fun setCustomAppearance(
    view: View,
    btnText: TextView,
    btnIcon: View,
    lead: TextView,
    customBannerPresentation: CustomBannerPresentation?,
) {
    // A null presentation leaves every view untouched, including the icon's visibility.
    customBannerPresentation ?: return

    val backgroundDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius =
            ResProvider.getDimPixelSize(R.dimen.pin_image_view_size).toFloat()
    }

    // The stroke width comes from a dimension resource; if the border color is missing or fails to
    // parse, the drawable has no outline.
    customBannerPresentation.buttonBorderColor?.toAndroidColor()?.let {
        backgroundDrawable.setStroke(
            ResProvider.getDimPixelSize(R.dimen.av_default_border_width),
            it
        )
    }

    customBannerPresentation.buttonColor?.toAndroidColor()?.let {
        backgroundDrawable.setColor(it)
    }

    customBannerPresentation.buttonTextColor?.toAndroidColor()?.let {
        btnText.setTextColor(it)
    }
    // Unlike the colors, the label is assigned without a check, replacing any text the layout had.
    btnText.text = customBannerPresentation.buttonLabel

    customBannerPresentation.descriptionColor?.toAndroidColor()?.let {
        lead.setTextColor(it)
    }


    view.setBackground(backgroundDrawable)
    // The icon is hidden whenever a presentation is given.
    btnIcon.visibility= View.GONE


}

/**
 * Returns the parsed color int, or null for a blank hex string or one that parseColor rejects. The
 * failure is logged instead of thrown, so a bad color only skips that attribute.
 */
fun Color.toAndroidColor(): Int? {
    return try {
        if (hexString.isNotBlank()) {
            android.graphics.Color.parseColor(hexString)
        } else null
    } catch (e: Exception) {
        Timber.e("Invalid color(hexString): $hexString")
        null
    }
}
