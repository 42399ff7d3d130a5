/*
 * Handles each connectivity value. When offline, it pauses the player and shows an offline dialog
 * that OK dismisses; when online, it resumes the player. In both cases the next and
 * play-from-beginning buttons are enabled only while connected.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.R

internal class NetworkStateCollector(private val fragment: OttPlaybackFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.ottViewModel.pausePlayer()

            // requireContext throws if the fragment is no longer attached when a value arrives.
            fragment.requireContext().let {
                AlertDialog.Builder(it)
                        .setMessage(ResProvider.getString(R.string.no_internet_you_re_offline))
                        .setPositiveButton(ResProvider.getString(R.string.ok), DismissClickListener)
                        .show()
            }
        } else {
            fragment.ottViewModel.resumePlayer()
        }

        fragment.binding.controls.enableNextAndPlayFromBeginningButtons(value)
    }
}
