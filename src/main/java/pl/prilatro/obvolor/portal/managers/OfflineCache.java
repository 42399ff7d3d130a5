/*
 * Persists small pieces of app state across launches as strings in one SharedPreferences-backed
 * store. Lists and objects go through tos as JSON using the shared Gson from BaseRestClient, and
 * Gson reads them back; plain values such as language, consent, logo URL and track languages are
 * stored directly. The JSON readers return null both when nothing is stored and when parsing
 * fails, so null means no usable cached data. The class also tells whether the cached subscriber's
 * tenant is one of TENANTS_AMB.
 */
package pl.prilatro.obvolor.portal.managers;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.google.common.collect.Sets;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.DynamicMenuItem;
import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.network.BaseRestClient;
import pl.prilatro.obvolor.portal.utils.LanguageHelper;

@EBean(scope = EBean.Scope.Singleton)
public class OfflineCache
{
  public static final String[] TENANTS_AMB = new String[]{ "AMB_LT", "AMB_LV", "AMB_EE" };

  @Pref
  public OfflineCacheStorage_ storage;
  public Gson gson = BaseRestClient.getGson();

  /**
   * Built from TENANTS_AMB, so adding a code to the array is enough for isAmb to accept it.
   */
  public static final Set<String> TENANTS_AMB_SET = Sets.newHashSet(TENANTS_AMB);

  public OfflineCache() {}

  public void putCoverImages(List<CoverImage> coverImages) {
    storage.coverImages().put(tos(coverImages));
  }
  
  @Nullable
  public List<CoverImage> getCoverImages() {
    // getOr(null) gives null for an absent key, which Gson turns into a null result, and malformed
    // JSON throws, is printed and also gives null. The TypeToken keeps the element type, so the
    // list holds CoverImage objects rather than generic maps.
    try {
      return ((List<CoverImage>)gson.fromJson(storage
          .coverImages().getOr(null), new TypeToken<ArrayList<CoverImage>>() {}.getType()));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  public void putMenuItems(List<DynamicMenuItem> menuItems) {
    storage.menuItems().put(tos(menuItems));
  }
  
  public List<DynamicMenuItem> getMenuItems() {
    try {
      return ((List<DynamicMenuItem>)gson.fromJson(storage
          .menuItems().getOr(null), new TypeToken<ArrayList<DynamicMenuItem>>() {}.getType()));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  public void putBottomMenuItems(List<DynamicMenuItem> menuItems) {
    storage.bottomMenuItems().put(tos(menuItems));
  }
  
  public List<DynamicMenuItem> getBottomMenuItems() {
    try {
      return ((List<DynamicMenuItem>)gson.fromJson(storage
          .bottomMenuItems().getOr(null), new TypeToken<ArrayList<DynamicMenuItem>>() {}.getType()));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }

  @Nullable
  public SubscriberDetail getSubscriber() {
    try {
      return gson.fromJson(storage.subscriber().getOr(null), SubscriberDetail.class);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  @SuppressLint("ApplySharedPref")
  public void putLanguage(String lang) {
    // commit finishes synchronously, so a getLanguage call right after sees the new value. The key
    // is taken from the storage field, so it matches the one getLanguage reads.
    storage.getSharedPreferences().edit()
            .putString(storage.language().key(), lang)
      .commit();
  }
  
  public String getLanguage() {
    String lang = storage.language().get();
    // The stored field defaults to an empty string, so both null and empty fall back to the system
    // configuration through LanguageHelper.
    if (lang == null || lang.isEmpty()) {
      lang = LanguageHelper.getSystemLanguageOrFlavor(Resources.getSystem().getConfiguration());
    }
    
    return lang;
  }
  
  public void put(ApiInfo apiInfo) {
    storage.apiInfo().put(tos(apiInfo));
  }
  
  public void putCategories(List<MainCategory> categories) {
    storage.categories().put(tos(categories));
  }
  
  public List<MainCategory> getCategories() {
    try {
      return ((List<MainCategory>)gson.fromJson(storage
          .categories().getOr(null), new TypeToken<ArrayList<MainCategory>>() {}.getType()));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  public void putTenantLogoUrl(String url) {
    storage.tenantLogoUrl().put(url);
  }

  public void putAdultConsent(String consent) {
    storage.adultConsent().put(consent);
  }

  public String getAdultConsent() {
    return storage.adultConsent().getOr(null);
  }
  /**
   * Uses get(), so an unset value comes back as the empty-string default, whereas the subtitle
   * getter returns null.
   */
  public String getSelectedAudioLanguage() {
    return storage.selectedAudioTrackLanguage().get();
  }
  public void putSelectedAudioLanguage(String language) {
    storage.selectedAudioTrackLanguage().put(language);
  }
  public String getSelectedSubtitlesLanguage() {
    return storage.selectedSubtitlesLanguage().getOr(null);
  }
  public void putSelectedSubtitlesLanguage(String language) {
    storage.selectedSubtitlesLanguage().put(language);
  }
  public String getTenantLogoUrl() {
    return storage.tenantLogoUrl().getOr(null);
  }
  
  public void putSubscriber(SubscriberDetail subscriber) {
    // Passing null removes the key, so getSubscriber then returns null and isAmbTenant returns
    // false.
    if (subscriber == null) {
      storage.subscriber().remove();
    } else {
      storage.subscriber().put(tos(subscriber));
    }
  }

  public boolean isAmbTenant() {
    SubscriberDetail subscriber = getSubscriber();
    // Returns false when no subscriber is cached or parseable, or when its tenant is outside the
    // set; for example, tenant AMB_LV gives true.
    return subscriber != null && isAmb(subscriber.getTenant());
  }

  public final boolean isAmb(String tenant) {
    return TENANTS_AMB_SET.contains(tenant);
  }

  @Nullable
  public ApiInfo getApiInfo() {
    try {
      return gson.fromJson(storage.apiInfo().getOr(null), ApiInfo.class);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
  
  public final String tos(Object object) {
    return gson.toJson(object);
  }
}
