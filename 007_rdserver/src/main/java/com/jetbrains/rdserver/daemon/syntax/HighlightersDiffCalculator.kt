/*
 * Compares two highlighter sequences, read through iterators treated as ordered by start offset,
 * and returns the items found on only one side or changed. A list helper drains an iterator and
 * then disposes it. An extension property keeps text attribute keys in a highlighter's user data.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

// Walks both iterators in order and collects the highlighters that exist on one side only
// or whose range or text attributes differ between the two sides.
internal fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {

	val oldList: MutableList<TOld> = mutableListOf()
	val newList: MutableList<TNew> = mutableListOf()

	while(!old.atEnd() || !iterator.atEnd()) {
		while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
			oldList.add(old.current)
			old.advance()
		}

		while (!iterator.atEnd() && (old.atEnd() || iterator.start < old.start)) {
			newList.add(iterator.current)
			iterator.advance()
		}

		// Once either side is exhausted, loop again so the inner loops drain the rest of the other
		// side.
		if (old.atEnd() || iterator.atEnd()) continue

		// Starts are equal here, so old 5..9 and new 5..12 are both reported.
		if (old.start != iterator.start || old.end != iterator.end ||
			!old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
			oldList.add(old.current)
			newList.add(iterator.current)
		}

		// Items with matching starts advance together, whether or not they differed.
		iterator.advance()
		old.advance()
	}

	assert(old.atEnd() && iterator.atEnd())

	return Pair(oldList, newList)
}

internal fun <T> THighlighterIterator<T>.toList(): List<T> {
	val list = mutableListOf<T>()

	try {
		while(!this.atEnd()) {
			list.add(current)
			this.advance()
		}
	}
	finally {
		// Disposes the iterator even when reading it throws.
		this.dispose()
	}

	return list
}

internal var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()
