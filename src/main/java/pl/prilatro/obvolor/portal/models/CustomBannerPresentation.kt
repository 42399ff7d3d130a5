/*
 * Bundles a button label with five optional colors for a banner's title, description and button.
 */
package pl.prilatro.obvolor.portal.models

data class CustomBannerPresentation(
  val buttonLabel: String,
  val titleColor: Color?,
  val buttonColor: Color?,
  val descriptionColor: Color?,
  val buttonBorderColor: Color?,
  val buttonTextColor: Color?
)
