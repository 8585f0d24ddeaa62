/*
 * Profile screen for the signed-in user: it shows avatar, names, gender, birthday, passport id and
 * phone from App.getCurrentUser and lets each editable cell change its value. Gender and birthday
 * are edited in place and saved through updateUser. Names and phone open RenameActivity or
 * UserBindPhoneActivity with request code 12, and the view is refreshed when either returns
 * RESULT_OK. A new avatar takes three steps: the picked image triggers a JWT fetch for
 * upload-service, the token is used to upload the file, and the returned resource id is written to
 * the user with updateAvatar.
 */
package com.alvivel.android.student.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.alo7jwt.JwtService;
import com.alvivel.android.alo7jwt.util.JwtUtils;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.util.DateFormatUtils;
import com.alvivel.android.frameworkbase.util.DialogUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.event.UploadEvent;
import com.alvivel.android.student.model.UploadResource;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.AvatarRequest;
import com.alvivel.android.student.network.LifecycleObserver;
import com.alvivel.android.student.network.UserRequest;
import com.alvivel.android.student.util.DateUtils;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.util.ImagePicker;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.NormalCellWithIcon;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.trello.rxlifecycle3.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import io.reactivex.schedulers.Schedulers;

public class UserInfoActivity extends BaseEditActivity {


    @BindView(R.id.user_icon)
    CircleImageView userIcon;

    @BindView(R.id.icon_layout)
    LinearLayout iconLayout;

    @BindView(R.id.chinese_name)
    NormalCellWithIcon chineseName;

    @BindView(R.id.english_name)
    NormalCellWithIcon englishName;

    @BindView(R.id.gender)
    NormalCellWithIcon gender;

    @BindView(R.id.birthday)
    NormalCellWithIcon birthday;

    @BindView(R.id.passport_id)
    NormalCellWithIcon passportId;

    @BindView(R.id.phone_number)
    NormalCellWithIcon phoneNumber;

    /**
     * Copy of the user being edited; set by refreshUserInfo and onUserLoaded, and changed directly
     * by the gender and birthday pickers.
     */
    User user;

    /**
     * Path of the first picked image, kept so the upload started after the token arrives can use
     * it.
     */
    String localIconPath;

    /**
     * Last avatar step: onNext casts the item to UploadResource and asks UserRequest to attach its
     * id to user as the avatar, reporting through userObserver and errorObserver.
     */
    Observer<UploadResource> uploadResourceObserver = new ApiObserver() {
        public void onUploaded(UploadResource uploadResource) {
            UserRequest userRequest = new UserRequest(UserInfoActivity.this.userObserver,
                    UserInfoActivity.this.errorObserver, UserInfoActivity.this);
            userRequest.updateAvatar(UserInfoActivity.this.user, uploadResource.getId());
        }

        @Override
        public void onNext(Object o) {
            onUploaded((UploadResource) o);
        }
    };

    /**
     * Error observer for AvatarRequest; each ApiResponse it receives is passed to handleError.
     */
    Observer<ApiResponse> userInfoObserver = new ApiObserver() {
        public void onErrorResponse(ApiResponse apiResponse) {
            UserInfoActivity.this.handleError(apiResponse);
        }

        @Override
        public void onNext(Object o) {
            onErrorResponse((ApiResponse) o);
        }
    };


