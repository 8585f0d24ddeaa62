/*
 * Turns the result Intent of a QR scan into an action on the host screen, based on its
 * "entity_type" extra. It can open a course (or a lock dialog when the user has no visa), join a
 * class, show a library book, load unit audio into the listening player, open the gold exchange
 * screen or open a web page. Unknown types and scan errors show a message instead. After dispatch,
 * handleScanResult logs a scan event whose next_page code records which branch ran. The PageHost
 * passed to create supplies the navigator, context, activity and page name.
 */
package com.alvivel.android.student.mine;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LibraryBookDetailActivity;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;
import com.alvivel.android.student.audio.activity.ListenActivity;
import com.alvivel.android.student.helper.ListenHelper;
import com.alvivel.android.student.mine.activity.ExchangeGoldActivity;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.misc.JoinClazzProcessor;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.ListenModel;
import com.alvivel.android.student.model.UnitAudioResource;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.RxTransformers;
import dialog.DialogUtil;
import page.PageHost;
import com.alvivel.android.student.Preferences;
import org.apache.commons.lang3.StringUtils;
import viewmodel.CourseBookViewModel;

public class ScanResultHandler {
    /**
     * Screen that receives every dialog, navigation and log call; openCourse also casts it to
     * Fragment, so course scans need a Fragment host.
     */
    private PageHost host;

    private ScanResultHandler(PageHost host) {
        this.host = host;
    }

