/*
 * Shows a check-in activity's rank list page by page and, when a row is tapped, chains requests
 * before opening the work detail page. onCreate loads page 1, and scrolling near the end calls
 * loadMoreRank, guarded by loading and noMoreData. A tap runs fetchWork, then fetchVendor with the
 * work's class id, then fetchOrganizationInfo when the vendor has an organization uuid, and then
 * openWorkDetail. openWorkDetail loads the check-in days and starts the detail page. Fields carry
 * data between these callbacks: work, workId and the organization fields are set by earlier steps
 * and read by openWorkDetail.
 */
package com.alvivel.android.student.activity.CheckIn;

import app.adapter.RankAdapter;
import api.DubbingApi;
import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.util.WindowInsetsUtil;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.activity.CheckInDubbingWorkDetailActivity;
import com.alvivel.android.dubbing.model.Vendor;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.CheckInRankInfo;
import com.alvivel.android.student.model.OrganizationInfo;
import com.alvivel.android.student.model.StudentCheckInActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckInRankActivity extends BasePageActivity {

    private RecyclerView rankRecyclerView;

    /**
     * Backing list shared with the adapter; each fetched page is appended to it.
     */
    private List<CheckInRankInfo> rankList = new ArrayList<>();

    private RankAdapter rankAdapter;

    private String activityUuid;

    private String activityTitle;


    /**
     * Also the threshold in the scroll listener, so a list with fewer than 20 items never loads
     * more.
     */
    private final int pageSize = 20;

    /**
     * 1-based; it is incremented before each load-more request and stepped back when that request
     * fails.
     */
    private int pageNumber = 1;

    /**
     * Set only by loadMoreRank and cleared when a request succeeds or fails; the first fetch in
     * onCreate does not set it.
     */
    private boolean loading = false;

    /**
     * Set once a page returns fewer than pageSize entries, and never cleared.
     */
    private boolean noMoreData = false;

    private String organizationQrcodeImageUrl;

    private String organizationName;

    private String organizationLogo;

    private String contactPhone;

    /**
     * Holds the tapped work's author id, set in handleWork and passed as the second argument to
     * getStudentCheckInActivityInfo.
     */
    private String workId;

    /**
     * Work of the most recently tapped row, sent to the detail page.
     */
    private Work work;

    private int studentCheckInDays;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_rank);
        WindowInsetsUtil.adjustContentForInsets(this);
        WindowInsetsUtil.setEdgeToEdgePadding(this, R.id.footer);
        setTitleText(getString(R.string.share_personal_rank));
        rankRecyclerView = findViewById(R.id.rank_view);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        activityUuid = bundle.getString("activityUuid");
        activityTitle = bundle.getString("activityTitle");
        // Without an activity uuid the page closes before any list setup or request.
        if (activityUuid == null) {
            finish();
            return;
        }
        setupRecyclerView();
        // First page, requested with pageNumber 1 and without setting loading.
        fetchRank(pageSize, pageNumber);
    }

    private void setupRecyclerView() {
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        rankAdapter = new RankAdapter(this, rankList);
        rankRecyclerView.setAdapter(rankAdapter);

        rankRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!loading && !noMoreData) {
                    // For example, 8 visible items starting at position 12 of 20 gives
                    // 8+12=20>=20, so page 2 loads; an empty list has first position -1 and is
                    // skipped.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= pageSize) {
                        loadMoreRank();
                    }
                }
            }
        });
        rankAdapter.setListener(new RankAdapter.OnRankClickListener() {
            @Override
            public void onRankClick(int position) {
                // The id of the rank entry at the tapped position is used as the work id.
                fetchWork(String.valueOf(rankList.get(position).getId()));
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; pageNumber here is the page this call
     * requests.
     */
    private void fetchRank(int pageSize, int pageNumber) {
        ApiServiceHolder.getApiService().getCheckInActivityRank(activityUuid, pageSize, pageNumber)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // Resetting loading lets scrolling retry; pageNumber is stepped back so a
                        // retry asks for the failed page again.
                        if (pageNumber > 1) {
                            // For example, a failed request for page 3 sets the field back to 2,
                            // and the next scroll asks for page 3 again.
                            CheckInRankActivity.this.pageNumber = pageNumber - 1;
                        }
                        loading = false;
                    }

                    @Override
                    public void onNextValue(Object data) {
                        BaseJsonResponse<List<CheckInRankInfo>> checkInRankInfo = (BaseJsonResponse<List<CheckInRankInfo>>) data;
                        handleRank(checkInRankInfo);
                    }

                    public void handleRank(BaseJsonResponse<List<CheckInRankInfo>> checkInRankInfo) {
                        List<CheckInRankInfo> checkInRankInfoList = checkInRankInfo.getData();
                        // For example, a page of 7 entries, fewer than 20, marks the end, and
                        // further scrolling makes no request.
                        if (checkInRankInfoList.size() < pageSize) {
                            noMoreData = true;
                        }
                        rankList.addAll(checkInRankInfoList);
                        // Redraws the whole list after the append, not only the new rows.
                        rankAdapter.notifyDataSetChanged();
                        loading = false;
                    }
                });
    }

    private void fetchOrganizationInfo(String id) {
        ApiServiceHolder.getApiService().getOrganizationInfo(id)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onNextValue(Object data) {
                        OrganizationInfo organizationInfo = (OrganizationInfo) data;
                        handleOrganization(organizationInfo);
                    }

                    public void handleOrganization(OrganizationInfo organizationInfo) {
                        // Without organization data the detail page still opens; the organization
                        // fields stay cleared from handleWork.
                        if (organizationInfo.getData() != null && !organizationInfo.getData().isEmpty()) {
                            OrganizationInfo.OrganizationData organizationData = organizationInfo.getData().get(0);
                            OrganizationInfo.Attributes organizationAttribute = organizationData.getAttributes();
                            organizationQrcodeImageUrl = organizationAttribute.getQrcodeImageUrl();
                            organizationName = organizationAttribute.getName();
                            organizationLogo = organizationAttribute.getLogo();
                            contactPhone = organizationAttribute.getContactPhone();
                        }
                        // Runs whether or not organization data came back, after any organization
                        // fields have been set.
                        openWorkDetail(activityUuid, workId);
                    }
                });
    }

    private void loadMoreRank() {
        loading = true;
        // Pre-increment, so the request uses the new page number that a failure steps back.
        fetchRank(pageSize, ++pageNumber);
    }

    /**
     * The workId parameter receives the field value from both callers.
     */
    private void openWorkDetail(String checkInActivityUuid, String workId) {
        ApiServiceHolder.getApiService().getStudentCheckInActivityInfo(checkInActivityUuid, workId)
                .compose(LoadingTransformer.withLoading(CheckInRankActivity.this, true))
                .subscribe(new BaseNextObserver(CheckInRankActivity.this) {
                    @Override
                    public void onNextValue(Object data) {
                        StudentCheckInActivityInfo checkInActivityInfo = (StudentCheckInActivityInfo) data;
                        handleCheckInActivity(checkInActivityInfo);
                    }

                    public void handleCheckInActivity(StudentCheckInActivityInfo checkInActivityInfo) {
                        studentCheckInDays = checkInActivityInfo.getData().getStudentCheckInDays();
                        // Starts the detail page with "from" set to 3 and the organization fields,
                        // which may be null.
                        CheckInRankActivity.this.getNavigator().setTargetClass(CheckInDubbingWorkDetailActivity.class)
                                .withSerializable("key_work", work)
                                .putInt("from", 3)
                                .putString("activityTitle", activityTitle)
                                .putString("organizationQrcodeImageUrl", organizationQrcodeImageUrl)
                                .putString("organizationName", organizationName)
                                .putString("organizationLogo", organizationLogo)
                                .putString("contactPhone", contactPhone)
                                .putInt("studentCheckInDays", studentCheckInDays).start();

                    }
                });
    }

    private void fetchVendor(String id) {
        DubbingApi.getInstance()
                .getVendor(id)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                    }

                    @Override
                    public void onNextValue(Object data) {
                        Vendor vendor = (Vendor) data;
                        handleVendor(vendor);
                    }

                    public void handleVendor(Vendor vendor) {
                        // When the vendor has no organization uuid, the organization lookup is
                        // skipped and the organization fields stay null.
                        String organizationId = vendor.getData().getOrganizationUuid();
                        if (organizationId != null) {
                            fetchOrganizationInfo(organizationId);
                        } else {
                            openWorkDetail(activityUuid, workId);
                        }
                    }
                });
    }

    private void fetchWork(String workId) {
        DubbingApi.getInstance()
                .getWork(workId)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<Work>(this) {

                    @Override
                    public void onNextValue(Work data) {
                        handleWork(data);
                    }

                    // Saves the work and resets the shared fields before the vendor lookup, so the
                    // later steps read values for this tap only.
                    public void handleWork(Work data) {
                        work = data;
                        // Each tap starts without the organization of an earlier row.
                        organizationQrcodeImageUrl = null;
                        organizationName = null;
                        organizationLogo = null;
                        contactPhone = null;
                        CheckInRankActivity.this.workId = data.getAuthor().getId();
                        long clazzId = data.getClazzId();
                        // The work's class id is sent as the vendor id.
                        fetchVendor(String.valueOf(clazzId));
                    }
                });
    }
}
