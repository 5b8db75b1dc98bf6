// Stand-in for DataFixerUpper.
package com.mojang.datafixers.util

/**
 * Holds only a left value; DataFixerUpper's Either can also hold a right one.
 */
class Either<L, R>(private val left: L) {
    fun left() = java.util.Optional.ofNullable(left)

    companion object {
        fun <L, R> left(value: L) = Either<L, R>(value)
    }
}
