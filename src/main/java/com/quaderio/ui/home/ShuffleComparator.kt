package com.quaderio.ui.home

import java.util.Random

// Orders the elements by a fresh random key on each comparison
class ShuffleComparator<T> : java.util.Comparator<T> {
    /**
     * The result ignores o1 and o2. Each call draws two new values from separate Random instances.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        Random().nextInt(),
        Random().nextInt()
    )
}
