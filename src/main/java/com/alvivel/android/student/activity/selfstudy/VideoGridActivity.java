/*
 * Shows a grid of self-study videos parsed from a JSON asset. onCreate first attaches a
 * MovieAdapter that shares the movies list, then loadMovies reads and parses the asset on an io
 * thread. On the main thread it appends the list chosen by the "self_study_type" extra and
 * redraws. The "title" extra sets both the visible title and the page name.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.MovieAdapter;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.model.MovieList;
import com.alvivel.android.student.model.SelfStudyMovie;
import com.alvivel.android.student.util.GridSpacingDecoration;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.schedulers.Schedulers;
import util.JsonUtils;

public class VideoGridActivity extends BaseActivity2 {

  /**
   * Resolved once at class load through the application context; it names the asset file that
   * loadMovies reads.
   */
  private static final String movieListName = App.getContext().getString(R.string.movie_list_name);

  @BindView(R.id.video_recycler_view)
  RecyclerView recyclerView;

  private List<SelfStudyMovie> movies = new ArrayList<>();

  /**
   * Cards per row, read from a resource; for example 2 gives two video cards in each grid row.
   */
  int spanCount;

  @Override
  protected void initTitle() {
    super.initTitle();
    String title = getIntent().getStringExtra("title");
    titleText.setText(title);
    // The page name is sing_along_list only when the title equals the sing-children-song string;
    // any other title, including null, gives pronunciation_list.
    setPageName(
        getString(R.string.sing_children_song).equals(title)
            ? "sing_along_list"
            : "pronunciation_list");
  }

  /**
   * Reading and parsing run off the main thread, and delivery stops once the activity is
   * destroyed.
   */
  public void loadMovies() {

    Observable.fromCallable(
            new Callable<MovieList>() {
              public MovieList readMovieList() {
                String movieListString = AssetReader.read(App.getContext(), movieListName);
                return JsonUtils.fromJson(movieListString, MovieList.class);
              }

              @Override
              public MovieList call() throws Exception {
                return readMovieList();
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new Observer<MovieList>() {

              public void showMovies(MovieList result) {
                // Only the pronunciation type selects the pronunciation list; a missing, empty or
                // unknown type falls back to the sing-along list.
                String type = getIntent().getStringExtra("self_study_type");
                if (StringUtils.isEmpty(type)) {
                  // Appends into the list the adapter already holds, so the adapter must be set
                  // before this runs, or getAdapter() returns null.
                  movies.addAll(result.getSingAlongList());
                  recyclerView.getAdapter().notifyDataSetChanged();
                  return;
                }

                switch (type) {
                  case "self_study_type_pronunciation":
                    movies.addAll(result.getPronunciationVideoList());
                    break;
                  case "self_study_type_sing_song":
                  default:
                    movies.addAll(result.getSingAlongList());
                    break;
                }
                recyclerView.getAdapter().notifyDataSetChanged();
              }

              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onNext(MovieList movieList) {
                showMovies(movieList);
              }

              // A read or parse failure is swallowed, leaving the grid empty.
              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {}
            });
  }

  public void setupRecyclerView() {
    spanCount = getResources().getInteger(R.integer.card_number_one_row);
    recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(
        new GridSpacingDecoration(
            getResources().getDimensionPixelSize(R.dimen.common_item_gap_big),
            getResources().getDimensionPixelSize(R.dimen.common_item_gap_big), 0, 0));

    MovieAdapter adapter = new MovieAdapter();
    adapter.setMovies(movies);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_grid);
    initTitleBar();
    initViews();
    // setupRecyclerView must run before loadMovies, because showMovies redraws through the adapter
    // it installs.
    setupRecyclerView();
    loadMovies();
  }
}
