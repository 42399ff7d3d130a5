/*
 * Property delegate that holds a fragment-owned value and drops it when the fragment's view is
 * destroyed. While the fragment is being created, it starts watching the view lifecycle owner
 * LiveData. It attaches a destroy hook to each view lifecycle that appears, so a recreated view
 * gets its own hook. Values must be assigned after each view creation, since reads fail whenever
 * nothing is held.
 */
package pl.draribex.foapp.apputils.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(
        val fragment: Fragment,
        val doBeforeClear: T.() -> Unit = {},
) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    // Clears the value once the fragment's view lifecycle is destroyed.
    init {
        // Registration waits for the fragment's onCreate because the fragment itself is the owner
        // used to observe viewLifecycleOwnerLiveData.
        fragment.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwnerLiveData.observe(
                                fragment
                        ) {
                            // The owner is null while no view exists, so nothing is registered
                            // then.
                            it?.lifecycle?.addObserver(
                                    object : DefaultLifecycleObserver {
                                        override fun onDestroy(owner: LifecycleOwner) {
                                            // The callback runs on the still-held value before the
                                            // reference is dropped, for example to release
                                            // listeners.
                                            _value?.doBeforeClear()
                                            _value = null
                                        }
                                    }
                            )
                        }
                    }
                }
        )
    }

    override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
    ): T {
        // Throws IllegalStateException if read before the first set or after the view was
        // destroyed.
        return checkNotNull(_value) { "should never call auto-cleared-value get when it might not be available" }
    }

    override fun setValue(
            thisRef: Fragment,
            property: KProperty<*>,
            value: T
    ) {
        _value = value
    }
}