    @Override
    protected void onImagePicked(UploadEvent uploadEvent) {
        // Status 1 is treated as a picked image and status 2 as a failure whose message is shown;
        // any other status is ignored.
        if (uploadEvent.status == 1) {
            // An empty path list does nothing; with several paths only the first is uploaded.
            if (uploadEvent.paths.size() > 0) {
                localIconPath = uploadEvent.paths.get(0);
                // The token is fetched on the io scheduler, dropped if the activity is destroyed
                // first, and handled on the main thread, where the loading indicator and the
                // upload start.
                JwtService.fetchToken("upload-service")
                        .subscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LifecycleObserver<JsonApiDocument>(this) {
                            @Override
                            public void onResult(JsonApiDocument response) {
                                UserInfoActivity.this.showLoading();
                                AvatarRequest avatarRequest = new AvatarRequest(UserInfoActivity.this.uploadResourceObserver,
                                        UserInfoActivity.this.userInfoObserver, UserInfoActivity.this);
                                // The JWT is extracted from the token response and sent with the
                                // file; success goes to uploadResourceObserver and errors go to
                                // userInfoObserver.
                                avatarRequest.upload(UserInfoActivity.this.localIconPath, JwtUtils.extractToken(response));
                            }
                        });
            }
        } else if (uploadEvent.status == 2) {
            DialogUtils.showMessage(uploadEvent.message);
        }

    }

    @Override
    protected void saveInfo() {
        //UserInfoActivity is not need this method
    }

    /**
     * The given user is stored, but refreshUserInfo then reads App.getCurrentUser again, so the
     * cells show the app-wide user.
     */
    @Override
    protected void onUserLoaded(User user) {
        this.user = user;
        refreshUserInfo();
    }


    @OnClick(R.id.icon_layout)
    public void setIcon(View view) {
        ClickUtils.disableClickFor(view, 1000);
        ImagePicker.pickImage(this, true, false, String.valueOf(this.hashCode()));
    }

    @OnClick(R.id.chinese_name)
    public void setChineseName(View view) {
        ClickUtils.disableClickFor(view, 1000);
        // Request code 12 is shared with setEnglishName and bindPhone, so onActivityResult
        // refreshes the same way for all three; only KEY_TYPE CHINESE versus ENGLISH differs from
        // setEnglishName.
        navigator()
                .setRequestCode(12)
                .putExtra("KEY_TYPE", "CHINESE")
                .setTarget(RenameActivity.class)
                .start();
    }

    @OnClick(R.id.english_name)
    public void setEnglishName(View view) {
        ClickUtils.disableClickFor(view, 1000);
        navigator()
                .setRequestCode(12)
                .putExtra("KEY_TYPE", "ENGLISH")
                .setTarget(RenameActivity.class)
                .start();
    }

    @OnClick(R.id.gender)
    public void setGender(View view) {
        ClickUtils.disableClickFor(view, 1000);
        // which in the dialog callback is an index into this array: 0 is male, 1 is female.
        final String[] genders = {getString(R.string.male), getString(R.string.female)};
        DialogUtils.showItemsDialog(this,
                null,
                genders,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        UserInfoActivity.this.showLoading();
                        // The loading indicator, cell text and user field are all updated before
                        // updateUser sends the change; index 0 maps to "M" and any other index to
                        // "F".
                        gender.setSubText(genders[which]);
                        if (which == 0) {
                            user.setGender("M");
                        } else {
                            user.setGender("F");
                        }
                        UserInfoActivity.this.updateUser(user, null);
                    }
                });
    }

    @OnClick(R.id.birthday)
    public void setBirthday(View view) {
        ClickUtils.disableClickFor(view, 1000);
        // Does nothing until a user has been loaded.
        if (user == null) {
            return;
        }
        // The picker starts at the stored birth date, or at the current date when the stored value
        // is blank or whitespace.
        ToastUtil.showDatePicker(this, DateFormatUtils.parseDate(
                (StringUtils.isNotBlank(user.getBirthDate()) ? user.getBirthDate() :
                        DateFormatUtils.currentDate())),
                new ToastUtil.DateSelectListener() {
                    @Override
                    public void onDateSelected(DateTime selectedDate) {
                        // A date after today is rejected with a toast and nothing is changed or
                        // sent.
                        if (DateUtils.isAfterToday(selectedDate)) {
                            ToastUtil.showToast(UserInfoActivity.this.getString(R.string.can_not_over_current_date));
                        } else {
                            UserInfoActivity.this.showLoading();
                            // The date is stored in formatDate form, shown through toDisplayDate
                            // of that stored value, then sent through updateUser.
                            user.setBirthDate(DateFormatUtils.formatDate(selectedDate));
                            birthday.setSubText(DateFormatUtils.toDisplayDate(user.getBirthDate()));
                            UserInfoActivity.this.updateUser(user, null);
                        }
                    }
                });
    }


    @OnClick(R.id.phone_number)
    public void bindPhone(View v) {
        ClickUtils.disableClickFor(v, 1000);
        // Only reached while the cell is clickable; refreshUserInfo turns clicking off once a
        // number is bound.
        navigator()
                .setRequestCode(12)
                .setTarget(UserBindPhoneActivity.class)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or without RESULT_OK, leave the view as it is.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            refreshUserInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK with an empty intent, whether or not anything was edited.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        titleText.setText(getString(R.string.user_info));
        // Fills the cells from App.getCurrentUser before the toolbar is set up.
        refreshUserInfo();
        setupToolbar();
    }

    private void refreshUserInfo() {
        // Reloads from the app-wide user on every call, replacing any local copy; a null user
        // leaves all cells unchanged.
        user = App.getCurrentUser();
        if (user == null) {
            return;
        }
        ImageLoader2.loadAvatar(user, userIcon);
        // Empty names and an empty birth date show not_setting; otherwise the birth date is shown
        // in toDisplayDate form.
        chineseName.setSubText(StringUtils.isEmpty(user.getChineseName())
                ? getString(R.string.not_setting) : user.getChineseName());
        englishName.setSubText(StringUtils.isEmpty(user.getEnglishName())
                ? getString(R.string.not_setting) : user.getEnglishName());
        gender.setSubText(user.getGenderText());
        birthday.setSubText(StringUtils.isEmpty(user.getBirthDate())
                ? getString(R.string.not_setting) : DateFormatUtils.toDisplayDate(user.getBirthDate()));
        passportId.setSubText(user.getPassportId());

        // With no phone, the cell is clickable with its arrow and a not_bind label; with a phone,
        // it shows the masked number, hides the arrow and stops taking clicks.
        if (StringUtils.isEmpty(user.getMobilePhone())) {
            phoneNumber.setClickable(true);
            phoneNumber.setArrowHidden(false);
            phoneNumber.setSubText(getString(R.string.not_bind));
        } else {
            phoneNumber.setClickable(false);
            phoneNumber.setArrowHidden(true);
            phoneNumber.setSubText(user.getPhoneNumWithMask());
        }
    }


}
