package threadcontext

import kotlin.coroutines.CoroutineContext

/**
 * Passes the stored [state] and [context] to [block] when invoked with a cause.
 */
class ContextResumer(
    @JvmField val block: (Any?) -> Unit,
    @JvmField val state: Any?,
    @JvmField val context: CoroutineContext
) : (Throwable?) -> Unit {

    /**
     * The cause is dropped; only the stored block, state and context reach runResumeAsBlock.
     */
    override fun invoke(cause: Throwable?) {
        runResumeAsBlock(block, state, context)
    }

}
