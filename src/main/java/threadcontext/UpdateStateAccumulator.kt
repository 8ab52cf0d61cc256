/*
 * Fills ThreadState slots in context order, one for each thread element, with the value its update
 * returns.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val updateStateAccumulator =
    Function2<ThreadState, CoroutineContext.Element, ThreadState> { state, element ->
        if (element is ThreadContextElement<*>) {
            val newOldState = element.updateThreadContext(state.context)
            // index advances only for thread elements, so the slots stay packed from 0.
            val i = state.index++
            state.values[i] = newOldState
            state.elements[i] = element
        }
        state
    }
