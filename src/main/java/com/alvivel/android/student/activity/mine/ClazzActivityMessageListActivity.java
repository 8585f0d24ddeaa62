/*
 * Loads class-activity messages, runs them through ClazzActivityMessage's filter and sort, and
 * lists them in a RecyclerView, or shows an empty-state image and text when nothing remains.
 * onCreate builds the title, adapter and layout manager and starts the load. The observer toggles
 * between the list and the empty layout and keeps the filtered list in messages. The item click
 * handler looks up that list by adapter position to open homework detail.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.adapter.ClazzActivityMessageAdapter;
import com.alvivel.android.student.model.ClazzActivityMessage;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.MessageLoadTask;
import com.alvivel.android.student.view.ItemClickListener;

import io.reactivex.Observer;

import java.util.List;

public class ClazzActivityMessageListActivity extends BaseActivity2 {

    @BindView(R.id.data_list)
    RecyclerView messageList;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    @BindView(R.id.empty_text)
    TextView emptyText;

    ClazzActivityMessageAdapter adapter;

    /**
     * The same list handed to the adapter, so adapter positions index it directly; it is null
     * until the first non-empty result.
     */
    List<ClazzActivityMessage> messages;

    /**
     * Loading is hidden first on every result, whether or not anything survives the filter.
     */
    Observer<List<ClazzActivityMessage>> messageObserver = new ApiObserver<List<ClazzActivityMessage>>() {
        @Override
        public void onNext(List<ClazzActivityMessage> messages) {
            ClazzActivityMessageListActivity.this.hideLoading();
            List<ClazzActivityMessage> filteredMessages = ClazzActivityMessage.filterMessagesWithoutHomework(messages);

            if (CollectionUtils.isNotEmpty(filteredMessages)) {
                ClickUtils.setGone(emptyLayout);
                ClickUtils.setVisible(messageList);

                ClazzActivityMessage.sortMessages(filteredMessages);
                ClazzActivityMessageListActivity.this.messages = filteredMessages;
                adapter.setData(filteredMessages);
                // The adapter is attached only once data arrives, and again on each later result.
                messageList.setAdapter(adapter);
            } else {
                ClickUtils.setGone(messageList);
                ClickUtils.setVisible(emptyLayout);
                emptyImg.setImageResource(R.drawable.img_empty_nomessages_new);
                emptyText.setText(getString(R.string.no_message));
            }
        }
    };

    private void loadMessages() {
        new MessageLoadTask(messageObserver, null, this).load();
        // The loading indicator is shown after the request is started.
        showLoading();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_with_empty_page);
        titleText.setText(getString(R.string.message_center));
        initTitleBar();
        adapter = new ClazzActivityMessageAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(this));

        initPage();

        loadMessages();

        // Opens HomeworkDetailActivity with the homework id under "key_homework_id"; a message
        // without homework ignores the click.
        adapter.setOnItemClickListener(new ItemClickListener<ClazzActivityMessage>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, ClazzActivityMessage data) {
                int itemPosition = viewHolder.getAdapterPosition();
                ClazzActivityMessage message = messages.get(itemPosition);
                if (message.getHomework() != null) {
                    navigator().putString("key_homework_id", message.getHomework().getId()).setTargetClass(HomeworkDetailActivity.class).start();
                }
            }
        });

    }
}
