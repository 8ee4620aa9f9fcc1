/*
 * Abstract base that hands a map of keys to lists straight to Condition2.
 */
package app.core.common.shared.support.util

abstract class KeyedMapBase(keys: HashMap<out Any, out List<Any>>) : Condition2(keys)
