/*
 * Shows the ranking screen: ranked works with medal icons for the first three, a header with the
 * activity's date range, and a panel for the work returned with the ranking. onCreate binds the
 * views and builds a row adapter wrapped in a header/footer adapter. It then calls loadRankList,
 * whose response adds the hint header and spacer footer, fills the rows and stores the panel work
 * in workUnit. That field is shared with getShareData and the share tracking listener, so a share
 * started before the response gets empty data and sends no tracking.
 */
package com.alvivel.android.student.quavanix.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.util.RxUtils;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.SingleTypeAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.Author;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.share.QuavaNixShare;
import com.alvivel.android.student.quavanix.share.QuavaNixShareData;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.show.tracker.QuavaNixTracker;
import com.alvivel.android.student.model.BaseVideoUnit;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.utils.date.DateUtils;
import display.DensityUtils;

import java.util.Map;
import org.joda.time.base.AbstractDateTime;

@Route(path = "/quavanix/ranklist")
public class QuavaNixRankActivity extends BaseCompatActivity implements QuavaNixShare.ShareStateListener {
  private WorkUnit workUnit;
  /**
   * These views are filled by ButterKnife.bind in onCreate. They are null before that call.
   */
  RecyclerView recyclerView;
  ImageView iconView;
  TextView authorView;
  TextView nameView;
  TextView likeCount;
  TextView rankText;
  View noWorkLayout;
  View shareWorkLayout;
  ImageView noWorkIconView;
  TextView noWorkAuthorView;

