/*
 * Lets the signed-in student view and edit their profile: avatar, a second picture, Chinese and
 * English names, gender and birth date, with the passport id shown read-only. A cell click goes
 * through onClick to a setter. Names are edited in RenameActivity and gender and birth date in
 * dialogs, and all three feed updateUserInfo. Picked images travel onResultEvent → compressImage →
 * requestUploadToken → uploadFileToServer and then into updateUserInfo (avatar) or updateUserPhoto
 * (picture), with the image path carried between steps in the filePath field. The views are always
 * redrawn from CurrentUserUtil by refreshViews, while edits are staged on the cloned user field.
 */
package com.alvivel.android.student.mine.activity;

import settings.BaseSettingsActivity;

import app.binding2.NormalCellsBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import event.ResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.alo7jwt.model.UserRealPhotoInfo;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.IconUploadHelper;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.UploadResource;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.DialogUtil;
import com.alvivel.android.student.util.ImagePickerUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.base3.BaseNextObserver;
import app.ui.Dialogs;
import app.ui.ViewUtils;
import app.util.DateUtil;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import jsonapi.core.JsonApiDocument;
import com.bumptech.glide.Glide;
import date.DateParser;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

@Route(path = "/settings/profile")
public class UserInfoActivity extends BaseSettingsActivity implements View.OnClickListener {
    /**
     * Request codes let onResultEvent and onActivityResult tell which picker or screen a result
     * came from.
     */
    private static final int REQUEST_CHOOSE_MULTI_IMAGE = 1002;
    private static final int REQUEST_CHOOSE_AVATAR = 1001;
    private static final int REQUEST_RENAME = 12;
    /**
     * Both compression values are passed to Luban's ignoreBy as a size threshold in kilobytes;
     * files below it are not compressed. The picture uses the larger threshold of 100, so more
     * picture files stay as they are than avatar files at 50.
     */
    private static final int COMPRESSION_NORMAL = 50;
    private static final int COMPRESSION_HIGH = 100;
    /**
     * Item indexes of the avatar and picture choice dialogs: 0 picks a new image and 1 deletes the
     * current one.
     */
    private static final int OPTION_PHOTO = 0;
    private static final int OPTION_DELETE = 1;
    /**
     * Index of the first entry in the gender list; any other index is stored as female.
     */
    private static final int GENDER_MALE = 0;
    /**
     * Editable copy of the current user. Setters change it before it is sent to the server, and it
     * is null when no user is logged in.
     */
    private User user;
    /**
     * Chosen when compression starts and carried through the token and upload callbacks, so that
     * uploadFileToServer knows whether the uploaded resource becomes the avatar or the picture.
     */
    public enum UploadType {
        AVATAR, PICTURE
    }
    /**
     * Path of the image being uploaded. onResultEvent sets it to the picked file, compressImage's
     * onSuccess replaces it with the compressed file, and uploadFileToServer reads it, so these
     * steps must run in that order.
     */
    private String filePath;

