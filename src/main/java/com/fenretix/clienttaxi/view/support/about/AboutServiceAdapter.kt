/*
 * Feeds a fixed list of AboutServiceItem entries to a RecyclerView, one row per item. The list is
 * set once in the constructor, and getItemCount and onBindViewHolder read it by position, so rows
 * always match the list order.
 */
package com.fenretix.clienttaxi.view.support.about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenretix.clienttaxi.databinding.ItemAboutServiceBinding
import com.fenretix.clienttaxi.model.about.AboutServiceItem

class AboutServiceAdapter(private val items: List<AboutServiceItem>) : RecyclerView.Adapter<AboutServiceViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutServiceViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the row's layout params resolve.
        val binding = ItemAboutServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AboutServiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AboutServiceViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
