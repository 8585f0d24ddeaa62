/*
 * Base for activities that log a user in. onCreate styles the title bar and creates a
 * LoginPresenter with this activity as its listener. The login, push-token and loaded-user helpers
 * all forward to that presenter. They must not run before onCreate, because presenter is null
 * until then.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.presenter.LoginPresenter;

/*
 * 提供公共的“登陆+后续流程“ */
public abstract class BaseLoginActivity extends BaseCompatActivity implements ConfirmClickListener {

    protected LoginPresenter presenter;
    protected void loginUser(User user, String device_token) {
        presenter.loginUser(user,device_token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBackground(R.color.alo7_white);
        hideTitleDivider();
        presenter = new LoginPresenter(this, this,getActivityJumper());
    }

    @Override
    public void onConfirmButtonClick(View v) {
        //具体操作有调用这个页面的Activity实现
    }
    public void updatePushToken() {
        presenter.updatePushToken();

    }

    protected void onUserLoaded(User user) {
        presenter.onUserLoaded(user);

    }
}
