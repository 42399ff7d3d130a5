/*
 * Builds and shows the app's modal dialogs and short toasts, and reports popup analytics for them.
 * Most public dialog methods delegate to createYesNoDialog, which fills one shared layout with
 * four buttons and wires them to an OnYesNoClicked callback. setDialogLayoutBasedOnType then hides
 * every button the chosen DialogType does not use. Each such dialog reports a show event after
 * show() and a click event per button press. It reports a close event only when closing is allowed
 * and no button was pressed. When a Lifecycle is given, bindToLifecycle dismisses the dialog on
 * destroy and installs the dismiss listener; without one, the dialog's listener is set directly.
 */
package pl.prilatro.obvolor.portal.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.core.util.Pair
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.common.base.Joiner
import com.google.common.collect.Iterables
import kotlin.jvm.JvmField
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EBean
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.LanguageAndRedirectDialogBinding
import pl.prilatro.obvolor.portal.managers.OfflineManager
import pl.prilatro.obvolor.portal.models.ProductDetails
import timber.log.Timber

/**
 * Singleton scope gives one shared instance, so ignoreCloseEventOnDialogDismiss is shared by every
 * dialog this class creates. The bean fields are filled by AndroidAnnotations injection, not by
 * the constructor, and the methods that dereference them with !! need them present.
 */
@EBean(scope = EBean.Scope.Singleton)
open class ToastUtils internal constructor() {
    @JvmField
    @Bean
    final var strings: Strings? = null

    @JvmField
    @Bean
    final var offlineManager: OfflineManager? = null

    /**
     * Not injected here; while it is null, reportPopupEvent skips every analytics event.
     */
    var reportPopupEventUseCase: ReportPopupEventUseCase? = null
    /**
     * The language dialog's buttons set this just before dismiss, and its dismiss handler clears
     * it again. reportCloseEvent checks it for every dialog, so no close event is reported
     * anywhere while it is set.
     */
    private var ignoreCloseEventOnDialogDismiss = false

    interface OnDismiss {
        fun dismiss()
    }

    /**
     * Chooses which of the four buttons in the shared dialog layout stay visible; see
     * setDialogLayoutBasedOnType.
     */
    enum class DialogType {
        YesNo,
        RedYesNo,
        Ok,
        RemoveKeep,
    }

    /**
     * yes covers the accent_yes, red_yes and ok buttons, and no covers the no button. dismiss runs
     * on every dismissal, including right after yes or no, because a dismiss listener is always
     * installed.
     */
    interface OnYesNoClicked : OnDismiss {
        fun yes()
        fun no()
    }

    /**
     * No-op base, so callers override only what they need; createYesNoDialog falls back to it when
     * the callback is null.
     */
    open class OnYesNoClickedListener : OnYesNoClicked {
        override fun yes() {}
        override fun no() {}
        override fun dismiss() {}
    }

    /**
     * In showErrorDialogWithAction, dismissed also runs after action, once the dialog closes.
     */
    interface OnActionClicked {
        fun action()
        fun dismissed()
    }

    /**
     * Resolves the text through strings, which must be injected, and uses useRedYes to choose
     * between the red and the accent yes button.
     */
    fun showYesNoDialog(
        context: Context,
        lifecycle: Lifecycle?,
        @StringRes textRes: Int,
        clicked: OnYesNoClicked?,
        useRedYes: Boolean = false,
        popupType: ReportPopupEventUseCase.PopupType,
        extra: String? = null,
    ) {
        createYesNoDialog(
            context,
            lifecycle,
            strings!!.get(textRes),
            clicked,
            when (useRedYes) {
                true -> DialogType.RedYesNo
                false -> DialogType.YesNo
            },
            popupType,
            extra,
        )
    }

    @Deprecated("VideoActivity.java is only used as a backup at this point, remove with it")
    fun showErrorDialog(
        context: Context,
        message: String?,
        onDismiss: OnDismiss,
    ) {
        showErrorDialogForOldVideoActivity(context, null, message, onDismiss)
    }

