/*
 * Shows a list of ATextMessage items in a RecyclerView, one inflated item_text_message row per
 * message. Each row's label is written as English name, colon, then text.
 */
package com.alvivel.android.aoc.vm

import kotlinx.android.extensions.LayoutContainer

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alvivel.android.aoc.R

class ATextMessagesAdapter(private val messages: List<ATextMessage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = messages.size

    /**
     * The item id comes from the hash of the message's messageId.
     */
    override fun getItemId(position: Int): Long = messages[position].messageId.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A missing enName leaves the name empty, so "hi" shows as ": hi".
        val msg = messages[position]
        (holder as MessageHolder).containerView.findViewById<TextView>(R.id.titleLabel).text = "${msg.name["enName"] ?: ""}: ${msg.text}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = MessageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_text_message, parent, false)
    )

    /**
     * LayoutContainer exposes the inflated row as containerView for the label lookup in
     * onBindViewHolder.
     */
    private inner class MessageHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
