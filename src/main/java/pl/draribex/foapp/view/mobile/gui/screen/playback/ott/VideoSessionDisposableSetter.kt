/*
 * Records each Disposable in the shared ObjectRef and overwrites any earlier element, so any code
 * holding the same reference can later dispose it.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

private class VideoSessionDisposableSetter(
        private val videoSessionDisposable: Ref.ObjectRef<Disposable?>
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        videoSessionDisposable.element = disposable
    }
}
