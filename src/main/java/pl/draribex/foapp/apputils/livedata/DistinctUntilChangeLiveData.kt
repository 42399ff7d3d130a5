/*
 * Ignores a set or post whose value equals the current one, unless the value is in passAlways. A
 * post is compared with the value already set, not one still queued.
 */
package pl.draribex.foapp.apputils.livedata

import androidx.lifecycle.MutableLiveData

class DistinctUntilChangeLiveData<T>(private val passAlways: Set<T>) :
    MutableLiveData<T>() {

    constructor(passAlways: T) : this(setOf(passAlways))
    constructor() : this(setOf())

    override fun postValue(value: T) {
        if (passAlways.contains(value) || value != this.value)
            super.postValue(value)
    }

    override fun setValue(value: T) {
        if (passAlways.contains(value) || value != this.value)
            super.setValue(value)
    }
}
