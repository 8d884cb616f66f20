/*
 * Wraps a lambda that receives the tapped MoreItem through invoke.
 */
package com.garbeno.abssstations.ui.more

import com.garbeno.abssstations.data.MoreItem

class MoreItemClickListener(private val clickListener: (item: MoreItem) -> Unit) {

    fun invoke(item: MoreItem) = clickListener(item)

}
