/*
 * Sample screen that shows a circular image and a fragment and sends one user event when it
 * starts. onCreate adds the fragment only on a fresh start, posts a UserEvent built from a fixed
 * sample user, and registers with EventBus. It also points the bottom navigation at its listener
 * and sets the status bar colour. onDestroy unregisters, and while registered, handlerNoSubscriber
 * logs each event that EventBus found no receiver for.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.UserEvent;
import com.alvivel.android.student.fragment.DemoFragment;
import com.alvivel.android.student.model.User;
import com.alvivel.android.dubbing.view.CircleImageWithCornerIcon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemoActivity extends BaseActivity2 {

    protected String logTag;

    /**
     * EventBus wraps an event that found no subscriber in a NoSubscriberEvent and delivers it here
     * on the main thread, as long as this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerNoSubscriber(NoSubscriberEvent noSubscriberEvent) {
        Log.d(logTag, "Got NoSubscriberEvent: " + noSubscriberEvent.toString());
    }

    @OnClick(R.id.btn_jsonapi)
    public void testJsonApi(View view) {
    }

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        CircleImageWithCornerIcon imageView = (CircleImageWithCornerIcon) findViewById(R.id.petImageView);
        imageView.setImage(R.drawable.luck);

        DemoFragment fragment = DemoFragment.newInstance("Hello fragment!");
        // Adds the fragment to the guide container and commits, only on a fresh start; on
        // recreation the fragment manager already holds a restored copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.guide_content, fragment).commit();
        }

        User user = new User();
        user.setId("123");
        user.setEnglishName("xiaoming");
        UserEvent userEvent = new UserEvent(user);
        App.postEvent(userEvent);

        // Registering is what lets handlerNoSubscriber receive anything; onDestroy undoes it.
        EventBus.getDefault().register(this);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        setStatusBarColor(R.color.alo7_bar_background, true);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.alo7_bar_background));

    }

    @Override
    protected void onDestroy() {
        // Detach from EventBus so that it does not keep a reference to the activity
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
