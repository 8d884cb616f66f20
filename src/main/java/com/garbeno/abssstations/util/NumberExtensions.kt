/*
 * True for any Int other than zero, including negatives.
 */
package com.garbeno.abssstations.util

val Int.isNonZero: Boolean
    get() = this != 0
