/*
 * Values for a section's content type, including NOT_DEFINED and NOT_KNOWN.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.section

enum class SectionContentTypePojo {
    NOT_DEFINED,
    NOT_KNOWN,
    ALGORITHMIC,
    STATIC,
    SUBSCRIBER_FAVOURITE,
    SUBSCRIBER_WATCHED,
    RECOMMENDATION,
    RELATED_CLIPS,
    CUSTOM,
}
