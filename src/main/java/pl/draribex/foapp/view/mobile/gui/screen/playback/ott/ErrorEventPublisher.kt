/*
 * Function object that posts each error, null included, as the value of the given SingleLiveEvent.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.apputils.livedata.SingleLiveEvent

private class ErrorEventPublisher(
        private val receiver: SingleLiveEvent<Throwable?>
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        receiver.value = e
    }
}
