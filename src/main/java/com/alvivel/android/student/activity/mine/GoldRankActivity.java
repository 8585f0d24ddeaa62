/*
 * Shows the user's gold total and a gold ranking for each of the user's classes. onCreate does its
 * work only when a current user exists: it shows the formatted gold, builds a row adapter that
 * marks ranks and highlights the user, requests the ranking, and registers the class dropdown
 * listener. userObserver fills the dropdown with class names, sorts each class's users, and
 * restores the class id saved under "key_clazz_id". Choosing a class recalculates its ranks, shows
 * them and saves its id. clazzList is shared by the observer, indexOfClazz and the dropdown
 * listener, so those depend on the ranking having loaded.
 */
package com.alvivel.android.student.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.alo7dialog.AlertDialogBuilder;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.Preferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.RecyclerAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.UserRequest;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.OtherUser;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.view.CoinInfoView;
import com.alvivel.android.student.view.DropDownButton;
import com.alvivel.android.student.view.util.ShareDialogUtils;
import com.alvivel.android.student.viewholder.ItemViewHolder;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class GoldRankActivity extends BaseActivity2 {

    @BindView(R.id.rank_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_group)
    Group group;

    @BindView(R.id.drop_menu)
    DropDownButton dropMenu;

    @BindView(R.id.gold_num)
    TextView goldNum;

    /**
     * The three colors are filled in by the binding from alo7_blue, black_alpha_75 and
     * black_alpha_45.
     */
    @BindColor
    int blue;
    @BindColor
    int black75;
    @BindColor
    int black45;

    /**
     * Read once in onCreate; when it is null, no adapter, request or listener is set up.
     */
    private User currentUser;
    private RecyclerAdapter<OtherUser> rankAdapter;
    /**
     * Set by userObserver; dropdown positions index directly into this list.
     */
    private List<Clazz> clazzList;

    private Observer<User> userObserver = new ApiObserver<User>() {
        @Override
        public void onNext(User user) {
            hideLoading();
            if (user == null) {
                return;
            }
            clazzList = user.getClazzs();
            if (CollectionUtils.isNotEmpty(clazzList)) {
                List<DropBean> dropList = new ArrayList<>();
                // One DropBean is made per class, in list order, so a dropdown position equals the
                // class's index here. Each class's users go through OtherUser.sortItem before
                // anything is shown.
                for (int i = 0; i < clazzList.size(); i++) {
                    DropBean dropBean = new DropBean(clazzList.get(i).getDisplayName());
                    dropList.add(dropBean);
                    List<OtherUser> users = clazzList.get(i).getOtherUsers();
                    OtherUser.sortItem(users);

                }
                String confClazzId = Preferences.getString("key_clazz_id", null);

                dropMenu.setData(dropList);

                // A missing or unknown saved id gives 0. Index 0 is computed and shown directly,
                // without saving the id. Any other index goes through dropMenu.onItemClick as if
                // tapped; for example, a saved id that matches the third class gives index 2.
                int selectedClazzIndex = indexOfClazz(confClazzId);
                if (selectedClazzIndex == 0) {
                    List<OtherUser> otherUsers = clazzList.get(selectedClazzIndex).getOtherUsers();
                    OtherUser.calculateRank(otherUsers);
                    rankAdapter.setData(otherUsers);
                } else {
                    dropMenu.onItemClick(null, null, selectedClazzIndex, 0);
                }

            } else {
                // The empty view is shown only when the user has no classes; nothing hides it
                // again.
                group.setVisibility(View.VISIBLE);//no data, show empty view
            }
        }
    };

    /**
     * Rank 2 gives ic_no2 and 3 gives ic_no3; every other value, including 1, falls through to
     * ic_no1. The adapter calls this only for indexes of 3 or less.
     */
    private int iconForRank(int rank) {
        switch (rank) {
            case 2:
                return R.drawable.ic_no2;
            case 3:
                return R.drawable.ic_no3;
            default:
                return R.drawable.ic_no1;
        }
    }

    /**
     * Returns the position in clazzList whose id equals clazzId, or 0 for null or no match, so the
     * first class is the default. It is called only after clazzList was checked to be non-empty.
     */
    private int indexOfClazz(String clazzId) {
        if (clazzId == null) {
            return 0;
        }

        int index = 0;
        for (Clazz clazz : clazzList) {
            if (clazzId.equals(clazz.getId())) {
                return index;
            }
            index++;
        }
        return 0;

    }

    @OnClick
    void back() {
        onBackPressed();
    }

    @OnClick
    void goldGuild(View view) {

        // Blocks further clicks on the icon for 1000 ms so repeated taps don't stack dialogs.
        ClickUtils.disableClickFor(view, 1000);

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        CoinInfoView coinInfoView = new CoinInfoView(App.getContext());
        coinInfoView.setCoin(currentUser.getGold());
        alertDialogBuilder
                .setTopIcon(R.drawable.pic_popup_shell)
                .setContentView(coinInfoView)
                .setItems(DialogVOModelUtil.getCoinVOList())
                .setPositiveButton(getString(R.string.known))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_rank);
        divider.setVisibility(View.GONE);

        currentUser = App.getCurrentUser();
        if (currentUser != null) {
            ShareDialogUtils.applyFont(this, goldNum);
            goldNum.setText(AssetReader.formatNumber(currentUser.getGold(), "###,###"));
            rankAdapter = new RecyclerAdapter<OtherUser>(R.layout.gold_rank_item, new RecyclerAdapter.ItemBinder<OtherUser>() {
                @Override
                public void bind(ItemViewHolder holder, int position, OtherUser user) {
                    ImageView rankIcon = (ImageView) holder.getView(R.id.rank_icon);
                    TextView rankText = (TextView) holder.getView(R.id.rank_text);
                    // A medal replaces the rank number only for the top three with gold above 0.
                    // For example, index 2 with 50 gold shows ic_no2, while index 2 with 0 gold
                    // shows "-" as text.
                    if (user.getIndex() <= 3 && user.getGold() > 0) {
                        rankIcon.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.INVISIBLE);
                        rankIcon.setImageResource(iconForRank(user.getIndex()));
                    } else {
                        rankText.setVisibility(View.VISIBLE);
                        rankIcon.setVisibility(View.INVISIBLE);
                    }

                    rankText.setText(user.getGold() == 0 ? "-" : String.valueOf(user.getIndex()));

                    TextView nameView = (TextView) holder.getView(R.id.name_view);
                    nameView.setText(user.getDisplayName());

                    TextView goldNum = (TextView) holder.getView(R.id.gold_num);
                    goldNum.setText(AssetReader.formatNumber(user.getGold(), "###,###"));

                    ImageView iconView = (ImageView) holder.getView(R.id.icon_view);
                    String avatarUrl = user.getAvatarUrl();
                    // A null or empty URL gets the placeholder directly; otherwise the loader uses
                    // the same placeholder while loading and on error.
                    boolean hasAvatar = avatarUrl != null && !avatarUrl.isEmpty();
                    if (hasAvatar) {
                        ImageLoader2.load(avatarUrl, iconView, Bitmap.Config.ARGB_8888, R.drawable.portrait_unknown, R.drawable.portrait_unknown);
                    } else {
                        iconView.setImageResource(R.drawable.portrait_unknown);
                    }

                    ShareDialogUtils.applyFont(GoldRankActivity.this, goldNum);

                    int color;
                    // Rows are matched to the current user by passport id: that row gets blue name
                    // and gold, and other rows get a 75% black name and 45% black gold.
                    if (currentUser.getPassportId().equals(user.getPassportId())) {
                        nameView.setTextColor(blue);
                        color = blue;
                    } else {
                        nameView.setTextColor(black75);
                        color = black45;
                    }

                    goldNum.setTextColor(color);

                }
            });

            recyclerView.setAdapter(rankAdapter);

            // Requests the ranking; userObserver then fills the dropdown and the list.
            loadRanking();
            dropMenu.setOnDropItemSelectListener(new DropDownButton.OnDropItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // Recomputes ranks for the chosen class before showing it, then saves the
                    // class id so the next visit restores this class.
                    OtherUser.calculateRank(clazzList.get(position).getOtherUsers());
                    Clazz clazz = clazzList.get(position);
                    rankAdapter.setData(clazz.getOtherUsers());

                    Preferences.putString("key_clazz_id", clazz.getId());

                }
            });

        }
    }

    @OnClick
    void showRecord() {
        navigator().setTargetClass(GoldRecordActivity.class)
                .start();
    }

    /**
     * Dispatches the request, then shows loading. userObserver hides it, including when the user
     * comes back null; in that case nothing else changes and the empty view stays hidden.
     */
    public void loadRanking() {

        new UserRequest(userObserver, null, this).fetchRanking();

        showLoading();
    }


}
