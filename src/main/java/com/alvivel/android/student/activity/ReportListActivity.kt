/*
 * Shows reports in a paged, pull-to-refresh list that can be narrowed by report type through a
 * popup under the title bar. Reports come from getReports in pages of defaultPageSize. Each
 * request sends the chosen type, the last loaded report time and an offset, and each page either
 * replaces or extends the adapter's data and updates the empty page and the end-of-list view.
 * Report types load separately, get a leading all entry, and become the popup's rows. Tapping the
 * title toggles the popup, and picking an unchecked row stores its type and reloads from the
 * start.
 */
package com.alvivel.android.student.activity

import adapters.FilterAdapter
import adapter.ReportAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListPopupWindow
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseBindingActivity
import com.alvivel.android.library.helper.ApiException
import com.alvivel.android.library.update.UpdateHelper
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration
import com.alvivel.android.library.web.activity.UniversalWebViewActivity
import com.alvivel.android.student.R
import com.alvivel.android.student.helper.ApiServiceHolder
import com.alvivel.android.student.model.Report
import com.alvivel.android.student.model.ReportType
import app.binding2.ImageTextItemBinding
import app.binding2.PageRefreshBinding
import `in`.srain.cube.views.ptr.PtrFrameLayout
import app.base3.BaseNextObserver
import app.util.LoadingTransformer
import app.util3.CollectionUtils

class ReportListActivity : BaseBindingActivity<PageRefreshBinding>() {

    /**
     * Filter rows for the popup, null until loadReportTypes returns; when set, index 0 is the
     * added all entry.
     */
    private var reportTypes: MutableList<ReportType>? = null
    /**
     * Type sent with each report request; null until a popup row is chosen, then that row's type,
     * which for the all row is ALL_REPORT.
     */
    private var reportType: String? = null
    /**
     * True while the last chosen row had no type; decides whether the filter button stays
     * highlighted after the popup closes.
     */
    private var isTypeUnset = true
    private var isAllReport = true
    /**
     * Built lazily on the first title tap and reused afterwards, so its adapter keeps the list
     * that reportTypes held at that moment.
     */
    private var filterPopup: ListPopupWindow? = null

    private lateinit var filterBinding: ImageTextItemBinding
    /**
     * Wraps the ReportAdapter; the paging code reaches the loaded reports through wrappedAdapter.
     */
    private lateinit var adapter: HeaderFooterAdapter

    override fun createViewBinding(): PageRefreshBinding {
        return PageRefreshBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.me_report)
        applyWhiteStatusBar()
        hideToolbar()

        filterBinding = ImageTextItemBinding.inflate(layoutInflater)
        // The filter button lives in containerLayout, which loadReportTypes makes visible once
        // types arrive.
        containerLayout.addView(filterBinding.root)