    /**
     * Shows the loading indicator, which stays up until an upload step fails or the resource is
     * uploaded. GIF paths are filtered out of compression, and a compression error only hides the
     * loader, so no upload is attempted.
     */
    private void compressImage(final UploadType type, int rate) {
        showLoading();
        top.zibin.luban.Luban
                .with(App.getContext())
                .load(filePath)
                .ignoreBy(rate)
                .filter(s -> isValidImagePath(s))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // No-op method
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed output replaces the picked path so the smaller file is
                        // what gets uploaded.
                        filePath = file.getPath();
                        requestUploadToken(type);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                    }

                })
                .launch();
    }

    /**
     * Wraps the uploaded file map into the request body that updateUserRealPhoto expects.
     */
    private UserRealPhotoInfo buildRealPhotoInfo(Map tokenMap) {
        UserRealPhotoInfo userRealPhoto = new UserRealPhotoInfo();
        userRealPhoto.setFiles(tokenMap);
        return userRealPhoto;
    }

    /**
     * Gets a short-lived token for the upload service, using the user's access token, on the io
     * scheduler and delivers it on the main thread. The subscription is dropped when the activity
     * is destroyed. A failure runs the base error handling and then clears the loader that
     * compressImage showed.
     */
    private void requestUploadToken(final UploadType type) {
        JWTHandler.getTransientAccessToken2("upload-service", CurrentUserUtil.getAccessToken())
                .subscribeOn(Schedulers.io())
                .compose(this.<JsonApiDocument>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver<JsonApiDocument>(this) {
                    @Override
                    public void onNextValue(JsonApiDocument accessTokenObject) {
                        uploadFileToServer(accessTokenObject, type);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        UserInfoActivity.this.hideLoading();
                    }
                });
    }

    /**
     * If cloneCurrentUser leaves user null, the activity finishes. onCreate still continues after
     * finish(), so the later setup calls run anyway.
     */
    private void loadUserOrFinish() {
        cloneCurrentUser();
        if (user == null) {
            finish();
        }
    }

    /**
     * Rejects empty paths and any path ending in ".gif", ignoring case, so for example "a.GIF" is
     * not compressed.
     */
    private static boolean isValidImagePath(String path) {
        return !TextUtils.isEmpty(path)
                && !path.toLowerCase(Locale.getDefault()).endsWith(".gif");
    }

    private void onAvatarDialogClick(DialogInterface dialog, int which) {
        switch (which) {
            case OPTION_PHOTO:
                ImagePickerUtil.showImageSelectorWithLimit(
                        this, true, false, String.valueOf(hashCode()), REQUEST_CHOOSE_AVATAR);
                break;
            case OPTION_DELETE:
                // Delete sends the literal "-1" as the avatar id through uploadAvatar.
                updateUserInfo(user, "-1");
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private static void dismissAvatarDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onPictureDialogClick(DialogInterface dialog, int which) {
        switch (which) {
            case OPTION_PHOTO:
                ImagePickerUtil.showImageOptionsDialogWithLimit(
                        getString(2131887471),
                        UserInfoActivity.this,
                        false,
                        false,
                        String.valueOf(hashCode()),
                        REQUEST_CHOOSE_MULTI_IMAGE);
                break;
            case OPTION_DELETE:
                UploadResource uploadResource = new UploadResource();
                // Delete sends a resource whose files come from createNullPictureResource through
                // the normal picture update, which on success stores those files as the picture.
                uploadResource.setFiles(uploadResource.createNullPictureResource());
                updateUserPhoto(uploadResource);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private static void dismissPictureDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Copies the global current user into the user field with shallowClone. If there is no current
     * user, or cloning throws, the field keeps its previous value, which is null on the first
     * call.
     */
    private void cloneCurrentUser() {
        if (CurrentUserUtil.getUser() != null) {
            try {
                this.user = CurrentUserUtil.getUser().shallowClone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * fifthCell, which holds the passport id, gets no listener and is display-only.
     */
    private void bindClickListeners() {
        ((NormalCellsBinding) getBinding()).firstLayout.setOnClickListener(this);
        ((NormalCellsBinding) getBinding()).secondLayout.setOnClickListener(this);
        ((NormalCellsBinding) getBinding()).secondCell.setOnClickListener(this);
        ((NormalCellsBinding) getBinding()).thirdCell.setOnClickListener(this);
        ((NormalCellsBinding) getBinding()).fourthCell.setOnClickListener(this);
        ((NormalCellsBinding) getBinding()).firstCell.setOnClickListener(this);
    }

    @Override
    protected NormalCellsBinding createViewBinding() {
        return NormalCellsBinding.inflate(getLayoutInflater());
    }

    private void showAvatarDialog() {
        DialogUtil.showChoiceDialog(this,
                getResources().getString(2131886346),
                getResources().getStringArray(2130903046),
                (dialog, which) -> onAvatarDialogClick(dialog, which),
                (dialog, which) -> dismissAvatarDialog(dialog, which));
    }

    private void showPictureDialog() {
        DialogUtil.showChoiceDialog(this,
                getResources().getString(2131887732),
                getResources().getStringArray(2130903052),
                (dialog, which) -> onPictureDialogClick(dialog, which),
                (dialog, which) -> dismissPictureDialog(dialog, which));
    }

    /**
     * Sends the staged user, plus an avatar id or null, through uploadAvatar with a loading
     * indicator. The server's returned user replaces the local copy, and then the views are
     * redrawn. Birthday and gender pass null, a newly uploaded avatar passes its resource id, and
     * delete passes "-1".
     */
    private void updateUserInfo(User user, String avatarId) {
        (UserInfoHelper.getInstance().uploadAvatar(user, avatarId))
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<User>(this) {
                    @Override
                    public void onNextValue(User user) {
                        onUserUpdated(user);
                    }

                    public void onUserUpdated(User user) {
                        UserInfoActivity.this.user = user;
                        refreshViews();
                    }
                });
    }

    /**
     * Every value shown here is read from CurrentUserUtil, not from the user field. The avatar
     * falls back to a placeholder chosen by gender, and the picture is loaded only while logged
     * in. Empty Chinese name, English name or birth date show a shared fallback string, and a
     * non-empty birth date is shown through DateParser.formatDate.
     */
    private void refreshViews() {
        Glide.with(this).load(CurrentUserUtil.getAvatarUrl()).placeholder(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
                .into(((NormalCellsBinding) getBinding()).firstAvatar);
        if (CurrentUserUtil.isLoggedIn()) {
            ImageLoaderUtil.loadImage(
                    CurrentUserUtil.getPictureUrl(), ((NormalCellsBinding) getBinding()).secondAvatar);
        }
        ((NormalCellsBinding) getBinding()).secondCell.setSubText(
                StringUtils.isEmpty(CurrentUserUtil.getChineseName())
                        ? getString(2131887238)
                        : CurrentUserUtil.getChineseName());
        ((NormalCellsBinding) getBinding()).thirdCell.setSubText(
                (StringUtils.isEmpty(CurrentUserUtil.getEnglishName())
                        ? getString(2131887238)
                        : CurrentUserUtil.getEnglishName()));
        ((NormalCellsBinding) getBinding()).fourthCell.setSubText(CurrentUserUtil.getGenderText());
        ((NormalCellsBinding) getBinding()).firstCell.setSubText(
                StringUtils.isEmpty(CurrentUserUtil.getBirthDate())
                        ? getString(2131887238)
                        : DateParser.formatDate(CurrentUserUtil.getBirthDate()));
        ((NormalCellsBinding) getBinding()).fifthCell.setSubText(CurrentUserUtil.getPassportId());
    }

    /**
     * Uploads the file at filePath using the "accessToken" entry from the token document's meta.
     * After success it hides the loader and routes by type: PICTURE goes to updateUserPhoto with
     * the whole resource, and AVATAR goes to updateUserInfo with the resource id.
     */
    private void uploadFileToServer(final JsonApiDocument uploadTokenObject, final UploadType type) {
        IconUploadHelper.getInstance().uploadIcon(filePath, (String) uploadTokenObject.getMeta().get("accessToken"))
                .compose(LoadingTransformer.<UploadResource>withLoading(this, false))
                .subscribe(new BaseNextObserver<UploadResource>(this) {
                    @Override
                    public void onNextValue(UploadResource uploadResource) {
                        onResourceUploaded(uploadResource);
                    }

                    public void onResourceUploaded(UploadResource uploadResource) {
                        UserInfoActivity.this.hideLoading();
                        if (type == UploadType.PICTURE) {
                            updateUserPhoto(uploadResource);
                        } else if (type == UploadType.AVATAR) {
                            updateUserInfo(user, uploadResource.getId());
                        }
                    }
                });
    }

    /**
     * Stores the uploaded files as the user's real photo, sending the token with a "Bearer "
     * prefix. On success the same files map is written into CurrentUserUtil, the user is re-cloned
     * and the views are redrawn.
     */
    private void updateUserPhoto(final UploadResource uploadResource) {
        final Map files = uploadResource.getFiles();
        JWTHandler.updateUserRealPhoto(buildRealPhotoInfo(files), "Bearer " + CurrentUserUtil.getAccessToken())
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<JsonApiDocument>(this) {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onNextValue(JsonApiDocument response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JsonApiDocument response) {
                        // A missing meta, or a meta with no errorCode, is treated as success; the
                        // stored picture is set to the uploaded files and the user is re-cloned so
                        // the views match.
                        Map meta = response.getMeta();
                        if (meta == null) {
                            CurrentUserUtil.updatePicture(files);
                            cloneCurrentUser();
                            refreshViews();
                            return;
                        }
                        Object errorCode = meta.get("errorCode");
                        Object errorMessage = meta.get("errorMessage");
                        if (errorCode == null) {
                            CurrentUserUtil.updatePicture(files);
                            cloneCurrentUser();
                            refreshViews();
                        } else {
                            try {
                                // A non-zero code shows a message dialog that includes
                                // errorMessage, or "" when it is absent. If errorCode is not an
                                // Integer or errorMessage is not a String, the cast throws and the
                                // catch below swallows it, so nothing is stored and no dialog
                                // appears.
                                int error = (int) errorCode;
                                String message = errorMessage != null ? (String) errorMessage : "";
                                if (error != 0) {
                                    Dialogs.showMessageWithListener(
                                            UserInfoActivity.this,
                                            getString(2131886755),
                                            getString(2131887678, message),
                                            getString(2131886923),
                                            (dialog, which) -> dismissDialog(dialog, which));
                                } else {
                                    // An explicit errorCode of 0 stores the uploaded files as the
                                    // new picture too.
                                    CurrentUserUtil.updatePicture(files);
                                    cloneCurrentUser();
                                    refreshViews();
                                }
                            } catch (Exception ignored) {
                                // Intentional no-op
                            }
                        }
                    }

                    private void dismissDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onResultEvent(ResultEvent re) {
        // Code 1 carries a list of picked paths, of which only the first is used. An empty list
        // does nothing. For example, an avatar pick gives compressImage(AVATAR, 50) and a picture
        // pick gives compressImage(PICTURE, 100). Code 2 shows the event's message as a toast.
        switch (re.code) {
            case 1:
                if (((List) (re.data)).size() > 0) {
                    filePath = ((List<String>) (re.data)).get(0);
                    switch (re.requestCode()) {
                        case REQUEST_CHOOSE_AVATAR:
                            compressImage(UploadType.AVATAR, COMPRESSION_NORMAL);
                            break;
                        case REQUEST_CHOOSE_MULTI_IMAGE:
                            compressImage(UploadType.PICTURE, COMPRESSION_HIGH);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                Dialogs.showToastMessage(re.message);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RenameActivity was started with REQUEST_RENAME. On an OK result the edited name is
        // already in CurrentUserUtil's user, so the user is re-cloned and the views redrawn.
        if (requestCode == REQUEST_RENAME && resultCode == Activity.RESULT_OK) {
            cloneCurrentUser();
            refreshViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, even when nothing was changed.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each editable cell or layout is routed to its setter; any other view id is ignored.
        switch (v.getId()) {
            case R.id.first_layout:
                setIcon(v);
                break;
            case R.id.second_layout:
                setPicture(v);
                break;
            case R.id.second_cell:
                setChineseName(v);
                break;
            case R.id.third_cell:
                setEnglishName(v);
                break;
            case R.id.fourth_cell:
                setGender(v);
                break;
            case R.id.first_cell:
                setBirthday(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user must be loaded before refreshViews and before any click setter, since the
        // setters read the user field.
        loadUserOrFinish();
        hideToolbar();
        setTitleText(getString(2131887729));
        refreshViews();
        applyWhiteStatusBar();
        bindClickListeners();
    }

    /**
     * Opens the date picker at the stored birth date, or at today when there is none. A date for
     * which DateUtil.isPastDay is true only shows a toast. Any other date is staged on the user,
     * shown in the cell right away, and then sent with a null avatar id.
     */
    public void setBirthday(View view) {
        ViewUtils.disableClickFor(view, 1000);
        DialogUtil.showDatePicker(UserInfoActivity.this,
                StringUtils.isNotEmpty(user.getBirthDate())
                        ? DateParser.parseDate(user.getBirthDate())
                        : DateParser.parseDate(DateParser.currentDate()),
                new DialogUtil.OnDateChosenListener() {
                    @Override
                    public void onDateChosen(DateTime dateTime) {
                        if (DateUtil.isPastDay(dateTime)) {
                            ToastUtils.show(getString(2131886398));
                        } else {
                            user.setBirthDate(DateParser.toDateString(dateTime));
                            ((NormalCellsBinding) UserInfoActivity.this.getBinding()).firstCell
                                    .setSubText(DateParser.formatDate(user.getBirthDate()));
                            updateUserInfo(user, null);
                        }
                    }
                });
    }

    /**
     * With no picture URL on the cloned user it goes straight to the image picker. Otherwise it
     * offers the choose-or-delete dialog. The result returns through onResultEvent with
     * REQUEST_CHOOSE_MULTI_IMAGE.
     */
    public void setPicture(View view) {
        ViewUtils.disableClickFor(view, 1000);
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getPictureUrl())) {
            ImagePickerUtil.showImageOptionsDialogWithLimit(
                    getString(2131887471),
                    UserInfoActivity.this,
                    false,
                    false,
                    String.valueOf(hashCode()),
                    REQUEST_CHOOSE_MULTI_IMAGE);
        } else {
            showPictureDialog();
        }
    }

    public void setEnglishName(View view) {
        ViewUtils.disableClickFor(view, 1000);
        // The "ENGLISH" value of KEY_TYPE tells RenameActivity which name to edit. REQUEST_RENAME
        // lets onActivityResult refresh the view when it returns.
        getJumper().withRequestCode(REQUEST_RENAME).putString("KEY_TYPE", "ENGLISH").setTargetClass(RenameActivity.class).start();
    }

    public void setGender(View view) {
        ViewUtils.disableClickFor(view, 1000);
        final String[] items = {getString(2131887050), getString(2131886761)};
        // The cell text changes as soon as an item is picked, before the server call completes.
        // Item 0 becomes "M" and any other item becomes "F".
        Dialogs.showListDialog(this, null, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((NormalCellsBinding) UserInfoActivity.this.getBinding()).fourthCell.setSubText(items[which]);
                if (which == GENDER_MALE) {
                    user.setGender("M");
                } else {
                    user.setGender("F");
                }
                updateUserInfo(user, null);
            }
        });
    }

    /**
     * Like setPicture, but for the avatar: with no avatar URL it opens the picker directly,
     * otherwise the avatar choice dialog, and results return with REQUEST_CHOOSE_AVATAR.
     */
    public void setIcon(View view) {
        ViewUtils.disableClickFor(view, 1000);
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getAvatarUrl())) {
            ImagePickerUtil.showImageSelectorWithLimit(
                    this, true, false, String.valueOf(hashCode()), REQUEST_CHOOSE_AVATAR);
        } else {
            showAvatarDialog();
        }
    }

    public void setChineseName(View view) {
        ViewUtils.disableClickFor(view, 1000);
        // Same as setEnglishName, but KEY_TYPE "CHINESE" selects the Chinese name.
        getJumper().withRequestCode(REQUEST_RENAME).putString("KEY_TYPE", "CHINESE").setTargetClass(RenameActivity.class).start();
    }
}