    /**
     * Logs under category "scan" with the event name built from the page name, e.g. page "mine"
     * gives "mine.qrcode_scan"; result is always recorded as 1, and only next_page varies.
     */
    private void reportScanResult(int nextPage) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("next_page", nextPage);
        logDataMap.put("result", 1);
        LogCollector.event("scan", host.getPageName() + ".qrcode_scan", logDataMap);
    }

    public static ScanResultHandler create(PageHost host) {
        return new ScanResultHandler(host);
    }

    /**
     * An empty or null id returns without loading or any message; otherwise the course book is
     * loaded through the host Fragment's CourseBookViewModel, with a loading indicator shown while
     * the request runs.
     */
    private void openCourse(String bookId) {
        if (StringUtils.isEmpty(bookId)) {
            return;
        }

        ViewModelProviders.of((Fragment) host)
                .get(CourseBookViewModel.class)
                .loadCourseBook(bookId)
                .compose(RxTransformers.withLoading(host, true))
                .subscribe(new ResponseObserver<CourseBook>(host) {
                    @Override
                    public void onSuccess(CourseBook courseBook) {
                        // A null course book on success ends the flow silently.
                        if (null != courseBook) {
                            // With a visa, the course id is stored as the last learned course
                            // before the unit list opens; without one, a lock dialog offers to go
                            // to visa activation.
                            if (VisaUtil.isUserHasVisa(courseBook)) {
                                Preferences.putString("key_last_learn_course", courseBook.getId());
                                host.getNavigator().setTargetClass(UnitListActivity.class).start();
                            } else {
                                new Alo7Dialog(host.getContext())
                                        .setIcon(R.drawable.dialog_lock)
                                        .setTitle(App.getInstance().getString(R.string.lock_course))
                                        .setMessage(App.getInstance().getString(R.string.get_permission_by_visa))
                                        .setNegativeText(App.getInstance().getString(R.string.cancel))
                                        .setPositiveButton(App.getInstance().getString(R.string.immediate_activation), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ScanResultHandler.this.host.getNavigator().setTargetClass(VisaAddActivity.class).start();
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    }

                    // Three known server codes map to specific messages; any other code, or a code
                    // that maps to an empty string, falls back to the observer's default failure
                    // handling.
                    @Override
                    public void onFail(ApiError error) {
                        String errorMsg = null;
                        if ("study.not_access_to_the_course".equals(error.getCode())) {
                            errorMsg = App.getInstance().getString(R.string.not_authorize_book);
                        } else if ("study.no_accessible_visa".equals(error.getCode())) {
                            errorMsg = App.getInstance().getString(R.string.no_valid_visa);
                        } else if ("study.invalid_course_id".equals(error.getCode())) {
                            errorMsg = App.getInstance().getString(R.string.illegal_book);
                        }

                        if (StringUtils.isNotEmpty(errorMsg)) {
                            DialogUtil.showMessage(host.getActivity(), null, errorMsg);
                        } else {
                            super.onFail(error);
                        }
                    }

                });
    }

    /**
     * Copies each resource into a Listen entry in list order and sets playPosition to the index of
     * the resource whose id equals the scanned id. For ids [a, b, c] and id "b", playPosition
     * becomes 1. With duplicate ids the last match wins; with no match, playPosition is left
     * unchanged. Each resource id must be non-null, because equals is called on it.
     */
    private ListenModel buildListenModel(String id, List<UnitAudioResource> audioResources) {
        ListenModel listenModel = new ListenModel();
        listenModel.listenList = new ArrayList<>(audioResources.size());
        for (int i = 0, size = audioResources.size(); i < size; i++) {
            UnitAudioResource resource = audioResources.get(i);
            listenModel.listenList.add(new ListenModel.Listen(resource.getId(), "", resource.getTitle(), resource.getSubTitle(), resource.getContent(), resource.getAudioUrl(),
                    resource.getCoverUrl(), resource.getLyric(), resource.getPosition()));
            if (resource.getId().equals(id)) {
                listenModel.playPosition = i;
            }
        }
        return listenModel;
    }

    /**
     * nextPage starts at 5 and only the "web" branch keeps it; the codes used are 0 for errors,
     * unknown types and courses, 1 for audio, 2 for gold, 3 for classes and 4 for library books.
     */
    public void handleScanResult(Intent data) {
        int nextPage = 5;

        if (data.getBooleanExtra("scan_error", false)) {
            nextPage = 0;
            // The error message is shown only while the activity exists and is not finishing, but
            // the event is still reported with 0.
            if (host.getActivity() != null && !host.getActivity().isFinishing()) {
                DialogUtil.showMessage(host.getActivity(), null, host.getContext().getString(R.string.qr_code_unknown));
            }
        } else {
            String scan_type = data.getStringExtra("entity_type");
            // A missing entity type returns before reportScanResult, so no scan event is logged
            // for it.
            if (scan_type == null) {
                return;
            }
            switch (scan_type) {
                case "course":
                    nextPage = 0;
                    String id = data.getStringExtra("entity_id");
                    openCourse(id);
                    break;
                case "clazz":
                    nextPage = 3;
                    String classId = data.getStringExtra("entity_id");
                    JoinClazzProcessor.joinClazzFromHost(classId, host);
                    break;
                case "read_library_book":
                    nextPage = 4;
                    String readBookId = data.getStringExtra("entity_id");
                    LibraryBookDetailActivity.start(host.getActivity(), readBookId);
                    break;
                case "unit.listeningAudio":
                    nextPage = 1;
                    String entityId = data.getStringExtra("entity_id");
                    // Fetched on the io scheduler and delivered on the main thread; onSuccess
                    // reads entity_id again from the captured Intent to pick the starting track.
                    ListenHelper.getInstance().getUnitAudioResources(entityId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseObserver<List<UnitAudioResource>>(host) {
                                @Override
                                public void onSuccess(List<UnitAudioResource> listenModel) {
                                    host.getNavigator().setTargetClass(ListenActivity.class)
                                            .putSerializable("listen_model", buildListenModel(data.getStringExtra("entity_id"), listenModel))
                                            .putBoolean("is_from_album_list", false)
                                            .start();
                                }
                            });
                    break;
                case "consume_gold":
                    nextPage = 2;
                    String vendorId = data.getStringExtra("vendor_id");
                    host.getNavigator().setTargetClass(ExchangeGoldActivity.class)
                            .putString("vendor_id", vendorId)
                            .start();
                    break;
                // A blank or missing url opens nothing, yet the scan is still reported with the
                // initial code 5.
                case "web":
                    String url = data.getStringExtra("url");
                    if (StringUtils.isNotBlank(url)) {
                        host.getNavigator().setTargetClass(OperationWebViewActivity.class)
                                .putString("pageTitle", "")
                                .putString("sourceUrl", url)
                                .start();
                    }
                    break;
                // Any other entity type is treated like a scan error: message shown and code 0.
                default:
                    DialogUtil.showMessage(host.getActivity(), null, host.getContext().getString(R.string.qr_code_unknown));
                    nextPage = 0;
                    break;
            }
        }
        reportScanResult(nextPage);
    }
}
