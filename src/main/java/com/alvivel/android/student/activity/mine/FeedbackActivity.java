/*
 * Collects a feedback text and a phone number and submits them. The Alo7TextBox reports its
 * character count through onInputCountChanged, which enables the submit button only for non-empty
 * text. sendFeedback shows loading and sends both values through UserRequest. The success callback
 * hides loading, shows a toast and closes the screen.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.UserRequest;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.Alo7TextBox;

import io.reactivex.Observer;

public class FeedbackActivity extends BaseActivity2 implements Alo7TextBox.InputListener {

    @BindView(R.id.view_text_box)
    Alo7TextBox textBox;

    @BindView(R.id.phone_number_input)
    EditText phoneNumberInput;

    @BindView(R.id.submit_feedback_btn)
    Button submitBtn;

    /**
     * Created with the activity; it only handles success, where it clears the loading indicator
     * and finishes.
     */
    private Observer<JsonApiDocument> feedbackCallback = new ApiObserver<JsonApiDocument>() {

        @Override
        public void onNext(JsonApiDocument o) {
            hideLoading();
            ToastUtil.showSuccess(getString(R.string.submit_success));
            finish();
        }
    };

    @Override
    public void onInputCountChanged(int count) {
        // A count of 0 disables submit again, so the phone number alone cannot be sent.
        submitBtn.setEnabled(count > 0);
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleText.setText(getString(R.string.feedback));
        initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        textBox.setInputListener(this);
        // Starts disabled until the text box reports a non-zero count.
        submitBtn.setEnabled(false);
    }

    @OnClick
    void sendFeedback() {
        showLoading();
        // The phone number is sent as typed, so it can be an empty string.
        new UserRequest(feedbackCallback, null, this).feedback(textBox.getInputText(), phoneNumberInput.getText().toString());
    }

}
