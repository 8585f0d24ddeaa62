/*
 * Lists the user's visas from the API, offers a way to add one, and opens details for fund visas.
 * onCreate wires the adapter and both add entry points, then calls loadVisas. showVisas refills
 * visaList, the list object handed to the adapter, and notifies the adapter. Both add entry points
 * start VisaAddActivity with request code 15, and onActivityResult reloads the list whenever that
 * code returns.
 */
package com.alvivel.android.student.mine.activity;

import ui.RecyclerViewStyler;

import app.adapter.VisaAdapter;

import app.base2.BaseBindingActivity;

import app.binding2.RecyclerPanelBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Visa;

import java.util.ArrayList;
import java.util.List;

import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;

import app.util3.CollectionUtils;
import app.ui.ViewUtils;

/**
 * Registers this screen with ARouter under the /visas/home path, so it can be opened by path
 * rather than by class.
 */
@Route(path = "/visas/home")
public class VisaListActivity extends BaseBindingActivity<RecyclerPanelBinding>
        implements OnChildClickListener {

    /**
     * Same list instance given to the adapter. It is never reassigned, only cleared and refilled.
     */
    private List<Visa> visaList = new ArrayList<>();
    private VisaAdapter adapter;

    @Override
    protected RecyclerPanelBinding createViewBinding() {
        return RecyclerPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.visa));
        showToolbar();
        showStatusMessageStyle(R.string.add_visa, R.color.button_green, R.drawable.button_green_rounded);
        // This handler opens VisaAddActivity with request code 15, the same as the empty-state
        // button. Returning from either path reloads the list.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat taps for 1000 ms so a double tap does not start two add screens.
                ViewUtils.disableClickFor(v, 1000);
                getStatusBarConfig().setTargetClass(VisaAddActivity.class)
                        .withRequestCode(15).start();
            }
        });

        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.disableClickFor(v, 1000);
                getStatusBarConfig().setTargetClass(VisaAddActivity.class)
                        .withRequestCode(15).start();
            }
        });

        adapter = new VisaAdapter(visaList);
        adapter.setOnChildClickListener(this);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With clipToPadding off, items scroll through the inset padding instead of being cut at
        // its edge.
        RecyclerViewStyler.INSTANCE.applyInsetPadding(getBinding().recyclerView);
        getBinding().recyclerView.setClipToPadding(false);

        applyWhiteStatusBar();
        loadVisas();
    }

    /**
     * Called from onCreate and again after the add screen returns. Each call replaces the whole
     * list with the server's current result.
     */
    public void loadVisas() {
        ApiServiceHolder.getApiService().getVisaList()
                .compose(LoadingTransformer.withLoading(this, true, false))
                .subscribe(new BaseNextObserver<List<Visa>>(this) {
                    @Override
                    public void onNextValue(List<Visa> visas) {
                        showVisas(visas);
                    }
                });
    }

    private void showVisas(List<Visa> visas) {
        // An empty result shows the placeholder panel with an add button and hides the recycler.
        // visaList is also cleared so no stale items remain behind the placeholder.
        if (CollectionUtils.isEmpty(visas)) {
            ViewUtils.setVisible(getBinding().contentLayout);
            ViewUtils.setVisible(getBinding().actionButton);
            ViewUtils.setGone(getBinding().recyclerView);
            getBinding().iconImage.setImageResource(R.drawable.img_nocars);
            getBinding().titleText.setText(getString(R.string.empty_visa_hint));
            getBinding().actionButton.setText(getString(R.string.add_visa));
            visaList.clear();
            adapter.notifyDataSetChanged();
        } else {
            ViewUtils.setGone(getBinding().contentLayout);
            ViewUtils.setVisible(getBinding().recyclerView);
            // The old items are removed and notified before the new ones are added. The adapter
            // therefore never sees a mix of old and new entries.
            visaList.clear();
            adapter.notifyDataSetChanged();
            visaList.addAll(visas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChildClick(View childView, RecyclerView.ViewHolder holder, int position) {
        // Ignores positions outside the list, such as -1 or a click arriving after the list
        // shrank.
        if (position < 0 || position >= visaList.size()) {
            return;
        }

        Visa visa = visaList.get(position);

        // Only fund visas open the detail screen; a click on any other visa does nothing.
        if (visa.isFundVisa()) {
            getStatusBarConfig().setTargetClass(VisaDetailActivity.class).putSerializable("visa", visa)
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload regardless of the result code
        if (requestCode == 15) {
            loadVisas();
        }
    }
}
