/*
 * Feeds a RecyclerView a flat list in which active entries are group headers and the rest are
 * student rows. It binds names, avatars, star counts, speaking colour, trophies and header
 * backgrounds. setData must run before the list is shown; it also indexes active entries by
 * priority, and getItemKey and groupColor expose that index so GroupBgDecoration can tint each
 * group's rows. Image loads are skipped when a view's tag already holds the same URL.
 */
package com.alvivel.android.aoc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvivel.android.aoc.databinding.AocLayoutGroupHeadBinding
import com.alvivel.android.aoc.databinding.AocLayoutGroupUserBinding
import app.crypto.setGone
import app.crypto.show
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.GroupInfo
import com.alvivel.android.aoc.model.ModelStatus
import com.alvivel.android.aoc.model.ParticipantItem
import com.bumptech.glide.Glide
import java.util.LinkedHashMap

class StudentGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Unset until setData is called; getItemCount before that throws, because the property is
     * lateinit.
     */
    private lateinit var data: List<ModelStatus>
    /**
     * Active entries keyed by priority; if two entries share a priority, the later one wins.
     */
    private var groupsById: MutableMap<Int, ModelStatus> = LinkedHashMap()

    class StudentViewHolder(val viewBinding: AocLayoutGroupUserBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class GroupViewHolder(val viewBinding: AocLayoutGroupHeadBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    enum class ItemType(var type: Int) {
        STUDENT(0),
        GROUP(1)
    }

    /**
     * Places 1 to 3 map to a trophy drawable; -1 is a sentinel telling onBindViewHolder to hide
     * the icon.
     */
    private fun trophyIconRes(selectedIndex: Int): Int {
        return when (selectedIndex) {
            1 -> R.drawable.aoc_ic_no_1
            2 -> R.drawable.aoc_ic_no_2
            3 -> R.drawable.aoc_ic_no_3
            else -> -1
        }
    }

    fun groupColor(groupId: Int): Int {
        val colorCode = groupsById[groupId]?.code
        // Used when no active entry has this id, or when its code is null.
        return colorCode ?: (0xFF4664E6.toInt())
    }

    /**
     * The decoration merges consecutive rows with equal priority, so student rows take their
     * header's colour only if their priority matches it.
     */
    fun getItemKey(position: Int): Int {
        return data[position].priority
    }

    fun setData(data: List<ModelStatus>) {
        this.data = data
        groupsById.clear()
        for (group in data) {
            // Only active entries become colour sources; student rows are left out.
            if (group.isActive) groupsById[group.priority] = group
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Active rows are group headers and must be GroupInfo; others must be ParticipantItem, or
     * the casts in onBindViewHolder fail.
     */
    override fun getItemViewType(position: Int): Int {
        return (if (data[position].isActive) ItemType.GROUP else ItemType.STUDENT).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StudentViewHolder) {
            val studentItem = data[position] as ParticipantItem
            holder.viewBinding.userName.text = studentItem.userModel.enName
            holder.viewBinding.userStarCount.text = studentItem.userModel.starCount.value.toString()
            // A null online value counts as offline.
            val isOnline = studentItem.userModel.online.value == true
            when (isOnline) {
                true -> {
                    val currentAvatar = studentItem.profile?.avatar
                    if (currentAvatar != null) {
                        // Skips the Glide load when the tag already holds this URL.
                        if (holder.viewBinding.userThump.tag != currentAvatar) {
                            Glide.with(holder.itemView).load(currentAvatar)
                                .into(holder.viewBinding.userThump)
                            holder.viewBinding.userThump.tag = currentAvatar
                        }
                    } else {
                        val defaultAvatarRes = when (studentItem.profile?.gender) {
                            "L" -> R.drawable.aoc_avatar_girl_ipad
                            else -> R.drawable.aoc_avatar_boy_ipad
                        }
                        holder.viewBinding.userThump.setImageResource(defaultAvatarRes)
                        holder.viewBinding.userThump.tag = null
                    }
                }
                else -> {
                    holder.viewBinding.userThump.setImageResource(R.drawable.aoc_avatar_none_ipad)
                    // The session id replaces the tag, so the tag no longer holds an avatar URL
                    // and the next online bind loads the avatar again.
                    holder.viewBinding.userThump.tag = studentItem.userModel.sessionId
                }
            }

            // A null speaking value counts as not speaking. The colour is set on both branches
            // because a recycled view keeps the last colour it was given.
            if (studentItem.userModel.speaking.value == true) {
                holder.viewBinding.userName.setTextColor(
                    ContextCompat.getColor(
                        holder.viewBinding.userName.context,
                        R.color.aoc_active_user_color
                    )
                )
            } else {
                holder.viewBinding.userName.setTextColor(
                    ContextCompat.getColor(
                        holder.viewBinding.userName.context,
                        R.color.white
                    )
                )
            }
        } else if (holder is GroupViewHolder) {
            val groupItem = data[position] as GroupInfo
            val iconUrl = groupItem.icon
            if (iconUrl != null) {
                if (holder.viewBinding.groupIcon.tag != iconUrl) {
                    Glide.with(holder.itemView.context).load(iconUrl)
                        .into(holder.viewBinding.groupIcon)
                    holder.viewBinding.groupIcon.tag = iconUrl
                }
            } else {
                // The tag is cleared here, so a later URL always reloads over this placeholder.
                holder.viewBinding.groupIcon.setImageResource(R.drawable.aoc_img_empty_group)
                holder.viewBinding.groupIcon.tag = null
            }
            holder.viewBinding.groupName.text = groupItem.name

            val trophyIconRes = trophyIconRes(groupItem.selectedIndex)
            holder.viewBinding.iconTrophy.run {
                // show and setGone are both needed because a recycled header may carry the
                // previous row's visibility.
                if (trophyIconRes != -1) {
                    show()
                    setImageResource(trophyIconRes)
                } else {
                    setGone()
                }
            }

            // A priority of -1 also clears the drawable, though the view's visibility stays as set
            // above.
            if (groupItem.priority == -1) {
                holder.viewBinding.iconTrophy.setImageDrawable(null)
            }

            // checked picks a separate header background; both branches set one, so recycled views
            // are reset.
            if (groupItem.checked) {
                holder.viewBinding.content.setBackgroundResource(R.drawable.aoc_bg_self_group_head)
            } else {
                holder.viewBinding.content.setBackgroundResource(R.drawable.aoc_bg_group_head)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any view type other than GROUP inflates a student row.
        return if (viewType == ItemType.GROUP.type) {
            val binding = AocLayoutGroupHeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GroupViewHolder(binding)
        } else {
            val binding =
                AocLayoutGroupUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            StudentViewHolder(binding)
        }
    }
}
