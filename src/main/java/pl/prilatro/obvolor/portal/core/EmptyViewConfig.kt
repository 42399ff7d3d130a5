/*
 * ViewConfig with no fields, returned when fragment arguments carry no config.
 */
package pl.prilatro.obvolor.portal.core

import kotlinx.parcelize.Parcelize

@Parcelize
class EmptyViewConfig : ViewConfig()
