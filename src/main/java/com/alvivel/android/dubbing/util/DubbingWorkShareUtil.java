/*
 * Builds and launches a share of a dubbing work. buildShareModel fetches the organizations from
 * OrganizationManager and the tiny URL for classImgSealId at the same time. It then combines them
 * into a web-page share model: the title and text come from the first organization's name, and the
 * link carries that organization's uuid and the dubbingId when there is one. share shows a
 * loading state, runs that chain off the main thread and, on success, hides the loading state and
 * opens the share UI with the model.
 */
package com.alvivel.android.dubbing.util;

import android.text.TextUtils;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.commonlib.network.NetworkObserver;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.manager.OrganizationManager;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.model.ShareSource;

import app.util3.CollectionUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import share.ShareUrlManager;
import common.StringChecks;
import ui.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class DubbingWorkShareUtil {

    // 构建分享 model
    public static Observable<ShareModel> buildShareModel(BaseActivity activity,
                                                         String classImgSealId, String classImgSealNumber,
                                                         String imageUrl, String dubbingId) {

        // A failed organization request becomes an empty list, so the share still proceeds without
        // organization data. A failed tiny URL request is not caught and fails the whole zip.
        Observable<List<Organization>> getOrgListObservable =
                OrganizationManager.getInstance().getOrganizations().onErrorReturnItem(Collections.<Organization>emptyList());

        Observable<String> getTinyUrlObservable = ShareUrlManager.getInstance().getTinyUrl(classImgSealId);

        // zip pairs the first item from each source, so the model is built only after both
        // requests have emitted.
        return Observable.zip(getOrgListObservable, getTinyUrlObservable,
                (orgList, tinyUrl) -> {
                    // The title and text both fall back to organization-free strings when the list
                    // is empty or its first entry has no name. Only the three listed channels are
                    // offered.
                    CommonModel.CommonWebPageBuilder commonWebPageBuilder = new CommonModel.CommonWebPageBuilder()
                            .setTitle(buildShareTitle(orgList, activity)).setText(buildShareContent(orgList, activity, classImgSealNumber))
                            .setChannels(Arrays.asList(new String[]{"qq", "wechatMoment", "wechatSession"}));
                    commonWebPageBuilder.setImageUrl(imageUrl);

                    // 没有机构时不拼接 orgid 和 sourceId
                    if (CollectionUtils.isEmpty(orgList)) {
                        commonWebPageBuilder.setUrl(ShareSource.appendSource(tinyUrl, "dub"));
                    } else {
                        // Example: tinyUrl T, first organization uuid U and dubbingId D give
                        // T&orgid=U&sourceId=D, and appendSource then adds the dub source. Only
                        // the first organization is ever used.
                        commonWebPageBuilder.setUrl(ShareSource.appendSource(StringChecks.concat(new String[]{tinyUrl, "&", "orgid", "=", orgList.get(0).getUuid(), "&", "sourceId", "=", dubbingId}), "dub"));
                    }

                    return new ShareModel.ShareModelBuilder().setCommonModel(commonWebPageBuilder.build()).build();
                }
        );
    }

    /**
     * Uses the first organization's name. It falls back to the i_dubbing string when the list is
     * empty, the first entry is null or its name is empty. The chosen value is formatted with
     * classImgSealNumber into share_dubbing_work_content.
     */
    private static String buildShareContent(List<Organization> orgList, BaseActivity activity, String classImgSealNumber) {
        String shareContent;
        if (CollectionUtils.isNotEmpty(orgList)) {
            Organization org = orgList.get(0);
            if (org != null && !TextUtils.isEmpty(org.getName())) {
                shareContent = org.getName();
            } else {
                shareContent = activity.getString(R.string.i_dubbing);
            }
        } else {
            shareContent = activity.getString(R.string.i_dubbing);
        }
        return activity.getString(R.string.share_dubbing_work_content, classImgSealNumber, shareContent);
    }

    /**
     * Same fallback rule as buildShareContent: a named first organization fills
     * look_my_dubbing_show, and every other case uses look_my_dubbing_show_no_org.
     */
    private static String buildShareTitle(List<Organization> orgList, BaseActivity activity) {
        String shareTitle;
        if (CollectionUtils.isNotEmpty(orgList)) {
            Organization org = orgList.get(0);
            if (org != null && !TextUtils.isEmpty(org.getName())) {
                shareTitle = activity.getString(R.string.look_my_dubbing_show, org.getName());
            } else {
                shareTitle = activity.getString(R.string.look_my_dubbing_show_no_org);
            }
        } else {
            shareTitle = activity.getString(R.string.look_my_dubbing_show_no_org);
        }
        return shareTitle;
    }

    public static void share(final BaseActivity activity, String classImgSealId, String classImgSealNumber, String imageUrl, String dubbingId) {
        // Shown before subscribing; within this code only onSuccess hides it.
        activity.showLoading("");

        // The requests run on the io scheduler and results arrive on the main thread, where the
        // loading view and the share UI are touched.
        buildShareModel(activity, classImgSealId, classImgSealNumber, imageUrl, dubbingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<ShareModel>(activity) {

                    @Override
                    public void onSuccess(ShareModel shareModel) {
                        activity.hideLoading();
                        Alo7Share.createBuilder(activity).setShareModel(shareModel).share();
                    }

                });
    }
}
