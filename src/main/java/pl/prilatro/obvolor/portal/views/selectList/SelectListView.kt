/*
 * A clickable field that shows the name of a chosen category and lets the user pick another one
 * from a dialog list. setListData supplies the categories and the chosen id. A click builds a
 * SelectListViewDialog from the category names, maps the index picked there back to a category id
 * and publishes that id. The dialog's observers are bound to the view tree's lifecycle owner, so
 * without one a pick is neither published nor shown.
 */
package pl.prilatro.obvolor.portal.views.selectList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import pl.draribex.foapp.domain.model.Category
import pl.prilatro.obvolor.portal.databinding.ViewSelectListBinding
import pl.prilatro.obvolor.portal.utils.extensions.getFragmentManager

/**
 * The stored value is a category id, not a position in the list.
 */
class SelectListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val listData: MutableList<Category> = mutableListOf()

  private val _chosenCategoryIdLiveData: MutableLiveData<Int> = MutableLiveData()
  val chosenCategoryIdLiveData: LiveData<Int> = _chosenCategoryIdLiveData

  internal val binding = ViewSelectListBinding.inflate(LayoutInflater.from(context), this, true)
  internal var dialog: SelectListViewDialog? = null

  init {
    binding.root.setOnClickListener {
      showListDialog()
    }
  }

  fun setListData(listData: List<Category>, chosenCategoryId: Int = Category.NO_ID) {
    // Passing the same list and id again does nothing, so observers of the id are not notified
    // twice.
    if (this.listData == listData && _chosenCategoryIdLiveData.value == chosenCategoryId) return

    this.listData.clear()
    this.listData.addAll(listData)
    _chosenCategoryIdLiveData.value = chosenCategoryId

    // The text becomes the matching category's name, or null when no category has that id.
    updateValue(listData.find { it.id == chosenCategoryId }?.name)
  }

  fun updateValue(value: String?) {
    binding.viewSelectListText.text = value
  }

  /**
   * The chosen id is turned into a list position: with no id set yet index 0 is used, and an id
   * not in the list gives -1.
   */
  fun createListDialog() = SelectListViewDialog.newInstance(
      listData.map { item ->
        item.name
      },
      chosenIndex = _chosenCategoryIdLiveData.value?.let { id -> listData.indexOfFirst { it.id == id } } ?: 0
  ).apply {
    this@SelectListView.dialog = this

    this@SelectListView.findViewTreeLifecycleOwner()?.let { owner ->
      chosenIndexLiveData.observe(owner) { index ->
        if (isAdded) {
          dismiss()
        }
        this@SelectListView.dialog = null

        // Maps the picked position back to a category id; for example, position 2 of categories
        // with ids 5, 8 and 9 posts 9.
        _chosenCategoryIdLiveData.postValue(listData[index].id)
      }

      chosenItemValue.observe(owner) { value ->
        updateValue(value)
      }
    }
  }

  fun showListDialog() {
    binding.root.getFragmentManager()?.let { fragmentManager ->
      dialog?.dismiss()

      val dialog = createListDialog()
      dialog.show(fragmentManager, SelectListViewDialog.TAG)
    }
  }
}
