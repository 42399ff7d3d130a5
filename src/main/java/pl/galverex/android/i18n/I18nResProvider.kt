/*
 * Supplies Android resources and the application context, from which the repository opens its
 * default file and data store.
 */
package pl.galverex.android.i18n

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

interface I18nResProvider {

  fun get(): Resources
  fun appContext(): Context
  fun getString(@StringRes id: Int): String
  fun getString(@StringRes id: Int, vararg formatArgs: Any): String

}
