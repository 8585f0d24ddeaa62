/*
 * Lists the student's visas under the /visas/home route. onCreate sets up the title with an
 * add-visa action, attaches a VisaListAdapter to the bound RecyclerView and calls syncVisa.
 * syncVisa fetches the user and passes it to updateVisaView, which fills either the list or the
 * empty state. Both add actions go through openVisa, which starts AddVisaActivity for a result,
 * and onActivityResult syncs again when that request returns.
 */
package com.alvivel.android.student.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.jumper.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.VisaListAdapter;
import com.alvivel.android.student.api.UserApiManager;
import com.alvivel.android.student.model.AddOnVisa;
import com.alvivel.android.student.model.User;
import com.alvivel.android.utils.collection.CollectionUtil;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Route(path = "/visas/home")
public class MyVisaListActivity extends BaseCompatActivity {

    public static final int ADD_VISA_CODE = 15;
    VisaListAdapter visaAdapter;
    RecyclerView visaList;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;
    Button emptyBtn;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result, including a cancel, triggers a refetch.
        if (requestCode == ADD_VISA_CODE) {
            syncVisa();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_list);
        setAlo7Title(getString(R.string.my_visa));
        initTitleBarStyle();
        setAlo7RightText(R.string.add_visa, R.color.alo7_blue, R.dimen.alo7_content_small);
        visaAdapter = new VisaListAdapter();
        // The adapter is created before syncVisa runs, so updateVisaView always finds a non-null
        // visaAdapter to fill.
        visaList.setAdapter(visaAdapter);
        visaList.setLayoutManager(new LinearLayoutManager(this));
        initStatusBar();
        syncVisa();

    }

    public void openVisa(View view) {
        ViewUtils.disableClickFor(view, 1000);
        ActivityJumper activityJumper = getActivityJumper();
        activityJumper.to(AddVisaActivity.class);
        activityJumper.requestCode(ADD_VISA_CODE);
        activityJumper.jump();
    }

    public void syncVisa() {
        // retry(2) resubscribes up to two more times on error, so the fetch is attempted at most
        // three times. onSuccess is the only path into updateVisaView.
        UserApiManager.getInstance().fetchUser().retry(2).compose(RxUtil.applyProgress(this, true, false)).subscribe(new BaseObserver<User>(this) {
            @Override
            public void onSuccess(User user) {
                updateVisaView(user);
            }
        });
    }

    private void updateVisaView(User user) {
        // The empty state is chosen when there is no user, or when the user has neither a primary
        // visa type nor any add-on visas. For example, a user with an empty visa type but one
        // add-on visa still gets the list.
        if (user == null || (StringUtils.isEmpty(user.getVisaType()) && CollectionUtil.isEmpty(user.getAddOnVisas()))) {
            ViewUtils.setVisible(emptyLayout);
            ViewUtils.setVisible(emptyBtn);
            ViewUtils.setGone(visaList);
            emptyImage.setImageResource(R.drawable.img_empty_novip_new);
            emptyText.setText(getString(R.string.open_visa_notice));
            emptyBtn.setText(getString(R.string.add_visa));
        } else {
            ViewUtils.setGone(emptyLayout);
            ViewUtils.setVisible(visaList);
            // This local list shadows the visaList field. The primary visa is converted into an
            // AddOnVisa flagged with setVisa(true) and carrying the expiry date, and it is added
            // ahead of the add-on visas, so it always comes first.
            List<AddOnVisa> visaList = new ArrayList<>();
            if (StringUtils.isNotEmpty(user.getVisaType())) {
                AddOnVisa addOnVisa = new AddOnVisa();
                addOnVisa.setType(user.getVisaType());
                addOnVisa.setVisa(true);
                addOnVisa.setEndTime(user.getVisaExpiredDate());
                visaList.add(addOnVisa);
            }
            if (CollectionUtil.isNotEmpty(user.getAddOnVisas())) {
                visaList.addAll(user.getAddOnVisas());
            }
            visaAdapter.setData(visaList);
            visaAdapter.notifyDataSetChanged();
        }
    }

}
