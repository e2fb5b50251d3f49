/*
 * Immutable coroutine context stored as a chain that leans to the left: each node holds one
 * element plus a left context, which is either another node or the final element. get, size and
 * containsElements walk the chain in loops. fold recurses to the left first, so elements are
 * visited innermost first. Equality compares size and membership, not order, and the hash is a sum
 * of parts.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext constructor(
	val element: Element,
	val left: CoroutineContext
) : CoroutineContext, java.io.Serializable {

	/**
	 * The outer element is checked first, so with repeated keys the outermost match wins.
	 */
	override operator fun <E : Element> get(key: Key<E>): E? {
		var cur: CombinedContext? = this
		while (true) {
			cur!!.element[key]?.let { return it }
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				return next[key]
			}
		}
	}
	
	override fun <R> fold(
		initial: R, 
		operation: (R, Element) -> R
	): R =
		operation(left.fold(initial, operation), element)
	
	override fun equals(other: Any?): Boolean =
		this === other || other is CombinedContext && other.size() == size() && other.containsElements(this)
	
	// Number of elements in the chain; the innermost left is a single element
	private fun size(): Int {
		var cur = this
		// Starts at 2 to count this element and the final left one; each further nested node adds
		// one.
		var size = 2
		while (true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}
	
	private fun containsElements(context: CombinedContext): Boolean {
		var cur = context
		while (true) {
			if (!containsElement(cur.element)) return false
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				return containsElement(next as Element)
			}
		}
	}
	
	private fun containsElement(element: Element): Boolean = 
		get(element.key) == element
	
	/**
	 * A sum does not depend on order, which matches the order-free equals.
	 */
	override fun hashCode(): Int = 
		left.hashCode() + element.hashCode()
	
	override fun toString(): String =
		"[${fold("", ContextJoiner)}]"
	
	/**
	 * If this node holds the key, its left is returned. Otherwise the key is removed from left: an
	 * unchanged left returns this, and an emptied left collapses to the lone element.
	 */
	override fun minusKey(key: Key<*>): CoroutineContext =
		element[key]?.let { left }
			?: left.minusKey(key).let { elem -> 
				when { 
					elem === left -> this
					elem === EmptyCoroutineContext -> element
					else -> CombinedContext(element, elem) 
				} 
			}
	
	/**
	 * Joins with commas, innermost first, e.g. "[A, B]".
	 */
	private object ContextJoiner : (String, Element) -> String {
		override fun invoke(
			acc: String, 
			element: Element
		): String =
			if (acc.isEmpty()) element.toString()
			else "$acc, $element"
	}
}
