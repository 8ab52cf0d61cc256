/*
 * Saves and puts back thread-context element state: the update fold records each element and its
 * old value, and the restore replays them in reverse.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import symbols.Symbol

internal val NO_THREAD_ELEMENTS: Any = Symbol(2, "NO_THREAD_ELEMENTS")

/**
 * Restores the [ThreadContextElement]s of this context to the saved [oldState].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        val elements = oldState.elements
        var i = elements.size - 1
        while (i >= 0) {
            // i is decremented before values[i + 1] is read, so both indexes match. With three
            // elements, elements[2] pairs with values[2] first.
            elements[i--]!!.q(oldState.values[i + 1])
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        (context.fold(null, findOneAccumulator) as ThreadContextElement<Any?>)
            .q(oldState)
    }
}

/**
 * Updates all [ThreadContextElement] values in this context to its current state.
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips the counting fold. Otherwise 0 maps to NO_THREAD_ELEMENTS, an Int
    // of two or more builds a ThreadState, and a lone element is updated directly.
    val state = oldState ?: context.fold(0, countAccumulator)!!
    return when {
        state === 0 -> NO_THREAD_ELEMENTS
        state is Int -> context.fold(ThreadState(context, state), updateStateAccumulator)
        else -> (state as ThreadContextElement<*>).updateThreadContext(context)
    }
}
