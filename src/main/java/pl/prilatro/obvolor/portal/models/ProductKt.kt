/*
 * Builds a CustomBannerPresentation from a Product's button label and five color strings. It
 * returns null when nothing custom is set. Each color gets a leading '#' if missing, must match
 * the hex pattern, and becomes a Color only if it passes.
 */
@file:JvmName("ProductKt")

package pl.prilatro.obvolor.portal.models

val Product.customBannerPresentation: CustomBannerPresentation?
    get() {
        val buttonTitle = buttonLabel ?: ""
        val buttonBorderColor = buttonBorderColor.toHex()
        val buttonBackgroundColor = buttonColor.toHex()
        val buttonTextColor = buttonTextColor.toHex()
        val titleColor = titleColor.toHex()
        val descriptionColor = descriptionColor.toHex()

        // A whitespace-only label counts as unset, so a product with label " " and no valid colors
        // yields null.
        if (buttonTitle.isBlank() &&
            buttonBorderColor == null &&
            buttonBackgroundColor == null &&
            buttonTextColor == null &&
            titleColor == null &&
            descriptionColor == null
        ) {
            return null
        }

        return CustomBannerPresentation(
            buttonLabel = buttonLabel ?: "",
            titleColor = titleColor,
            buttonColor = buttonBackgroundColor,
            descriptionColor = descriptionColor,
            buttonBorderColor = buttonBorderColor,
            buttonTextColor = buttonTextColor
        )
    }

fun String?.toHex(): Color? =
    this?.verifiedHex()?.takeIf { it.isNotBlank() }?.let { Color(it) }

private val hexStringPattern = Regex("#[a-fA-F0-9]{6,8}")
fun String.verifiedHex(): String? {
    var res: String = this
    if (!startsWith("#")) {
        res = "#$res"
    }

    // The whole string must match, so "ff0000" becomes "#ff0000" and passes, while "red" or "#fff"
    // gives null.
    return if (res.matches(hexStringPattern)) res else null
}
