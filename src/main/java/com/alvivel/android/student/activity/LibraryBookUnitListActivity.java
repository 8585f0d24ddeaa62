/*
 * Lists a library book's units in a horizontal RecyclerView, in front of a background image whose
 * scroll view moves in proportion to the list. onCreate reads entityId, builds the list, and loads
 * the units with the loading indicator; on that first load only, the meta lastEnteredUnitId
 * scrolls the list toward the unit last entered. Tapping a unit opens LibraryBookDetailActivity
 * with request code 100, and coming back with RESULT_OK reloads the units without scrolling. The
 * scroll fields are shared state between the list's scroll listener and syncIndicatorScroll.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.LibraryBookUnit;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LibraryBookUnitAdapter;
import app.base2.BaseBindingActivity;
import app.binding2.HorizontalListBinding;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.ui.ViewUtils;

@Route(path = "/librarybook/album")
public class LibraryBookUnitListActivity extends BaseBindingActivity<HorizontalListBinding>
        implements com.alvivel.android.library.view.recyclerview.OnItemClickListener {

    private LibraryBookUnitAdapter adapter;
    /**
     * Horizontal scroll range of the list minus the window width, in pixels.
     */
    private int                    scrollRange;
    /**
     * Width of the background image minus the window width, which is how far the image can travel.
     */
    private int                    trackWidth;
    /**
     * List pixels per image pixel, equal to scrollRange / trackWidth.
     */
    private float                  scrollRatio;
    /**
     * Running total of every dx the list has reported.
     */
    private int                    scrollOffset = 0;

    @Autowired(name = "entityId")
    String entityId;

    public void backClick(View view) {
        if (view.getId() == R.id.text_view_back){
            onBackPressed();
        }
    }

    // Scrolls the background image in proportion to the list's horizontal scroll
    private void syncIndicatorScroll(int dx) {
        // Recomputed while any value is still zero or the ratio is not positive, for example
        // before layout has measured the widths. Example: list range 3000 with window width 1000
        // gives scrollRange 2000; image width 1500 gives trackWidth 500; the ratio is then 4, so a
        // total offset of 400 scrolls the image to 100.
        if (trackWidth == 0 || scrollRange == 0 || scrollRatio <= 0) {
            scrollRange = binding.recyclerView.computeHorizontalScrollRange() - getWindow().getDecorView()
                                                                                           .getWidth();
            trackWidth = binding.rightImage.getWidth() - getWindow().getDecorView().getWidth();
            scrollRatio = (float) scrollRange / trackWidth;
        }

        scrollOffset += dx;

        int scrollX = (int) (scrollOffset / scrollRatio);
        binding.scrollView.smoothScrollTo(scrollX, 0);
    }

    private Bitmap loadBackgroundBitmap() {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves the bitmap's memory but
        // drops the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        final Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.notebook_background,
                options);
        return bitmap;
    }

    /**
     * first controls both the loading indicator and whether lastEnteredUnitId scrolls the list.
     */
    private void loadUnits(boolean first) {
        ApiServiceHolder.getApiService()
                        .getLibraryBookUnits(entityId)
                        .compose(LoadingTransformer.withLoading(this, first))
                        .subscribe(new BaseNextObserver<BaseJsonResponse<List<LibraryBookUnit>>>(this) {
                            @Override
                            public void onNextValue(BaseJsonResponse<List<LibraryBookUnit>> response) {
                                handleResponse(response);
                            }

                            public void handleResponse(
                                    BaseJsonResponse<List<LibraryBookUnit>> value) {
                                // The old units are cleared and the adapter notified before the
                                // new list is added and notified again.
                                adapter.getData().clear();
                                binding.recyclerView.getAdapter().notifyDataSetChanged();
                                adapter.getData().addAll(value.getData());
                                binding.recyclerView.getAdapter().notifyDataSetChanged();
                                // Only on the first load, so that a reload after returning from a
                                // book leaves the scroll position alone.
                                if (value.getMeta() != null && first) {
                                    // The unit id is read as a Double and then truncated to an
                                    // int.
                                    Double unitId = (Double) value.getMeta()
                                                                  .get("lastEnteredUnitId");
                                    if (unitId != null) {
                                        scrollToUnit(unitId.intValue());
                                    }

                                }
                            }
                        });
    }

    /**
     * Unit ids are parsed with Integer.valueOf, so a non-numeric id throws NumberFormatException.
     * A match at index 0 or 1 does not scroll; otherwise the list scrolls to the next item, or to
     * the same item when it is last. For example, a match at i=4 of 10 scrolls to 5, and at i=9 it
     * scrolls to 9.
     */
    private void scrollToUnit(int unit) {
        List<LibraryBookUnit> list = LibraryBookUnitListActivity.this.adapter.getData();

        for (int i = 0; i < list.size(); i++) {
            if (Integer.valueOf(list.get(i).getId()) ==
                    unit) {

                if (i < 2) {
                    return;
                }

                int index2Scroll = i + 1 < list.size() ? i + 1 : i;
                binding.recyclerView.smoothScrollToPosition(index2Scroll);
                return;
            }
        }
    }


    private void setupList() {
        // The title comes from the LIBRARY_UNIT_NAME extra.
        binding.titleText.setText(getIntent().getStringExtra("LIBRARY_UNIT_NAME"));
        binding.rightImage.setImageBitmap(loadBackgroundBitmap());

        adapter = new LibraryBookUnitAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        // The header is inflated with attachToRoot false so that the recycler view attaches it.
        binding.recyclerView.addHeaderView(
                LayoutInflater.from(this)
                              .inflate(R.layout.item_library_book_list_header,
                                       binding.recyclerView,
                                       false));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each horizontal scroll step is passed on to move the background image.
                syncIndicatorScroll(dx);
            }
        });
    }

    @Override
    protected HorizontalListBinding createViewBinding() {
        return HorizontalListBinding.inflate(getLayoutInflater());
    }

    public void onUnitClick(View view, RecyclerView.ViewHolder holder, LibraryBookUnit data) {
        // Blocking the view for 1000 ms keeps a double tap from opening two detail screens.
        ViewUtils.disableClickFor(view, 1000);
        LogDataMap map = new LogDataMap();
        map.put("picture_book_name", data.getName());
        LogCollector.event(getPageName() + ".picture_book_click", null, map);
        // Request code 100 is the one onActivityResult checks before reloading.
        getStatusBarConfig().setTargetClass(LibraryBookDetailActivity.class).putString("entityId", data.getId())
                            .withRequestCode(100).start();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data) {
        onUnitClick(view, holder, (LibraryBookUnit) data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode==RESULT_OK) {
            loadUnits(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // backClick acts only on the text_view_back view.
        findViewById(R.id.text_view_back).setOnClickListener(this::backClick);
        clearWindowBackground();
        hideActionBar();
        // entityId is read straight from the intent extra here.
        entityId = getIntent().getStringExtra("entityId");
        setupList();
        loadUnits(true);
    }
}
