/*
 * A guide card that lays out boards from the find-page config in a grid. The shared boards list
 * holds a flat mix of FindBoard headers and their ItemBean entries in display order. The adapter
 * picks a delegate by class, and for FindBoard also by its type string, while the span lookup
 * gives items one cell and everything else the full row. loadBoards fetches the config on an IO
 * thread, then on the main thread rebuilds the list, trimming each board's items to whole rows,
 * and refreshes the adapter.
 */
package home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import ui.RecyclerViewStyler;
import io.reactivex.schedulers.Schedulers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base3.BaseNextObserver;
import app.discover.adapter.BoardImageDelegate;
import app.discover.adapter.BoardTitleDelegate;
import app.discover.adapter.ReadingGridDelegate;

import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.FindBoard;
import com.trello.rxlifecycle3.android.FragmentEvent;

import guide.GuideItem;

import java.util.ArrayList;
import java.util.List;

import base.CardHostFragment;
import adapter.ItemAdapter;

public class FindBoardFragment extends GuideItem {

    private RecyclerView recyclerView;
    /**
     * Raw list shared by the adapter and the span lookup; it holds FindBoard and
     * FindBoard.ItemBean objects in the order they are shown.
     */
    private List boards;
    private ItemAdapter boardAdapter;

    public FindBoardFragment(CardHostFragment host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_find_board, parent, false);
        recyclerView = rootView.findViewById(R.id.rv_board);
        setupAdapter();
        loadBoards();
        return rootView;
    }

    @Override
    public void destroy() {
        // Reruns the load rather than releasing anything.
        loadBoards();
    }

    private void setupAdapter() {
        // The column count comes from an integer resource, and the same resource sets the trimming
        // divisor in trimToSpanMultiple.
        GridLayoutManager layoutManager = new GridLayoutManager(host.getContext(), host.getContext().getResources().getInteger(2131361802));
        recyclerView.setLayoutManager(layoutManager);
        boards = new ArrayList();
        boardAdapter = new ItemAdapter(boards);

        // Both FindBoard registrations use a mapper that returns getType, and the key given with
        // each delegate is the type it is registered for: ALBUM for the title delegate, IMAGE for
        // the image delegate.
        boardAdapter.registerByType(FindBoard.class, new BoardTitleDelegate(), "ALBUM", new Function() {
            public String typeOf(FindBoard input) {
                return input.getType();
            }

            @Override
            public Object apply(Object o) {
                return typeOf((FindBoard) o);
            }
        });
        boardAdapter.registerByType(FindBoard.class, new BoardImageDelegate(), "IMAGE", new Function() {
            public String typeOf(FindBoard input) {
                return input.getType();
            }

            @Override
            public Object apply(Object o) {
                return typeOf((FindBoard) o);
            }
        });
        // Items are registered by class alone, so every ItemBean renders with the grid delegate.
        boardAdapter.register(FindBoard.ItemBean.class, new ReadingGridDelegate());
        recyclerView.setAdapter(boardAdapter);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
        recyclerView.setClipToPadding(false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An ItemBean takes one column; headers and image boards take the whole row.
                if (boards.get(position) instanceof FindBoard.ItemBean) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
    }

    public void loadBoards() {
        ApiServiceHolder.getApiService().getAppConfigWithFindPage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new BaseNextObserver<List<FindBoard>>(host) {
            @Override
            public void onNextValue(List<FindBoard> boardList) {
                this.showBoards(boardList);
            }

            public void showBoards(List<FindBoard> boardList) {
                if (boardList != null) {
                    // The list is cleared and the adapter notified before the rebuild, then
                    // notified again once the new list is complete.
                    boards.clear();
                    boardAdapter.notifyDataSetChanged();
                    int listSize = boardList.size();

                    for (int i = 0; i < listSize; ++i) {
                        FindBoard board = boardList.get(i);
                        List<FindBoard.ItemBean> list = board.getItems();
                        // A board whose items are null, empty or trimmed to nothing is skipped
                        // together with its header, unless it is an IMAGE board.
                        if (list != null && !list.isEmpty()) {
                            List<FindBoard.ItemBean> itemList = this.trimToSpanMultiple(list);
                            if (!itemList.isEmpty()) {
                                boards.add(board);
                                boards.addAll(itemList);
                            }
                        }
                        // An IMAGE board is added even without items; one added with its items
                        // is not added again.
                        if ("IMAGE".equalsIgnoreCase(board.getType()) && !boards.contains(board)) {
                            boards.add(board);
                        }
                    }
                    boardAdapter.notifyDataSetChanged();
                }
            }

            // Keeps the leading items so that only full grid rows are shown
            private List<FindBoard.ItemBean> trimToSpanMultiple(List<FindBoard.ItemBean> list) {
                if (list == null) {
                    return new ArrayList();
                } else {
                    List<FindBoard.ItemBean> dest = new ArrayList();
                    // Lists of two or fewer items are kept whole; longer ones drop the remainder.
                    // Example with a span of 3: 8 items keep 6, 3 keep 3, and 2 keep 2 even though
                    // that is not a full row.
                    int remainder = list.size() <= 2 ? 0 : list.size() % host.getContext().getResources().getInteger(2131361802);

                    int count = list.size() - remainder;
                    for (int index = 0; index < count; index++) {
                        dest.add(list.get(index));
                    }

                    return dest;
                }
            }
        });
    }

}
