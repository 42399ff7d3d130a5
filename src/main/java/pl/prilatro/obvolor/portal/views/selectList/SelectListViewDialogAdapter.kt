/*
 * A RecyclerView adapter that draws a list of strings and marks the one at the chosen index. A tap
 * is published both as the new index and as the tapped string. setListData must run before the
 * adapter is attached, since it does not itself notify the list of the change.
 */
package pl.prilatro.obvolor.portal.views.selectList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ViewSelectListDialogItemBinding
import pl.prilatro.obvolor.portal.utils.extensions.getAttrReference

class SelectListViewDialogAdapter : RecyclerView.Adapter<SelectListViewDialogAdapter.ViewHolder>() {

  private val chosenIndexMutableLiveData: MutableLiveData<Int> = MutableLiveData()
  val chosenIndexLiveData: LiveData<Int> = chosenIndexMutableLiveData

  private val valueMutableLiveData: MutableLiveData<String> = MutableLiveData()
  val valueLiveData: LiveData<String> = valueMutableLiveData

  private val listData = mutableListOf<String>()
  private var chosenIndex: Int? = null

  fun setListData(listData: List<String>, chosenIndex: Int = 0) {
    this.listData.clear()
    this.listData.addAll(listData)
    this.chosenIndex = chosenIndex
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(
      ViewSelectListDialogItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )

  override fun getItemCount(): Int = listData.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = listData[position]

    // With chosenIndex 1 and rows A, B and C, only row B gets the icon and the themed border
    // color; the other rows stay transparent.
    val isChecked = position == chosenIndex

    holder.binding.apply {
      viewSelectListDialogItemText.text = item
      viewSelectListDialogItemIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
      rootView.setBackgroundColor(
          ResProvider.getColor(
              if (isChecked) root.context.getAttrReference(R.attr.selectListViewBorderColor)
              else R.color.transparent
          )
      )

      root.setOnClickListener {
        // Uses the holder's position at click time rather than the position it was bound with.
        holder.absoluteAdapterPosition.let {
          chosenIndex = it
          // The index is published before the string, so observers of the index run first;
          // SelectListView dismisses the dialog there before its text is updated.
          chosenIndexMutableLiveData.value = it
          valueMutableLiveData.value = listData[it]
        }
      }
    }
  }

  inner class ViewHolder(val binding: ViewSelectListDialogItemBinding) :
    RecyclerView.ViewHolder(binding.root)
}
