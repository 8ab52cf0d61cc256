/*
 * Merges one element into an accumulated coroutine context, as a fold step. Any element with the
 * same key is dropped first, so the new element replaces it, and a ContinuationInterceptor found
 * in the rest is moved to the outermost position.
 */
package coroutine.context

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineContextFold : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val minusKey = acc.minusKey(element.key)
        return when {
            minusKey === EmptyCoroutineContext -> element
            else -> {
                // keep the interceptor as the outermost element of the combined context
                val interceptor = minusKey[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(minusKey, element)
                } else {
                    val left = minusKey.minusKey(ContinuationInterceptor)
                    when {
                        // For example, acc [I] plus element B gives Combined(B, I), and acc [A, I]
                        // plus B gives Combined(Combined(A, B), I).
                        left === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                        else -> CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
    }
}
