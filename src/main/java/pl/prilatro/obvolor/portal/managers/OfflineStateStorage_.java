/*
 * Reads and writes the downloads string in the preferences file named OfflineStateStorage. Reading
 * goes through downloads(), and writing goes through the editor that edit() returns.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class OfflineStateStorage_ extends SharedPreferencesHelper {
  public OfflineStateStorage_(Context context) {
    // Mode 0 is the private mode, so only this app can open the file.
    super(context.getSharedPreferences("OfflineStateStorage", 0));
  }

  public OfflineStateStorageEditor_ edit() {
    return new OfflineStateStorageEditor_(getSharedPreferences());
  }

  public StringPrefField downloads() {
    // A key that was never set reads as an empty string.
    return stringField("downloads", "");
  }

  public static final class OfflineStateStorageEditor_ extends EditorHelper<OfflineStateStorageEditor_> {
    public OfflineStateStorageEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<OfflineStateStorageEditor_> downloads() {
      return stringField("downloads");
    }
  }
}
