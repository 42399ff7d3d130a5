// A stand-in for androidx.paging:paging-rxjava2 (not served by the registry), for building and running here.
@file:JvmName("PagingRx")

package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asObservable

/** The Pager's stream of PagingData as an Observable. */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()

/** Keeps the loaded pages in [scope], so a new subscriber gets them without loading again. */
fun <T : Any> Observable<PagingData<T>>.cachedIn(scope: CoroutineScope): Observable<PagingData<T>> =
    toFlowable(BackpressureStrategy.LATEST).asFlow().cachedIn(scope).asObservable()
