package pl.draribex.foapp.app

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.text.HtmlCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.galverex.android.i18n.I18N
import timber.log.Timber

/**
 * Koin resolves the injected Application lazily on first access, so any call that touches app
 * needs Koin started first.
 */
object ResProvider : KoinComponent {
    val app: Application by inject()

    /**
     * Performs html->spanned text conversion.
     * Use when you'd like to pass html text as single string resource.
     * Note: use simple html markup only (~ use carefully)
     * */
    fun getSpannedString(@StringRes strRes: Int): Spanned =
        HtmlCompat.fromHtml(
            getString(strRes),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    fun getString(@StringRes strRes: Int): String = I18N.getI18NString(strRes)

    fun getString(text: String): String = I18N.getI18NString(text)


    /**
     * Returns string with given args applied.
     * */
    fun getString(
        text: String,
        vararg args: Any
    ): String =  I18N.getI18NString(text, *args)


    /**
     * Performs html->spanned text conversion.
     * Use when you'd like to pass html text as single string resource.
     * Note: use simple html markup only (~ use carefully)
     * */
    fun getSpannedString(@StringRes strRes: Int, vararg formatArgs: Any): Spanned =
        HtmlCompat.fromHtml(
            getString(strRes, *formatArgs),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

    /**
     * Returns string resource with given formatArgs applied.
     * Errors are logged and an empty string is returned.
     * */
    fun getString(
        @StringRes strRes: Int,
        vararg formatArgs: Any
    ): String = try {
        // Only this overload catches; the other getString variants let I18N exceptions propagate
        // to the caller.
        I18N.getI18NString(strRes, *formatArgs)
    } catch (e: Throwable) {
        // fallback to empty string, logging app locales and passed args
        val appLangTagsString = ConfigurationCompat.getLocales(app.resources.configuration).toLanguageTags().let { "{$it}" }
        // Each arg is logged as its runtime class name and value, for example Integer(5), to show
        // which argument types failed to format.
        val simpleNamesOfVarargs = formatArgs.map { it::class.java.simpleName + "($it)" }.joinToString(prefix = "{", postfix = "}")
        val msg = "failed to retreive parametrized string. fallback to empty string. appLangTags=$appLangTagsString varargs=$simpleNamesOfVarargs"



        // Wrapping keeps the original exception as the cause while adding locale and argument
        // context.
        Timber.e(IllegalStateException(msg, e))
        ""
    }


    // ----------------------------------------------------------------------

    /**
     * Returns color resource color
     * */
    fun getColor(@ColorRes colorRes: Int, theme: Resources.Theme? = null): Int =
        ResourcesCompat.getColor(app.resources, colorRes, theme)

    fun getDrawable(@DrawableRes drawableRes: Int, theme: Resources.Theme? = null): Drawable? =
        ResourcesCompat.getDrawable(app.resources, drawableRes, theme)


    /**
     * Returns an app context (NOT activity context, beware if needed)
     * */
    fun appContext(): Context = app

    /**
     * These are application resources, so they carry the app configuration rather than an
     * activity's theme or overrides.
     */
    fun get(): Resources = app.resources

    fun getBoolean(@BoolRes res: Int): Boolean = get().getBoolean(res)

    fun getDim(@DimenRes dimenRes: Int): Float = get().getDimension(dimenRes)

    fun getDimPixelOffset(@DimenRes dimenRes: Int): Int = get().getDimensionPixelOffset(dimenRes)

    fun getDimPixelSize(@DimenRes dimenRes: Int): Int = get().getDimensionPixelSize(dimenRes)

    /**
     * Reads display metrics from application resources, in pixels.
     */
    fun getScreenHeight(): Int = get().displayMetrics.heightPixels
    fun getScreenWidth(): Int = get().displayMetrics.widthPixels

}// ResProvider
