/*
 * Keeps the side menu and bottom menu item lists in one shared object and announces changes on the
 * event bus. Each setter first resolves every item's URL to an in-app destination through
 * ActionHelper routing. It then compares the result with the stored list and replaces the contents
 * and posts MenuChangedEvent or BottomMenuChangedEvent only when they differ. The bottom menu
 * selection is not stored here; it is only forwarded as an event.
 */
package pl.prilatro.obvolor.portal.managers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import pl.prilatro.obvolor.portal.models.DynamicMenuItem;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.routings.Routing;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class MenuItemProvider
{
  @Bean
  public EventBus bus;
  @Bean
  public ActionHelper actionHelper;
  public final List<DynamicMenuItem> menuItems = new ArrayList<>();
  public final List<DynamicMenuItem> bottomMenuItems = new ArrayList<>();
  
  /**
   * A null list is ignored, while an empty list differs from a non-empty stored one and so clears
   * it and posts the event. List equality follows element order, so the same items reordered count
   * as a change. The caller's items get their in-app destination set even when the update is
   * skipped, and the stored list then holds those same item objects.
   */
  public void setBottomMenuItem(List<DynamicMenuItem> bottomMenuItems) {
    if (bottomMenuItems == null) {
      return;
    }
    for (DynamicMenuItem i : bottomMenuItems) {
      Routing routing = this.actionHelper.findRouting(i.getUrl());
      i.setInAppDestination((routing == null) ? null : routing.getInAppDestination());
    } 
    if (this.bottomMenuItems.equals(bottomMenuItems)) {
      Timber.d("setBottomMenuItem: skip, no changes", new Object[0]);
    } else {
      this.bottomMenuItems.clear();
      this.bottomMenuItems.addAll(bottomMenuItems);
      this.bus.post(new BottomMenuChangedEvent());
    } 
  }
  
  public List<DynamicMenuItem> getBottomMenuItems() {
    // Returns the stored list itself, whose contents change with later setBottomMenuItem calls.
    return this.bottomMenuItems;
  }
  
  public void setItems(List<DynamicMenuItem> menuItems) {
    if (menuItems == null) {
      return;
    }
    for (DynamicMenuItem i : menuItems) {
      Routing routing = this.actionHelper.findRouting(i.getUrl());
      i.setInAppDestination((routing == null) ? null : routing.getInAppDestination());
    } 
    if (this.menuItems.equals(menuItems)) {
      Timber.d("setItems: skip, no changes", new Object[0]);
    } else {
      this.menuItems.clear();
      this.menuItems.addAll(menuItems);
      this.bus.post(new MenuChangedEvent());
    } 
  }
  
  public List<DynamicMenuItem> getMenuItems() {
    return this.menuItems;
  }
  
  public static class ReloadBindings {}
  
  public static class MenuChangedEvent {}
  
  public class BottomMenuChangedEvent {}
  
  public void setSelectedItemInBottomMenu(DynamicMenuItem item) {
    this.bus.post(new BottomMenuSetSelectedEvent(item));
  }
  
  public class BottomMenuSetSelectedEvent {
    public DynamicMenuItem item;
    
    public BottomMenuSetSelectedEvent(DynamicMenuItem item) {
      this.item = item;
    }
    
    public DynamicMenuItem getItem() {
      return this.item;
    }
  }
}
