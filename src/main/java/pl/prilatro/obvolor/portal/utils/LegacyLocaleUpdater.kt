/*
 * Implements LocaleUpdater by handing the base context to LanguageHelper.updateLocale and
 * returning the context it gives back.
 */
package pl.prilatro.obvolor.portal.utils

import android.content.Context
import pl.draribex.foapp.apputils.LocaleUpdater

object LegacyLocaleUpdater: LocaleUpdater {
    override fun update(baseContext: Context): Context {
        return LanguageHelper.updateLocale(baseContext)
    }
}
