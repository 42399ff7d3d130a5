/*
 * Shows the user's orders in a list and closes back on demand. When the view is created it
 * attaches a lazily built adapter, asks the view model to load the orders and pushes each list the
 * view model publishes into that adapter. While the fragment is started the host activity's menu
 * icon is hidden, and it is shown again on stop. Each start also sends an analytics view report.
 */
package pl.prilatro.obvolor.portal.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.foapp.apputils.ui.autoCleared
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.prilatro.obvolor.portal.activities.MainActivity
import pl.prilatro.obvolor.portal.databinding.MyOrdersBinding
import pl.prilatro.obvolor.portal.fragments.BaseFragment
import pl.prilatro.obvolor.portal.fragments.NavigationFragment
import pl.prilatro.obvolor.portal.utils.Strings
import pl.prilatro.obvolor.portal.views.adapters.OrdersAdapter

class MyOrdersFragment : BaseFragment() {

    private val myOrdersFragmentViewModel by viewModel<MyOrdersFragmentViewModel>()
    private val strings by inject<Strings>()

    /**
     * When the view is torn down the adapter is detached first, because the adapter lives as long
     * as the fragment and would otherwise keep a reference to the old list view.
     */
    private var binding: MyOrdersBinding by autoCleared { orders.adapter = null }
    private val ordersAdapter by lazy { OrdersAdapter(strings) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MyOrdersBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onStart() {
        super.onStart()
        setVisibilityOfMenuIcon(false)
        // Runs on every start, so returning to this screen reports it again.
        myOrdersFragmentViewModel.report("MY_ORDERS", ReportViewType.MY_ACCOUNT)
    }

    override fun onStop() {
        super.onStop()
        setVisibilityOfMenuIcon(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.orders.adapter = ordersAdapter

        // A request starts on each view creation. Until it completes, the observer receives the
        // view model's initial empty list.
        myOrdersFragmentViewModel.loadOrders()
        myOrdersFragmentViewModel.orderList.observe(viewLifecycleOwner, { list ->
            ordersAdapter.setOrders(list)
        })

        binding.closeButton.setOnClickListener { back() }
    }

    /**
     * If the host is not a MainActivity the safe cast yields null and nothing happens.
     */
    private fun setVisibilityOfMenuIcon(visible: Boolean) {
        (activity as? MainActivity)?.onEvent(NavigationFragment.HideMenuIconEvent(visible))
    }
}
