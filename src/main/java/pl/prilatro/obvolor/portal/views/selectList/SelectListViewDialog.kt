/*
 * A dialog fragment that lists strings and reports which one the user taps. newInstance stores the
 * strings and the starting index in the fragment arguments. onViewCreated reads them back into its
 * adapter and attaches that adapter to the list. Both exposed LiveData values forward the
 * adapter's own, so a caller may observe them right after newInstance, before the view exists.
 */
package pl.prilatro.obvolor.portal.views.selectList

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.databinding.ViewSelectListDialogBinding
import pl.prilatro.obvolor.portal.fragments.BaseDialogFragment

class SelectListViewDialog : BaseDialogFragment() {

  companion object {
    const val TAG = "select_list_view_dialog"

    const val LIST_DATA_ARG_NAME = "LIST_DATA"
    const val CHOSEN_INDEX_ARG_NAME = "CHOSEN_INDEX"

    fun newInstance(listData: List<String>, chosenIndex: Int = 0) = SelectListViewDialog().apply {
      // The list and index are kept in arguments rather than fields so they are still there when
      // the fragment is recreated.
      arguments = bundleOf(
        LIST_DATA_ARG_NAME to listData.toTypedArray(),
        CHOSEN_INDEX_ARG_NAME to chosenIndex
      )
    }
  }

  internal lateinit var binding: ViewSelectListDialogBinding

  private val adapter = SelectListViewDialogAdapter()

  val chosenIndexLiveData: LiveData<Int>
    get() = adapter.chosenIndexLiveData
  val chosenItemValue: LiveData<String>
    get() = adapter.valueLiveData

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ViewSelectListDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(ResProvider.getColor(R.color.transparent)))

    // If the arguments are missing, the list is empty and the index is 0.
    val listData = arguments?.getStringArray(LIST_DATA_ARG_NAME)?.toList() ?: emptyList()
    adapter.setListData(listData, arguments?.getInt(CHOSEN_INDEX_ARG_NAME) ?: 0)

    setup(binding)
  }

  fun setup(binding: ViewSelectListDialogBinding) {
    // A tap on the root, outside any row, closes the dialog without publishing a choice.
    binding.root.setOnClickListener {
      dismiss()
    }
    binding.viewSelectListDialogList.layoutManager = LinearLayoutManager(binding.root.context)
    binding.viewSelectListDialogList.adapter = adapter
  }
}
