/*
 * Routes view clicks to one of five behaviours chosen by kind, and casts target to the matching
 * screen type only when a click arrives, so a mismatched pair fails at click time rather than at
 * construction. Kind 0 toggles password masking. Kind 1 either looks up saved attempts by game ID
 * or slides in the sort menu. Kind 2 shares the ID of the game shown in the topmost fragment, and
 * kind 3 stores the chosen suit count and animates the spider images. Any other kind stores a card
 * choice in settings, and all persistent state lives in the targets and their preferences.
 */
package app.listeners

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.method.PasswordTransformationMethod
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.obbelix.app.spidermate.MainActivity
import com.obbelix.app.spidermate.MainFragment

import io.realm.RealmResults

import org.bson.types.ObjectId

import app.game.Attempt
import app.game.GameFragment
import app.game.GameLookupFragment
import app.game.ResultsChangeListener
import app.game.SettingsFragment

/**
 * kind picks the handler: 0 password toggle, 1 GameLookupFragment, 2 MainActivity, 3 MainFragment,
 * anything else SettingsFragment. target must be of the matching type.
 */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                target as PasswordToggle
                target.passwordField?.run {
                    // The cursor position is saved before the swap so it can be restored
                    // afterwards; a negative value means there is no selection, and it is then not
                    // restored.
                    val cursorPosition = selectionEnd

                    // A masked field becomes plain text through a null method, and any other
                    // state, including a different non-null method, becomes masked.
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPosition >= 0) {
                        setSelection(cursorPosition)
                    }
                    // All of this runs only when passwordField is non-null, because it sits inside
                    // run on that field.
                    target.refresh()
                }
            }
            1 -> {
                (target as GameLookupFragment).run {
                    // When searchMode is true the button runs a lookup; when false it opens the
                    // sort menu.
                    if (searchMode) {
                        // A null input field is treated like empty text, so both cases show the
                        // prompt toast.
                        val searchTerm = gameIdInput?.text ?: ""

                        if (searchTerm.isEmpty()) {
                            Toast.makeText(
                                requireContext(),
                                "Please enter game ID in the search field",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val term = searchTerm.toString()

                            val activity = activity as? MainActivity

                            // hasMatch stays null when the activity is not a MainActivity, its
                            // realm is null, or ObjectId rejects the term with
                            // IllegalArgumentException, and each of these cases shows the
                            // invalid-ID toast.
                            var hasMatch: RealmResults<Attempt>? = null

                            try {
                                activity?.let {
                                    val searchId = ObjectId(term)
                                    // The query is asynchronous and asks for at most one match, so
                                    // the results are not ready here. A well-formed but unknown ID
                                    // still yields a non-null results object, which is passed to
                                    // the listener.
                                    hasMatch = it.realm?.where(Attempt::class.java)
                                        ?.equalTo("game._id", searchId)
                                        ?.limit(1)
                                        ?.findAllAsync()
                                }
                            } catch (e: IllegalArgumentException) {
                                //Not valid ID
                            }

                            if (hasMatch == null) {
                                Toast.makeText(
                                    requireContext(),
                                    "Invalid game ID",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // The listener receives the fragment, the possibly null activity
                                // and the pending results, and it handles the outcome once the
                                // async query updates.
                                hasMatch?.addChangeListener(ResultsChangeListener(this, activity, hasMatch))
                            }
                        }
                    } else {
                        // --=-- Sort window controls --=-- //
                        sortMenu?.animate()
                            ?.translationX(0.0f)
                            ?.setDuration(300L)
                            ?.setInterpolator(DecelerateInterpolator())
                            ?.start()
                        // The background is made visible before its alpha animation starts, so the
                        // 300 ms fade can be seen alongside the menu sliding to translationX 0.
                        menuBackground?.visibility = View.VISIBLE
                        menuBackground?.animate()
                            ?.alpha(1.0f)
                            ?.setDuration(300L)
                            ?.start()
                        // --=-- Sort Window control end --=--//
                    }
                }
            }
            2 -> {
                (target as MainActivity).run {
                    (supportFragmentManager.fragments.lastOrNull() as? GameFragment)?.attempt?.game?._id?.let {
                        // Only the last fragment is checked. If it is not a GameFragment, or any
                        // link in attempt.game._id is null, nothing is shared.
                        shareGameId(it.toString())
                    }
                }
            }
            3 -> {
                (target as MainFragment).run fragment@{
                    // The button tag must be a numeric string, or toInt() throws. The same value
                    // is kept in suits and in shared_pref_suits.
                    val buttonTag = (v.tag as String).toInt()
                    // Tapping the suit that is already selected does nothing, so the preference
                    // write and the animation run only when the choice changes.
                    if (suits != buttonTag) {
                        suits = buttonTag
                        activity?.run {
                            val sharedPref = this.getPreferences(Context.MODE_PRIVATE)
                            sharedPref?.apply {
                                with (this.edit()) {
                                    putInt("shared_pref_suits", buttonTag)
                                    apply()
                                    // The margin is computed from display density. For example, at
                                    // density 2.0, tag 1 gives 140 px, tag 4 gives -140 px, and
                                    // any other tag gives 0.
                                    var margin = 0
                                    if (buttonTag == 1) {
                                        margin = (70 * this@fragment.resources.displayMetrics.density).toInt()
                                    } else if (buttonTag == 4) {
                                        margin = (-70 * this@fragment.resources.displayMetrics.density).toInt()
                                    }
                                    val params = (spiderImage?.layoutParams as? ConstraintLayout.LayoutParams).apply { this?.bottomMargin = margin }
                                    val transitionSet = AutoTransition().apply {
                                        duration = 1500L
                                        interpolator =  DecelerateInterpolator()
                                    }
                                    // beginDelayedTransition must be called before layoutParams
                                    // changes so the margin shift is animated over 1500 ms.
                                    TransitionManager.beginDelayedTransition(spiderImage?.parent as? ConstraintLayout, transitionSet)
                                    spiderImage?.layoutParams = params

                                    // --=-- Switch + animate side suit image --=-- //
                                    (spiderImage?.drawable as? AnimationDrawable)?.apply {
                                        // Each drawable is stopped and set to frame index 1 before
                                        // start, so the animation restarts from that frame on
                                        // every suit change.
                                        stop()
                                        selectDrawable(1) }
                                        ?.start()
                                    (spiderShadow?.drawable as? AnimationDrawable)?.apply {
                                        stop()
                                        selectDrawable(1) }
                                        ?.start()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as SettingsFragment).run {
                    // The stored value defaults to 1 when prefs or the key is missing. The tag
                    // must parse as an integer, and tapping the card that is already stored
                    // changes nothing.
                    if ((prefs?.getInt("settings_card", 1) ?: 1) != v.tag.toString().toInt()) {
                        // Any view other than card1Stroke counts as card 2, so exactly one stroke
                        // is visible afterwards and the stored value is always 1 or 2.
                        if (v == card1Stroke) {
                            card1Stroke?.alpha = 1.0f
                            card2Stroke?.alpha = 0.0f
                            with(prefs?.edit()) {
                                this?.putInt("settings_card", 1)
                                this?.apply()
                            }
                        } else {
                            card1Stroke?.alpha = 0.0f
                            card2Stroke?.alpha = 1.0f
                            with(prefs?.edit()) {
                                this?.putInt("settings_card", 2)
                                this?.apply()
                            }
                        }
                    }
                }
            }

        }
    }
}
