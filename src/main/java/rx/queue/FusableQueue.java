/*
 * Joins the fusion-capable queue contract with Disposable and adds no members.
 */
package rx.queue;

import io.reactivex.disposables.Disposable;

public interface FusableQueue<T> extends FusionQueue<T>, Disposable {
}
