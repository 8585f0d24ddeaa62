/*
 * Shows the user's class messages in a list that loads more pages as the user scrolls;
 * pull-to-refresh is switched off. Pages come from HomeworkMessageHelper, whose page counter moves
 * forward in updateLoadState only after a full page of 10 or more. The first load replaces the
 * list, or shows an empty state when no messages arrive; later loads append to the same list.
 * Clicking a course message logs the click, opens a detail screen chosen by the message type, and
 * marks the message read on the server and in the row. onCreate sets up the views, creates the
 * helper, starts the first load and then registers the click listener.
 */
package com.alvivel.android.student.mine.activity;

import app.adapter.ActivityMessageAdapter;

import app.base2.BaseBindingActivity;

import app.binding2.LoadMoreListBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;

import app.util3.CollectionUtils;

import logging.ErrorLogger;

import com.alvivel.android.student.api.ApiObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.CheckIn.CheckInDetailActivity;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.customtask.CustomTaskDetailActivity;
import com.alvivel.android.student.helper.HomeworkMessageHelper;
import com.alvivel.android.student.model.ClazzActivityMessage;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.ActivityEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/mine/messages")
public class ClazzActivityMessageListActivity extends BaseBindingActivity<LoadMoreListBinding>
    implements OnItemClickListener, in.srain.cube.views.ptr.PtrHandler {

  /**
   * Holds the page counter. It is created in onCreate before the first load.
   */
  private HomeworkMessageHelper messageHelper;
  /**
   * The same list is passed to the adapter, and clicks look up entries in it by adapter position,
   * so it must match the adapter's data.
   */
  private List<ClazzActivityMessage> messages;
  private ActivityMessageAdapter adapter;
  /**
   * Starts true, so load-more stays blocked until a first full page arrives.
   */
  private boolean reachedEnd = true;

  private void logClickEvent(ClazzActivityMessage clazzActivityMessage) {
    // Only "course" messages are logged. Video-homework and AI-report messages are video lessons,
    // and every other course type counts as homework.
    String type =
        ClazzActivityMessage.MESSAGE_TYPE_COURSE.equals(clazzActivityMessage.getMainType())
            ? (clazzActivityMessage.getType() == ClazzActivityMessage.TYPE_VIDEO_HOMEWORK
                  || clazzActivityMessage.getType() == ClazzActivityMessage.TYPE_AI_REPORT)
                ? "awj_course"
                : "homework"
            : "";
    if (!TextUtils.isEmpty(type)) {
      LogDataMap logDataMap = new LogDataMap();
      logDataMap.put("msg_type", type);
      logDataMap.put("msg_id", clazzActivityMessage.getId());
      // The event name joins the page name with the value for the message type, and carries the
      // message type and id.
      LogCollector.event(
          "click",
          getPageName() + "." + ClazzActivityMessage.getLogCollectorEventValue(clazzActivityMessage.getType()),
          logDataMap);
    }
  }

  /**
   * Counts the messages of one page by their log value. For example, three homework messages and
   * one video message give two keys with counts 3 and 1. One event is sent for each non-empty
   * page.
   */
  private void logRefreshEvent(List<ClazzActivityMessage> messageList) {
    LogDataMap logDataMap = new LogDataMap();
    for (ClazzActivityMessage message : messageList) {
      String value = ClazzActivityMessage.getLogCollectorEventValue(message.getType());
      Integer count = (Integer) logDataMap.get(value);
      count = count == null ? 0 : count;
      logDataMap.put(value, ++count);
    }
    LogCollector.event(
        "msg_refresh",
        getPageName(),
        logDataMap);
  }

  private void initViews() {
    applyWhiteStatusBar();
    setTitleText(getString(R.string.message));

    adapter = new ActivityMessageAdapter();
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    getBinding().recyclerView.setLoadingEndView(R.layout.load_end_item);
    getBinding().recyclerView.setNestedScrollingEnabled(false);
    getBinding().loadMoreLayout.setPtrHandler(this);
    getBinding().recyclerView.setAdapter(adapter);

    showToolbar();
  }

  /**
   * Sends the request without binding it to the activity lifecycle, and only logs when it
   * succeeds.
   */
  private void markMessageRead(int id) {
    messageHelper
        .markMessageRead(id)
        .subscribe(
            new ApiObserver<Boolean>() {
              @Override
              public void onNext(Boolean success) {
                if (success) {
                  ErrorLogger.log("set message read success");
                }
              }
            });
  }

  /**
   * When load is true, the next page is appended. When it is false, the first load shows the
   * loading view, replaces the list and swaps the empty layout for the list.
   */
  private void loadMessages(final boolean load) {
    if (!load) {
      showLoading();
    }
    messageHelper
        .getHomeworkMessages()
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new ApiObserver<List<ClazzActivityMessage>>() {
              @Override
              public void onNext(List<ClazzActivityMessage> messageList) {
                dismissLoading();
                getBinding().loadMoreLayout.refreshComplete();
                if (CollectionUtils.isNotEmpty(messageList)) {
                  logRefreshEvent(messageList);
                  if (load) {
                    messages.addAll(messageList);
                  } else {
                    ViewUtils.setGone(getBinding().emptyLayout);
                    ViewUtils.setVisible(getBinding().recyclerView);
                    messages = messageList;
                  }
                  adapter.setData(messages);
                  getBinding().recyclerView.getAdapter().notifyDataSetChanged();
                } else if (!load) {
                  ViewUtils.setGone(getBinding().loadMoreLayout);
                  ViewUtils.setVisible(getBinding().emptyLayout);
                  getBinding().emptyIcon.setImageResource(R.drawable.image_nomessage);
                  getBinding().emptyText.setText(getString(R.string.chenOS_Task104));
                }
                updateLoadState(messageList.size());
              }
            });
  }

  /**
   * Ten items is a full page. A page of 10 moves the helper to the next page and allows more
   * loading; a page of 7 shows the end footer and stops load-more.
   */
  private void updateLoadState(int size) {
    if (size < 10) {
      reachedEnd = true;
      getBinding().recyclerView.showLoadingEnd();
    } else {
      reachedEnd = false;
      messageHelper.setPage(messageHelper.getPage() + 1);
      getBinding().recyclerView.finishLoadMore();
    }
  }

  @Override
  public void onRefreshBegin(final PtrFrameLayout frame) {}

  @Override
  protected LoadMoreListBinding createViewBinding() {
    return LoadMoreListBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, Object object) {
    onMessageClick(view, holder, (ClazzActivityMessage) object);
  }

  public void onMessageClick(View view, RecyclerView.ViewHolder holder, ClazzActivityMessage message) {
    final int position = holder.getAdapterPosition();
    // NO_POSITION means the holder is no longer bound to a position, for example during a data
    // change, so the click is dropped.
    if (RecyclerView.NO_POSITION == position) {
      return;
    }
    // Reads the message from the activity's own list at the bound position, not from the clicked
    // object that was passed in.
    final ClazzActivityMessage clazzActivityMessage = messages.get(position);
    logClickEvent(clazzActivityMessage);
    // Only course messages open a screen and are marked read. Clicks on any other main type do
    // nothing, and logClickEvent logs none of them either.
    if (ClazzActivityMessage.MESSAGE_TYPE_COURSE.equals(clazzActivityMessage.getMainType())) {
      switch (clazzActivityMessage.getType()) {
        case ClazzActivityMessage.TYPE_COMMENTED:
        case ClazzActivityMessage.TYPE_MARKED:
        case ClazzActivityMessage.TYPE_URGE_HOMEWORK:
        case ClazzActivityMessage.TYPE_HOMEWORK:
          routeBuilder()
              .putString("entityId", String.valueOf(clazzActivityMessage.getHomeworkId()))
              .putString("page_source", ClazzActivityMessageListActivity.class.getSimpleName())
              .putString("source", "message")
              .setTargetClass(HomeworkDetailActivity.class)
              .start();
          break;
        case ClazzActivityMessage.TYPE_VIDEO_HOMEWORK:
        case ClazzActivityMessage.TYPE_AI_REPORT:
          routeBuilder()
              .putString("key_awj_lesson_id", String.valueOf(clazzActivityMessage.getAwjLessonId()))
              .putString("source", "message")
              .setTargetClass(AwjLessonDetailActivity.class)
              .start();
          break;
        case ClazzActivityMessage.TYPE_CUSTOM_TASK_PUBLISH:
        case ClazzActivityMessage.TYPE_CUSTOM_TASK_URGE:
        case ClazzActivityMessage.TYPE_CUSTOM_TASK_CORRECTING:
          routeBuilder()
              .putString("entityId", clazzActivityMessage.getSourceId())
              .setTargetClass(CustomTaskDetailActivity.class)
              .start();
          break;
        case ClazzActivityMessage.TYPE_CHECK_IN_TASK:
          routeBuilder()
              .putString("activityUuid", clazzActivityMessage.getExtraInfo())
              .setTargetClass(CheckInDetailActivity.class)
              .start();
          break;
        // A course type not listed opens nothing, but it is still marked read below.
        default:
          break;
      }
      // The id must be a decimal integer string for parseInt. The row is marked read locally at
      // once, without waiting for the server reply.
      markMessageRead(Integer.parseInt(clazzActivityMessage.getId()));
      messages.get(position).setRead(true);
      getBinding().recyclerView.getAdapter().notifyItemChanged(position);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    messageHelper = new HomeworkMessageHelper();
    loadMessages(false);
    ((ActivityMessageAdapter) adapter)
        .setOnItemClickListener(ClazzActivityMessageListActivity.this);
  }

  @Override
  public void onLoadMoreBegin(final PtrFrameLayout frame) {
    // Asks for the page the helper points at, which updateLoadState advanced after the last full
    // page.
    loadMessages(true);
  }

  @Override
  public boolean checkCanDoRefresh(
      final PtrFrameLayout frame, final View content, final View header) {
    return false;
  }

  @Override
  public boolean checkCanDoLoadMore(
      final PtrFrameLayout frame, final View content, final View header) {
    // Load-more is allowed only after a full page has been received and the list can scroll no
    // further down.
    return !reachedEnd && (content == null || !content.canScrollVertically(1));
  }
}
