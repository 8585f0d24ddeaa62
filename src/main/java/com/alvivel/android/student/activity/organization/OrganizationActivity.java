/*
 * Shows an organization's profile page. onCreate wires the back icon, hides the bars and calls
 * loadOrganization, which fetches the organization on an IO thread behind a loading transformer
 * and passes it to bindOrganization. bindOrganization fills in the logo, name, description and
 * contact phone, and a tap on the phone opens a dialer and logs a click event. setLoadingVisible
 * swaps the content container and the title: true shows the container and hides the title, false
 * does the opposite.
 */
package com.alvivel.android.student.activity.organization;

import app.base2.BaseBindingActivity;

import app.binding2.ItemCardBinding;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.helper.OrganizationHelper;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.base3.BaseNextObserver;
import io.reactivex.schedulers.Schedulers;
import app.util.LoadingTransformer;
import org.apache.commons.lang3.StringUtils;
import app.util.ToastUtils;
import app.ui.ViewUtils;

@Route(path = "/org/home")
public class OrganizationActivity
        extends BaseBindingActivity<ItemCardBinding> {
    /**
     * Set only when the organization has a non-blank phone; the click listener reads it at tap
     * time.
     */
    private String contactPhone;

    @Override
    protected ItemCardBinding createViewBinding() {
        return ItemCardBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppBarVisibility(View.GONE);
        binding.icon1.setOnClickListener(this::onBackClicked);
        hideActionBar();
        hideToolbar();
        loadOrganization();
    }

    private void loadOrganization() {
        // subscribeOn moves the fetch to an IO thread; LoadingTransformer.withLoading wraps the
        // stream with the loading indicator.
        OrganizationHelper.getInstance().fetchOrganization()
                .subscribeOn(Schedulers.io())
                .compose(
                        LoadingTransformer.withLoading(this, true)
                )
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onFailure(ApiException apiException) {
                        // After the base observer's failure handling, the content container is
                        // hidden and the title shown.
                        super.onFailure(apiException);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onNextValue(Object t) {
                        // The observer receives untyped values and casts each one to Organization.
                        handleOrganization((Organization) t);
                    }

                    public void handleOrganization(Organization organization) {
                        bindOrganization(organization);
                    }
                });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void bindOrganization(Organization organization) {
        // A missing organization, or one with isShowInfo false, leaves only the title visible.
        if (organization == null || !organization.isShowInfo()) {
            setLoadingVisible(false);
            return;
        }
        setLoadingVisible(true);
        ImageLoaderUtil.loadAvatar(organization.getLogo(), binding.icon3);
        binding.label2.setText(organization.getName());
        // GONE collapses a blank description so it takes no space.
        if (StringUtils.isBlank(organization.getDescription())) {
            binding.label1.setVisibility(View.GONE);
        } else {
            binding.label1.setText(organization.getDescription());
            binding.label1.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isBlank(organization.getContactPhone())) {
            // INVISIBLE hides the divider, subtitle and phone label but keeps their layout space.
            ViewUtils.setInvisibleAll(binding.divider, binding.subtitle, binding.label3);
        } else {
            contactPhone = organization.getContactPhone();
            binding.label3.setText(contactPhone);
            binding.label3.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty phone skips dialing but still logs the event below.
                            if (!TextUtils.isEmpty(contactPhone)) {
                                try {
                                    // Any exception while building or starting the intent is
                                    // caught, logged and reported with an error toast.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + contactPhone));
                                    intent.setPackage("com.android.dialer");
                                    // The dial intent is pinned to the stock dialer component. If
                                    // that component can't be resolved, any available dialer is
                                    // used instead. Exceptions show an error toast.
                                    intent.setComponent(
                                            new ComponentName(
                                                    "com.android.dialer", "com.android.dialer.DialtactsActivity"));
                                    if (intent.resolveActivity(getPackageManager()) == null) {
                                        intent.setComponent(null);
                                        intent.setPackage(null);
                                    }
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showErrorToast(getString(2131887241));
                                }
                            }
                            // Logs each tap under "<page name>.help_hotline" with the organization
                            // id, whether or not the dialer opened.
                            LogDataMap data = new LogDataMap();
                            data.put("school_id", organization.getId());
                            LogCollector.event(
                                    "click", getPageName() + ".help_hotline", data);
                        }
                    });
            // These three views are the ones hidden by the blank-phone branch and are shown again
            // here.
            binding.divider.setVisibility(View.VISIBLE);
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.label3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite the name, true shows the content container and hides the title; false hides the
     * container and shows the title.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            binding.container.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.INVISIBLE);
        } else {
            binding.container.setVisibility(View.INVISIBLE);
            binding.title.setVisibility(View.VISIBLE);
        }
    }
}
