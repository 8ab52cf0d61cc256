/*
 * Folded from null, this keeps the first ThreadContextElement met, or null if none is found.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val findOneAccumulator = Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
        result, element -> result ?: (element as? ThreadContextElement<*>)
}
