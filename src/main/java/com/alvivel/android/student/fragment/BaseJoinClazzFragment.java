/*
 * Drives a two-step class join. A looked-up class arrives at clazzObserver, which asks the user to
 * confirm in a dialog. Confirming sends a JoinClazzRequest, whose outcome lands in
 * joinSuccessObserver or joinFailObserver. errorObserver handles failures of the lookup step and
 * passes them to onJoinError. All four observers hide the loading indicator first, so each
 * showLoading before a request is undone by whichever observer fires. clazzObserver and
 * errorObserver are not subscribed in this class, so whatever code supplies the looked-up class
 * must pass them in.
 */
package com.alvivel.android.student.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import com.alvivel.android.alo7dialog.DialogBuilder;
import com.alvivel.android.alo7dialog.DialogVO;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.observer.SimpleObserver;
import app.base3.ErrorHandler;
import app.util.ToastUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ClazzListCache;
import com.alvivel.android.student.api.JoinClazzRequest;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import app.util3.CollectionUtils;
import com.alvivel.android.utils.dialog.DialogUtils;
import com.alvivel.logcollector.LogCollector;
import com.google.common.collect.Lists;

import io.reactivex.Observer;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseJoinClazzFragment extends BaseSupportFragment {
    /**
     * Receives the looked-up class and logs the event "click.success" with the label "<page
     * name>.click_button_join_class". It shows the confirmation dialog only when the fragment is
     * still attached and the class yields at least one dialog item.
     */
    protected Observer<Clazz> clazzObserver = new SimpleObserver<Clazz>() {
        @Override
        public void onNext(final Clazz joined) {
            BaseJoinClazzFragment.this.hideLoading();
            LogCollector.event(StringUtils.join(new String[]{"click", ".success"}),
                    StringUtils.join(new String[]{getPageName(), ".", "click_button_join_class"}));
            // getVOList works on a list, so the single class is wrapped in one; an empty result
            // suppresses the dialog entirely.
            List<DialogVO> clazzVOList = DialogVOModelUtil.getVOList(Lists.newArrayList(joined), false);
            // getActivity() is null after the fragment is detached, and the dialog would then have
            // no context, so the result is dropped without feedback.
            if (getActivity() != null && CollectionUtils.isNotEmpty(clazzVOList)) {
                final DialogBuilder join_dialog = new DialogBuilder(getActivity());
                join_dialog.setImage(R.drawable.pic_popup_class);
                join_dialog.setTitle(getString(R.string.join_clazz));
                join_dialog.setItems(clazzVOList);
                join_dialog.setNegativeText(getString(R.string.cancel));
                join_dialog.setPositiveButton(getString(R.string.confirm_to_join), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id check guards only the request: the dialog is dismissed either
                        // way, so a class without an id just closes the prompt.
                        if (joined != null && StringUtils.isNotEmpty(joined.getId())) {
                            // This showLoading is balanced by hideLoading in joinSuccessObserver
                            // or joinFailObserver.
                            BaseJoinClazzFragment.this.showLoading();
                            // refreshJoinState runs before the request and again after a
                            // successful join, so overrides are called twice on the success path.
                            refreshJoinState();
                            new JoinClazzRequest(joinSuccessObserver, joinFailObserver, BaseJoinClazzFragment.this).join(joined.getId());
                        }
                        join_dialog.dismiss();
                    }
                });
                join_dialog.show();
            }
        }
    };
    /**
     * Handles errors from the lookup step only; join failures go to joinFailObserver instead.
     */
    protected Observer<ApiError> errorObserver = new SimpleObserver<ApiError>() {
        @Override
        public void onNext(@Nullable ApiError apiError) {
            BaseJoinClazzFragment.this.hideLoading();
            BaseJoinClazzFragment.this.onJoinError(apiError);
        }
    };
    /**
     * Toasts first, then refreshes the shared class list cache and the join state, and logs with
     * the suffix ".success". onJoinSuccess runs last, after all of these steps.
     */
    protected Observer<User> joinSuccessObserver = new SimpleObserver<User>() {
        @Override
        public void onNext(@Nullable User user) {
            BaseJoinClazzFragment.this.hideLoading();
            ToastUtils.showSuccess(getString(R.string.join_succ));
            ClazzListCache.getInstance().refresh();
            refreshJoinState();
            logJoinSuccess(".success");
            onJoinSuccess();
        }
    };
    /**
     * Logs the failure before showing it, then turns known server error codes into dedicated
     * messages.
     */
    protected Observer<ApiError> joinFailObserver = new SimpleObserver<ApiError>() {
        @Override
        public void onNext(ApiError apiError) {
            BaseJoinClazzFragment.this.hideLoading();
            logJoinFailure(".fail");
            String code = apiError.getCode();
            // An empty code, or a detached fragment, falls through to the generic ErrorHandler.
            if (StringUtils.isNotEmpty(code) && getActivity() != null) {
                // -1 stands for an error code without a dedicated message
                int result = -1;
                // Maps the code string to a small number, which the next switch turns into a
                // message. For example, "clazzs.public_clazz_is_full" becomes 1 and then shows the
                // public-class-full alert.
                switch (code) {
                    case "clazzs.not_find_clazzs":
                        result = 0;
                        break;
                    case "clazzs.public_clazz_is_full":
                        result = 1;
                        break;
                    case "clazzs.private_clazz_is_full":
                        result = 2;
                        break;
                    case "clazzs.already_join_clazz":
                        result = 3;
                        break;
                }
                // The already-joined and not-found cases only toast a warning. The two full-class
                // cases show an alert that the user must acknowledge.
                switch (result) {
                    case 3:
                        ToastUtils.showWarning(getString(R.string.already_add_this_clazz));
                        break;
                    case 0:
                        ToastUtils.showWarning(getString(R.string.clazz_not_found));
                        break;
                    case 2:
                        DialogUtils.showAlert(getActivity(), null, getString(R.string.private_clazz_full), getString(R.string.known));
                        break;
                    case 1:
                        DialogUtils.showAlert(getActivity(), null, getString(R.string.public_clazz_full), getString(R.string.known));
                        break;
                    default:
                        ErrorHandler.handleError(getActivity(), apiError);
                        break;

                }
            } else {
                ErrorHandler.handleError(getActivity(), apiError);
            }
        }
    };

    /**
     * Empty hook. The base class calls it before sending the join request and again after a
     * successful join.
     */
    protected void refreshJoinState() {

    }

    /**
     * Empty hook, called last on a successful join, after the toast, the cache refresh and the
     * success log.
     */
    public void onJoinSuccess() {

    }

    /**
     * Empty hook, reached only from errorObserver; apiError may be null, as its annotation allows.
     */
    protected void onJoinError(ApiError apiError) {

    }

    /**
     * Empty hook, called with ".fail" before the error message is shown.
     */
    protected void logJoinFailure(String type) {

    }

    /**
     * Empty hook, called with ".success" just before onJoinSuccess.
     */
    protected void logJoinSuccess(String type) {

    }

}