    @Deprecated("VideoActivity.java is only used as a backup at this point, remove with it")
    fun showErrorDialogForOldVideoActivity(
        context: Context,
        lifecycle: Lifecycle?,
        message: String?,
        onDismiss: OnDismiss,
    ) {
        // Ok-only dialog whose close is not reported; the message is also sent as the analytics
        // extra.
        createYesNoDialog(
            context,
            lifecycle,
            message,
            object : OnYesNoClickedListener() {
                override fun dismiss() {
                    onDismiss.dismiss()
                }
            },
            DialogType.Ok,
            ReportPopupEventUseCase.PopupType.ERROR_INFO,
            message,
            reportCloseOnDismiss = false,
        )
    }

    fun showErrorDialogWithAction(
        context: Context,
        lifecycle: Lifecycle?,
        message: String?,
        buttonText: String?,
        actionClicked: OnActionClicked,
        screenName: String?,
    ) {
        // Ok-only dialog with close reporting off. The ok button calls action and then, once the
        // dialog closes, dismissed. A back press or outside touch calls only dismissed.
        val dialog = createYesNoDialog(
            context,
            lifecycle,
            message,
            object : OnYesNoClicked {
                override fun yes() {
                    actionClicked.action()
                }

                override fun no() {
                    actionClicked.dismissed()
                }

                override fun dismiss() {
                    actionClicked.dismissed()
                }
            },
            DialogType.Ok,
            ReportPopupEventUseCase.PopupType.ERROR_INFO,
            screenName,
            reportCloseOnDismiss = false,
        )
        // Runs after the dialog is already shown and replaces the default ok label on screen.
        getTextView(dialog, R.id.ok).setText(buttonText)
    }

    fun showErrorDialogWithReport(
        context: Context,
        lifecycle: Lifecycle?,
        message: String?,
        popupType: ReportPopupEventUseCase.PopupType,
        extra: String? = null,
    ) {
        // A null callback makes createYesNoDialog use the no-op listener, and close events are
        // reported because reportCloseOnDismiss keeps its default.
        createYesNoDialog(
            context,
            lifecycle,
            message,
            null,
            DialogType.Ok,
            popupType,
            extra,
        )
    }

    fun showOkDialog(context: Context, lifecycle: Lifecycle?, message: String?, clicked: OnYesNoClicked?, popupType: ReportPopupEventUseCase.PopupType, extra: String? = null) {
        // The positional false sets reportCloseOnDismiss, so closing without a button press
        // reports nothing.
        createYesNoDialog(context, lifecycle, message, clicked, DialogType.Ok, popupType, extra, false)
    }

    private fun reportShowEvent(popupType: ReportPopupEventUseCase.PopupType, extra: String? = null) {
        reportPopupEvent(EventType.POPUP_SHOW, popupType, extra = extra)
    }

    private fun reportButtonClickEvent(popupType: ReportPopupEventUseCase.PopupType, buttonType: ReportPopupEventUseCase.ButtonType, extra: String? = null) {
        reportPopupEvent(EventType.POPUP_CLICK, popupType, buttonType, extra)
    }

    /**
     * Also gated by the shared flag, so a close from any dialog is dropped while the flag is set.
     */
    private fun reportCloseEvent(popupType: ReportPopupEventUseCase.PopupType, extra: String? = null) {
        if (!ignoreCloseEventOnDialogDismiss) {
            reportPopupEvent(EventType.POPUP_CLOSE, popupType, extra = extra)
        }
    }

    private fun reportPopupEvent(eventType: EventType, popupType: ReportPopupEventUseCase.PopupType, buttonType: ReportPopupEventUseCase.ButtonType? = null, extra: String? = null) {
        // Events are sent only when the use case is set; the invoke result is handed to
        // fireAndForget, and nothing here waits on it.
        reportPopupEventUseCase?.invoke(eventType, popupType, buttonType, extra)?.fireAndForget()
    }

