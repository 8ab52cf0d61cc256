/*
 * Folded from 0 over a context, this yields 0 for no thread elements, the element itself for one,
 * and the count otherwise.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val countAccumulator = Function2<Any?, CoroutineContext.Element, Any?> {
        result, element ->
    if (element is ThreadContextElement<*>) {
        val inCount = result as? Int ?: 1
        if (inCount == 0) element else inCount + 1
    } else result
}
