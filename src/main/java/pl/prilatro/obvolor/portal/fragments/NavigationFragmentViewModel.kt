/*
 * Builds the navigation menu's display models from the menu provider and tracks login status for
 * the navigation screen. loadMenuItems marks the item whose in-app destination is among the
 * current destinations as selected. It expands that item, or the last clicked parent when one of
 * its submenus matches, and hides login-only items while logged out. It then publishes the list
 * through menuItems. When an item matches, selectBottomItem applies its forced language and
 * records it as the bottom-menu selection.
 */
package pl.prilatro.obvolor.portal.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import pl.draribex.foapp.domain.interactor.ixdador.language.SetForcedLanguageUseCase
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.MenuItemProvider
import pl.prilatro.obvolor.portal.models.DynamicMenuItem
import pl.prilatro.obvolor.portal.views.uimodel.MenuItemUi

class NavigationFragmentViewModel(
    private val menuItemProvider: MenuItemProvider,
    private val loginManager: LoginManager,
    private val setForcedLanguageUseCase: SetForcedLanguageUseCase
) : BaseViewModel() {

    private val _menuItems = MutableLiveData<List<MenuItemUi>>()
    /**
     * Set only through setLastParentItemClicked and read by loadMenuItems to decide which parent
     * shows its matching submenu as the selected child.
     */
    private var lastParentItemClicked: DynamicMenuItem? = null
    /**
     * Starts eagerly with the current isLoggedIn() value, then follows every change from
     * loginStatusLiveData for as long as viewModelScope lives.
     */
    val isLoggedIn: StateFlow<Any> = loginManager.loginStatusLiveData.asFlow().stateIn(
        viewModelScope, SharingStarted.Eagerly, loginManager.isLoggedIn()
    )

    fun loadMenuItems(currentInAppDestinations: List<String>) {
        menuItemProvider.getMenuItems().let { menuItems ->
            val selectedPosition = menuItems.indexOfFirst {
                currentInAppDestinations.contains(it.inAppDestination)
            }
            _menuItems.value = menuItems
                .mapIndexed { index, menuItem ->
                    val selectedSubmenuItem =
                        menuItem.submenus?.firstOrNull { submenuItem ->
                            currentInAppDestinations.contains(submenuItem.destinationFromUrl())
                        }
                    // A matching submenu counts only under the last clicked parent, so other
                    // parents never get a selected child or an expansion from their submenus.
                    val lastClickedSubmenuItem =
                        selectedSubmenuItem.takeIf { menuItem == lastParentItemClicked }
                    MenuItemUi(
                        menuItem = menuItem,
                        isSelected = index == selectedPosition,
                        shouldBeExpanded = index == selectedPosition || lastClickedSubmenuItem != null,
                        selectedChild = lastClickedSubmenuItem
                    )
                }
                .filter {
                    // Filtering runs after indexing, so isSelected refers to the unfiltered
                    // positions even when login-only items are removed.
                    !(it.menuItem.isOnlyForLoggedIn() && !loginManager.isLoggedIn())
                }

            // With no match, the forced language and bottom-menu selection stay as they were.
            if (selectedPosition != -1) {
                val selectedItem = menuItems[selectedPosition]
                selectBottomItem(selectedItem)
            }
        }
    }

    /**
     * Each read of this property wraps _menuItems in a new distinctUntilChanged, which skips
     * emitting a list equal to the previous one.
     */
    val menuItems: LiveData<List<MenuItemUi>>
        get() = _menuItems
            .distinctUntilChanged()

    fun selectBottomItem(item: DynamicMenuItem) {
        setForcedLanguageUseCase(item.forceLanguage)
        menuItemProvider.setSelectedItemInBottomMenu(item)
    }

    fun setLastParentItemClicked(menuItem: DynamicMenuItem?) {
        // A null argument is ignored, so the stored parent can be replaced but not cleared here.
        menuItem?.let { lastParentItemClicked = it }
    }
}
