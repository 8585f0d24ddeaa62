/*
 * Shows a class leaderboard with two tabs, study time (index 0) and gold (index 1), for whichever
 * of the student's classes is picked in a drop-down. The first view of a class fetches both
 * rankings in one request. Each list is sorted, given tie-aware ranks and cached in a per-tab map
 * keyed by class id, so later tab or class switches redraw from the cache without a request. The
 * chosen class id is saved to preferences and restored on the next launch. The adapter's header
 * row shows the signed-in student's correct rate, while normal rows show rank, avatar and the
 * tab's score.
 */
package com.alvivel.android.student.mine.activity;

import ui.RecyclerViewStyler;

import app.base2.BaseBindingActivity;

import app.binding2.DropDownTabBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.recyclerview.CachedViewHolder;
import com.alvivel.android.library.view.recyclerview.LoadMoreAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.OtherUser;
import com.alvivel.android.student.model.RankInfoDTO;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Maps;

import app.base3.BaseNextObserver;

import java.math.RoundingMode;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util3.CollectionUtils;
import app.util.LoadingTransformer;
import app.util.NumberFormatter;
import ui.avatar.AvatarImageLoader;
import appbase.PrefsHelper;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/mine/ranklist")
public class StudyRankListActivity extends BaseBindingActivity<DropDownTabBinding> {

	/**
	 * Only the length is read, to limit the accepted tab numbers to 0 and 1.
	 */
	private static final int[] TAB_VALUES = new int[]{
			0,
			1
	};
	/**
	 * Raw tab number from the route's "tab" extra, turned into tabIndex by parseTabParam.
	 */
	@Autowired(name = "tab")
	String tabParam;

	/**
	 * Index into clazzes of the class whose ranking is shown.
	 */
	private int clazzIndex;
	private int tabIndex;
	/**
	 * Classes of the signed-in student; when null or empty the activity skips setupViews, so
	 * rankAdapter and rankLists stay null.
	 */
	private List clazzes;
	/**
	 * Entry for the signed-in student in the displayed list, or null when absent; the header
	 * binding reads its correct rate.
	 */
	private OtherUser currentUser;
	/**
	 * One map per tab, each mapping a class id to its sorted, ranked user list; a missing key
	 * means that class was not fetched yet.
	 */
	private List rankLists;
	private LoadMoreAdapter rankAdapter;

	@Override
	protected DropDownTabBinding createViewBinding() {
		return DropDownTabBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before parseTabParam so tabParam already holds the intent's value.
		ARouter.getInstance().inject(this);
		super.onCreate(savedInstanceState);
		parseTabParam();
		applyWhiteStatusBar();
		setTitleText(getString(R.string.mine_study_rank));
		currentUser = null;
		clazzes = CurrentUserUtil.getClazzs();
		if (clazzes != null && !clazzes.isEmpty()) {
			getBinding().tabLayout.setVisibility(View.VISIBLE);
			getBinding().dropDownButton.setVisibility(View.VISIBLE);
			setupViews();
		} else {
			// Without classes there is nothing to rank, so the tabs and drop-down are hidden and
			// the empty group shows a prompt to bind a class.
			getBinding().tabLayout.setVisibility(View.GONE);
			getBinding().dropDownButton.setVisibility(View.GONE);
			getBinding().group.setVisibility(View.VISIBLE);
			getBinding().titleText.setText(getString(R.string.mine_bind_clazz));
		}

		// Logged even when no class is bound.
		logTabView(tabIndex);
	}

	// Users with equal scores share the same rank.
	private void assignRanks(List<OtherUser> rankList, int tabIndex) {
		if (CollectionUtils.isEmpty(rankList))
			return;
		// preScore starts at -1, so the first user opens rank 1 unless its score is -1; later
		// ranks jump to position i + 1 after ties, e.g. scores 50, 50, 30 give 1, 1, 3.
		int preScore = -1;
		int rank = 0;
		for (int i = 0; i < rankList.size(); i++) {
			final int score = scoreOf(rankList.get(i), tabIndex);
			if (score != preScore) {
				preScore = score;
				rank = i + 1;
			}
			rankList.get(i).setRank(rank);
		}
	}

