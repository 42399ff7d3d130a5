/*
 * Lists every value from LoginMethod.Companion.values() as a tappable row with an icon, a label
 * and a round icon background. A highlighted method gets a red background and a 2 dp red border.
 * Any other method gets the dire_wolf colour and no border. A tap passes the row's LoginMethod to
 * onMethodClicked.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.app.ResUtils
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ItemLoginMethodBinding
import pl.prilatro.obvolor.portal.fragments.loginV2.models.LoginMethod

class LoginMethodAdapter(
    val onMethodClicked: (LoginMethod) -> Unit,
) : RecyclerView.Adapter<LoginMethodAdapter.ViewHolder>() {

    /**
     * Fixed when the adapter is built and never replaced, so no change notifications are needed.
     */
    val items = LoginMethod.Companion.values()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemLoginMethodBinding =
            ItemLoginMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding = binding, onMethodClicked)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        private val binding: ItemLoginMethodBinding,
        private val onMethodClicked: (LoginMethod) -> Unit,
    ) : RecyclerView.ViewHolder(binding.rootView) {

        init {
            // The oval drawable is made once per holder; bind only retints it.
            binding.iconRoundBgView.background = ShapeDrawable(OvalShape())
        }

        fun bind(loginMethod: LoginMethod) {
            binding.rootView.setOnClickListener { onMethodClicked(loginMethod) }
            // Both branches set colour, border colour and border width on every bind, because
            // holders are recycled. Without this, a row reused after a highlighted method would
            // keep the red styling.
            val iconRoundBgViewColor = if (loginMethod.highlighted) Color.RED else
                ContextCompat.getColor(binding.rootView.context, R.color.dire_wolf)
            binding.iconRoundBgView.background.setTint(iconRoundBgViewColor)
            binding.icon.setImageResource(loginMethod.imgResId)
            binding.methodTypeTextView.text = ResProvider.getString(loginMethod.textResId)

            val strokeColor = if (loginMethod.highlighted) Color.RED else Color.TRANSPARENT
            binding.rootView.setStrokeColor(ColorStateList.valueOf(strokeColor))
            // A highlighted method gets ResUtils.dpToPx(2) as border width; any other method gets
            // 0, which removes the border.
            binding.rootView.strokeWidth = if (loginMethod.highlighted) ResUtils.dpToPx(2) else 0
        }
    }
}
