/*
 * Passes a Deferred's outcome to a CallbackToFutureAdapter completer, taking the completion
 * throwable or null. A CancellationException cancels the completer's backing future, any other
 * throwable is stored into it as a Failure, and null sets the Deferred's completed value. The
 * completer's tag, future and cancellation future are cleared only when the cancel or the failure
 * actually took effect.
 */
package coroutine.cancel

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class ContinuationCancelHandler(
    val waiter: CallbackToFutureAdapter.Completer<Any?>,
    val continuation: Deferred<Any?>
) : (Throwable?) -> Unit {

    override fun invoke(th: Throwable?) {
        if (th != null) {
            if (th is CancellationException) {
                // cancel the backing future; on success the completer drops its references
                waiter.attemptedSetting = true
                val future = waiter.future
                if (future != null && future.delegate.cancel(true)) {
                    waiter.tag = null
                    waiter.future = null
                    waiter.cancellationFuture = null
                }
            } else {
                // fail the backing future with the error; on success the completer drops its references
                waiter.attemptedSetting = true
                var failed = false
                val future = waiter.future
                if (future != null) {
                    val delegate = future.delegate
                    val failure = AbstractResolvableFuture.Failure(th)
                    // The compare-and-set succeeds only while the delegate holds no value, so a
                    // future that is already resolved stays as is.
                    if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(delegate, null, failure)) {
                        AbstractResolvableFuture.complete(delegate)
                        failed = true
                    }
                }
                if (failed) {
                    waiter.tag = null
                    waiter.future = null
                    waiter.cancellationFuture = null
                }
            }
        } else {
            // No throwable means normal completion, so the completed value is set.
            waiter.set(continuation.getCompleted())
        }
    }
}
