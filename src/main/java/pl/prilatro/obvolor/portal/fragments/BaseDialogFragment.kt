/*
 * Gives dialog fragments a shared disposable container that is cleared with the view, plus helpers
 * that report popup show, button-click and close analytics events through an injected use case.
 * Once a click is reported, later close reports from the same instance are skipped.
 */
package pl.prilatro.obvolor.portal.fragments

import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import org.androidannotations.annotations.EFragment
import org.koin.android.ext.android.inject
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.ButtonType as ReportButtonType
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase.PopupType as ReportPopupType
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.EventType.POPUP_CLICK
import pl.draribex.foapp.domain.model.analytics.EventType.POPUP_CLOSE
import pl.draribex.foapp.domain.model.analytics.EventType.POPUP_SHOW

@EFragment
open class BaseDialogFragment: DialogFragment() {
    /**
     * Subscriptions added by subclasses. They are cleared, not disposed, in onDestroyView, so the
     * container still accepts additions if the view is created again.
     */
    protected val disposables = CompositeDisposable()
    protected val reportPopupEventUseCase by inject<ReportPopupEventUseCase>()
    /**
     * Set by the first reported click and never reset here, so it suppresses every later close
     * report for this instance.
     */
    private var ignoreCloseEventOnDismiss = false

    @CallSuper
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    internal fun reportButtonClickEvent(popupType: ReportPopupType, objectId: String? = null, buttonType: ReportButtonType) {
        ignoreCloseEventOnDismiss = true
        reportPopupEvent(POPUP_CLICK, popupType, buttonType, objectId)
    }

    internal fun reportCloseEvent(popupType: ReportPopupType, objectId: String? = null) {
        // Skipped once a click has been reported, so a dismissal caused by a button press yields
        // only the click event.
        if (!ignoreCloseEventOnDismiss) {
            reportPopupEvent(POPUP_CLOSE, popupType, null, objectId)
        }
    }

    private fun reportPopupEvent(eventType: EventType, popupType: ReportPopupType, buttonType: ReportButtonType? = null, objectId: String? = null) {
        reportPopupEventUseCase(eventType, popupType, buttonType, objectId)
            .fireAndForget()
    }

    /**
     * Returns this fragment, so a show call can follow in the same expression.
     */
    internal fun reportShowEvent(popupType: ReportPopupType, objectId: String? = null): DialogFragment = apply {
        reportPopupEvent(POPUP_SHOW, popupType, null, objectId)
    }
}
