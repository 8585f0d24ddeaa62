/*
 * Lists video albums for a tag in a paged grid and opens an album's item list on tap. onCreate
 * reads the tag, sets the title and layout, then initRecyclerView wraps a MediaAlbumAdapter in a
 * HeaderFooterAdapter and starts the first load. Every load goes through loadAlbums, which
 * requests page pageIndex. On success it optionally clears the adapter, advances pageIndex and
 * hands the response to appendAlbums. appendAlbums adds the rows, applies any meta title and
 * decides whether more pages may load. Pull-to-refresh resets pageIndex to 1 and reloads with
 * clearing, while onRefresh fetches the next page and appends it.
 */
package com.alvivel.android.student.activity;

import app.adapter.MediaAlbumAdapter;

import app.base2.BasePageActivity;

import app.util.LoadingTransformer;
import app.util.ToastUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.util.CommonUtil;

import app.base3.BaseNextObserver;

import app.ui.ViewUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/global/video/albums")
public class VideoAlbumListActivity extends BasePageActivity implements OnChildClickListener {
	String tag;

	private Alo7RecyclerView albumRecyclerView;
	protected MediaAlbumAdapter albumAdapter;

	/**
	 * The flag pair picks the case. (false,false) is the first load and the only one with the
	 * blocking loading dialog. (true,false) is a reset that clears old rows once the response
	 * arrives. (false,true) appends the next page.
	 */
	private void loadAlbums(boolean showLoading, boolean append) {
		ApiServiceHolder.getApiService().getVideoAlbumList(tag, pageIndex, defaultPageSize)
				.compose(LoadingTransformer.withLoading(this, !append && !showLoading))
				.subscribe(new BaseNextObserver(this) {

					@Override
					public void onFailure(ApiException apiException) {
						ptrLayout.refreshComplete();

						// This error code means the album type has no content, so only a toast is
						// shown instead of the default failure handling.
						if ("ear_exercises.invalid_album_type".equals(apiException.getErrorCode())) {
							ToastUtils.show(getString(R.string.no_content));
						} else {
							super.onFailure(apiException);
						}
					}

					@Override
					public void onNextValue(Object responseBody) {
						handleResponse((BaseJsonResponse) responseBody);
					}

					public void handleResponse(BaseJsonResponse data) {
						// Rows are cleared only when the new page has arrived, so a failed refresh
						// keeps the old list on screen.
						if (showLoading) {
							albumAdapter.clearData();
						}
						// pageIndex advances only on success, so a failed page is requested again
						// on the next load-more.
						pageIndex++;
						appendAlbums(data);
					}
				});

	}

	private void appendAlbums(BaseJsonResponse data) {
		// The response data is cast unchecked to a list of MediaAlbum, and the adapter's list is
		// mutated in place before the wrapping adapter is notified.
		List<MediaAlbum> albumList = (List<MediaAlbum>) data.getData();
		albumAdapter.getData().addAll(albumList);
		albumRecyclerView.getAdapter().notifyDataSetChanged();

		if (data.getMeta() != null) {
			String title = (String) data.getMeta().get("title");
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
		}

		ptrLayout.refreshComplete();
		// A short page means the end has been reached. If defaultPageSize were 20 and 12 albums
		// came back, loadMoreLocked becomes true and the empty_view end footer is shown.
		loadMoreLocked = (albumList.size() < defaultPageSize);

		if (loadMoreLocked) {
			albumRecyclerView.showLoadingEnd();
		} else {
			albumRecyclerView.finishLoadMore();
		}
	}

	private HeaderFooterAdapter createAdapter() {
		albumAdapter = new MediaAlbumAdapter(new ArrayList<MediaAlbum>());
		albumAdapter.setOnChildClickListener(this);
		return new HeaderFooterAdapter(albumAdapter);
	}

	private void initRecyclerView() {
		// Three grid columns on tablets, two otherwise.
		int columnCount = CommonUtil.isPad() ? 3 : 2;
		albumRecyclerView.setLayoutManager(
				new GridLayoutManager(this, columnCount));
		albumRecyclerView.setAdapter(createAdapter());
		albumRecyclerView.setLoadingEndView(R.layout.empty_view);

		loadAlbums(false, false);
	}

	private void onLibraryClick(View target) {
		ViewUtils.disableClickFor(target, 1000);
		navigator().setTargetClass(LibraryBookAlbumActivity.class).start();
	}

	protected void readIntentTag() {
		// A missing extra sets tag to null, which gives the reading title and skips the
		// reading-only setup.
		tag = getIntent().getStringExtra("tag");
	}

	@Override
	public void onRefresh() {
		// Load-more path: keeps existing rows and requests the current pageIndex.
		loadAlbums(false, true);
	}

	@Override
	public void resetPageIndex(PtrFrameLayout frame) {
		super.resetPageIndex(frame);
		// Runs after the base reset, so the reload always starts at page 1 and clears the list
		// when the response arrives.
		pageIndex = 1;
		loadAlbums(true, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentTag();
		setContentView(R.layout.activity_video_album_list);

		albumRecyclerView = (Alo7RecyclerView) findViewById(R.id.media_album_recycler_view);

		applyWhiteStatusBar();
		// Any tag other than watching, including null, gets the reading title.
		setTitleRes("watching".equals(tag) ? R.string.tab_watching_disney : R.string.tab_reading_disney);

		if ("reading".equals(tag)) {
			showStatusMessageColor(R.string.student_mine_reading_title, R.color.current_student_bg_home_reading_status_background);
			// For the reading tag the back control opens the library album screen.
			setBackClickListener(this::onLibraryClick);
		}

		showToolbar();

		initPtrLayout(R.id.media_album_ptr_layout);
		// Must follow initPtrLayout because loads call ptrLayout.refreshComplete.
		initRecyclerView();
	}

	@Override
	public void onChildClick(View childView, RecyclerView.ViewHolder vh, int position) {
		// Blocks repeat taps on the same cell for one second to avoid opening the item list twice.
		ViewUtils.disableClickFor(childView, 1000);

		// position indexes the inner album list, not the header/footer wrapper.
		MediaAlbum album = (MediaAlbum) albumAdapter.getData().get(position);

		navigator().setTargetClass(VideoItemListActivity.class)
				.putString("entityId", album.getId())
				.putString("PAGE_TITLE", album.getName())
				.start();
	}
}
