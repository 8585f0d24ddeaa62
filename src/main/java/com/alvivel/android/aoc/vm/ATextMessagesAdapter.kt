package com.alvivel.android.aoc.vm

import a.a.a.a_2

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alvivel.android.aoc.R

class ATextMessagesAdapter(private val messages: List<ATextMessage>) : RecyclerView.a_2<RecyclerView.w>() {
    override fun getItemCount() = messages.size

    /**
     * Ids come from messageId hash codes, so two messages can share an id.
     */
    override fun getItemId(position: Int): Long = messages[position].messageId.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.w, position: Int) {
        val msg = messages[position]
        (holder as MessageHolder).containerView.findViewById<TextView>(R.id.titleLabel).text = "${msg.name["enName"] ?: ""}: ${msg.text}"
    }

    /**
     * The holder cast in onBindViewHolder relies on every holder being created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.w = MessageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_text_message, parent, false)
    )

    private inner class MessageHolder(override val containerView: View) : RecyclerView.w(containerView), a_2
}
