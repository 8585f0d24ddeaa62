/*
 * Shows a ranking of works that loadRankList fetches once at startup. The response's list fills
 * the ranked rows, and its meta, when present, becomes a date-range hint header. Its own-work
 * entry fills a summary panel. bindHeader stores that entry in currentUnit, which the share flow
 * reads: a share click hands this activity to QuavaNixShare as host, getShareData builds the
 * payload from currentUnit, setShareState toggles the loading indicator, and shareListener logs
 * the chosen platform. Tapping a row opens HotWorkShowActivity with the item and its 1-based rank,
 * and the record button opens QuavaNixVideoListActivity.
 */
package com.alvivel.android.quavanix.activity;

import ui.RecyclerViewStyler;

import app.base2.BaseBindingActivity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.student.quavanix.model.Author;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.quavanix.share.QuavaNixShare;
import com.alvivel.android.library.R;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.model.BaseVideoUnit;
import com.alvivel.android.library.view.recyclerview.CachedViewHolder;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.LoadMoreAdapter;

import app.base3.BaseNextObserver;
import app.quavanix.binding.QuavaNixRankBinding;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.util.NumberFormatter;
import data.StringHolder;

import analytics.QuavaNixTracker;
import api.ApiService;
import com.bumptech.glide.Glide;
import com.alvivel.android.student.glide.GlideImageLoader;
import display.DensityUtils;
import date.DateParser;
import org.joda.time.DateTime;

import java.util.Map;

