/*
 * Declares a single string preference, downloads, kept in its own preferences file.
 */
package pl.prilatro.obvolor.portal.managers;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface OfflineStateStorage
{
	String downloads();
}
