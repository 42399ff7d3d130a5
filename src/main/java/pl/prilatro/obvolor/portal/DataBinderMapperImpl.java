/*
 * Resolves inflated Android layout views to the data binding classes for this module's layouts. A
 * static table maps each R.layout id to a local number from 1 to 54. getDataBinder reads that
 * number and the root view's tag, then hands off by blocks of 50 to one of two switch methods,
 * which build the binding whose expected tag string matches. getLayoutId maps the other way, from
 * a tag string to an R.layout id, and convertBrIdToString turns a numeric property id into its
 * name. collectDependencies supplies seven further mappers, and the lookup tables are filled once
 * in static initializers and only read afterwards.
 */
package pl.prilatro.obvolor.portal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.prilatro.obvolor.portal.databinding.AccountDetailsFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ActivityMainBindingImpl;
import pl.prilatro.obvolor.portal.databinding.AdultPinDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.AdultPinDialogBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.BannerBindingImpl;
import pl.prilatro.obvolor.portal.databinding.BannerRoundItemBindingImpl;
import pl.prilatro.obvolor.portal.databinding.CategoriesTitleOverlayBindingImpl;
import pl.prilatro.obvolor.portal.databinding.CategoryItemBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ChannelCardBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ChannelProgramItemBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ChannelProgramNewBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ChooseLoginMethodFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.DialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.DrawerNavigationBindingImpl;
import pl.prilatro.obvolor.portal.databinding.EpisodeDetailsDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ForgetMeDialogFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ForgetMeDialogFragmentBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentAccountSuspendedBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentChannelProgramBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentEventDetailBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentEventDetailInfoBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentFavouritesBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentMissingConsentsBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentRentConfirmationBindingImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentRentConfirmationBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.FragmentSectionBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ItemLoginPartnerBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ItemViewAllBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ItemViewAllRoundBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LanguageAndRedirectDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LanguageAndRedirectDialogBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.LanguagesBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LayoutLoginLinksBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LogInWithPartnersFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LogInWithPasswordFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LogInWithSocialFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LoginV2FragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.LoginV2FragmentBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.MenuHeaderBindingImpl;
import pl.prilatro.obvolor.portal.databinding.MyOrdersBindingImpl;
import pl.prilatro.obvolor.portal.databinding.MyPlanBindingImpl;
import pl.prilatro.obvolor.portal.databinding.OfflineOptionsDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.OfflineOptionsDialogBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.OfflineOptionsDialogIntBindingImpl;
import pl.prilatro.obvolor.portal.databinding.PrivacyFragmentBindingImpl;
import pl.prilatro.obvolor.portal.databinding.PrivacyFragmentBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.PrivacyFragmentIntBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ProfilesListBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ReadPhoneStatePermissionPurposeDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ReminderNotificationDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ReminderNotificationDialogBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.SearchBindingImpl;
import pl.prilatro.obvolor.portal.databinding.SectionsItemBindingImpl;
import pl.prilatro.obvolor.portal.databinding.SendRatingDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.TileItemClipNewBindingImpl;
import pl.prilatro.obvolor.portal.databinding.TileItemNewBindingImpl;
import pl.prilatro.obvolor.portal.databinding.UnderMaintenanceIntBindingImpl;
import pl.prilatro.obvolor.portal.databinding.UpsellDialogBindingImpl;
import pl.prilatro.obvolor.portal.databinding.UpsellDialogBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.UpsellDialogErrorBindingImpl;
import pl.prilatro.obvolor.portal.databinding.UpsellDialogErrorBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.VhVodRoundItemBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ViewholderEpgLiveChannelBindingImpl;
import pl.prilatro.obvolor.portal.databinding.ViewholderEpgLiveChannelBindingSw600dpImpl;
import pl.prilatro.obvolor.portal.databinding.WarningMobileNetworkDataDialogBindingImpl;

