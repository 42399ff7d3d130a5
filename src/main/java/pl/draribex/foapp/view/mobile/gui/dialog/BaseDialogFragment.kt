/*
 * Base for dialog fragments that carry a ViewConfig in their arguments and report popup analytics
 * events. A caller stores the config with appendArgs before the fragment is created. onCreate
 * reads it back under the same key, falling back to getDefaultViewConfig, and viewConfig throws
 * when both are absent. The show, click and close reporters all pass through one use-case call
 * whose result is not awaited, and onViewCreated points the delegated error presenter at the root
 * view.
 */
package pl.draribex.foapp.view.mobile.gui.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.apputils.ui.ViewConfig
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.ButtonType
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.PopupType
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.view.mobile.gui.util.error.ErrorPresenter
import pl.draribex.foapp.view.mobile.gui.util.error.SnackbarErrorPresenter

abstract class BaseDialogFragment<VC : ViewConfig> :
    DialogFragment(),
    ErrorPresenter by SnackbarErrorPresenter() {

    open fun getDefaultViewConfig(): VC? = null

    internal var ignoreCloseEventOnDialogDismiss: Boolean = false

    private var _viewConfig: VC? = null

    val viewConfig: VC
        get() = _viewConfig ?: throw RuntimeException("Missing view config!")

    /**
     * Reuses any existing arguments bundle so earlier extras stay, and must run before onCreate,
     * the only place the config is read back.
     */
    fun appendArgs(viewConfig: ViewConfig) {
        val args = arguments ?: Bundle()
        args.putParcelable("EXTRA_CONFIG", viewConfig)
        arguments = args
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this._viewConfig = arguments?.getParcelable("EXTRA_CONFIG")
            ?: getDefaultViewConfig()
    }

    private fun reportPopupEvent(
        eventType: EventType,
        popupType: PopupType,
        buttonType: ButtonType? = null,
        details: String? = null
    ) {
        reportPopupEventUseCase.invoke(
            eventType,
            popupType,
            buttonType,
            details
        ).fireAndForget()
    }

    internal fun reportButtonClickEvent(
        popupType: PopupType,
        details: String? = null,
        buttonType: ButtonType
    ) {
        reportPopupEvent(
            EventType.POPUP_CLICK,
            popupType,
            buttonType,
            details
        )
    }

    internal fun reportCloseEvent(
        popupType: PopupType,
        details: String? = null
    ) {
        reportPopupEvent(
            EventType.POPUP_CLOSE,
            popupType,
            details = details
        )
    }

    /**
     * Returns the fragment itself so the report can be chained into a further call on the same
     * dialog.
     */
    internal fun reportShowEvent(
        popupType: PopupType,
        details: String? = null
    ): BaseDialogFragment<VC> {
        reportPopupEvent(
            EventType.POPUP_SHOW,
            popupType,
            details = details
        )
        return this
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclasses overriding this must call super, otherwise the error presenter has no view to
        // show errors on.
        setErrorDisplayView(view)
    }

    /**
     * Injected lazily on first access, that is, when the first event is reported.
     */
    private val reportPopupEventUseCase: ReportPopupEventUseCase by inject()
}
