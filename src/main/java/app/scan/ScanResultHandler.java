/*
 * Turns the result Intent of a scan into an action on the host fragment. A scan error shows a
 * message; otherwise the entity_type extra selects one of these: joining a class, checking course
 * access, opening a library book, a gold exchange, a web page, or a listening page. The course and
 * listening cases fetch data through RxJava first and navigate from the observer callback. Every
 * path except a missing entity type ends in one analytics event whose next_page value encodes the
 * branch taken.
 */
package app.scan;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LibraryBookDetailActivity;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.activity.selfstudy.UnitListActivity;
import com.alvivel.android.student.audio.activity.ListenActivity;
import com.alvivel.android.student.helper.ResourceHelper;
import com.alvivel.android.student.mine.activity.ExchangeGoldActivity;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.ListenModel;
import com.alvivel.android.student.model.UnitAudioResource;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;

import viewmodel.StudyViewModel;
import app.evnerex.JoinClazzHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.base3.BaseNextObserver;
import app.ui.Dialogs;
import appbase.PrefsHelper;
import app.util.LoadingTransformer;
import base.CardHostFragment;
import org.apache.commons.lang3.StringUtils;

/**
 * description: 处理扫描的返回结果
 */
public class ScanResultHandler {
    /**
     * Fragment used for every navigation, context lookup and dialog, and as the owner passed to
     * each observer; set once through create.
     */
    private CardHostFragment host;

    private ScanResultHandler(CardHostFragment fragment) {
        this.host = fragment;
    }

    public static ScanResultHandler create(CardHostFragment fragment) {
        return new ScanResultHandler(fragment);
    }

    public void handleScanResult(Intent data) {
        // Starting next_page code. Only the web branch leaves it unchanged, so a web link is
        // logged as 5 whether or not its URL was blank.
        int result = 5;
        boolean scanError = data.getBooleanExtra("scan_error", false);
        if (scanError) {
            result = 0;
            // The dialog is shown only on a live, non-finishing activity, but the error is still
            // logged with next_page 0 either way.
            if (host.getActivity() != null && !host.getActivity().isFinishing()) {
                Dialogs.showMessage(host.getActivity(), null,
                        host.getContext().getString(R.string.scan_courses_error));
            }
        } else {
            String entityType = data.getStringExtra("entity_type");
            // Without an entity type nothing is opened and no event is logged.
            if (entityType == null) {
                return;
            }

            switch (entityType) {
                case "clazz":
                    result = 3;
                    JoinClazzHelper.joinLiveLesson(data.getStringExtra("entity_id"), host);
                    break;
                case "course":
                    // Access is decided only after an asynchronous fetch, so 0 is logged whether
                    // or not the course ends up opening.
                    checkCourseVisa(data.getStringExtra("entity_id"));
                    result = 0;
                    break;
                case "read_library_book":
                    result = 4;
                    String entityId = data.getStringExtra("entity_id");
                    LibraryBookDetailActivity.launch(host.getActivity(), entityId);
                    break;
                case "consume_gold":
                    result = 2;
                    String vendorId = data.getStringExtra("vendor_id");
                    host.navigator()
                            .setTargetClass(ExchangeGoldActivity.class)
                            .putString("vendor_id", vendorId)
                            .start();
                    break;
                case "web":
                    String url = data.getStringExtra("url");
                    // A blank or missing URL opens nothing but still falls through to logging.
                    if (StringUtils.isNotBlank(url)) {
                        host.navigator()
                                .setTargetClass(OperationWebViewActivity.class)
                                .putString("pageTitle", "")
                                .putString("sourceUrl", url)
                                .start();
                    }
                    break;
                case "unit.listeningAudio":
                    String resourceId = data.getStringExtra("entity_id");
                    // The audio list is fetched on the io scheduler and delivered on the main
                    // thread, where navigation happens. The result code 1 is set as soon as the
                    // request is subscribed, before it completes.
                    ResourceHelper.getInstance().getAudioResources(resourceId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseNextObserver(host) {
                                @Override
                                public void onNextValue(Object value) {
                                    List<UnitAudioResource> data = (List<UnitAudioResource>) value;
                                    openListenPage(data);
                                }

                                public void openListenPage(List<UnitAudioResource> audioResources) {
                                    // Here data is the scan Intent from handleScanResult, not the
                                    // list, because the list variable is local to onNextValue. Its
                                    // entity_id picks the track to start on.
                                    host.navigator()
                                            .setTargetClass(ListenActivity.class)
                                            .putSerializable("listen_model", toListenModel(data.getStringExtra("entity_id"), audioResources))
                                            .putBoolean("is_from_album_list", false)
                                            .start();
                                }
                            });
                    result = 1;
                    break;
                default:
                    result = 0;
            }
        }
        logScanResult(result);
    }

