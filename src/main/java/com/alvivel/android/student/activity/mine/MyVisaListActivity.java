/*
 * Shows the current user's visas as a list, or an empty page that offers to add one. onCreate sets
 * up the title bar and adapter and then calls loadVisas, which fetches the user. The observer
 * hides the loading indicator and passes the user to showVisas, which shows either the empty page
 * or a list built from the main visa plus any add-on visas. openVisa opens the add-visa screen for
 * a result, and a RESULT_OK return triggers a fresh fetch.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.VisaListAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.UserRequest;
import com.alvivel.android.student.model.AddOnVisa;
import com.alvivel.android.student.model.User;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyVisaListActivity extends BaseActivity2 {
    @BindView(R.id.data_list)
    RecyclerView visaList;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_btn)
    Button emptyBtn;

    VisaListAdapter visaAdapter;

    /**
     * Each emitted value is cast to User, so the request must emit User objects; the loading
     * indicator is hidden before rendering.
     */
    private Observer<User> userObserver = new ApiObserver() {
        public void onUserLoaded(User user) {
            hideLoading();
            showVisas(user);
        }

        @Override
        public void onNext(Object o) {
            onUserLoaded((User) o);
        }
    };

    /**
     * The empty page is chosen when user is null or has neither a visa type nor add-on visas; a
     * user with an empty visa type but one add-on visa still gets the list, with one row.
     */
    private void showVisas(User user) {
        if (user == null || (StringUtils.isEmpty(user.getVisaType()) && CollectionUtils.isEmpty(user.getAddOnVisas()))) {
            ClickUtils.setVisible(emptyLayout);
            ClickUtils.setVisible(emptyBtn);
            ClickUtils.setGone(visaList);

            emptyImage.setImageResource(R.drawable.img_empty_novip_new);
            emptyText.setText(getString(R.string.open_visa_notice));
            emptyBtn.setText(getString(R.string.add_visa));
        } else {
            ClickUtils.setGone(emptyLayout);
            ClickUtils.setVisible(visaList);

            // The main visa, if present, is wrapped as an AddOnVisa flagged as visa and placed
            // first, so a user with a visa type and two add-ons gets three rows with the main one
            // on top.
            List<AddOnVisa> addOnVisaList = new ArrayList<>();
            if (StringUtils.isNotEmpty(user.getVisaType())) {
                AddOnVisa addOnVisa = new AddOnVisa();
                addOnVisa.setType(user.getVisaType());
                addOnVisa.setVisa(true);
                addOnVisa.setEndTime(user.getVisaExpiredDate());
                addOnVisaList.add(addOnVisa);
            }

            if (CollectionUtils.isNotEmpty(user.getAddOnVisas())) {
                addOnVisaList.addAll(user.getAddOnVisas());
            }

            // Replaces the adapter's data as a whole and redraws every row.
            visaAdapter.setData(addOnVisaList);
            visaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the request and then shows the loading indicator, which userObserver hides when the
     * user arrives; also used to refresh after a visa is added.
     */
    public void loadVisas() {
        UserRequest userRequest = new UserRequest(userObserver, null, this);
        userRequest.fetchUser();
        showLoading();
    }

    @OnClick
    public void openVisa(View view) {
        ClickUtils.disableClickFor(view, 1000);
        navigator().setTargetClass(AddVisaActivity.class).withRequestCode(15).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadVisas();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_with_empty_page);
        titleText.setText(getString(R.string.my_visa));
        initTitleBar();
        ClickUtils.setVisible(rightIconView);
        ClickUtils.setVisible(rightSubView);
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.alo7_blue));
        rightSubView.setVisibility(View.GONE);
        rightTextView.setText(getString(R.string.add_visa));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_content_small));
        // The adapter must exist before loadVisas runs, because showVisas writes into it; the
        // title bar's right icon and text carry the add-visa label and are wired to openVisa by
        // the binding class.
        visaAdapter = new VisaListAdapter();
        visaList.setAdapter(visaAdapter);
        visaList.setLayoutManager(new LinearLayoutManager(this));

        initViews();
        loadVisas();
    }

}
