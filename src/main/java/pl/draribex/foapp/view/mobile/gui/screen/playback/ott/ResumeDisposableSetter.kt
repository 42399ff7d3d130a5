/*
 * Stores each Disposable it receives in the shared reference and overwrites the earlier element,
 * so the holder of the reference can cancel it later.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

private class ResumeDisposableSetter(
        private val videoSessionDisposable: Ref.ObjectRef<Disposable?>
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        videoSessionDisposable.element = disposable
    }
}