@Route(path = "/quavanix/ranklist")
public class QuavaNixRankActivity extends BaseBindingActivity<QuavaNixRankBinding> implements QuavaNixShare.ShareHost, View.OnClickListener {
    /**
     * Holds the ranked rows. It is created in onCreate and wrapped by wrapperAdapter, which is the
     * adapter the RecyclerView actually shows.
     */
    LoadMoreAdapter rankAdapter;
    /**
     * Own-work entry from the last response, or null before loading finishes or when there is
     * none. Sharing while it is null logs nothing and yields an empty payload.
     */
    private WorkUnit currentUnit;
    HeaderFooterAdapter wrapperAdapter;
    /**
     * Logs the chosen platform by its name string. Any other name is ignored, and so is any
     * trigger while currentUnit is null.
     */
    SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
        @Override
        public void onTrigger(Platform platform) {
            if (currentUnit != null) {
                if (platform.getName().equals("wechatSession")) {
                    QuavaNixTracker.trackWechatSessionShare(getPageName(), currentUnit.getId(), currentUnit.getUserId());
                } else if (platform.getName().equals("qq")) {
                    QuavaNixTracker.trackQqShare(getPageName(), currentUnit.getId(), currentUnit.getUserId());
                } else if (platform.getName().equals("wechatMoment")) {
                    QuavaNixTracker.trackWechatMomentShare(getPageName(), currentUnit.getId(), currentUnit.getUserId());
                }
            }
        }
    };

    /**
     * Blank footer whose only content is 36dp of bottom padding, converted to pixels by
     * DensityUtils.
     */
    private View createSpacerView() {
        TextView spaceView = new TextView(this);
        spaceView.setPadding(0, 0, 0, DensityUtils.dpToPx(36.0F));
        return spaceView;
    }

    /**
     * Reads activityStartTime and activityEndTime from meta, casts each to String and parses it
     * with DateParser, then formats it as month.day. For example, March 1 to March 15 fills
     * dance_rank_hint with "03.01" and "03.15". The size is a raw pixel dimension, hence
     * COMPLEX_UNIT_PX.
     */
    private TextView createHintView(Map meta) {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        DateTime startTime = DateParser.parse((String) meta.get("activityStartTime"));
        DateTime endTime = DateParser.parse((String) meta.get("activityEndTime"));
        TextView hintView = new TextView(this);
        hintView.setPadding(0, padding, 0, padding);
        hintView.setTextColor(androidx.core.content.ContextCompat.getColor(this, com.alvivel.android.quavanix.R.color.font_rank_hint));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_label_big));
        hintView.setText(getString(com.alvivel.android.quavanix.R.string.dance_rank_hint, startTime.toString("MM.dd"), endTime.toString("MM.dd")));
        return hintView;
    }

    /**
     * With no own work, the no-work panel shows the current user's avatar and name. Otherwise the
     * share panel shows rank, user, video name and like count.
     */
    private void bindHeader(WorkUnit entry) {
        currentUnit = entry;
        if (entry == null) {
            binding.noWorkLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.with(this).load(GenderFormatter.getAvatarUrl()).genderPlaceholder(GenderFormatter.getGender()).into(binding.noWorkIconView);
            binding.noWorkAuthorView.setText(GenderFormatter.getDisplayName());
        } else {
            binding.shareWorkLayout.setVisibility(View.VISIBLE);
            int rank = entry.getRank();
            // A rank of 0 is displayed as 101: getRank() == 0 shows NumberFormatter.format(101),
            // while rank 7 shows format(7).
            binding.rankText.setText(NumberFormatter.format(rank == 0 ? 101 : rank));
            binding.authorView.setText(GenderFormatter.getDisplayName());
            GlideImageLoader.with(this).load(GenderFormatter.getAvatarUrl()).genderPlaceholder(GenderFormatter.getGender()).into(binding.iconView);
            BaseVideoUnit video = entry.getVideo();
            // Without a video, the name view keeps whatever text it already had.
            if (video != null) {
                binding.nameView.setText(video.getName());
            }
            binding.likeCount.setText(getString(R.string.praise_count, String.valueOf(entry.getLikeCount())));
        }
    }

    /**
     * Maps a 0-based row index to a medal: 0 gold, 1 silver, 2 copper. Any other index also yields
     * gold, but bindRankItem only calls this for indexes 0 to 2.
     */
    private int getRankIcon(int index) {
        int icon = com.alvivel.android.quavanix.R.drawable.dance_gold;
        if (index == 1) {
            icon = com.alvivel.android.quavanix.R.drawable.dance_silver;
        }
        if (index == 2) {
            icon = com.alvivel.android.quavanix.R.drawable.dance_copper;
        }
        return icon;
    }

    private void openWorkShow(WorkUnit item, int index, View view) {
        // Writes the 1-based rank into the item itself before it goes into the extras; for
        // example, row index 4 sends rank 5.
        item.setRank(index + 1);
        getStatusBarConfig().setTargetClass(HotWorkShowActivity.class).putSerializable("WORK_SHOW_UNIT", item).putString("WITCH_PAGE", "RANKING_LIST").start();
    }

    private void bindRankItem(CachedViewHolder holder, int index, WorkUnit item) {
        ImageView iconView = holder.getView(com.alvivel.android.quavanix.R.id.icon_view);
        ((TextView) holder.getView(com.alvivel.android.quavanix.R.id.like_num)).setText(getString(R.string.praise_count, String.valueOf(item.getLikeCount())));
        ImageView rankIcon = holder.getView(com.alvivel.android.quavanix.R.id.rank_icon);
        TextView rankText = holder.getView(com.alvivel.android.quavanix.R.id.rank_text);
        Author author = item.getAuthor();
        // author is dereferenced without a check, so every listed item must carry one.
        GlideImageLoader.with(this).load(author.getAvatar()).genderPlaceholder(author.getGender()).into(iconView);

        // The top three rows show a medal and the rest show their 1-based position as text, e.g.
        // index 3 shows "4". INVISIBLE rather than GONE keeps both views' layout space.
        if (index < 3) {
            rankIcon.setVisibility(View.VISIBLE);
            rankText.setVisibility(View.INVISIBLE);
            rankIcon.setImageResource(getRankIcon(index));
        } else {
            rankIcon.setVisibility(View.INVISIBLE);
            rankText.setVisibility(View.VISIBLE);
            rankText.setText(String.valueOf(index + 1));
        }

        // Reset on every bind because holders are recycled; the lambda captures this row's item
        // and index.
        holder.itemView.setOnClickListener(view -> openWorkShow(item, index, view));
        ((TextView) holder.getView(com.alvivel.android.quavanix.R.id.author_view)).setText(author.getName());
        BaseVideoUnit video = item.getVideo();
        ((TextView) holder.getView(com.alvivel.android.quavanix.R.id.name_view)).setText(video != null ? video.getName() : null);
    }

    private void loadRankList() {
        // On success the steps run in order: header, footer, rows, then the own-work panel.
        ApiService.get().getRankList(true)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<BaseJsonResponse<RankDTO>>(this) {
                    @Override
                    public void onNextValue(BaseJsonResponse<RankDTO> response) {
                        RankDTO rankDTO = response.getData();
                        Map meta = response.getMeta();
                        if (meta != null) {
                            // The header is added only when meta exists, and createHintView
                            // expects both date keys in it.
                            wrapperAdapter.addHeader(createHintView(meta));
                        }
                        wrapperAdapter.addFooter(createSpacerView());
                        rankAdapter.replaceItems(response.getData().getList());
                        // A null myWork selects the no-work panel.
                        bindHeader(rankDTO.getMyWork());
                    }
                });
    }

    @Override
    public void setShareState(QuavaNixShare.ShareState state) {
        // Only PREPARE shows the loading indicator; every other state hides it.
        if (state == QuavaNixShare.ShareState.PREPARE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public StringHolder getShareData() {
        StringHolder stringHolder = new StringHolder();
        if (currentUnit != null) {
            stringHolder.setText(currentUnit.getId());
            stringHolder.setSummary(getResources().getString(com.alvivel.android.quavanix.R.string.center_show_share_img_extra_own));
            if (currentUnit.getVideo() != null) {
                stringHolder.setCode(currentUnit.getVideo().getName());
            }
            stringHolder.setLabel(GenderFormatter.getDisplayName());
            stringHolder.setNote(GenderFormatter.getAvatarUrl());
            stringHolder.setHint(currentUnit.getUrl());
            stringHolder.setDetail(currentUnit.getCover());
        }
        return stringHolder;
    }

    @Override
    protected QuavaNixRankBinding createViewBinding() {
        return QuavaNixRankBinding.inflate(getLayoutInflater());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.alvivel.android.quavanix.R.id.record_view) {
            getStatusBarConfig().setTargetClass(QuavaNixVideoListActivity.class).start();
            QuavaNixTracker.trackRecordClick(getPageName());
        } else if (id == com.alvivel.android.quavanix.R.id.share_view) {
            // Passes this activity as the ShareHost, so QuavaNixShare calls back into
            // setShareState and getShareData.
            QuavaNixShare.getInstance().share(this, shareListener);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyWhiteStatusBar();
        setTitleRes(com.alvivel.android.quavanix.R.string.rank_list);
        binding.recordView.setOnClickListener(this);
        binding.shareView.setOnClickListener(this);
        // The row binder casts each item to WorkUnit, so the list must hold only WorkUnit objects.
        rankAdapter = new LoadMoreAdapter(com.alvivel.android.quavanix.R.layout.dance_rank_item, (holder, index, item) -> bindRankItem(holder, index, (WorkUnit) item));
        // wrapperAdapter must exist before loadRankList, because its success callback adds the
        // header and footer to it.
        wrapperAdapter = new HeaderFooterAdapter(rankAdapter);
        binding.recyclerView.setAdapter(wrapperAdapter);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(binding.recyclerView);
        // With clipping off, rows draw into the inset padding applied above as they scroll.
        binding.recyclerView.setClipToPadding(false);

        loadRankList();
    }


}
