/*
 * Declares the keys of the private preferences store behind OfflineCache, one string entry per
 * method, which OfflineCacheStorage_ exposes as typed fields and editor accessors.
 */
package pl.prilatro.obvolor.portal.managers;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public abstract interface OfflineCacheStorage
{
	public abstract String bottomMenuItems();

	public abstract String coverImages();

	public abstract String menuItems();

	public abstract String subscriber();

	public abstract String language();

	public abstract String apiInfo();

	public abstract String categories();

	public abstract String tenantLogoUrl();

	public abstract String adultConsent();

	public abstract String selectedAudioTrackLanguage();

    public abstract String selectedSubtitlesLanguage();

	public abstract String shortcuts();
}
