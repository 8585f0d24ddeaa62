/*
 * Lets an Rx Disposable register itself with a CompositeDisposable inline in a call chain.
 */
package app.crypto

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    // Returns the same disposable so the call can sit inside a chain.
    return this
}
