package com.quaderio.ui.home

import java.util.Random

// Orders the elements by a random key drawn once per element
class ShuffleComparator<T> : java.util.Comparator<T> {
    private val random = Random()
    private val keys = java.util.IdentityHashMap<Any?, Int>()

    /**
     * The result depends only on the random keys of o1 and o2. Each element's key is drawn once from a shared Random instance and then reused.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        key(o1),
        key(o2)
    )

    private fun key(o: T): Int = keys.getOrPut(o) { random.nextInt() }
}