  /**
   * Headers and footers are added to this wrapper, while row data is set on rankAdapter.
   */
  HeaderFooterAdapter<SingleTypeAdapter<WorkUnit>> adapter;
  SingleTypeAdapter<WorkUnit> rankAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_center_show_rank);
    initTitleBar();
    setAlo7Title(R.string.rank_list);
    // Binding must come before recyclerView.setAdapter, or recyclerView would still be null.
    ButterKnife.bind(this);
    // Binds each ranked row. position is treated as a zero-based rank: rows 0 to 2 get medal
    // icons, and row 3 shows the text "4".
    rankAdapter = new SingleTypeAdapter<>(R.layout.dance_rank_item, (vh, position, item) -> {
      ImageView iconView = vh.getView(R.id.icon_view);
      TextView likeCount = vh.getView(R.id.like_num);
      likeCount.setText(getString(R.string.praise_count, String.valueOf(item.getPraiseCount())));

      ImageView rankIcon = vh.getView(R.id.rank_icon);
      TextView rankText = vh.getView(R.id.rank_text);
      Author author = item.getAuthor();
      GlideImageLoader.with(this).load(author.getMinPhoto()).genderPlaceholder(author.getGender()).into(iconView);
      if (position < 3) {
        rankIcon.setVisibility(View.VISIBLE);
        rankText.setVisibility(View.INVISIBLE);
        rankIcon.setImageResource(getRankIcon(position));
      } else {
        rankIcon.setVisibility(View.INVISIBLE);
        rankText.setVisibility(View.VISIBLE);
        rankText.setText(String.valueOf(position + 1));
      }

      // The click stores the one-based rank on the item before it is passed to
      // HotWorkShowActivity.
      vh.itemView.setOnClickListener(view->{
        item.setRank(position+1);
        getActivityJumper().setTargetClass(HotWorkShowActivity.class).putSerializable("WORK_SHOW_UNIT", item).putString("WITCH_PAGE","RANKING_LIST").start();
      });

      TextView authorView = vh.getView(R.id.author_view);
      authorView.setText(author.getEnglishName());
      BaseVideoUnit baseVideoUnit = item.getVideo();
      // The name is set only when the work has a video.
      if (baseVideoUnit != null) {
        TextView nameView = vh.getView(R.id.name_view);
        nameView.setText(baseVideoUnit.getName());
      }
    });
    adapter = new HeaderFooterAdapter<>(rankAdapter);
    recyclerView.setAdapter(adapter);
    loadRankList();
  }

  private View createFooterView() {
    TextView textView = new TextView(this);
    // An empty text view whose 36dp bottom padding leaves space below the last row.
    textView.setPadding(0, 0, 0, DensityUtils.dp2px(36F));
    return textView;
  }

  private TextView createHintView(Map meta) {
    int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
    // Both meta times are parsed and shown in month.day form inside the dance_rank_hint string.
    String activityStartTime = (String) meta.get("activityStartTime");
    AbstractDateTime startInstant = DateUtils.parse(activityStartTime);
    String activityEndTime = (String) meta.get("activityEndTime");
    AbstractDateTime endInstant = DateUtils.parse(activityEndTime);
    TextView hintView = new TextView(this);
    hintView.setPadding(0, padding, 0, padding);
    hintView.setTextColor(ContextCompat.getColor(this, R.color.font_rank_hint));
    // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
    // time.
    hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_label_big));
    hintView.setText(
        getString(R.string.dance_rank_hint, startInstant.toString("MM.dd"), endInstant.toString("MM.dd")));
    return hintView;
  }

  private void loadRankList() {
    QuavaNixBackendService.getInstance().getRank(true).compose(RxUtils.applySchedulers(this, true))
            .subscribe(new BaseObserver<BaseJsonResponse<RankDTO>>(this) {
              @Override
              public void onSuccess(BaseJsonResponse<RankDTO> response) {
                RankDTO rankDTO = response.getData();
                Map meta = response.getMeta();
                // The hint header needs meta, so it is added only when meta is present. The footer
                // is added on every successful response.
                if (meta != null) {
                  TextView hintView = createHintView(meta);
                  adapter.addHeaderView(hintView);
                }
                View footerView = createFooterView();
                adapter.addFooterView(footerView);
                rankAdapter.setData(response.getData().getRankList());
                showWorkUnit(rankDTO.getWorkUnit());
              }
            });
  }

  @Override
  public QuavaNixShareData getShareData() {
    QuavaNixShareData shareData = new QuavaNixShareData();
    // With no work the share data stays empty. The title is set only when a video exists.
    if (workUnit != null) {
      shareData.setWorkId(workUnit.getId());
      shareData.setImageExtra(getResources().getString(R.string.center_show_share_img_extra_own));
      if (workUnit.getVideo() != null) {
        shareData.setTitle(workUnit.getVideo().getName());
      }
      shareData.setAuthorName(ErrorBankUtil.getUserName());
      shareData.setAuthorAvatar(ErrorBankUtil.getUserAvatar());
      shareData.setUrl(workUnit.getUrl());
      shareData.setCover(workUnit.getCover());
    }
    return shareData;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.record_view://跳转到录屏列表页
        getActivityJumper().setTargetClass(QuavaNixVideoListActivity.class).start();
        QuavaNixTracker.trackRecordClick(getPageName());
        break;
      case R.id.share_view:
        QuavaNixShare.getInstance().share(this, shareListener);
        break;
    }
  }

  ShareEngineListener.SimplePlatformActionListener shareListener = new ShareEngineListener.SimplePlatformActionListener() {
    @Override
    public void onAll(Platform platform) {
      // Only the Wechat, QQ and Wechat Moments platforms are tracked, and only after the panel
      // work has loaded.
      if (workUnit != null) {
        if (platform.getName().equals(Wechat.NAME)) {
          QuavaNixTracker.trackShareWechat(getPageName(), workUnit.getId(), workUnit.getUserId());
        } else if (platform.getName().equals(QQ.NAME)) {
          QuavaNixTracker.trackShareQQ(getPageName(), workUnit.getId(), workUnit.getUserId());
        } else if (platform.getName().equals(WechatMoments.NAME)) {
          QuavaNixTracker.trackShareMoments(getPageName(), workUnit.getId(), workUnit.getUserId());
        }
      }
    }
  };

  private void showWorkUnit(WorkUnit workUnit) {
    this.workUnit = workUnit;
    // A null work shows the no-work layout with the current user's avatar and name. Otherwise the
    // share panel is filled.
    if (workUnit == null) {
      noWorkLayout.setVisibility(View.VISIBLE);

      GlideImageLoader.with(this).load(ErrorBankUtil.getUserAvatar()).genderPlaceholder(ErrorBankUtil.getUserGender()).into(noWorkIconView);
      noWorkAuthorView.setText(ErrorBankUtil.getUserName());
    } else {
      shareWorkLayout.setVisibility(View.VISIBLE);
      int rank = workUnit.getRank();
      // A rank of 0 is displayed as 101. Any other rank is formatted as it is.
      rankText.setText(CountFormatter.format(rank == 0 ? 101 : rank));
      authorView.setText(ErrorBankUtil.getUserName());
      GlideImageLoader.with(this).load(ErrorBankUtil.getUserAvatar()).genderPlaceholder(ErrorBankUtil.getUserGender()).into(iconView);
      if (workUnit.getVideo() != null) {
        nameView.setText(workUnit.getVideo().getName());
      }
      likeCount.setText(getString(R.string.praise_count, String.valueOf(workUnit.getPraiseCount())));
    }
  }

  /**
   * Position 0 gets gold, 1 gets silver and 2 gets copper. The row binder calls this only for
   * positions below 3.
   */
  private int getRankIcon(int position) {
    if (position == 2) {
      return R.drawable.dance_copper;
    } else if (position == 1) {
      return R.drawable.dance_silver;
    } else {
      return R.drawable.dance_gold;
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void shareState(QuavaNixShare.ShareState state) {
    // The progress dialog is shown while the share is preparing and hidden for every other state.
    if (state == QuavaNixShare.ShareState.PREPARE) showProgressDialog();
    else hideProgressDialog();
  }
}
