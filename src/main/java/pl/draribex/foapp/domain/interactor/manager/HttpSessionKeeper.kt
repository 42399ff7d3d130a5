/*
 * Contract for starting and stopping session keeping, with errors reported through a callback.
 */
package pl.draribex.foapp.domain.interactor.manager

interface HttpSessionKeeper {
    fun start(onError: (Throwable) -> Unit)
    fun stop()
}