    @SuppressLint("CutPasteId")
    private fun createYesNoDialog(
        context: Context,
        lifecycle: Lifecycle?,
        message: String?,
        clicked: OnYesNoClicked?,
        dialogType: DialogType,
        popupType: ReportPopupEventUseCase.PopupType,
        extra: String? = null,
        reportCloseOnDismiss: Boolean = true,
    ): Dialog {
        val listener = clicked ?: OnYesNoClickedListener()

        val dialog = Dialog(context)

        // Captured by the click and dismiss lambdas. Each click handler sets it before dismiss(),
        // so the dismiss handler knows a button caused the close and skips the close event.
        var isAnyButtonPressed = false

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog)
            window?.setBackgroundDrawableResource(R.color.semi_black)
            // A touch outside counts as a close without a button press, so it reports a close
            // event when reportCloseOnDismiss allows it.
            setCanceledOnTouchOutside(true)
            // Loads the font asset on each call and applies it to all four buttons and to the
            // message.
            val tf = Typeface.createFromAsset(context.assets, "fonts/regular.ttf")
            // All four buttons get text and font here, and setDialogLayoutBasedOnType later hides
            // the unused ones.
            getTextView(this, R.id.red_yes).run {
                typeface = tf
                text = ResProvider.getString(R.string.yes)
            }
            getTextView(this, R.id.accent_yes).run {
                typeface = tf
                text = ResProvider.getString(R.string.yes)
            }
            getTextView(this, R.id.no).run {
                typeface = tf
                text = ResProvider.getString(R.string.no)
            }
            getTextView(this, R.id.ok).run {
                typeface = tf
                text = ResProvider.getString(R.string.ok)
            }