	/**
	 * The percent pattern multiplies by 100 and drops decimals with half-up rounding, so 0.875
	 * becomes "88%".
	 */
	private String formatRate(double rate) {
		DecimalFormat decimalFormat = new DecimalFormat("#%");
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(rate);
	}

	/**
	 * A zero score means no rank, signalled by -1, which bindItem shows as "-".
	 */
	private int rankOf(OtherUser user, int tabIndex) {
		if (scoreOf(user, tabIndex) == 0)
			return -1;
		return user.getRank();
	}

	/**
	 * bindItem only calls this for ranks 1 to 3, so the default branch covers rank 1.
	 */
	private int rankIconRes(int rank) {
		switch (rank) {
			case 2:
				return R.drawable.icon_second;
			case 3:
				return R.drawable.icon_third;
			default:
				return R.drawable.icon_first;
		}
	}

	private void bindItem(CachedViewHolder viewHolder, int position, final OtherUser user) {
		TextView nameText = viewHolder.getView(R.id.name_text);
		View graphView = viewHolder.getView(R.id.score_gold_icon);
		TextView scoreText = viewHolder.getView(R.id.score_text);
		nameText.setText(user.getDisplayName());
		String avatarUrl = user.getAvatarUrl();
		AvatarView avatarView = viewHolder.getView(R.id.avatar_view);
		AvatarImageLoader.builder().setAvatarUrl(avatarUrl).setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(user.getGender())).setDecorationUrl(user.getAvatarBox()).apply(avatarView);
		ImageView rankImage = viewHolder.getView(R.id.rank_image);
		TextView rankText = viewHolder.getView(R.id.rank_text);
		// Ranks 1 to 3 show an icon; other ranks show as text, and the unranked -1 shows "-".
		int rank = rankOf(user, tabIndex);
		if ((rank <= 3) && (rank != -1)) {
			rankImage.setVisibility(View.VISIBLE);
			rankText.setVisibility(View.INVISIBLE);
			rankImage.setImageResource(rankIconRes(rank));
		} else {
			rankText.setVisibility(View.VISIBLE);
			rankImage.setVisibility(View.INVISIBLE);
			rankText.setText(rank != -1 ? String.valueOf(rank) : "-");
		}
		// Tab 0 shows study time truncated to an int inside the hour string; tab 1 shows the
		// formatted gold count with the gold icon visible.
		switch (tabIndex) {
			case 0:
				graphView.setVisibility(View.GONE);
				scoreText.setText(getString(R.string.hour, (int) user.getStudyTime()));
				break;
			case 1:
				graphView.setVisibility(View.VISIBLE);
				scoreText.setText(NumberFormatter.format(user.getGold()));
				break;
		}
		// The signed-in student's own row is tinted with the primary colour; other rows set their
		// colours explicitly so a reused holder does not keep that tint.
		if (CurrentUserUtil.getPassportId().equals(user.getPassportId())) {
			int primaryColor = ContextCompat.getColor(this, R.color.alo7_primary);
			nameText.setTextColor(primaryColor);
			scoreText.setTextColor(primaryColor);
		} else {
			nameText.setTextColor(ContextCompat.getColor(this, R.color.text_black));
			scoreText.setTextColor(ContextCompat.getColor(this, R.color.a666666));
		}
	}

	/**
	 * Falls back to the first class when no id was saved or the saved id matches no class.
	 */
	private int findClazzIndex(String lastClazzId) {
		if (lastClazzId == null)
			return 0;

		for (int i = 0, imax = clazzes.size(); i < imax; i++) {
			if (lastClazzId.equals(((Clazz)clazzes.get(i)).getId()))
				return i;
		}

		return 0;
	}

	/**
	 * Linear scan returning the first user whose passport id equals the given one, or null;
	 * passportId must be non-null.
	 */
	private OtherUser findUserById(List userList, String passportId) {
		Iterator iterator = userList.iterator();
		OtherUser user;
		do {
			if (!iterator.hasNext())
				return null;
			user = (OtherUser) iterator.next();
		} while (!passportId.equals(user.getPassportId()));
		return user;
	}

	/**
	 * The saved id is what findClazzIndex matches on the next launch to preselect this class.
	 */
	private void onClazzSelected(int pos) {
		clazzIndex = pos;
		refreshRankList();

		PrefsHelper.putString("key_clazz_id", ((Clazz)clazzes.get(clazzIndex)).getId());
	}

	/**
	 * Out-of-range or non-numeric values fall back to tab 0, e.g. "5" and "abc" both give 0, while
	 * "1" gives 1.
	 */
	private void parseTabParam() {
		if (TextUtils.isEmpty(tabParam)) {
			tabIndex = 0;
		} else {
			try {
				int tabType = Integer.parseInt(tabParam);
				if ((tabType < 0) || (tabType >= TAB_VALUES.length))
					tabType = 0;
				tabIndex = tabType;
			} catch (Exception e) {
				tabIndex = 0;
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any tab other than 0 scores by gold.
	 */
	private int scoreOf(OtherUser user, int tabIndex) {
		switch (tabIndex) {
			case 0:
				return (int) user.getStudyTime();
			default:
				return user.getGold();
		}
	}

	/**
	 * Tab 0 orders by the users' existing rank ascending, tab 1 by gold descending; ties, and any
	 * other tab, fall back to Chinese collation of display names.
	 */
	private static int compareUsers(int tabIndex, OtherUser user1, OtherUser user2) {
		int result = 0;
		switch (tabIndex) {
			case 0:
				result = user1.getRank() - user2.getRank();
				break;
			case 1:
				result = user2.getGold() - user1.getGold();
				break;
			default:
				break;
		}
		if (result == 0) {
			result = Collator.getInstance(Locale.CHINESE).compare(user1.getDisplayName(), user2.getDisplayName());
		}
		return result;
	}

	/**
	 * Reports a page.begin event tagged with the tab type; unknown tabs log nothing.
	 */
	private void logTabView(int tabIndex) {
		String tabType = null;
		switch (tabIndex) {
			case 0:
				tabType = "study_time";
				break;
			case 1:
				tabType = "gold";
				break;
			default:
				tabType = null;
		}
		if (tabType == null)
			return;

		LogDataMap logDataMap = new LogDataMap();
		logDataMap.put("tab_type", tabType);
		LogCollector.event("page.begin", getPageName(), logDataMap);
	}

	/**
	 * Reports a tab click under the page name; unknown tabs log nothing.
	 */
	private void logTabClick(int tabIndex) {
		String tabType = null;
		switch (tabIndex) {
			case 0:
				tabType = "study_time";
				break;
			case 1:
				tabType = "gold";
				break;
			default:
				tabType = null;
		}

		if (tabType == null)
			return;
		LogCollector.event(getPageName() + ".tab_click", tabType);
	}

	private void refreshRankList() {
		// Clearing first keeps rows of the previous tab or class from showing while a fetch runs.
		rankAdapter.clearItems();
		rankAdapter.setLoadingAtStart(false);
		String clazzId = ((Clazz)clazzes.get(clazzIndex)).getId();
		// Cache lookup: null means this class was never fetched, while an empty list is a valid
		// cached result.
		List rankList = (List) ((Map) this.rankLists.get(tabIndex)).get(clazzId);
		if (rankList == null) {
			// One request fills both tabs for the class, so switching tabs afterwards needs no
			// network call.
			UserInfoHelper.getInstance().getStudyRankInfos(clazzId).compose(LoadingTransformer.withLoading(this, true)).subscribe(new BaseNextObserver(this) {
				@Override
				public void onNextValue(Object data) {
					handleRankInfo((RankInfoDTO) data);
				}

				public void handleRankInfo(RankInfoDTO rankInfoDTO) {
					List studyTimeRank = rankInfoDTO.getMeta().getStudyTimeRank();
					// Each list is sorted before ranks are assigned, because assignRanks relies on
					// that order.
					sortRankList(studyTimeRank, 0);
					assignRanks(studyTimeRank, 0);
					((Map) rankLists.get(0)).put(clazzId, studyTimeRank);
					List goldRank = rankInfoDTO.getMeta().getGoldRank();
					sortRankList(goldRank, 1);
					assignRanks(goldRank, 1);
					((Map) rankLists.get(1)).put(clazzId, goldRank);
					// Re-enters to render from the now filled cache, using whatever tabIndex and
					// clazzIndex hold at that moment.
					refreshRankList();
				}
			});
		} else {
			// The empty-state group shows only when the cached list has no users.
			getBinding().group.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
			currentUser = findUserById(rankList, CurrentUserUtil.getPassportId());
			// The header row (the adapter's loader at the start) is the signed-in student's row.
			rankAdapter.setLoadingAtStart(true);
			rankAdapter.replaceItems(rankList);
		}
	}

	private void setupViews() {
		// Restores the last selected class, defaulting to index 0.
		clazzIndex = findClazzIndex(PrefsHelper.getString("key_clazz_id", null));
		Map studyTimeMap = Maps.newHashMap();
		Map goldMap = Maps.newHashMap();
		Map reservedMap = Maps.newHashMap();
		// The position in this list is the tab index refreshRankList uses to pick a map.
		rankLists = Arrays.asList(new Map[]{
				studyTimeMap,
				goldMap,
				reservedMap
		});
		// Two layouts: normal rows bound by bindItem, and a header row for the signed-in student.
		rankAdapter = new LoadMoreAdapter(R.layout.item_clazz_rank_normal, R.layout.item_clazz_rank_current_student,
				(viewHolder, position, item) -> bindItem(viewHolder, position, (OtherUser) item)) {

			@Override
			protected void onBindHeader(CachedViewHolder viewHolder, int position, final Object item) {
				OtherUser user = (OtherUser) item;
				super.onBindHeader(viewHolder, position, user);
				TextView rankDescText = viewHolder.getView(R.id.name_text);
				rankDescText.setText(CurrentUserUtil.getDisplayName());
				AvatarView avatarView = viewHolder.getView(R.id.avatar_view);
				TextView scoreLabelText = viewHolder.getView(R.id.score_label_text);
				scoreLabelText.setText(getString(R.string.clazz_correct_rate));

				TextView textView = viewHolder.getView(R.id.score_text);

				String avatarBox = CurrentUserUtil.getAvatarBox();
				// With no entry or a zero rate the score text is left unchanged.
				double rate = currentUser != null ? currentUser.getCorrectRate() : 0.0D;
				if (rate > 0.0D)
					textView.setText(formatRate(rate));

				AvatarImageLoader.builder().setAvatarUrl(CurrentUserUtil.getAvatarUrl()).setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender())).setDecorationUrl(avatarBox).apply(avatarView);
			}
		};
		getBinding().listView.setAdapter(rankAdapter);
		RecyclerViewStyler.INSTANCE.applyInsetPadding(getBinding().listView);
		getBinding().listView.setClipToPadding(false);
		getBinding().dropDownButton.setOnDropItemSelectListener(selectedPos -> onClazzSelected(selectedPos));

		// Selected before the listener is added, so the initial tab triggers neither a refresh nor
		// a click log.
		getBinding().tabLayout.getTabAt(tabIndex).select();
		getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				tabIndex = tab.getPosition();
				refreshRankList();
				logTabClick(tabIndex);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				//empty block
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				//empty block
			}
		});
		// Drop-down entries follow the clazzes order, so a selected position indexes clazzes
		// directly.
		if (CollectionUtils.isNotEmpty(clazzes)) {
			List<DropBean> list = new ArrayList<>();
			for (int i = 0; i < clazzes.size(); i++)
				list.add(new DropBean(((Clazz)clazzes.get(i)).getDisplayName()));

			getBinding(). dropDownButton.setData(list);
		}

		// A nonzero saved index is handed to the drop-down's item-click handler instead of
		// refreshing here.
		if (clazzIndex == 0)
			refreshRankList();
		else
			getBinding(). dropDownButton.onItemClick(null, null, clazzIndex, 0);
	}

	/**
	 * Sorts the given list in place.
	 */
	private void sortRankList(List<OtherUser> rankList, int tabIndex) {
		Collections.sort(rankList, (user1, user2) -> compareUsers(tabIndex, user1, user2));
	}
}
