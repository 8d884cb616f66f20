/*
 * Pairs an inflated data binding with an ordering value for view holders.
 */
package com.garbeno.abssstations.component

import androidx.databinding.ViewDataBinding

data class ComponentData(val binding: ViewDataBinding, val order: Int)
