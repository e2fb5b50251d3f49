/*
 * Wraps a nullable EditText so callers can refresh it without a null check of their own.
 */
package app.listeners

import android.widget.EditText

/**
 * A password field whose visibility the click handler of kind 0 toggles.
 */
class PasswordToggle(val passwordField: EditText?) {
    fun refresh() {
        passwordField?.refreshDrawableState()
    }
}
