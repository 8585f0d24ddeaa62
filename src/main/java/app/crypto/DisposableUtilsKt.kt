package app.crypto

import C7.a_2
import C7.b_2

/**
 * Returns the receiver so registration can be chained where the value is created.
 */
fun b_2.addTo(compositeDisposable: a_2): b_2 {
    compositeDisposable.b(this)
    return this
}