        val reportAdapter = ReportAdapter()
        adapter = HeaderFooterAdapter(reportAdapter)
        binding.recyclerView.adapter = adapter

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(LinearSpacingItemDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.margin_mini)))

        // The title's back-click hook opens or closes the filter popup.
        setBackClickListener { view -> onTitleClick(view) }
        reportAdapter.setOnItemClickListener { view, viewHolder, item ->
            this@ReportListActivity.openReport(view, viewHolder, item as Report)
        }

        binding.recyclerView.setLoadingEndView(R.layout.loading_end_view)

        binding.page.setText(getString(R.string.report_empty_report))
        binding.page.setImageResource(R.drawable.empty_page_appointment_list)

        // With an empty adapter, refresh=false still yields a null time and offset 0, so this
        // fetches the first page, with the loading indicator.
        loadReports(false, true)
        loadReportTypes()

        setupPtrLayout(binding.refreshLayout)
    }

    override fun setupPtrHandler(ptrLayout: View?) {
        // The pull check always uses the recycler view and ignores the given view.
        super.setupPtrHandler(binding.recyclerView)
    }

    override fun resetPageIndex(ptrFrameLayout: PtrFrameLayout?) {
        // Restarts from the first page, replacing the list, and reloads the filter types.
        loadReports(refresh = true, showLoading = false)
        loadReportTypes()
    }

    override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout?) {
        // Requests the page after the current last item and appends it, without the loading
        // indicator.
        loadReports(refresh = false, showLoading = false)
    }

    private fun loadReports(refresh: Boolean, showLoading: Boolean) {
        ApiServiceHolder.getApiService().getReports(reportType, getLastReportTime(refresh),
            if (refresh) 0 else getLastIndex(), defaultPageSize)
            .compose(LoadingTransformer.withLoading(this, showLoading))
            .subscribe(object : BaseNextObserver<List<Report>>(this) {
                override fun onNextValue(result: List<Report>?) {
                    // Stops the pull indicator first, so it ends even when the page is empty.
                    ptrLayout.refreshComplete()
                    // A page shorter than the page size means there is nothing more to load
                    loadMoreLocked = result?.size!! < defaultPageSize
                    val reportAdapter = adapter.wrappedAdapter as ReportAdapter?
                    reportAdapter?.let {
                        // A refresh replaces the data; otherwise the page is appended after the
                        // current items.
                        if (refresh) {
                            it.setData(result)
                        } else {
                            it.addData(result)
                        }
                        adapter.notifyDataSetChanged()
                        // The empty page shows only when no report is loaded at all, not when just
                        // this page came back empty.
                        binding.page.visibility = if (it.itemCount == 0) View.VISIBLE else View.GONE
                    }
                    // The end view shows once paging stops, e.g. a page of 7 when defaultPageSize
                    // is 20, but only if the list has items; an empty list shows the empty page
                    // instead.
                    if (loadMoreLocked && reportAdapter!!.itemCount > 0) {
                        binding.recyclerView.showLoadingEndView()
                    } else {
                        binding.recyclerView.hideLoadingEndView()
                    }
                }

                override fun onFailure(e: ApiException?) {
                    super.onFailure(e)
                    // The base failure handling runs first, then the pull indicator is stopped so
                    // the list does not stay in the refreshing state.
                    ptrLayout.refreshComplete()
                }
            })
    }

    private fun loadReportTypes() {
        ApiServiceHolder.getApiService().fetchReportType()
            .compose(LoadingTransformer.withLoading(this, false))
            .subscribe(object : BaseNextObserver<ArrayList<ReportType>>(this) {
                override fun onNextValue(result: ArrayList<ReportType>?) {
                    // The "all" entry comes first and is checked by default
                    result?.add(0, ReportType(true, "ALL_REPORT",
                        getString(R.string.report_type_all)))
                    reportTypes = result
                    // Shows the filter button only once there are types to pick.
                    containerLayout.visibility = View.VISIBLE
                }
            })
    }

    private fun getLastReportTime(refresh: Boolean): String? {
        val items = (adapter.wrappedAdapter as ReportAdapter?)?.getData()
        // The time cursor is sent only when appending to a non-empty list; after a refresh or with
        // no items it is null.
        return if (!refresh && !CollectionUtils.isEmpty(items))
            items?.let { it[it.size - 1] }?.reportTime
        else null
    }

    private fun getLastIndex(): Int {
        val items = (adapter.wrappedAdapter as ReportAdapter?)?.getData()
        // The next offset is the last item's index, so 20 loaded items give 19; an empty list
        // gives 0.
        return if (CollectionUtils.isEmpty(items)) 0 else items?.size!! - 1
    }

    private fun onTitleClick(view: View) {
        showFilterPopup(mTitleLayout, reportTypes)
    }

    private fun openReport(view: View, holder: RecyclerView.ViewHolder, report: Report) {
        // Known types open their reportUrl in the web view with host parameters appended; any
        // other type runs the update check.
        if (ReportType.isKnownType(report.reportType)) {
            statusBarConfig.setTargetClass(UniversalWebViewActivity::class.java)
                .putString("sourceUrl", report.reportUrl)
                .putBoolean("webview_host_append_params_to_url", true)
                .start()
        } else {
            UpdateHelper.checkUpdate(this)
        }
    }

    private fun updateFilterButton(isShow: Boolean) {
        // While the popup is open or a filter is active, the button shows the pull-up icon and a
        // blue title; otherwise it shows the pull-down icon and a gray title.
        filterBinding.iconImage.setImageResource(if (isShow) R.drawable.ico_pull_up else R.drawable.ico_pull_down)
        filterBinding.titleText.setTextColor(if (isShow)
            ContextCompat.getColor(this, R.color.main_blue_color)
        else
            ContextCompat.getColor(this, R.color.text_gray_color))
    }

    private fun showFilterPopup(anchorView: View, data: MutableList<ReportType>?) {
        // The popup is created once; data passed on later calls is not used.
        if (filterPopup == null) {
            filterPopup = ListPopupWindow(this)
            val filterAdapter = FilterAdapter(data)

            filterPopup?.run {
                setAnchorView(anchorView)
                verticalOffset = resources.getDimensionPixelOffset(R.dimen.margin_less)
                setBackgroundDrawable(null)
                width = WindowManager.LayoutParams.MATCH_PARENT
                // A transparent selector removes the default row highlight.
                setListSelector(ColorDrawable(0))
                setAdapter(filterAdapter)
                setOnDismissListener { onFilterDismiss() }
                // Modal, so an outside tap dismisses it and runs onFilterDismiss.
                isModal = true
            }
        }

        // A second title tap while the popup is shown closes it, so the title works as a toggle.
        if (filterPopup?.isShowing!!) {
            filterPopup?.dismiss()
        } else {
            updateFilterButton(true)
            filterPopup?.show()

            // contentContainer stays visible only while the popup is open; onFilterDismiss hides
            // it again.
            binding.contentContainer.visibility = View.VISIBLE

            // The popup's list view exists only after show, so its settings and click listener are
            // applied here on every opening.
            val listView = filterPopup?.listView
            listView?.run {
                overScrollMode = View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = false
                setOnItemClickListener { parent, view, position, id ->
                    onFilterItemClick(this, parent, view, position, id)
                }
            }
        }
    }

    private fun onFilterDismiss() {
        binding.contentContainer.visibility = View.GONE
        // The button stays highlighted when the chosen row had a type, including the all row's
        // ALL_REPORT.
        updateFilterButton(!isTypeUnset)
    }

    private fun onFilterItemClick(listView: ListView, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val filterAdapter = listView.adapter
        if (filterAdapter is FilterAdapter) {
            val item = filterAdapter.getItem(position)
            // These flags are set before the checked test, so they change even when the tapped row
            // is already checked.
            isTypeUnset = item?.type == null
            isAllReport = position == 0
            // Tapping the already checked row does nothing more and leaves the popup open.
            if (item?.isChecked == true) return
            ReportType.setChecked(filterAdapter.items, position)
            reportType = item?.type
            // Reloads from the first page with the new type, then closes the popup.
            loadReports(refresh = true, showLoading = true)
            filterPopup?.dismiss()
        }
    }
}