    /**
     * The branch code goes into next_page while result is always 1. The event name is prefixed
     * with the host's page name.
     */
    private void logScanResult(int result) {
        LogDataMap dataMap = new LogDataMap();
        // 下一个页面
        dataMap.put("next_page", result);
        // 扫码结果
        dataMap.put("result", 1);
        LogCollector.event("scan", host.getPageName() + ".qrcode_scan", dataMap);
    }

    private void checkCourseVisa(String courseId) {
        // A null or empty id skips the fetch, so nothing opens, although the caller still logs
        // next_page 0.
        if (StringUtils.isEmpty(courseId)) {
            return;
        }
        // The view model is scoped to the host fragment.
        StudyViewModel studyViewModel = ViewModelProviders.of((Fragment) host).get(StudyViewModel.class);
        studyViewModel.fetchCourseBook(courseId)
                .compose(LoadingTransformer.withLoading(host, true))
                .subscribe(new BaseNextObserver(host) {
                    @Override
                    public void onNextValue(Object value) {
                        CourseBook courseBook = (CourseBook) value;
                        openCourse(courseBook);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Three known API error codes map to specific tips. Any other code, or a
                        // tip string that resolves empty, falls back to the observer's default
                        // failure handling.
                        String msg = null;
                        if ("study.invalid_course_id".equals(e.getCode())) {
                            msg = App.getContext().getString(R.string.not_found_course_tips);
                        } else if ("study.no_accessible_visa".equals(e.getCode())) {
                            msg = App.getContext().getString(R.string.no_visa_tips);
                        } else if ("study.not_access_to_the_course".equals(e.getCode())) {
                            msg = App.getContext().getString(R.string.out_of_course_limit_tips);
                        }

                        if (StringUtils.isNotEmpty(msg)) {
                            Dialogs.showMessage(host.getActivity(), null, msg);
                        } else {
                            super.onFailure(e);
                        }
                    }

                    public void openCourse(CourseBook courseBook) {
                        // A null course book opens nothing.
                        if (courseBook != null) {
                            // With a visa, the course id is stored under key_last_learn_course
                            // before the unit list opens. Without one, a dialog offers the
                            // visa-add screen through its right button.
                            if (VisaUtil.isUserHasVisa(courseBook)) {
                                PrefsHelper.putStringSync("key_last_learn_course", courseBook.getId());
                                host.navigator()
                                        .setTargetClass(UnitListActivity.class)
                                        .start();
                            } else {
                                new Alo7Dialog(host.getContext())
                                        .setTopImage(R.drawable.icon_dialog_alert)
                                        .setTitleText(App.getContext().getString(R.string.dialog_add_visa_title))
                                        .setMessage(App.getContext().getString(R.string.visa_expired))
                                        .setLeftButton(App.getContext().getString(R.string.scan_please_wait))
                                        .setRightButton(App.getContext().getString(R.string.refill_visa),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Navigation starts before the dialog is dismissed;
                                                        // both happen on the same tap.
                                                        host.navigator()
                                                                .setTargetClass(VisaAddActivity.class)
                                                                .start();
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                            }
                        }
                    }
                });
    }

    /**
     * Copies each audio resource into a Listen entry in list order. playPosition is set to the
     * index whose id equals entityId. For example, ids a, b, c with entityId b give playPosition
     * 1. If several ids match, the last one wins; if none match, playPosition keeps ListenModel's
     * own default.
     */
    private ListenModel toListenModel(String entityId, List<UnitAudioResource> audioResources) {
        ListenModel model = new ListenModel();
        model.listenList = new ArrayList<>(audioResources.size());

        for (int i = 0, size = audioResources.size(); i < size; i++) {
            UnitAudioResource resource = audioResources.get(i);
            model.listenList.add(new ListenModel.Listen(resource.getId(), "", resource.getTitle(), resource.getSubTitle(),
                    resource.getContent(), resource.getAudioUrl(), resource.getCoverUrl(), resource.getLyric(),
                    resource.getPosition()));
            if (resource.getId().equals(entityId)) {
                model.playPosition = i;
            }
        }
        return model;
    }
}
