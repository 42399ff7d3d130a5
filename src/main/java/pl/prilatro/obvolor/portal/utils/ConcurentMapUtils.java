/*
 * Merges a value into a ConcurrentMap without locking, retrying until putIfAbsent, a conditional
 * replace or a conditional remove succeeds, in the manner of Map.merge.
 */
package pl.prilatro.obvolor.portal.utils;

import io.reactivex.functions.BiFunction;

import java.util.Objects;
import java.util.concurrent.ConcurrentMap;

public abstract class ConcurentMapUtils {

	public static <K, V> V merge(ConcurrentMap<K, V> cMap, K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {

		Objects.requireNonNull(remappingFunction);
		Objects.requireNonNull(value);

		while (true) {
			V oldValue;

			if ((oldValue = cMap.get(key)) != null) {
				V newValue = null;
				try {
					// A throwing function counts as null and removes the entry. Example: old 2 and
					// value 3, summed, give 5. If another thread changed the 2 meanwhile, replace
					// fails and the loop retries.
					newValue = remappingFunction.apply(oldValue, value);
				} catch (Exception e) {
					//intentionally do nothing
				}
				if (newValue != null) {
					if (cMap.replace(key, oldValue, newValue))
						return newValue;
				} else if (cMap.remove(key, oldValue))
					return null;
			} else if ((oldValue = cMap.putIfAbsent(key, value)) == null) {
				return value;
			}
		}
	}
}
