/*
 * Wraps the SharedPreferences file named OfflineCacheStorage so that each cache entry is reached
 * through a named string field with an empty-string default. OfflineCache reads and writes these
 * fields, and edit() returns a chainable editor for the same file. The key strings in the field
 * accessors and in the editor must stay identical, because both address the same stored entries,
 * and renaming a key leaves older data unreachable under its previous name.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class OfflineCacheStorage_
  extends SharedPreferencesHelper
{
  public OfflineCacheStorage_(Context context) {
    // Mode 0 is Context.MODE_PRIVATE, so only this app can access the file.
    super(context.getSharedPreferences("OfflineCacheStorage", 0));
  }
  
  public OfflineCacheStorageEditor_ edit() {
    // Each call builds a fresh editor on the same underlying preferences.
    return new OfflineCacheStorageEditor_(getSharedPreferences());
  }
  
  public StringPrefField bottomMenuItems() {
    // get() returns this empty-string default for a missing key. The getOr(null) calls in
    // OfflineCache bypass it and return null instead, which the JSON readers rely on.
    return stringField("bottomMenuItems", "");
  }
  
  public StringPrefField coverImages() {
    return stringField("coverImages", "");
  }
  
  public StringPrefField menuItems() {
    return stringField("menuItems", "");
  }

  public StringPrefField subscriber() {
    return stringField("subscriber", "");
  }
  
  public StringPrefField language() {
    return stringField("language", "");
  }
  
  public StringPrefField apiInfo() {
    return stringField("apiInfo", "");
  }
  
  public StringPrefField categories() {
    return stringField("categories", "");
  }
  
  public StringPrefField selectedAudioTrackLanguage() {
    return stringField("selectedAudioTrackLanguage", "");
  }

  public StringPrefField selectedSubtitlesLanguage() {
    return stringField("selectedSubtitlesLanguage", "");
  }
  
  public StringPrefField tenantLogoUrl() {
    return stringField("tenantLogoUrl", "");
  }
  
  public StringPrefField adultConsent() {
    return stringField("adultConsent", "");
  }

  public StringPrefField shortcuts() {
    return stringField("shortcuts", "");
  }

  /**
   * Each accessor returns a field whose setters return this editor again, so several entries can
   * be written in one chain.
   */
  public static final class OfflineCacheStorageEditor_
    extends EditorHelper<OfflineCacheStorageEditor_>
  {
    public OfflineCacheStorageEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> bottomMenuItems() {
      return stringField("bottomMenuItems");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> coverImages() {
      return stringField("coverImages");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> menuItems() {
      return stringField("menuItems");
    }

    public StringPrefEditorField<OfflineCacheStorageEditor_> subscriber() {
      return stringField("subscriber");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> language() {
      return stringField("language");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> apiInfo() {
      return stringField("apiInfo");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> categories() {
      return stringField("categories");
    }                     
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> selectedAudioTrackLanguage() {
      return stringField("selectedAudioTrackLanguage");
    }

    public StringPrefEditorField<OfflineCacheStorageEditor_> selectedSubtitlesLanguage() {
      return stringField("selectedSubtitlesLanguage");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> tenantLogoUrl() {
      return stringField("tenantLogoUrl");
    }
    
    public StringPrefEditorField<OfflineCacheStorageEditor_> adultConsent() {
      return stringField("adultConsent");
    }

    public StringPrefEditorField<OfflineCacheStorageEditor_> shortcuts() {
      return stringField("shortcuts");
    }
  }
}
