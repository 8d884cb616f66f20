/*
 * Lists the navigation targets, each tied to a string label, and looks one up by label.
 */
package com.garbeno.abssstations.data

enum class Destination(var label: String) {
    VIEW_0("view_0"),
    VIEW_1("view_1"),
    VIEW_2("view_2"),
    VIEW_3("view_3"),
    VIEW_4("view_4"),
    HOME("home"),
    WEB("web"),
    VIDEO("video"),
    STATIONS("stations"),
    MESSAGE("message"),
    INFO("info"),
    MORE("more"),
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    YOUTUBE("youtube"),
    EXTERNAL_WEB("external_web");

    companion object {
        fun fromValue(value: String): Destination {
            for (dest in values()) {
                if (dest.label == value) {
                    return dest
                }
            }
            // A value with no exact label match, such as "Home" with a capital, falls back to WEB
            // instead of failing.
            return WEB
        }
    }
}
