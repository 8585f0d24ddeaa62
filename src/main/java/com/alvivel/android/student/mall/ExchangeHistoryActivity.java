/*
 * Paged list of the user's redeemed items, routed at /mall/orderlist, with put-on and take-off
 * actions for head wear. onCreate sets up a pull-to-refresh layout in load-more mode and an
 * adapter over an empty list, then loads the first page. Each successful page is appended to the
 * adapter, advances currentPage and sets hasMore from the page size. The adapter reports head-wear
 * clicks through OnHeadWearClickListener; after the server confirms, the using flags are reset
 * across the list and wearingUrl is updated. onDestroy copies wearingUrl into UserSession.
 */
package com.alvivel.android.student.mall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.rx.CompletableCallback;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.util.RxUtil;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiClient;
import com.alvivel.android.student.mall.adapter.ExchangeHistoryAdapter.OnHeadWearClickListener;
import com.alvivel.android.student.mall.adapter.ExchangeHistoryAdapter;
import com.alvivel.android.student.mall.model.ExchangeHistory;
import com.alvivel.android.student.util.UserSession;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/orderlist")
public class ExchangeHistoryActivity extends BaseCompatActivity implements OnHeadWearClickListener {
	/**
	 * Assigned by ExchangeHistoryActivity_ViewBinding; initRecordList uses it right after
	 * setContentView, so it must be bound by then.
	 */
	Alo7RecyclerView recordRecyclerView;
	private ExchangeHistoryAdapter adapter;
	private ToastUtil toaster = ToastUtil.getInstance();

	/**
	 * Starts null, becomes the worn item's URL on put-on and "" on take-off. onDestroy passes it
	 * to UserSession whatever its value, so null is passed if no action succeeded.
	 */
	private String wearingUrl;

	private View createEmptyView() {
		DefaultPage emptyPage = new DefaultPage(this);
		emptyPage.setText(getString(R.string.exchange_record_empty));
		emptyPage.setImageResource(R.drawable.img_empty_content);
		emptyPage.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return emptyPage;
	}

	private void initRecordList() {
		initPtrLayout(R.id.record_ptr_layout);
		// Starts from an empty ArrayList that loadHistory later appends to through getItems, so
		// the list must stay mutable.
		adapter = new ExchangeHistoryAdapter(new ArrayList<ExchangeHistory>());
		adapter.setOnHeadWearClickListener(this);
		recordRecyclerView.setEmptyView(createEmptyView());
		recordRecyclerView.setAdapter(adapter);
	}

	@Override
	public void headWearPutOn(String accessoryId,final int position) {
		LogCollector.event(getPageName() + ".to_use_button_click", accessoryId);
		ApiClient.getService().updateAccessories(accessoryId)
				.compose(RxUtil.completableTransformer(this, false))
				.subscribe(new CompletableCallback(this) {
					@Override
					public void onComplete() {
						List<ExchangeHistory> list =  adapter.getItems();
						// Clearing every flag before setting one keeps at most one item in use:
						// flags [true, false, false] with position 2 become [false, false, true].
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setUsing(false);
						}
						list.get(position).setUsing(true);
						recordRecyclerView.getAdapter().notifyDataSetChanged();

						toaster.show(getString(R.string.head_wear_put_on));
						wearingUrl = list.get(position).getUrl();
					}
				});
	}

	@Override
	public void headWearTakeOff(String accessoryId, final int position) {
		LogCollector.event(getPageName() + ".using_button_click", accessoryId);
		ApiClient.getService().updateAccessories(accessoryId)
				.compose(RxUtil.completableTransformer(this, false))
				.subscribe(new CompletableCallback(this) {
					@Override
					public void onComplete() {
						List<ExchangeHistory> list =  adapter.getItems();
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setUsing(false);
						}
						recordRecyclerView.getAdapter().notifyDataSetChanged();

						toaster.show(getString(R.string.head_wear_take_off));
						wearingUrl = "";
					}
				});
	}

	@Override
	protected boolean hasMoreData() {
		return hasMore;
	}

	@Override
	protected PtrFrameLayout.Mode getPtrMode() {
		return PtrFrameLayout.Mode.LOAD_MORE;
	}

	@Override
	public void loadMore() {
		// currentPage was already advanced by the last successful load, so this asks for the next
		// page. After a failed load it is unchanged and the same page is requested again.
		loadHistory(currentPage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideNavigationBar();
		setAlo7Title(getString(R.string.exchange_record));
		setContentView(R.layout.activity_exchange_history);
		initRecordList();
		loadHistory(currentPage);
	}

	@Override
	protected void onDestroy() {
		// UserSession receives the head-wear choice only here, when the screen is destroyed, not
		// after each toggle.
		UserSession.setHeadWearUrl(wearingUrl);
		super.onDestroy();
	}

	private void loadHistory(final int page) {
		ApiClient.getService().getExchangeHistory(page, PAGE_SIZE)
				.compose(RxUtil.observableTransformer(this, true))
				.subscribe(new ResponseObserver<BaseJsonResponse<List<ExchangeHistory>>>() {
					@Override
					public void onSuccess(BaseJsonResponse<List<ExchangeHistory>> response) {
						// refreshComplete runs on both success and failure, so the load-more
						// indicator stops either way.
						ptrLayoutHelper.refreshComplete();
						// A null or unsuccessful response leaves currentPage, hasMore and the list
						// unchanged.
						if (response != null && response.isSuccess()) {
							currentPage++;
							List<ExchangeHistory> list = response.getData();
							// Pages are appended and never replace earlier ones, so items
							// accumulate across load-more calls.
							adapter.getItems().addAll(list);
							recordRecyclerView.updateEmptyState(true);
							recordRecyclerView.getAdapter().notifyDataSetChanged();
							// A page of exactly PAGE_SIZE items keeps hasMore true and a shorter
							// page ends paging. When the last page is exactly full, one more
							// request is made and returns a shorter page.
							hasMore = list.size() >= PAGE_SIZE;
						}
					}

					@Override
					public void onFailure(ApiException error) {
						super.onFailure(error);
						ptrLayoutHelper.refreshComplete();
					}
				});
	}

}