/**
 * Holds no instance fields; every method reads only the static tables, so any instance gives the
 * same answers and instances can be created freely, as collectDependencies does for the other
 * mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 54, ordered by layout name. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * table does not cover. A new layout needs the next number, an entry in the static block, tag
   * entries in InnerLayoutIdLookup and a case in the switch method for its block of 50.
   */
  public static final int LAYOUT_ACCOUNTDETAILSFRAGMENT = 1;

  public static final int LAYOUT_ACTIVITYMAIN = 2;

  /**
   * One of eleven numbers whose layout also has a layout-sw600dp variant; both variants share this
   * single number and are told apart only by the view tag inside the switch methods.
   */
  public static final int LAYOUT_ADULTPINDIALOG = 3;

  public static final int LAYOUT_BANNER = 4;

  public static final int LAYOUT_BANNERROUNDITEM = 5;

  public static final int LAYOUT_CATEGORIESTITLEOVERLAY = 6;

  public static final int LAYOUT_CATEGORYITEM = 7;

  public static final int LAYOUT_CHANNELCARD = 8;

  public static final int LAYOUT_CHANNELPROGRAMITEM = 9;

  public static final int LAYOUT_CHANNELPROGRAMNEW = 10;

  public static final int LAYOUT_CHOOSELOGINMETHODFRAGMENT = 11;

  public static final int LAYOUT_DIALOG = 12;

  public static final int LAYOUT_DRAWERNAVIGATION = 13;

  public static final int LAYOUT_EPISODEDETAILSDIALOG = 14;

  public static final int LAYOUT_FORGETMEDIALOGFRAGMENT = 15;

  public static final int LAYOUT_FRAGMENTACCOUNTSUSPENDED = 16;

  public static final int LAYOUT_FRAGMENTCHANNELPROGRAM = 17;

  public static final int LAYOUT_FRAGMENTEVENTDETAIL = 18;

  public static final int LAYOUT_FRAGMENTEVENTDETAILINFO = 19;

  public static final int LAYOUT_FRAGMENTFAVOURITES = 20;

  public static final int LAYOUT_FRAGMENTMISSINGCONSENTS = 21;

  public static final int LAYOUT_FRAGMENTRENTCONFIRMATION = 22;

  public static final int LAYOUT_FRAGMENTSECTION = 23;

  public static final int LAYOUT_ITEMLOGINPARTNER = 24;

  public static final int LAYOUT_ITEMVIEWALL = 25;

  public static final int LAYOUT_ITEMVIEWALLROUND = 26;

  public static final int LAYOUT_LANGUAGEANDREDIRECTDIALOG = 27;

  public static final int LAYOUT_LANGUAGES = 28;

  public static final int LAYOUT_LAYOUTLOGINLINKS = 29;

  public static final int LAYOUT_LOGINWITHPARTNERSFRAGMENT = 30;

  public static final int LAYOUT_LOGINWITHPASSWORDFRAGMENT = 31;

  public static final int LAYOUT_LOGINWITHSOCIALFRAGMENT = 32;

  public static final int LAYOUT_LOGINV2FRAGMENT = 33;

  public static final int LAYOUT_MENUHEADER = 34;

  public static final int LAYOUT_MYORDERS = 35;

  public static final int LAYOUT_MYPLAN = 36;

  public static final int LAYOUT_OFFLINEOPTIONSDIALOG = 37;

  /**
   * A layout of its own with its own number and a single default tag, not a variant of the offline
   * options dialog above it; the same holds for the other names ending in INT.
   */
  public static final int LAYOUT_OFFLINEOPTIONSDIALOGINT = 38;

  public static final int LAYOUT_PRIVACYFRAGMENT = 39;

  public static final int LAYOUT_PRIVACYFRAGMENTINT = 40;

  public static final int LAYOUT_PROFILESLIST = 41;

  public static final int LAYOUT_READPHONESTATEPERMISSIONPURPOSEDIALOG = 42;

  public static final int LAYOUT_REMINDERNOTIFICATIONDIALOG = 43;

  public static final int LAYOUT_SEARCH = 44;

  public static final int LAYOUT_SECTIONSITEM = 45;

  public static final int LAYOUT_SENDRATINGDIALOG = 46;

  public static final int LAYOUT_TILEITEMCLIPNEW = 47;

  public static final int LAYOUT_TILEITEMNEW = 48;

  public static final int LAYOUT_UNDERMAINTENANCEINT = 49;

  /**
   * Last number of the first block: (50-1)/50 = 0, so this layout is handled in
   * internalGetViewDataBinding0.
   */
  public static final int LAYOUT_UPSELLDIALOG = 50;

  /**
   * First number of the second block: (51-1)/50 = 1, so this number and the three after it are
   * handled in internalGetViewDataBinding1.
   */
  public static final int LAYOUT_UPSELLDIALOGERROR = 51;

  public static final int LAYOUT_VHVODROUNDITEM = 52;

  public static final int LAYOUT_VIEWHOLDEREPGLIVECHANNEL = 53;

  /**
   * Highest local number; INTERNAL_LAYOUT_ID_LOOKUP is created with room for exactly these 54
   * entries.
   */
  public static final int LAYOUT_WARNINGMOBILENETWORKDATADIALOG = 54;

  /**
   * Maps an R.layout resource id (key) to the local number above (value); filled only by the
   * static block below and read by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each R.layout id gets exactly one entry, even when the layout has a layout-sw600dp variant,
    // because both variants share one resource id and are distinguished later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.account_details_fragment, LAYOUT_ACCOUNTDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.adult_pin_dialog, LAYOUT_ADULTPINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.banner, LAYOUT_BANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.banner_round_item, LAYOUT_BANNERROUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.categories_title_overlay, LAYOUT_CATEGORIESTITLEOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.channel_card, LAYOUT_CHANNELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.channel_program_item, LAYOUT_CHANNELPROGRAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.channel_program_new, LAYOUT_CHANNELPROGRAMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.choose_login_method_fragment, LAYOUT_CHOOSELOGINMETHODFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.dialog, LAYOUT_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.drawer_navigation, LAYOUT_DRAWERNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.episode_details_dialog, LAYOUT_EPISODEDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.forget_me_dialog_fragment, LAYOUT_FORGETMEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_account_suspended, LAYOUT_FRAGMENTACCOUNTSUSPENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_channel_program, LAYOUT_FRAGMENTCHANNELPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_event_detail, LAYOUT_FRAGMENTEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_event_detail_info, LAYOUT_FRAGMENTEVENTDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_missing_consents, LAYOUT_FRAGMENTMISSINGCONSENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_rent_confirmation, LAYOUT_FRAGMENTRENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.fragment_section, LAYOUT_FRAGMENTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.item_login_partner, LAYOUT_ITEMLOGINPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.item_view_all, LAYOUT_ITEMVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.item_view_all_round, LAYOUT_ITEMVIEWALLROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.language_and_redirect_dialog, LAYOUT_LANGUAGEANDREDIRECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.languages, LAYOUT_LANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.layout_login_links, LAYOUT_LAYOUTLOGINLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.log_in_with_partners_fragment, LAYOUT_LOGINWITHPARTNERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.log_in_with_password_fragment, LAYOUT_LOGINWITHPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.log_in_with_social_fragment, LAYOUT_LOGINWITHSOCIALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.login_v2_fragment, LAYOUT_LOGINV2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.menu_header, LAYOUT_MENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.my_orders, LAYOUT_MYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.my_plan, LAYOUT_MYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.offline_options_dialog, LAYOUT_OFFLINEOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.offline_options_dialog_int, LAYOUT_OFFLINEOPTIONSDIALOGINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.privacy_fragment, LAYOUT_PRIVACYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.privacy_fragment_int, LAYOUT_PRIVACYFRAGMENTINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.profiles_list, LAYOUT_PROFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.read_phone_state_permission_purpose_dialog, LAYOUT_READPHONESTATEPERMISSIONPURPOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.reminder_notification_dialog, LAYOUT_REMINDERNOTIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.search, LAYOUT_SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.sections_item, LAYOUT_SECTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.send_rating_dialog, LAYOUT_SENDRATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.tile_item_clip_new, LAYOUT_TILEITEMCLIPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.tile_item_new, LAYOUT_TILEITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.under_maintenance_int, LAYOUT_UNDERMAINTENANCEINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.upsell_dialog, LAYOUT_UPSELLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.upsell_dialog_error, LAYOUT_UPSELLDIALOGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.vh_vod_round_item, LAYOUT_VHVODROUNDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.viewholder_epg_live_channel, LAYOUT_VIEWHOLDEREPGLIVECHANNEL);
    // The last put registers number 54; each number 1 to 54 appears exactly once as a value, so no
    // two resource ids share a number and the switch cases never overlap.
    INTERNAL_LAYOUT_ID_LOOKUP.put(pl.prilatro.obvolor.portal.R.layout.warning_mobile_network_data_dialog, LAYOUT_WARNINGMOBILENETWORKDATADIALOG);
  }

  /**
   * Returns the seven other mappers that cover layouts and property ids this table does not hold.
   * A new list of new mapper instances is built on each call. The initial capacity of 7 matches
   * the seven add calls, so the list never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new carbon.DataBinderMapperImpl());
    result.add(new pl.draribex.foapp.apputils.DataBinderMapperImpl());
    result.add(new pl.draribex.foapp.chromecast.DataBinderMapperImpl());
    result.add(new pl.draribex.foapp.view.mobile.DataBinderMapperImpl());
    result.add(new pl.draribex.lib.redgalaxyplayer.DataBinderMapperImpl());
    result.add(new pl.galverex.amb.common.di.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with one root view. Returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP and throws when the root view has no tag. Otherwise it chooses the
   * switch method for the number's block of 50, which either constructs the binding whose tag
   * matches or throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not registered here, and the check below then skips
    // straight to the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource variant that was inflated, such as "layout/banner_0" or a
      // "layout-sw600dp/..." string, and it alone decides which binding class is built for layouts
      // with two variants.
      final Object tag = view.getTag();
      // A layout that is registered here but whose view has no tag stops with an exception, not a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the numbers into blocks of 50: 1 to 50 give 0 and 51 to 54 give 1.
      // For example 54 gives (54-1)/50 = 1, and 50 gives 49/50 = 0. Since only numbers 1 to 54
      // pass the check above, no other block value can occur.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not registered in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares a string literal to the tag with
   * String.equals, so a tag that is not a String, or that names another layout, fails every
   * comparison. Such a tag reaches the case's IllegalArgumentException, whose message carries the
   * received tag.
   */
  @SuppressWarnings("unchecked")
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // A layout with one variant accepts exactly one tag; any other tag for this resource id is
      // rejected below.
      case  LAYOUT_ACCOUNTDETAILSFRAGMENT: {
        if ("layout/account_details_fragment_0".equals(tag)) {
          return new AccountDetailsFragmentBindingImpl(component, view);
        }
        // Throws instead of returning null, so a view whose tag does not fit the resource id is
        // reported and does not pass as an unbound layout.
        throw new IllegalArgumentException("The tag for account_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Two variants share this number. The tag strings are distinct, so at most one comparison
      // succeeds and the order of the two checks does not change which class is built.
      case  LAYOUT_ADULTPINDIALOG: {
        // A view inflated from the layout-sw600dp directory carries this tag and gets the Sw600dp
        // binding class.
        if ("layout-sw600dp/adult_pin_dialog_0".equals(tag)) {
          return new AdultPinDialogBindingSw600dpImpl(component, view);
        }
        if ("layout/adult_pin_dialog_0".equals(tag)) {
          return new AdultPinDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adult_pin_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNER: {
        if ("layout/banner_0".equals(tag)) {
          return new BannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERROUNDITEM: {
        if ("layout/banner_round_item_0".equals(tag)) {
          return new BannerRoundItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_round_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORIESTITLEOVERLAY: {
        if ("layout/categories_title_overlay_0".equals(tag)) {
          return new CategoriesTitleOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for categories_title_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYITEM: {
        if ("layout/category_item_0".equals(tag)) {
          return new CategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELCARD: {
        if ("layout/channel_card_0".equals(tag)) {
          return new ChannelCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELPROGRAMITEM: {
        if ("layout/channel_program_item_0".equals(tag)) {
          return new ChannelProgramItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_program_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELPROGRAMNEW: {
        if ("layout/channel_program_new_0".equals(tag)) {
          return new ChannelProgramNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_program_new is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSELOGINMETHODFRAGMENT: {
        if ("layout/choose_login_method_fragment_0".equals(tag)) {
          return new ChooseLoginMethodFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_login_method_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOG: {
        if ("layout/dialog_0".equals(tag)) {
          return new DialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERNAVIGATION: {
        if ("layout/drawer_navigation_0".equals(tag)) {
          return new DrawerNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_EPISODEDETAILSDIALOG: {
        if ("layout/episode_details_dialog_0".equals(tag)) {
          return new EpisodeDetailsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for episode_details_dialog is invalid. Received: " + tag);
      }
      // Same two-variant pattern: the sw600dp tag is checked first and the default tag second, and
      // only a tag matching neither throws.
      case  LAYOUT_FORGETMEDIALOGFRAGMENT: {
        if ("layout-sw600dp/forget_me_dialog_fragment_0".equals(tag)) {
          return new ForgetMeDialogFragmentBindingSw600dpImpl(component, view);
        }
        if ("layout/forget_me_dialog_fragment_0".equals(tag)) {
          return new ForgetMeDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forget_me_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSUSPENDED: {
        if ("layout/fragment_account_suspended_0".equals(tag)) {
          return new FragmentAccountSuspendedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_suspended is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANNELPROGRAM: {
        if ("layout/fragment_channel_program_0".equals(tag)) {
          return new FragmentChannelProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_program is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTDETAIL: {
        if ("layout/fragment_event_detail_0".equals(tag)) {
          return new FragmentEventDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTDETAILINFO: {
        if ("layout/fragment_event_detail_info_0".equals(tag)) {
          return new FragmentEventDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITES: {
        if ("layout/fragment_favourites_0".equals(tag)) {
          return new FragmentFavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMISSINGCONSENTS: {
        if ("layout/fragment_missing_consents_0".equals(tag)) {
          return new FragmentMissingConsentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missing_consents is invalid. Received: " + tag);
      }
      // Two variants again, sw600dp first; a view with either tag gets a binding for the same
      // local number.
      case  LAYOUT_FRAGMENTRENTCONFIRMATION: {
        if ("layout-sw600dp/fragment_rent_confirmation_0".equals(tag)) {
          return new FragmentRentConfirmationBindingSw600dpImpl(component, view);
        }
        if ("layout/fragment_rent_confirmation_0".equals(tag)) {
          return new FragmentRentConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rent_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECTION: {
        if ("layout/fragment_section_0".equals(tag)) {
          return new FragmentSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGINPARTNER: {
        if ("layout/item_login_partner_0".equals(tag)) {
          return new ItemLoginPartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_partner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWALL: {
        if ("layout/item_view_all_0".equals(tag)) {
          return new ItemViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWALLROUND: {
        if ("layout/item_view_all_round_0".equals(tag)) {
          return new ItemViewAllRoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_round is invalid. Received: " + tag);
      }
      // Here the default tag is tested before the sw600dp tag. Because the strings differ, either
      // order picks the same class for a given tag.
      case  LAYOUT_LANGUAGEANDREDIRECTDIALOG: {
        if ("layout/language_and_redirect_dialog_0".equals(tag)) {
          return new LanguageAndRedirectDialogBindingImpl(component, view);
        }
        if ("layout-sw600dp/language_and_redirect_dialog_0".equals(tag)) {
          return new LanguageAndRedirectDialogBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for language_and_redirect_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LANGUAGES: {
        if ("layout/languages_0".equals(tag)) {
          return new LanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for languages is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGINLINKS: {
        if ("layout/layout_login_links_0".equals(tag)) {
          return new LayoutLoginLinksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_links is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINWITHPARTNERSFRAGMENT: {
        if ("layout/log_in_with_partners_fragment_0".equals(tag)) {
          return new LogInWithPartnersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for log_in_with_partners_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINWITHPASSWORDFRAGMENT: {
        if ("layout/log_in_with_password_fragment_0".equals(tag)) {
          return new LogInWithPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for log_in_with_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINWITHSOCIALFRAGMENT: {
        if ("layout/log_in_with_social_fragment_0".equals(tag)) {
          return new LogInWithSocialFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for log_in_with_social_fragment is invalid. Received: " + tag);
      }
      // Default tag first, sw600dp second, as for the language and redirect dialog above.
      case  LAYOUT_LOGINV2FRAGMENT: {
        if ("layout/login_v2_fragment_0".equals(tag)) {
          return new LoginV2FragmentBindingImpl(component, view);
        }
        if ("layout-sw600dp/login_v2_fragment_0".equals(tag)) {
          return new LoginV2FragmentBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_v2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUHEADER: {
        if ("layout/menu_header_0".equals(tag)) {
          return new MenuHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MYORDERS: {
        if ("layout/my_orders_0".equals(tag)) {
          return new MyOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_MYPLAN: {
        if ("layout/my_plan_0".equals(tag)) {
          return new MyPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_plan is invalid. Received: " + tag);
      }
      // This layout has an sw600dp variant, while the offline_options_dialog_int layout in the
      // next case has only a default tag.
      case  LAYOUT_OFFLINEOPTIONSDIALOG: {
        if ("layout-sw600dp/offline_options_dialog_0".equals(tag)) {
          return new OfflineOptionsDialogBindingSw600dpImpl(component, view);
        }
        if ("layout/offline_options_dialog_0".equals(tag)) {
          return new OfflineOptionsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_options_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFLINEOPTIONSDIALOGINT: {
        if ("layout/offline_options_dialog_int_0".equals(tag)) {
          return new OfflineOptionsDialogIntBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offline_options_dialog_int is invalid. Received: " + tag);
      }
      // Two variants with the sw600dp tag tested first; privacy_fragment_int in the next case is a
      // separate single-variant layout.
      case  LAYOUT_PRIVACYFRAGMENT: {
        if ("layout-sw600dp/privacy_fragment_0".equals(tag)) {
          return new PrivacyFragmentBindingSw600dpImpl(component, view);
        }
        if ("layout/privacy_fragment_0".equals(tag)) {
          return new PrivacyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYFRAGMENTINT: {
        if ("layout/privacy_fragment_int_0".equals(tag)) {
          return new PrivacyFragmentIntBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_fragment_int is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESLIST: {
        if ("layout/profiles_list_0".equals(tag)) {
          return new ProfilesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profiles_list is invalid. Received: " + tag);
      }
      case  LAYOUT_READPHONESTATEPERMISSIONPURPOSEDIALOG: {
        if ("layout/read_phone_state_permission_purpose_dialog_0".equals(tag)) {
          return new ReadPhoneStatePermissionPurposeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for read_phone_state_permission_purpose_dialog is invalid. Received: " + tag);
      }
      // Default tag first, then the sw600dp tag.
      case  LAYOUT_REMINDERNOTIFICATIONDIALOG: {
        if ("layout/reminder_notification_dialog_0".equals(tag)) {
          return new ReminderNotificationDialogBindingImpl(component, view);
        }
        if ("layout-sw600dp/reminder_notification_dialog_0".equals(tag)) {
          return new ReminderNotificationDialogBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reminder_notification_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCH: {
        if ("layout/search_0".equals(tag)) {
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSITEM: {
        if ("layout/sections_item_0".equals(tag)) {
          return new SectionsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sections_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SENDRATINGDIALOG: {
        if ("layout/send_rating_dialog_0".equals(tag)) {
          return new SendRatingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_rating_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEITEMCLIPNEW: {
        if ("layout/tile_item_clip_new_0".equals(tag)) {
          return new TileItemClipNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tile_item_clip_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEITEMNEW: {
        if ("layout/tile_item_new_0".equals(tag)) {
          return new TileItemNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tile_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_UNDERMAINTENANCEINT: {
        if ("layout/under_maintenance_int_0".equals(tag)) {
          return new UnderMaintenanceIntBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for under_maintenance_int is invalid. Received: " + tag);
      }
      // Last case of this block (number 50); LAYOUT_UPSELLDIALOGERROR, number 51, is handled in
      // internalGetViewDataBinding1.
      case  LAYOUT_UPSELLDIALOG: {
        if ("layout-sw600dp/upsell_dialog_0".equals(tag)) {
          return new UpsellDialogBindingSw600dpImpl(component, view);
        }
        if ("layout/upsell_dialog_0".equals(tag)) {
          return new UpsellDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_dialog is invalid. Received: " + tag);
      }
    }
    // Reached for a number with no case in this switch; getDataBinder only routes numbers 1 to 50
    // here.
    return null;
  }

  /**
   * Handles local numbers 51 to 54 with the same rules as internalGetViewDataBinding0. A tag
   * matching one of the layout's variants yields that binding, any other tag throws
   * IllegalArgumentException, and a number without a case returns null.
   */
  @SuppressWarnings("unchecked")
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Two variants; the default tag is tested first and the sw600dp tag second.
      case  LAYOUT_UPSELLDIALOGERROR: {
        if ("layout/upsell_dialog_error_0".equals(tag)) {
          return new UpsellDialogErrorBindingImpl(component, view);
        }
        if ("layout-sw600dp/upsell_dialog_error_0".equals(tag)) {
          return new UpsellDialogErrorBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upsell_dialog_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VHVODROUNDITEM: {
        if ("layout/vh_vod_round_item_0".equals(tag)) {
          return new VhVodRoundItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_vod_round_item is invalid. Received: " + tag);
      }
      // Also two variants, default tag first; both map to number 53.
      case  LAYOUT_VIEWHOLDEREPGLIVECHANNEL: {
        if ("layout/viewholder_epg_live_channel_0".equals(tag)) {
          return new ViewholderEpgLiveChannelBindingImpl(component, view);
        }
        if ("layout-sw600dp/viewholder_epg_live_channel_0".equals(tag)) {
          return new ViewholderEpgLiveChannelBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_epg_live_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_WARNINGMOBILENETWORKDATADIALOG: {
        if ("layout/warning_mobile_network_data_dialog_0".equals(tag)) {
          return new WarningMobileNetworkDataDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for warning_mobile_network_data_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 54.
    return null;
  }

  /**
   * Overload for layouts with several root views. A null or empty array returns null at once.
   * Otherwise it does the same table lookup as the single-view overload and requires a tag on the
   * first view of a registered layout, throwing when it is missing. No layout in this table has a
   * case here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; views[0] exists because the empty-array case
      // returned earlier.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id. A null tag returns 0 before the map
   * is touched, and an unknown tag also returns 0 because HashMap.get yields null. Both variant
   * tags of a layout give the same id: "layout-sw600dp/upsell_dialog_0" and
   * "layout/upsell_dialog_0" both return R.layout.upsell_dialog.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case is turned
    // into 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name through InnerBrLookup. Ids 0 to 9 are known, for
   * example 8 gives "uiModel". Any other id returns null, because SparseArray.get yields null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of the ten property ids used by this module's layouts, keyed 0 to 9 with the names in
   * sorted order; convertBrIdToString reads it.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is "_all", the id data binding uses when every property of an observable object
      // changes at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "bgImgUri");
      sKeys.put(2, "bookmarkTimeSec");
      sKeys.put(3, "data");
      sKeys.put(4, "dialog");
      sKeys.put(5, "f");
      sKeys.put(6, "item");
      sKeys.put(7, "timeToReactRemaining");
      sKeys.put(8, "uiModel");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Tag-to-layout map used by getLayoutId. It holds 65 entries, one per tag string: the 54 default
   * tags plus 11 layout-sw600dp tags. That count matches the initial capacity of 65.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      sKeys.put("layout/account_details_fragment_0", pl.prilatro.obvolor.portal.R.layout.account_details_fragment);
      sKeys.put("layout/activity_main_0", pl.prilatro.obvolor.portal.R.layout.activity_main);
      // A layout with an sw600dp variant gets two keys that map to the same R.layout id, mirroring
      // the two tag checks in its switch case.
      sKeys.put("layout-sw600dp/adult_pin_dialog_0", pl.prilatro.obvolor.portal.R.layout.adult_pin_dialog);
      sKeys.put("layout/adult_pin_dialog_0", pl.prilatro.obvolor.portal.R.layout.adult_pin_dialog);
      sKeys.put("layout/banner_0", pl.prilatro.obvolor.portal.R.layout.banner);
      sKeys.put("layout/banner_round_item_0", pl.prilatro.obvolor.portal.R.layout.banner_round_item);
      sKeys.put("layout/categories_title_overlay_0", pl.prilatro.obvolor.portal.R.layout.categories_title_overlay);
      sKeys.put("layout/category_item_0", pl.prilatro.obvolor.portal.R.layout.category_item);
      sKeys.put("layout/channel_card_0", pl.prilatro.obvolor.portal.R.layout.channel_card);
      sKeys.put("layout/channel_program_item_0", pl.prilatro.obvolor.portal.R.layout.channel_program_item);
      sKeys.put("layout/channel_program_new_0", pl.prilatro.obvolor.portal.R.layout.channel_program_new);
      sKeys.put("layout/choose_login_method_fragment_0", pl.prilatro.obvolor.portal.R.layout.choose_login_method_fragment);
      sKeys.put("layout/dialog_0", pl.prilatro.obvolor.portal.R.layout.dialog);
      sKeys.put("layout/drawer_navigation_0", pl.prilatro.obvolor.portal.R.layout.drawer_navigation);
      sKeys.put("layout/episode_details_dialog_0", pl.prilatro.obvolor.portal.R.layout.episode_details_dialog);
      sKeys.put("layout-sw600dp/forget_me_dialog_fragment_0", pl.prilatro.obvolor.portal.R.layout.forget_me_dialog_fragment);
      sKeys.put("layout/forget_me_dialog_fragment_0", pl.prilatro.obvolor.portal.R.layout.forget_me_dialog_fragment);
      sKeys.put("layout/fragment_account_suspended_0", pl.prilatro.obvolor.portal.R.layout.fragment_account_suspended);
      sKeys.put("layout/fragment_channel_program_0", pl.prilatro.obvolor.portal.R.layout.fragment_channel_program);
      sKeys.put("layout/fragment_event_detail_0", pl.prilatro.obvolor.portal.R.layout.fragment_event_detail);
      sKeys.put("layout/fragment_event_detail_info_0", pl.prilatro.obvolor.portal.R.layout.fragment_event_detail_info);
      sKeys.put("layout/fragment_favourites_0", pl.prilatro.obvolor.portal.R.layout.fragment_favourites);
      sKeys.put("layout/fragment_missing_consents_0", pl.prilatro.obvolor.portal.R.layout.fragment_missing_consents);
      sKeys.put("layout-sw600dp/fragment_rent_confirmation_0", pl.prilatro.obvolor.portal.R.layout.fragment_rent_confirmation);
      sKeys.put("layout/fragment_rent_confirmation_0", pl.prilatro.obvolor.portal.R.layout.fragment_rent_confirmation);
      sKeys.put("layout/fragment_section_0", pl.prilatro.obvolor.portal.R.layout.fragment_section);
      sKeys.put("layout/item_login_partner_0", pl.prilatro.obvolor.portal.R.layout.item_login_partner);
      sKeys.put("layout/item_view_all_0", pl.prilatro.obvolor.portal.R.layout.item_view_all);
      sKeys.put("layout/item_view_all_round_0", pl.prilatro.obvolor.portal.R.layout.item_view_all_round);
      sKeys.put("layout/language_and_redirect_dialog_0", pl.prilatro.obvolor.portal.R.layout.language_and_redirect_dialog);
      sKeys.put("layout-sw600dp/language_and_redirect_dialog_0", pl.prilatro.obvolor.portal.R.layout.language_and_redirect_dialog);
      sKeys.put("layout/languages_0", pl.prilatro.obvolor.portal.R.layout.languages);
      sKeys.put("layout/layout_login_links_0", pl.prilatro.obvolor.portal.R.layout.layout_login_links);
      sKeys.put("layout/log_in_with_partners_fragment_0", pl.prilatro.obvolor.portal.R.layout.log_in_with_partners_fragment);
      sKeys.put("layout/log_in_with_password_fragment_0", pl.prilatro.obvolor.portal.R.layout.log_in_with_password_fragment);
      sKeys.put("layout/log_in_with_social_fragment_0", pl.prilatro.obvolor.portal.R.layout.log_in_with_social_fragment);
      sKeys.put("layout/login_v2_fragment_0", pl.prilatro.obvolor.portal.R.layout.login_v2_fragment);
      sKeys.put("layout-sw600dp/login_v2_fragment_0", pl.prilatro.obvolor.portal.R.layout.login_v2_fragment);
      sKeys.put("layout/menu_header_0", pl.prilatro.obvolor.portal.R.layout.menu_header);
      sKeys.put("layout/my_orders_0", pl.prilatro.obvolor.portal.R.layout.my_orders);
      sKeys.put("layout/my_plan_0", pl.prilatro.obvolor.portal.R.layout.my_plan);
      sKeys.put("layout-sw600dp/offline_options_dialog_0", pl.prilatro.obvolor.portal.R.layout.offline_options_dialog);
      sKeys.put("layout/offline_options_dialog_0", pl.prilatro.obvolor.portal.R.layout.offline_options_dialog);
      sKeys.put("layout/offline_options_dialog_int_0", pl.prilatro.obvolor.portal.R.layout.offline_options_dialog_int);
      sKeys.put("layout-sw600dp/privacy_fragment_0", pl.prilatro.obvolor.portal.R.layout.privacy_fragment);
      sKeys.put("layout/privacy_fragment_0", pl.prilatro.obvolor.portal.R.layout.privacy_fragment);
      sKeys.put("layout/privacy_fragment_int_0", pl.prilatro.obvolor.portal.R.layout.privacy_fragment_int);
      sKeys.put("layout/profiles_list_0", pl.prilatro.obvolor.portal.R.layout.profiles_list);
      sKeys.put("layout/read_phone_state_permission_purpose_dialog_0", pl.prilatro.obvolor.portal.R.layout.read_phone_state_permission_purpose_dialog);
      sKeys.put("layout/reminder_notification_dialog_0", pl.prilatro.obvolor.portal.R.layout.reminder_notification_dialog);
      sKeys.put("layout-sw600dp/reminder_notification_dialog_0", pl.prilatro.obvolor.portal.R.layout.reminder_notification_dialog);
      sKeys.put("layout/search_0", pl.prilatro.obvolor.portal.R.layout.search);
      sKeys.put("layout/sections_item_0", pl.prilatro.obvolor.portal.R.layout.sections_item);
      sKeys.put("layout/send_rating_dialog_0", pl.prilatro.obvolor.portal.R.layout.send_rating_dialog);
      sKeys.put("layout/tile_item_clip_new_0", pl.prilatro.obvolor.portal.R.layout.tile_item_clip_new);
      sKeys.put("layout/tile_item_new_0", pl.prilatro.obvolor.portal.R.layout.tile_item_new);
      sKeys.put("layout/under_maintenance_int_0", pl.prilatro.obvolor.portal.R.layout.under_maintenance_int);
      sKeys.put("layout-sw600dp/upsell_dialog_0", pl.prilatro.obvolor.portal.R.layout.upsell_dialog);
      sKeys.put("layout/upsell_dialog_0", pl.prilatro.obvolor.portal.R.layout.upsell_dialog);
      sKeys.put("layout/upsell_dialog_error_0", pl.prilatro.obvolor.portal.R.layout.upsell_dialog_error);
      sKeys.put("layout-sw600dp/upsell_dialog_error_0", pl.prilatro.obvolor.portal.R.layout.upsell_dialog_error);
      sKeys.put("layout/vh_vod_round_item_0", pl.prilatro.obvolor.portal.R.layout.vh_vod_round_item);
      sKeys.put("layout/viewholder_epg_live_channel_0", pl.prilatro.obvolor.portal.R.layout.viewholder_epg_live_channel);
      sKeys.put("layout-sw600dp/viewholder_epg_live_channel_0", pl.prilatro.obvolor.portal.R.layout.viewholder_epg_live_channel);
      // Last entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the switch methods also
      // needs its tag strings here, or getLayoutId returns 0 for its views.
      sKeys.put("layout/warning_mobile_network_data_dialog_0", pl.prilatro.obvolor.portal.R.layout.warning_mobile_network_data_dialog);
    }
  }
}
