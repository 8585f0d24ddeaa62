/*
 * Shows a paged grid of albums for entityId, optionally narrowed by a label argument picked from a
 * popup list. loadAlbums requests one page through AlbumApi, then appends to or replaces the
 * adapter data. It uses the size of the returned page to decide whether more pages remain, and
 * hands the response to loadLabels, which rebuilds the level labels from the response meta. Taps
 * on the two filter tabs share one popup and one ItemAdapter, which is refilled on every click;
 * picking a label stores its argument and reloads from the first page. Album taps open
 * StarShowVideoAlbumActivity with the album id, plus this screen's entityId and sourceType as the
 * source.
 */
package com.alvivel.android.dubbing.starshow;

import ui.RecyclerViewStyler;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base3.BaseNextObserver;
import app.dubbing.adapter.AlbumAdapter;
import app.dubbing.adapter.ItemAdapter;
import app.flags.Enabled;
import app.util.LoadingTransformer;

import api.AlbumApi;
import label.Item;
import navigation.NavigationBuilder;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;

import dubbing.binding.StarShowAlbumListBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reached through this ARouter path; the generated injector sets entityId and sourceType from the
 * intent extras when onCreate calls inject.
 */
@Route(extras = 100, path = "/dubbing/starshow/albums")
@Enabled
public class StarShowAlbumListActivity extends BaseDubbingActivity<StarShowAlbumListBinding>
    implements View.OnClickListener {

  /**
   * Id of the entity whose albums are listed; it is sent to getAlbums and forwarded as sourceId to
   * album pages.
   */
  String entityId;

  String sourceType;

  Alo7RecyclerView recyclerView;

  private AlbumAdapter albumAdapter;
  TextView labelView;

  private ItemAdapter labelAdapter;

  /**
   * Null until a label is chosen; passed as the filter argument on every getAlbums call.
   */
  private String selectedLabelArgument;
  /**
   * Whether each tab's popup is open; the two toggle independently, and only a backdrop tap or a
   * label pick clears both.
   */
  private boolean typeFilterOpen, levelFilterOpen;

  /**
   * Popup contents per tab; loadLabels fills levelLabels only, and onClick copies these same Item
   * objects into the popup adapter, so selection flags set there persist here.
   */
  private List typeLabels = new ArrayList();
  private List levelLabels = new ArrayList();

  @Override
  protected StarShowAlbumListBinding createViewBinding() {
    return StarShowAlbumListBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before loadAlbums reads entityId.
    ARouter.getInstance().inject(this);
    recyclerView = binding.recyclerView;
    labelView = binding.tvLevel;
    applyStatusBarStyle(getResources().getColor(R.color.star_show_primary_color), false);
    setTitleBarBackground(R.color.star_show_primary_color);
    setBackIcon(R.drawable.ic_back_white);
    setTitleText(getString(R.string.hot_dubbing));
    setTitleColor(getResources().getColor(R.color.white));

    initPtrLayout(R.id.ptr_layout);

    labelView.setOnClickListener(this);
    binding.tvType.setOnClickListener(this);
    binding.llPop.setOnClickListener(this);

    // The same resource count sets both the grid span and the spacing decoration, so both agree on
    // columns per row.
    GridLayoutManager gridLayoutManager =
        new GridLayoutManager(this, getResources().getInteger(R.integer.card_number_one_row));
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addItemDecoration(
        new GridSpacingItemDecoration(
            getResources().getInteger(R.integer.card_number_one_row),
            getResources().getDimensionPixelSize(R.dimen.common_item_gap),
            false, 0));
    albumAdapter = new AlbumAdapter(new ArrayList<Album>());
    recyclerView.setAdapter(albumAdapter);
    albumAdapter.setOnItemClickListener((view, holder, data) -> {
      onAlbumClick(view, holder, (Album) data);
    });
    recyclerView.setLoadingEndView(R.layout.no_more_footer);
    RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
    recyclerView.setClipToPadding(false);

    // The first load keeps the inherited pageIndex and shows the loading dialog; because refresh
    // is false, it also builds the labels.
    loadAlbums(false, true);
  }

  private void loadAlbums(boolean refresh, boolean showLoading) {
    // A refresh restarts at page 1; otherwise the current pageIndex is requested.
    if (refresh) {
      pageIndex = 1;
    }
    AlbumApi.getInstance().getAlbums(entityId, selectedLabelArgument, pageIndex, defaultPageSize)
        .compose(LoadingTransformer.withLoading(this, showLoading))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse<List<Album>>>(this) {
              @Override
              public void onFailure(ApiException ex) {
                super.onFailure(ex);
                // Ends the pull-to-refresh animation on failure too, so the header does not stay
                // in its refreshing state.
                ptrLayout.refreshComplete();
              }

              @Override
              public void onNextValue(BaseJsonResponse<List<Album>> value) {
                handleResponse(value);
              }

              public void handleResponse(BaseJsonResponse<List<Album>> response) {
                // pageIndex advances only on success, so a failed request asks for the same page
                // next time.
                pageIndex++;
                // On refresh the old items are dropped before the new page is appended.
                if (refresh) {
                  getAlbumAdapter(StarShowAlbumListActivity.this).clearData();
                  recyclerView.getAdapter().notifyDataSetChanged();
                }
                getAlbumAdapter(StarShowAlbumListActivity.this).getData().addAll(response.getData());
                recyclerView.getAdapter().notifyDataSetChanged();
                // A short page marks the end. With a page size of 20, a reply of 12 albums locks
                // load-more and shows the no-more footer, while a reply of exactly 20 keeps it
                // open.
                if (response.getData().size() < defaultPageSize) {
                  loadMoreLocked = true;
                  recyclerView.showLoadingEnd();
                } else {
                  loadMoreLocked = false;
                  recyclerView.hideLoadingEnd();
                }
                ptrLayout.refreshComplete();
                // Labels are rebuilt only for non-refresh loads; see loadLabels.
                loadLabels(response, refresh);
              }
            });
  }

  /**
   * Static accessor the anonymous observer uses to reach the adapter field.
   */
  static AlbumAdapter getAlbumAdapter(StarShowAlbumListActivity activity) {
    return activity.albumAdapter;
  }

  private void loadLabels(BaseJsonResponse<List<Album>> response, boolean refresh) {
    // Returning early on refreshes keeps the existing Item objects intact across label-filtered
    // reloads, and with them the selection set in onLabelSelected.
    if (refresh) {
      return;
    }
    typeLabels.clear();
    levelLabels.clear();

    binding.llSelector.setVisibility(View.VISIBLE);

    // In the meta, selfLabelType is a map with the name and argument of the current level, and
    // labelTypes is a list of such maps.
    Map selectedLevel =
        (Map) BaseJsonResponse.retrieveValueFromMeta(response, "selfLabelType");
    List meta =
        (List) BaseJsonResponse.retrieveValueFromMeta(response, "labelTypes");
    if (selectedLevel!= null) {
      labelView.setText((CharSequence) selectedLevel.get("name"));
    }

    if (meta != null) {
      Item item;
      for (Map map : (List<Map>) meta) {
        item = new Item();
        item.setArgument((String) map.get("argument"));
        item.setName((String) map.get("name"));
        // An item is marked selected when its argument equals the current level's argument.
        if (selectedLevel != null && item.getArgument().equals(selectedLevel.get("argument"))) {
          item.setSelected(true);
        }
        levelLabels.add(item);
      }
    }
  }


  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    loadAlbums(true, false);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    super.onRefreshBegin(frame);
    loadAlbums(false, false);
  }

  @Override
  protected boolean isOperationMode() {
    // Returns true; getStatusBarConfig forwards this as IS_OPERATION_MODE.
    return true;
  }



  private void onAlbumClick(View view, RecyclerView.ViewHolder holder, Album data) {
    // Adds the album id as entityId on top of the source extras that getStatusBarConfig puts in.
    getStatusBarConfig().setTargetClass(StarShowVideoAlbumActivity.class).putString("entityId", data.getId()).start();
  }

  @Override
  public NavigationBuilder getStatusBarConfig() {
    // Every navigation from this screen carries sourceId, sourceType and the operation-mode flag.
    NavigationBuilder navigationBuilder = super.getStatusBarConfig();
    navigationBuilder.putString("sourceId", entityId)
        .putString("sourceType", sourceType).putBoolean("IS_OPERATION_MODE", isOperationMode());
    return navigationBuilder;
  }


  public void onLabelSelected(View view, RecyclerView.ViewHolder holder, Item data) {
    // Clears the flag on every item now shown in the popup, so only the tapped label stays
    // selected.
    for (Item item : (List<Item>) (List) labelAdapter.getData()) {
      item.setSelected(false);
    }
    data.setSelected(true);
    labelAdapter.notifyDataSetChanged();
    binding.llPop.setVisibility(View.GONE);
    typeFilterOpen = false;
    levelFilterOpen = false;
    labelView.setText(data.getName());
    labelView
        .setBackgroundColor(getResources().getColor(R.color.alo7_background));
    selectedLabelArgument = data.getArgument();
    // Reloads from page 1 with the loading dialog; labels are not rebuilt, because refresh is
    // true.
    loadAlbums(true, true);
  }

  @Override
  public void onClick(View v) {
    // The popup adapter and its list are built lazily on the first tab or backdrop tap.
    if (labelAdapter == null) {
      labelAdapter = new ItemAdapter(new ArrayList());
      binding.popRecycler.setLayoutManager(new LinearLayoutManager(this));
      binding.popRecycler.setAdapter(labelAdapter);
      RecyclerViewStyler.INSTANCE.applyInsetPadding(binding.popRecycler);
      binding.popRecycler.setClipToPadding(false);
    }
    // The popup list is emptied on each click and refilled below for the tapped tab; a backdrop
    // tap leaves it empty.
    labelAdapter.clearData();
    labelAdapter.notifyDataSetChanged();
    // The listener is set again on each click, replacing the previous one.
    labelAdapter.setOnItemClickListener((view, holder, data) -> {
      onLabelSelected(view, holder, (Item) data);
    });

    // Opening one tab highlights it white and resets the other tab's background, but leaves the
    // other tab's open flag unchanged.
    if (v.getId() == R.id.tv_type) {
      typeFilterOpen = !typeFilterOpen;
      binding.llPop.setVisibility(typeFilterOpen ? View.VISIBLE : View.GONE);
      labelAdapter.getData().addAll(typeLabels);
      binding.tvType.setBackgroundColor(getResources().getColor(typeFilterOpen ? R
          .color.white : R
          .color.alo7_background));
      labelView
          .setBackgroundColor(getResources().getColor(R.color.alo7_background));
    } else if (v.getId() == R.id.tv_level) {
      levelFilterOpen = !levelFilterOpen;
      binding.llPop.setVisibility(levelFilterOpen ? View.VISIBLE : View.GONE);
      labelAdapter.getData().addAll(levelLabels);
      labelView.setBackgroundColor(getResources().getColor(levelFilterOpen ? R
          .color.white : R
          .color.alo7_background));
      binding.tvType.setBackgroundColor(getResources().getColor(R.color.alo7_background));
    } else if (v.getId() == R.id.ll_pop) {
      // A backdrop tap closes the popup and resets both flags and both tab backgrounds.
      levelFilterOpen = false;
      typeFilterOpen = false;
      binding.llPop.setVisibility(View.GONE);
      binding.tvType
          .setBackgroundColor(getResources().getColor(R.color.alo7_background));
      labelView
          .setBackgroundColor(getResources().getColor(R.color.alo7_background));
    }
    labelAdapter.notifyDataSetChanged();
  }
}
