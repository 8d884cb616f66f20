/*
 * Chooses TopBarView's layout: START inflates the left binding, END the right.
 */
package com.garbeno.abssstations.view

enum class TopBarAlignment {
    START,
    END
}
