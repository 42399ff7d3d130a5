/*
 * Serves the I18nResProvider contract from the app's ResProvider, fetching Resources through get()
 * on each string lookup rather than caching them.
 */
package pl.draribex.foapp.apputils.translations

import android.content.Context
import android.content.res.Resources
import pl.draribex.foapp.app.ResProvider
import pl.galverex.android.i18n.I18nResProvider

object LibraryResProvider : I18nResProvider {
    override fun appContext(): Context {
        return ResProvider.app
    }

    override fun getString(textId: Int, vararg args: Any): String {
        return get().getString(textId, *args)
    }

    override fun getString(textId: Int): String {
        return get().getString(textId)
    }

    override fun get(): Resources {
        return ResProvider.get()
    }
}
