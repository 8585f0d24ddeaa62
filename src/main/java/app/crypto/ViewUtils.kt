/*
 * Visibility shortcuts for View. hide and setGone have the same effect.
 */
package app.crypto

import android.view.View

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.isVisible() = this.visibility == View.VISIBLE

fun View.setGone() {
    this.visibility = View.GONE
}
