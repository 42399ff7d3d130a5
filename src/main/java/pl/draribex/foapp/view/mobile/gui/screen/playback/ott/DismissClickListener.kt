/*
 * A dialog button listener that dismisses the dialog whichever button was pressed, shared as one
 * stateless object.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
