/*
 * Lets a student enter a class code and join that class during the novice guide. onCreateView
 * inflates the shared search layout once, binds it and configures the input, button and texts. The
 * confirm button sends a ClazzJoinRequest with the inherited joinSuccessCallback and
 * joinErrorCallback. goNext either launches MainActivity or hands control to the hosting
 * GuideHost, and the skip link takes the same route. Clicks, failures, input and page views are
 * recorded through LogCollector.
 */
package com.alvivel.android.student.fragment.userguide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.utils.DialogUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.ActivityCallback;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.userguide.NoviceGuideActivity;
import com.alvivel.android.student.request.ClazzJoinRequest;
import com.alvivel.android.student.fragment.BaseJoinClazzFragment;
import com.alvivel.android.student.helper.ActivityHelper;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.FormValidator;
import com.alvivel.logcollector.LogCollector;
import com.google.common.collect.Lists;

import org.apache.commons.lang3.StringUtils;

public class JoinClazzFragment extends BaseJoinClazzFragment implements ActivityCallback {
  public static JoinClazzFragment newInstance() {
    return new JoinClazzFragment();
  }

  @BindView(R.id.input_edit_text)
  protected BaseAlo7EditText editClazzCode;
  @BindView(R.id.error_text)
  protected TextView joinClazzErrorText;
  @BindView(R.id.search_btn)
  protected Button searchClazz;
  @BindView(R.id.skip)
  protected TextView skip;
  @BindView(R.id.guide_text)
  protected TextView textGuide;
  private View rootView;

  /**
   * Set in onAttach only when the host implements GuideHost; otherwise it stays null.
   */
  private GuideHost callbackListener;

  /**
   * Used as the prefix of logged event names, as in pageName + text.
   */
  protected String pageName;

  @Override protected void onJoinError(ApiResponse apiResponse) {
    // Every failure first logs a "click.fail" event under "<page>.click_button_join_class", before
    // the code decides how to show the error.
    LogCollector
        .event(StringUtils.join("click", ".fail"),
            StringUtils.join(getPageName(), ".", "click_button_join_class"));
    // Only the "clazzs.not_find_clazzs" code gets the dedicated not-found dialog, and only while
    // the fragment is attached. Other codes, and that code when detached, go to
    // ActivityHelper.handleError.
    if (StringUtils.equals(apiResponse.getErrorCode(), "clazzs.not_find_clazzs") && getActivity() != null) {
      DialogUtils.showMessageDialog(getActivity(), getString(R.string.network_dialog_tip_title),
          getString(R.string.clazz_not_found));
    } else {
      ActivityHelper.handleError(getActivity(), apiResponse);
    }
  }

  @Override protected void logInputChange(String text) {
    LogCollector.event(pageName + text, String.valueOf(editClazzCode.getText()));
  }

  @Override protected void logInputClick(String text) {
    LogCollector.event(pageName + text, String.valueOf(editClazzCode.getText()));
  }

  @Override
  public void goNext() {
    // A guide with exactly two fragment names ends here by launching MainActivity. Any other count
    // moves to the host's next step. The cast requires the host to be a NoviceGuideActivity.
    if (((NoviceGuideActivity) getActivity()).getFragmentNames().size() == 2) {
      getFragmentDelegate().setTargetActivity(MainActivity.class).launch();
    } else {
      callbackListener.goToNextStep();
    }
  }

  @Override protected void onPageLoaded() {
    //do nothing
  }

  @Override protected void logPageView() {
    LogCollector.event(pageName, String.valueOf(editClazzCode.getText()));
  }

  public void initViews() {
    textGuide.setText(getString(R.string.join_clazz_prompt_message));
    editClazzCode.setHint(getString(R.string.clazz_code));
    editClazzCode.setIcon(R.drawable.ic_classnumber_new);
    searchClazz.setText(getString(R.string.search_clazz));
    skip.setText(R.string.not_add_clazz);
    editClazzCode.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CLASS_NO);
    FormValidator validator =
        new FormValidator(Lists.newArrayList(editClazzCode), searchClazz, joinClazzErrorText, this);
    // The button starts disabled. setTextWatcher(searchClazz) below hands the button to the input
    // field.
    searchClazz.setEnabled(false);
    editClazzCode.setInputStyle(2);
    // Class codes are capped at 8 characters.
    editClazzCode.setMaxLength(8);
    editClazzCode.setTextWatcher(searchClazz);
  }

  @Override
  public void onAttach(Activity context) {
    if (context instanceof GuideHost) {
      callbackListener = (GuideHost) context;
    }
    super.onAttach(context);
  }

  @Override
  public void onAttach(Context context) {
    if (context instanceof GuideHost) {
      callbackListener = (GuideHost) context;
    }
    super.onAttach(context);
  }

  @Override public void onConfirmButtonClick(View joinButton) {
    // Sends the code currently typed, with the inherited callbacks, and shows a loading dialog
    // while the request runs.
    ClazzJoinRequest clazzJoinRequest = new ClazzJoinRequest(joinSuccessCallback, joinErrorCallback, this);
    clazzJoinRequest.joinClazz(editClazzCode.getText());
    showLoadingDialog();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // rootView is kept across view re-creation, so binding and initViews run once per fragment
    // instance and later calls return the same view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_search, container, false);
      ButterKnife.bind(this, rootView);
      initViews();
    }
    return rootView;
  }

  @OnClick(R.id.skip)
  public void skipJoinClazz(View view) {
    // Calls ClickUtils.disableClickFor on the tapped view with 1000 ms, then logs
    // "<page>.click_button_skip" and continues as after a join.
    ClickUtils.disableClickFor(view, 1000);
    LogCollector
        .event("click", StringUtils.join(getPageName(), ".", "click_button_skip"));
    goNext();
  }
}
