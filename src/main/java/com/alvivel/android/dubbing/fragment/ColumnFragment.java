/*
 * Shows the albums of one column in a two-column grid and pages through them with
 * WorkRepository.getAlbumList. newInstance stores the column id in the arguments, and onCreate
 * reads it back before initViews starts the first load. A pull-to-refresh or the initial load
 * resets to page zero and replaces the list, while onRefresh fetches the next page and appends it.
 * Tapping an album opens a work list or a video list, depending on the album's type.
 */
package com.alvivel.android.dubbing.fragment;

import app.util3.CollectionUtils;

import app.api2.WorkRepository;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.ui.ViewUtils;
import adapter.ColumnAlbumAdapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingShowListActivity;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ColumnFragment extends BaseSupportFragment implements OnChildClickListener {

  /**
   * Null when the fragment was created without the column_id argument, and that null is then
   * passed on to getAlbumList.
   */
  private String columnId;

  Alo7RecyclerView albumList;
  /**
   * The adapter is built over this same list, so every change here must be followed by a notify
   * call on albumList's adapter.
   */
  private List<Album> albums = new ArrayList<>();

  public static ColumnFragment newInstance(String columnId) {
    ColumnFragment columnFragment = new ColumnFragment();
    Bundle args = new Bundle();
    args.putString("column_id", columnId);
    columnFragment.setArguments(args);
    return columnFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_column;
  }

  @Override
  public void onRefresh() {
    loadAlbums(false);
  }

  @Override
  public void onPtrRefreshStart(PtrFrameLayout ptrFrameLayout) {
    loadAlbums(true);
  }

  @Override
  public void initViews(View rootView) {
    albumList = (Alo7RecyclerView) rootView.findViewById(R.id.dubbing_album_list);
    initPtrLayout(R.id.ptr_layout);
    albumList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // The span count here must match the GridLayoutManager's 2, or the spacing will not line up
    // with the columns.
    albumList.addItemDecoration(new GridSpacingItemDecoration(2,
        getResources().getDimensionPixelSize(R.dimen.common_item_gap), false, 0));
    DataAdapter adapter = new ColumnAlbumAdapter(albums);
    adapter.setOnChildClickListener(this);
    // Later notify calls go through albumList.getAdapter(), which is this wrapper, not the inner
    // ColumnAlbumAdapter.
    albumList.setAdapter(new HeaderFooterAdapter(adapter));

    loadAlbums(true);
  }

  private void loadAlbums(final boolean reload) {
    if (reload) {
      // pageIndex is inherited state that only advances after a non-empty page arrives, so a
      // failed or empty load asks for the same page next time.
      pageIndex = 0;
    }
    WorkRepository.getInstance().getAlbumList(columnId, pageIndex, pageSize)
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(new BaseNextObserver<List<Album>>(this) {
          @Override
          public void onFailure(ApiException e) {
            super.onFailure(e);
            ptrLayout.refreshComplete();
          }

          @Override
          public void onNextValue(List<Album> newAlbums) {
            if (reload) {
              // The old items are cleared only when the reply arrives, so a failed reload leaves
              // the current list on screen.
              albums.clear();
              albumList.getAdapter().notifyDataSetChanged();
            }
            if (CollectionUtils.isNotEmpty(newAlbums)) {
              pageIndex++;
              // a full page means more may follow
              ptrEnabled = newAlbums.size() >= pageSize;
              albums.addAll(newAlbums);

              // After addAll, size minus the new count equals the old size: with 20 existing and 8
              // new, the size is 28 and the range starts at 20 with count 8.
              albumList.getAdapter().notifyItemRangeInserted(albums.size() - newAlbums.size(), newAlbums.size());
            }
            // Runs on success here and on failure above, so the pull indicator always stops; an
            // empty reply leaves pageIndex and ptrEnabled unchanged.
            ptrLayout.refreshComplete();
          }
        });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      columnId = getArguments().getString("column_id");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Blocks repeat taps on the same item for 1000 ms so one album cannot open two screens.
    ViewUtils.disableClickFor(view, 1000);

    // The reported position can be stale after a reload clears the list, so out-of-range positions
    // are dropped instead of throwing.
    if (position < 0 || position >= albums.size()) {
      return;
    }
    Album album = albums.get(position);
    if (TextUtils.isEmpty(album.getType())) {
      return;
    }

    String type = album.getType();
    // Only the types work and video navigate, each passing the album id as entityId; any other
    // type is ignored.
    switch (type) {
      case "work":
        createHelper().setTargetClass(DubbingShowListActivity.class).putString("entityId", album.getId()).start();
        break;
      case "video":
        createHelper().setTargetClass(AlbumVideoListActivity.class).putString("entityId", album.getId()).start();
        break;
    }
  }
}
