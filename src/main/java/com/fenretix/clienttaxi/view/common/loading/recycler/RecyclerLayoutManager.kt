/*
 * Linear layout manager whose vertical scrolling can be turned off and back on at runtime through
 * setCanScrollVertically.
 */
package com.fenretix.clienttaxi.view.common.loading.recycler

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class RecyclerLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Starts true, so scrolling works normally until disabled.
     */
    private var canScrollVertical = true

    override fun canScrollVertically(): Boolean {
        return canScrollVertical
    }

    fun setCanScrollVertically(canScrollVertical: Boolean) {
        this.canScrollVertical = canScrollVertical
    }
}
