/*
 * Shows the signed-in user's classes in a list and lets the user join or quit one. loadClazzs
 * sends a user request. Its result either fills the shared clazzs list behind the adapter, sorted,
 * or switches to the empty page. Tapping a row opens a confirm dialog that calls quitClazz.
 * quitClazz stores the class id in selectedClazzId before sending the quit request, because both
 * the success handler and the class-not-found handler read that field to clean up local records.
 * Coming back from the join screen with request code 12 and RESULT_OK reloads the list.
 */
package com.alvivel.android.student.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.alo7dialog.AlertDialogBuilder;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.Preferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.adapter.ClazzAdapter;
import com.alvivel.android.student.c.ClazzChangeEvent;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.d.ClazzJoinRequest;
import com.alvivel.android.student.d.UserRequest;
import com.alvivel.android.student.g.ClazzDao;
import com.alvivel.android.student.g.ClazzStore;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.view.RecyclerItemClickListener;
import com.google.common.collect.Lists;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ClazzListActivity extends BaseActivity2 {

  /**
   * Filled by ClazzListActivity_ViewBinding from these ids; they are null before binding and again
   * after unbind.
   */
  @BindView(R.id.data_list) RecyclerView clazzListRecyclerView;
  @BindView(R.id.empty_layout) LinearLayout emptyLayout;
  @BindView(R.id.empty_img) ImageView emptyImage;
  @BindView(R.id.empty_text) TextView emptyText;
  @BindView(R.id.empty_btn) Button emptyBtn;

  protected ClazzAdapter clazzAdapter;
  /**
   * Handed to ClazzAdapter by reference in initViews, so it is always changed in place (clear then
   * addAll) and followed by notifyDataSetChanged, never replaced.
   */
  protected List<Clazz> clazzs = new ArrayList<>();
  /**
   * Id of the class being quit; set in quitClazz before the request goes out and read later by
   * quitClazzSubscriber and clazzNotFoundSubscriber when the response arrives.
   */
  protected String selectedClazzId;

  /**
   * Success path of loadClazzs: a non-empty class list is sorted with Clazz.sortClazzs and copied
   * into clazzs; an empty or missing one clears the list and shows the empty page with an
   * add-class button.
   */
  private Observer<User> userClazzSubscriber =
      new ApiObserver<User>() {
        @Override
        public void onNext(User user) {
          hideLoading();
          List<Clazz> userClazzs = user.getClazzs();
          if (CollectionUtils.isNotEmpty(userClazzs)) {
            // handle the clazzes info
            ClickUtils.setGone(emptyLayout);
            List<Clazz> sortedClazzs = Clazz.sortClazzs(userClazzs);
            clazzs.clear();
            clazzs.addAll(sortedClazzs);
            clazzAdapter.notifyDataSetChanged();
          } else {
            // The list is cleared here too so rows from an earlier load do not stay under the
            // empty page, for example after quitting the only class.
            clazzs.clear();
            clazzAdapter.notifyDataSetChanged();
            ClickUtils.setVisible(emptyLayout);
            ClickUtils.setVisible(emptyBtn);
            emptyImage.setImageResource(R.drawable.img_empty_noclassroom_new);
            emptyText.setText(getString(R.string.no_clazz_notice));
            emptyBtn.setText(getString(R.string.add_clazz));
          }
        }
      };

  /**
   * Failure path of loadClazzs: hides the loading indicator and passes the response to
   * handleApiError.
   */
  private Observer<ApiResponse> loadErrorSubscriber =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse apiResponse) {
          hideLoading();
          ClazzListActivity.this.handleApiError(apiResponse);
        }
      };

  /**
   * Runs once the server accepts the quit; local cleanup runs on an io thread, then the list is
   * refreshed on the main thread.
   */
  private Observer<Object> quitClazzSubscriber =
      new ApiObserver<Object>() {
        @Override
        public void onNext(Object o) {
          // Returns false if any cleanup step throws and true otherwise, including when
          // selectedClazzId is null and nothing is done.
          Callable<Boolean> callable =
              new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                  try {
                    if (null != selectedClazzId) {
                      // The course id is read before removeCourse, because it is needed afterwards
                      // to compare with the stored last-learned course; the keys are dropped only
                      // when they match.
                      String courseId =
                          ClazzStore.getInstance().getCourseId(selectedClazzId);

                      if (StringUtils.isNotEmpty(courseId)) {
                        ClazzStore.getInstance().removeCourse(selectedClazzId);
                        // 删除最后一次上课的班级与课程的记录
                        String lastLearnCourse =
                            Preferences.getString("key_last_learn_course", null);

                        if (courseId.equals(lastLearnCourse)) {
                          Preferences.remove("key_last_learn_main_course");
                          Preferences.remove("key_last_learn_course");
                        }
                      }

                      ClazzDao.getInstance().deleteById(selectedClazzId);
                      ClazzDao.getInstance().deleteClazzData(selectedClazzId);
                      App.refresh(App.getInstance(), true);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                  }

                  return true;
                }
              };

          // bindUntilEvent(DESTROY) drops the callback if the activity is destroyed first, so
          // loadClazzs and the UI calls never reach a destroyed activity.
          Observable.fromCallable(callable)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(ClazzListActivity.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(
                  new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                      // Tells other EventBus subscribers the class set changed, then fetches the
                      // list again from the server.
                      EventBus.getDefault().post(new ClazzChangeEvent());
                      loadClazzs();
                      hideLoading();
                    }
                  });
        }
      };

  /**
   * Error path of the quit request. The code "clazzs.not_find_clazzs" is handled like a finished
   * quit: the local record is removed and the list reloaded. Any other error goes to
   * handleApiError.
   */
  private Observer<ApiResponse> clazzNotFoundSubscriber =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse apiResponse) {
          hideLoading();
          if (StringUtils.equals(apiResponse.getErrorCode(), "clazzs.not_find_clazzs")) {
            if (null != selectedClazzId) {
              // The removal runs on an io thread and its result is not used; clearing
              // selectedClazzId right after does not affect it, since the id was already passed
              // in.
              ClazzDao.getInstance()
                  .removeClazzRecord(selectedClazzId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(ClazzListActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                  .subscribe();
              selectedClazzId = null;
            }

            loadClazzs();
            hideLoading();
          } else {
            ClazzListActivity.this.handleApiError(apiResponse);
          }
        }
      };

  /**
   * Sets up the title bar with an add-class action and binds the adapter to clazzs; each row click
   * builds a quit dialog showing just that class.
   */
  protected void initViews() {
    titleBar.setBackgroundResource(R.color.alo7_white);
    titleText.setText(getString(R.string.my_clazz));
    initTitleBar();
    ClickUtils.setVisible(titleLeftView);
    rightTextView.setTextColor(ContextCompat.getColor(this, R.color.alo7_blue));
    rightTextView.setText(getString(R.string.add_clazz));
    rightTextView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_content_small));
    clazzListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    clazzAdapter = new ClazzAdapter(clazzs);
    clazzAdapter.setOnItemClickListener(
        new RecyclerItemClickListener<Clazz>() {
          @Override
          public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, final Clazz data) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(ClazzListActivity.this);
            AlertDialogBuilder alertDialogBuilder =
                dialog
                    .setIcon(R.drawable.pic_popup_class)
                    .setTitle(ClazzListActivity.this.getString(R.string.quit_clazz))
                    .setVOList(DialogVOModelUtil.getVOList(Lists.newArrayList(data), true))
                    .setCancelButton(ClazzListActivity.this.getString(R.string.cancel))
                    .setConfirmButton(
                        ClazzListActivity.this.getString(R.string.confirm_to_quite),
                        new View.OnClickListener() {
                          @Override
                          @Instrumented
                          public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                            quitClazz(data.getId());
                          }
                        });
            // The builder goes through VdsAgent.showDialog only if it is itself a Dialog;
            // otherwise its own show is used.
            if (!(alertDialogBuilder instanceof Dialog)) {
              alertDialogBuilder.show();
            } else {
              VdsAgent.showDialog((Dialog) alertDialogBuilder);
            }
          }
        });
    clazzListRecyclerView.setAdapter(clazzAdapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set before initViews, which uses the bound views; loadClazzs then starts the
    // first fetch.
    setContentView(R.layout.layout_list_with_empty_page);
    setStatusBarColor(R.color.alo7_white, true);
    initViews();
    loadClazzs();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 12 is the request code addClazz passes to forResult; other codes and cancelled results leave
    // the list as it is.
    if (requestCode == 12 && resultCode == RESULT_OK) {
      loadClazzs();
    }
  }

  @OnClick({R.id.lib_title_right_text, R.id.empty_btn})
  public void addClazz(View view) {
    // Both the title-bar text and the empty-page button reach here through the binding class; the
    // view goes to preventRepeatClick with a 1000 window before JoinClazzActivity is started for
    // result code 12.
    ClickUtils.disableClickFor(view, 1000);
    newIntent().setTargetClass(JoinClazzActivity.class).withRequestCode(12).start();
  }

  public void loadClazzs() {
    // Both observers given to the request call hideLoading, which ends the indicator shown here.
    new UserRequest(userClazzSubscriber, loadErrorSubscriber, this).request();
    showLoading();
  }

  /**
   * selectedClazzId is set before quit() is called so either response handler sees this class's
   * id; success goes to quitClazzSubscriber and errors to clazzNotFoundSubscriber.
   */
  private void quitClazz(String clazzId) {
    showLoading("");
    ClazzJoinRequest quitClazzRequest =
        new ClazzJoinRequest(quitClazzSubscriber, clazzNotFoundSubscriber, this);
    selectedClazzId = clazzId;
    quitClazzRequest.quit(clazzId);
  }
}