            // Each handler runs in this order: mark pressed, dismiss, notify the listener, report
            // the click. For example, pressing no in a YesNo dialog calls listener.no and reports
            // ButtonType.NO. The dismiss handler then calls listener.dismiss but reports no close
            // event.
            addOnClickListener(this, R.id.accent_yes) {
                isAnyButtonPressed = true
                dismiss()
                listener.yes()
                reportButtonClickEvent(popupType, ReportPopupEventUseCase.ButtonType.YES, extra)
            }
            addOnClickListener(this, R.id.red_yes) {
                isAnyButtonPressed = true
                dismiss()
                listener.yes()
                reportButtonClickEvent(popupType, ReportPopupEventUseCase.ButtonType.YES, extra)
            }
            // ok maps to listener.yes but is reported as ButtonType.OK, not YES.
            addOnClickListener(this, R.id.ok) {
                isAnyButtonPressed = true
                dismiss()
                listener.yes()
                reportButtonClickEvent(popupType, ReportPopupEventUseCase.ButtonType.OK, extra)
            }
            addOnClickListener(this, R.id.no) {
                isAnyButtonPressed = true
                dismiss()
                listener.no()
                reportButtonClickEvent(popupType, ReportPopupEventUseCase.ButtonType.NO, extra)
            }
            // The message is parsed as HTML, and LinkMovementMethod makes its links clickable.
            findViewById<TextView>(R.id.text).run { this.typeface = tf; this.text = Html.fromHtml(message); this.movementMethod = LinkMovementMethod.getInstance() }
            // With a lifecycle, the dismiss logic is passed to bindToLifecycle, because that
            // method sets its own dismiss listener and would replace one set here. Both branches
            // run the same close check and listener.dismiss.
            lifecycle?.let {
                bindToLifecycle(lifecycle, this, DialogInterface.OnDismissListener {
                    if (reportCloseOnDismiss && !isAnyButtonPressed) {
                        reportCloseEvent(popupType, extra)
                    }
                    listener.dismiss()
                })
            } ?: setOnDismissListener {
                if (reportCloseOnDismiss && !isAnyButtonPressed) {
                    reportCloseEvent(popupType, extra)
                }
                listener.dismiss()
            }
        }
        // Must run after setContentView, because it looks up the buttons by id, and before show(),
        // so the dialog first appears with its final set of buttons.
        setDialogLayoutBasedOnType(dialog, dialogType)
        dialog.show()
        // Reported once per dialog after show(), even for dialogs whose close is not reported.
        reportShowEvent(popupType, extra)
        return dialog
    }

    /**
     * Uses its own data-binding layout with only ok and no buttons, not the shared dialog layout.
     * LanguageHelper turns languageCode into a full name, which goes into the title, the text and
     * the ok label.
     */
    fun createLanguageAndRedirectDialog(
        context: Context,
        lifecycle: Lifecycle?,
        languageCode: String?,
        clicked: OnYesNoClicked?,
    ): Dialog {
        val listener = clicked ?: OnYesNoClickedListener()
        val dialog = Dialog(context)
        val binding: ViewDataBinding = LanguageAndRedirectDialogBinding.inflate(
            LayoutInflater.from(context),
        )

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            // Unlike createYesNoDialog, this asserts the window exists instead of skipping the
            // background.
            window!!.setBackgroundDrawableResource(R.color.semi_black)
            setCanceledOnTouchOutside(true)

            val languageFullName = LanguageHelper.getLanguageFullName(languageCode)
            val title = findViewById<TextView>(R.id.title)
            title.text = ResProvider.getString(R.string.force_language_dialog_title, languageFullName)
            val text = findViewById<TextView>(R.id.text)
            text.text = ResProvider.getString(R.string.force_language_dialog_text, languageFullName)
            val yesButton = findViewById<Button>(R.id.ok)
            yesButton.text = ResProvider.getString(R.string.force_language_dialog_button_yes_text, languageFullName)
            // Reports the click first, then sets the shared flag so the dismiss handler that
            // follows skips the close event.
            yesButton.setOnClickListener {
                reportButtonClickEvent(ReportPopupEventUseCase.PopupType.FORCE_LANGUAGE, ReportPopupEventUseCase.ButtonType.CONFIRM_LANGUAGE_CHANGE_TO)
                ignoreCloseEventOnDialogDismiss = true
                dismiss()
                listener.yes()
            }

            findViewById<View>(R.id.no).setOnClickListener {
                reportButtonClickEvent(ReportPopupEventUseCase.PopupType.FORCE_LANGUAGE, ReportPopupEventUseCase.ButtonType.KEEP_CURRENT_LANGUAGE)
                ignoreCloseEventOnDialogDismiss = true
                dismiss()
                listener.no()
            }
            // Both branches do the same: report the close unless suppressed, clear the shared
            // flag, then notify the listener.
            lifecycle?.let {
                bindToLifecycle(lifecycle, this, DialogInterface.OnDismissListener {
                    reportCloseEvent(ReportPopupEventUseCase.PopupType.FORCE_LANGUAGE)
                    // the flag only covers the dismiss that follows a button click
                    ignoreCloseEventOnDialogDismiss = false
                    listener.dismiss()
                })
            } ?: setOnDismissListener {
                reportCloseEvent(ReportPopupEventUseCase.PopupType.FORCE_LANGUAGE)
                ignoreCloseEventOnDialogDismiss = false
                listener.dismiss()
            }
        }
        dialog.show()
        // The show event carries no extra, unlike the dialogs built by createYesNoDialog.
        reportShowEvent(ReportPopupEventUseCase.PopupType.FORCE_LANGUAGE)
        return dialog
    }

    /**
     * Only switches visibility of the four buttons, except that RemoveKeep also relabels
     * accent_yes and no. For example, Ok leaves only the ok button visible.
     */
    private fun setDialogLayoutBasedOnType(dialog: Dialog, dialogType: DialogType) = when (dialogType) {
        DialogType.RedYesNo -> {
            changeVisibility(dialog, R.id.red_yes, View.VISIBLE)
            changeVisibility(dialog, R.id.accent_yes, View.GONE)
            changeVisibility(dialog, R.id.no, View.VISIBLE)
            changeVisibility(dialog, R.id.ok, View.GONE)
        }

        DialogType.YesNo -> {
            changeVisibility(dialog, R.id.red_yes, View.GONE)
            changeVisibility(dialog, R.id.accent_yes, View.VISIBLE)
            changeVisibility(dialog, R.id.no, View.VISIBLE)
            changeVisibility(dialog, R.id.ok, View.GONE)
        }

        DialogType.RemoveKeep -> {
            getTextView(dialog, R.id.accent_yes).setText(R.string.remove)
            getTextView(dialog, R.id.no).setText(R.string.keep)

            changeVisibility(dialog, R.id.red_yes, View.GONE)
            changeVisibility(dialog, R.id.accent_yes, View.VISIBLE)
            changeVisibility(dialog, R.id.no, View.VISIBLE)
            changeVisibility(dialog, R.id.ok, View.GONE)
        }

        DialogType.Ok -> {
            changeVisibility(dialog, R.id.red_yes, View.GONE)
            changeVisibility(dialog, R.id.accent_yes, View.GONE)
            changeVisibility(dialog, R.id.no, View.GONE)
            changeVisibility(dialog, R.id.ok, View.VISIBLE)
        }
    }

    /**
     * Looks the view up on each call; the id must exist in the dialog's current layout.
     */
    private fun addOnClickListener(dialog: Dialog, viewId: Int, listener: View.OnClickListener) {
        dialog.findViewById<View>(viewId).setOnClickListener(listener)
    }

    private fun changeVisibility(dialog: Dialog, viewId: Int, visibility: Int) {
        dialog.findViewById<View>(viewId).visibility = visibility
    }

    /**
     * context is asserted non-null. When the offline manager has no item or product for productId,
     * the method returns before show(), so no dialog appears.
     */
    fun showOfflineInfoDialog(context: Context?, lifecycle: Lifecycle?, productId: Int) {
        val dialog = Dialog(context!!)

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.offline_info_dialog)
            window!!.setBackgroundDrawableResource(R.color.semi_black)
            setCanceledOnTouchOutside(true)

            findViewById<View>(R.id.close_button).setOnClickListener { dismiss() }

            lifecycle?.let {
                bindToLifecycle(lifecycle, this, null)
            }
            // offlineManager must be injected before this runs.
            val product = offlineManager!!.getOfflineItemByProductId(productId)?.product
                ?: return

            // Episodes join the serial title and the episode subtitle; other products show only
            // the title, because skipNulls drops the null. For example, serialTitle A with a
            // subtitle of S1 and E2 on two lines gives "A - S1 - E2".
            findViewById<TextView>(R.id.extra_title).text = run {
                val title = if (product.isEpisode) product.serialTitle else null
                val subtitle = if (product.isEpisode) strings!!.getEpisodeBottomTitle(product, true) else product.title
                Joiner.on(" - ").skipNulls().join(title, subtitle.replace("\n", " - "))
            }
            val descriptionView = findViewById<TextView>(R.id.extra_description)

            // Without a description, the view is left untouched.
            if (null != product.description) {
                descriptionView.text = HtmlCompat.fromHtml(product.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            val elements = mutableListOf<Pair<String, String>>()

            // Each label and value pair is added only when the joined names are non-empty, so at
            // most two rows are filled here.
            getDirectors(product)?.takeIf { it.isNotEmpty() }?.let { elements.add(Pair.create(strings!!.get(R.string.product_label_directors), it)) }
            getActors(product)?.takeIf { it.isNotEmpty() }?.let { elements.add(Pair.create(strings!!.get(R.string.product_label_actors), it)) }

            setupPairs(this, elements)
            // The separator copies row1's visibility. It is visible only when at least one pair
            // was added, since setupPairs hides every row first.
            findViewById<View>(R.id.fat_line).run {
                visibility = dialog.findViewById<View>(R.id.row1).visibility
            }

            show()
        }
    }

    /**
     * Same as the yes/no dialog, but after it is shown both yes buttons are relabelled ok and the
     * no button cancel_offline.
     */
    fun showOkCancelDialog(
        context: Context,
        lifecycle: Lifecycle?,
        message: String?,
        clicked: OnYesNoClicked?,
        useRedYes: Boolean,
        popupType: ReportPopupEventUseCase.PopupType,
        extra: String? = null,
    ) {
        val dialog = createYesNoDialog(
            context,
            lifecycle,
            message,
            clicked,
            when (useRedYes) {
                true -> DialogType.RedYesNo
                false -> DialogType.YesNo
            },
            popupType,
            extra,
        )
        setPositiveText(dialog, R.string.ok)
        setNegativeText(dialog, R.string.cancel_offline)
    }

    /**
     * Hides all seven rows, then fills them in list order, with pair i going to rows[i]. The list
     * must therefore hold at most seven entries.
     */
    private fun setupPairs(dialog: Dialog?, pairs: List<Pair<String, String>>) {
        dialog ?: return
        val rows = arrayOf(R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5, R.id.row6, R.id.row7)
        for (row in rows) {
            dialog.findViewById<View>(row).visibility = View.GONE
        }
        for ((i, element) in pairs.withIndex()) {
            val row = dialog.findViewById<View>(rows[i])
            val key = row.findViewById<TextView>(R.id.key)
            val value = row.findViewById<TextView>(R.id.value)
            row.visibility = View.VISIBLE
            key.text = element.first
            value.text = element.second
        }
    }

    /**
     * Sets both yes buttons, because which one is visible depends on useRedYes.
     */
    private fun setPositiveText(dialog: Dialog, @StringRes textRes: Int) {
        val redYes = dialog.findViewById<TextView>(R.id.red_yes)
        val accentYes = dialog.findViewById<TextView>(R.id.accent_yes)
        redYes.setText(textRes)
        accentYes.setText(textRes)
    }

    private fun setNegativeText(dialog: Dialog, @StringRes textRes: Int) {
        dialog.findViewById<TextView>(R.id.no).setText(textRes)
    }

    /**
     * Dismisses the dialog when the lifecycle reaches ON_DESTROY. It installs the dialog's dismiss
     * listener itself, replacing any earlier one, so callers pass their listener in. On dismissal
     * it removes the observer first, and only then runs the caller's listener.
     */
    fun bindToLifecycle(lifecycle: Lifecycle, dialog: Dialog, listener: DialogInterface.OnDismissListener?) {
        val ld = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun dismiss() {
                dialog.dismiss()
            }
        }
        lifecycle.addObserver(ld)
        listener?.let {
            dialog.setOnDismissListener {
                lifecycle.removeObserver(ld)
                listener.onDismiss(it)
            }
        } ?: kotlin.run {
            dialog.setOnDismissListener {
                lifecycle.removeObserver(ld)
            }
        }
    }

    /**
     * Ok-only dialog that forwards the close to onDismiss without reporting a close event.
     * onDismiss runs after the ok press as well as after a back press or outside touch.
     */
    fun showDialogWithDismissCallBack(context: Context, lifecycle: Lifecycle?, message: String?, onDismiss: OnDismiss, popupType: ReportPopupEventUseCase.PopupType, extra: String? = null) {
        createYesNoDialog(
            context,
            lifecycle,
            message,
            object : OnYesNoClickedListener() {
                override fun dismiss() {
                    onDismiss.dismiss()
                }
            },
            DialogType.Ok,
            popupType,
            extra,
            reportCloseOnDismiss = false,
        )
    }

    /**
     * Shows nothing when the description is null or empty.
     */
    fun showSeriesInfoDialog(context: Context, lifecycle: Lifecycle?, episodeDetails: ProductDetails) {
        if (TextUtils.isEmpty(episodeDetails.description)) {
            return
        }

        val dialog = Dialog(context)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.episode_details_dialog)
            window!!.setBackgroundDrawableResource(R.color.semi_black)

            findViewById<View>(R.id.close_button).setOnClickListener { dismiss() }

            lifecycle?.let {
                bindToLifecycle(lifecycle, this, null)
            }

            // The title falls back from the serial title to the episode title, then to an empty
            // string. For example, serial X with episode 3 gives X, then the separator, then the
            // episode_number_small text for 3.
            val seriesTitle = episodeDetails.season?.serial?.title ?: episodeDetails.title ?: ""
            findViewById<TextView>(R.id.title).text = seriesTitle

            val serialTitle = StringBuilder(seriesTitle)
            episodeDetails.episode?.let {
                serialTitle.append(context.getString(R.string.episode_number_separator))
                serialTitle.append(ResProvider.getString(R.string.episode_number_small, it))
            }
            findViewById<TextView>(R.id.title_with_episode_number).text = serialTitle.toString()

            findViewById<TextView>(R.id.description).text = episodeDetails.description
            findViewById<Button>(R.id.close_button).text = ResProvider.getString(R.string.close_dialog)

            show()
        }
    }

    /**
     * A null context is logged as an error, and the toast is skipped instead of throwing.
     */
    fun displayShort(context: Context?, @StringRes textRes: Int) {
        if (context == null) {
            Timber.e(NullPointerException("context == null"))
            return
        }
        val message = context.getString(textRes)

        Go3Toast.show(context, message, Toast.LENGTH_SHORT)
    }

    /**
     * Null or empty messages return before the context check, so they log nothing.
     */
    fun displayShort(context: Context?, message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (context == null) {
            Timber.e(NullPointerException("context == null"))
            return
        }
        Go3Toast.show(context, message ?: "", Toast.LENGTH_SHORT)
    }

    /**
     * Casts the found view, so callers rely on each id being a TextView in the current layout.
     */
    fun getTextView(dialog: Dialog, viewId: Int): TextView = dialog.findViewById<View>(viewId) as TextView

    /**
     * Joins names with a comma and space, skipping null names. A null list gives null and an empty
     * list gives an empty string; the caller filters out both.
     */
    private fun getDirectors(details: ProductDetails?): String? = details?.directors?.let { Joiner.on(", ").skipNulls().join(Iterables.transform(it) { input -> input!!.name }) }

    private fun getActors(details: ProductDetails?): String? = details?.actors?.let { Joiner.on(", ").skipNulls().join(Iterables.transform(it) { input -> input!!.name }) }
}
