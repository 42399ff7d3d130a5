/*
 * Exposes whether the current subscriber is a tester as a Boolean Observable that emits one value
 * and then completes, never ending in error.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Observable
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.model.SubscriberDetail

class IsTesterUseCase constructor(
    getSubscriberDetailUseCase: GetSubscriberDetailUseCase,
    private val devLogger: DevLogger
) {

  /**
   * Reads the detail when subscribed, so later changes show on the next subscription; errors
   * become false.
   */
  private val isTesterObservable =
      Observable.defer { Observable.fromArray(getSubscriberDetailUseCase()) }
          .map(SubscriberDetail::isTester)
          .defaultIfEmpty(false)
          .doOnError { e -> devLogger.e(TAG, e, "onErrorReturnItem: false")
          }
          .onErrorReturnItem(false)
          .share()

  /**
   * Returns the same shared instance on every call, so subscribers that join while a read is in
   * progress share its value, while later ones trigger a new read.
   */
  operator fun invoke(): Observable<Boolean> {
    return isTesterObservable
  }

  companion object {
    private val TAG = "IsTesterUseCase"
  }
}
