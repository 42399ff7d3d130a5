/*
 * Loads the user's payments through the client, keeps only the orders whose product type is listed
 * in ordersToShow, and publishes the result as LiveData on the main thread. Failures go to the
 * error manager instead of the list, and each subscription is added to the inherited disposables.
 * The view model also acts as a view event logger by handing reports straight to the analytics
 * logger.
 */
package pl.prilatro.obvolor.portal.fragments.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.collect.Sets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import pl.draribex.foapp.domain.interactor.analytics.ViewEventLogger
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger
import pl.prilatro.obvolor.portal.managers.ErrorManager
import pl.prilatro.obvolor.portal.models.OrderItem
import pl.prilatro.obvolor.portal.models.OrderItemList
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class MyOrdersFragmentViewModel(
    private val client: IxdaDorClient,
    private val errorManager: ErrorManager,
    private val analyticsViewEventLogger: AnalyticsViewEventLogger
) : BaseViewModel(), ViewEventLogger {

    /**
     * Starts as an empty list, so observers get a non-null value before any load finishes.
     */
    private val _orderList = MutableLiveData(emptyList<OrderItem>())
    val orderList: LiveData<List<OrderItem>> get() = _orderList

    fun loadOrders() {

        // The filtering runs on whichever thread the client emits on. Only the LiveData write is
        // moved to the main thread. Each call opens a new request, so the last one to succeed sets
        // the list.
        client.payments.map { paymentList -> filterOrdersToShow(paymentList) }
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { error -> errorManager.onError(this, error) },
            onSuccess = { list -> _orderList.value = list }
        ).addTo(disposables)
    }

    companion object {
        // Only orders whose product type is in this set are listed
        val ordersToShow = Sets.newHashSet("VOD")
        /**
         * Keeps the items in their original order, using an exact, case-sensitive type match. For
         * example, types VOD, OTHER, VOD give a list of the two VOD items.
         */
        private fun filterOrdersToShow(orderItemList: OrderItemList): List<OrderItem> {
            val result = ArrayList<OrderItem>()
            for (item in orderItemList.items) {
                val isPresent = ordersToShow.contains(item.product.type)
                if (isPresent) {
                    result.add(item)
                }
            }
            return result
        }
    }

    override fun report(
        viewName: String,
        viewType: ReportViewType,
        reference: SectionReference?,
        map: Map<String, Any>?
    ) {
        // All four arguments are passed through unchanged, including null reference and map
        // values.
        analyticsViewEventLogger.report(viewName, viewType, reference, map)
    }

}
