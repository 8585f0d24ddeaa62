/*
 * A guide card that shows today's knowledge item. createView inflates the layout and starts
 * loadKnowledge, which sets a placeholder image, requests the item on an IO thread and applies it
 * on the main thread, bound to the host's view lifecycle. A response with content is stored in the
 * knowledge field and reveals the container, and a failure hides it. A tap on the root logs a
 * click and opens the stored item in its own activity; taps do nothing until an item has loaded.
 */
package home;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base3.BaseNextObserver;
import app.ui.ViewUtils;

import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.DailyKnowledgeActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.DailyKnowledge;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.android.FragmentEvent;

import guide.GuideItem;

import base.CardHostFragment;

public class DailyKnowledgeFragment extends GuideItem implements View.OnClickListener {

    private View rootView;
    private ImageView imageView;
    private TextView titleView;
    private ViewGroup containerView;
    /**
     * Last item that arrived with content; null until then, which makes taps do nothing.
     */
    private DailyKnowledge knowledge;

    public DailyKnowledgeFragment(CardHostFragment host) {
        super(host);
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_daily_knowledge, parent, false);
        rootView.setOnClickListener(this);
        imageView = rootView.findViewById(R.id.iv_knowledge);
        titleView = rootView.findViewById(R.id.tv_knowledge_title);
        containerView = rootView.findViewById(R.id.layout_daily_knowledge);
        loadKnowledge();
        return rootView;
    }

    @Override
    public void destroy() {
        // Reruns the same load as createView rather than releasing anything.
        loadKnowledge();
    }

    @Override
    public void onClick(View v) {
        // Throttles repeated taps through ViewUtils before opening the item.
        ViewUtils.disableClickFor(v, 1000);
        openKnowledge();
    }

    private void openKnowledge() {
        if (knowledge != null) {
            LogDataMap logDataMap = new LogDataMap();
            logDataMap.put("knowledge_id", knowledge.getId());
            LogCollector.event("click", host.getPageName() + ".knowledge", logDataMap);
            // The item travels as a Serializable extra under KEY_DAILY_KNOWLEDGE, so
            // DailyKnowledge has to stay serializable for this launch.
            host.navigator().setTargetClass(DailyKnowledgeActivity.class).putSerializable("KEY_DAILY_KNOWLEDGE", knowledge).start();
        }
    }

    public void loadKnowledge() {
        // The image is set before the request and does not depend on its result.
        Glide.with(rootView).load(2131231643).into(imageView);

        // Binding until DESTROY_VIEW drops the subscription when the host's view is destroyed, so
        // these callbacks do not touch views that are gone.
        ApiServiceHolder.getApiService().getTodayKnowledge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(host.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new BaseNextObserver<DailyKnowledge>(host) {
            @Override
            public void onFailure(ApiException apiException) {
                super.onFailure(apiException);
                // Hides the whole card after the base observer's own failure handling.
                containerView.setVisibility(View.GONE);
            }

            @Override
            public void onNextValue(DailyKnowledge dailyKnowledge) {
                showKnowledge(dailyKnowledge);
            }

            public void showKnowledge(DailyKnowledge dailyKnowledge) {
                // A null response or null content leaves everything as it was, including
                // visibility, the title and the stored item.
                if (dailyKnowledge != null && dailyKnowledge.getContent() != null) {
                    knowledge = dailyKnowledge;
                    containerView.setVisibility(View.VISIBLE);
                    titleView.setText(dailyKnowledge.getTitle());
                }
            }

        });
    }

}
