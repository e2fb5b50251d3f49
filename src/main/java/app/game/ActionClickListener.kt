/*
 * Handles button clicks for three kinds of button, chosen by the kind given at construction: undo
 * on the game screen, back on the info screen, and any other kind as a feedback mail from the
 * settings screen. Undo pops the last move from the fragment's history and reverses it in one of
 * two ways. A deal from stock takes the last card off each column and animates a face-down copy
 * back to the stock. Any other move puts the moved cards back into their source column and posts
 * CardFlyTask with their old position. The owner is cast to the fragment type the kind implies, so
 * a mismatched pair throws ClassCastException.
 */
package app.game

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import com.obbelix.app.spidermate.MainActivity

class ActionClickListener(
	private val kind: Int,
	private val owner: Fragment
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			UNDO -> {
				val owner = owner as GameFragment
				GameFragment.dimOnPress(view)
				// With an empty history, undo only dims the pressed view.
				if (owner.moveHistory.isNotEmpty()) {
					owner.incrementMoves()
					val move = owner.moveHistory.removeLast()
					// If move is from stock
					if (move.source == owner.stockLayout) {
						owner.undoMove(move)
						
						val stockLayoutParent =
							owner.stockLayout!!.parent as LinearLayout
						// Target y for the returning copies is 50 density-scaled pixels above the
						// top of the stock's parent; a top of 400 at density 2 gives 300.
						val marginTop = stockLayoutParent.top - 50 * owner.density
						// Columns are walked last to first, so the deck's card list receives the
						// last column's card first.
						owner.columns.reversed().forEach { column ->
							column.let {
								val card = column.children.last() as CardImageView
								column.removeView(card)
								owner.deck?.cards?.add(card.card)
								// The real view leaves the column at once, and what the player
								// sees moving is a copy drawn with the card back.
								val cardCopy = card.copy(owner.cardBack)
								
								cardCopy.x = column.x
								cardCopy.y = card.y
								owner.dragArea?.addView(cardCopy)
								cardCopy
									.animate()
									.x(owner.stockLayout!!.x)
									.setDuration(300)
									.start()
								// Only the y animation carries the end action, so ViewTask runs
								// once both 300 ms animations finish.
								cardCopy
									.animate()
									.y(marginTop)
									.setDuration(300)
									.withEndAction(ViewTask(owner, cardCopy, 0))
									.start()
							}
						}
						owner.updateStockCount(stock = false)
					} else {
						// When the move is flagged reversed, the source column's current last card
						// is shown face down again before the moved cards are stacked back on it.
						if (move.reversed) {
							val card = (move.source as? LinearLayout)?.children?.lastOrNull() as? CardImageView
							card?.updateImage(owner.cardBack, false)
						}
						owner.undoMove(move)
						for (view in move.cards) {
							// The card's on-screen position is read before removal so that the
							// posted task can start from where the card was.
							val sourceParent = view.parent
							val sourceY = view.y
							val sourceX = (sourceParent as LinearLayout).x
							
							sourceParent.removeView(view)
							
							val destination = move.source as? LinearLayout
							// Only the first returned card gets a new top margin, chosen from what
							// it lands on: marginTopEmpty for an empty column, otherwise the
							// face-up or face-down margin of the last card.
							if (view == move.cards.first()) {
								val lastView = destination?.children?.lastOrNull() as? CardImageView
								var marginTopi = owner.marginTopEmpty
								lastView?.let {
									marginTopi = if (lastView.faceUp)
										owner.marginTopFaceUp else
										owner.marginTopFaceDown
								}
								val sourceLayoutParams = (view.layoutParams as? LinearLayout.LayoutParams)
								sourceLayoutParams?.topMargin = marginTopi.toInt()
							}
							
							destination?.addView(view)
							
							view.alpha = 0f
							
							// After the end position is computed, make end view visible and fake view gone
							view.post(
								CardFlyTask(view, owner, Ref.FloatRef().apply { element = sourceX }, Ref.FloatRef().apply { element = sourceY }, destination)
							)
						}
					}
				}
			}
			INFO -> {
				// Nothing happens if the hosting activity is not a MainActivity.
				val fragment = owner as InfoFragment
				(fragment.activity as? MainActivity)?.popBackStack()
			}
			else -> {
				val fragment = owner as SettingsFragment
				// SENDTO with a mailto URI offers only mail apps; if none exists, startActivity
				// throws and a toast is shown instead.
				val intent = Intent(Intent.ACTION_SENDTO)
				intent.data = Uri.parse("mailto:feedback@mail.example")
				intent.putExtra(Intent.EXTRA_SUBJECT, "SpiderMate - Android")
				try {
					fragment.startActivity(intent)
				} catch (e: Exception) {
					Toast.makeText(fragment.context, "Could not open Email app", Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
	
	companion object {
		const val UNDO = 0
		const val INFO = 1
	}
}
