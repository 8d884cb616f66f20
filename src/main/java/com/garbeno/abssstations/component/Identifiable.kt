package com.garbeno.abssstations.component

/**
 * Implementers must return an ID unique among all items shown together.
 */
interface Identifiable {
    // NOTE: You can use a longer ID here to make it less colliding with others or put the ID as a String and then
    // use a more robust algorithm or simply represent your elements with a custom Class and make it return "ComponentType-ID"
    fun itemId(): Long
}
