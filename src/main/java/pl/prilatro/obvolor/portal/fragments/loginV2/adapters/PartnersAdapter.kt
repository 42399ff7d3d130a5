/*
 * Shows a replaceable list of partners, each row with its label and a logo loaded from a URL by
 * Coil. A tap passes that row's Partner to onPartnerClicked.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import pl.prilatro.obvolor.portal.databinding.ItemLoginPartnerBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.models.Partner

class PartnersAdapter(
    val onPartnerClicked: (Partner) -> Unit,
) : RecyclerView.Adapter<PartnersAdapter.ViewHolder>() {

    var items: List<Partner> = listOf()
        set(value) {
            field = value
            // Every assignment redraws all rows, because there is no diffing against the old list.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemLoginPartnerBinding =
            ItemLoginPartnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding = binding, onPartnerClicked)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        private val binding: ItemLoginPartnerBinding,
        private val onPartnerClicked: (Partner) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(partner: Partner) = with(binding) {
            partnerNameTextView.text = partner.label
            // Uses Coil's shared image loader for the view's context.
            val imageLoader = Coil.imageLoader(partnerLogoImageView.context)
            val request = ImageRequest.Builder(partnerLogoImageView.context)
                .data(partner.iconUrl)
                .target(partnerLogoImageView)
                .build()
            // Loads the logo asynchronously into the ImageView; bind returns before the image
            // appears.
            imageLoader.enqueue(request)
            // Set again on every bind so a recycled holder reports the partner it now shows.
            root.setOnClickListener { onPartnerClicked(partner) }
        }
    }
}
