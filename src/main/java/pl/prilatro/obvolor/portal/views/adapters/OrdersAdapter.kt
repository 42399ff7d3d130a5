/*
 * Shows a list of orders, each row with its payment date, product title, price and a paid or
 * failed status. setOrders replaces the whole backing list, and the inner ViewHolder uses the
 * adapter's Strings to format the date.
 */
package pl.prilatro.obvolor.portal.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.OrderItemBinding
import pl.prilatro.obvolor.portal.models.OrderItem
import pl.prilatro.obvolor.portal.utils.Strings

class OrdersAdapter(private val strings: Strings) :
    RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {
    private val orders: MutableList<OrderItem> = mutableListOf()

    /**
     * The elements go into the adapter's own list, so later changes to the caller's list appear
     * only after another setOrders call; notifyDataSetChanged rebinds every row because no diff is
     * computed.
     */
    fun setOrders(orders: List<OrderItem>) {
        this.orders.clear()
        this.orders.addAll(orders)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            OrderItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun getItemCount(): Int = orders.size

    inner class ViewHolder(private val binding: OrderItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun bind(orderItem: OrderItem) {
            binding.valid.text = strings.paymentDateFormat(orderItem.since)
            binding.productName.text = orderItem.product.title
            // price is stored in hundredths of the currency unit
            val price = orderItem.price.toInt() / 100f
            binding.paymentPrice.text =
                binding.rootView.context.getString(R.string.price_format, price)
            // Only the exact text CONFIRMED counts as paid, and any other status shows as failed;
            // the same test picks the text colour below.
            val status = if ("CONFIRMED" == orderItem.status) {
                R.string.payment_status_paid
            } else {
                R.string.payment_status_failed
            }
            binding.paymentStatus.text = ResProvider.getString(status)
            val color = if ("CONFIRMED" == orderItem.status) {
                R.color.payment_status_paid
            } else {
                R.color.payment_status_failed
            }
            binding.paymentStatus.setTextColor(
                ContextCompat.getColor(
                    binding.rootView.context,
                    color
                )
            )
        }
    }
}
