/*
 * Event payload whose only data is whether the clicked item is a series.
 */
package pl.prilatro.obvolor.portal.models.events

data class OnInfoButtonClickedEvent (val isSeries: Boolean)
