/*
 * Reuses the recharge screen from the profile area. The skip link is hidden. When the parent calls
 * returnToMain after a successful recharge, this class reloads the user and finishes the activity
 * with RESULT_OK instead of launching the main screen.
 */
package com.alvivel.android.student.fragment.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.request.UserRequest;
import com.alvivel.android.student.fragment.userguide.RechargeFragment;
import com.alvivel.android.student.model.User;

import io.reactivex.Observer;

public class RechargeInMyFragment extends RechargeFragment {

  @Override
  public void initViews() {
    super.initViews();
    ClickUtils.setGone(notRecharge);
    rechargeCode.setTextWatcher(recharge);
  }

  /**
   * Receives the reloaded User. onNext casts the raw item, so only User values may be emitted to
   * it.
   */
  Observer<User> rechargeCallback = new ApiObserver() {
    public void onUserLoaded(User user) {
      RechargeInMyFragment.this.hideLoading();
      // Skips setting the result and finishing if the fragment has been detached by the time the
      // reload completes.
      if (getActivity() != null) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
      }
    }

    @Override
    public void onNext(Object o) {
      onUserLoaded((User) o);
    }
  };

  @Override
  public void returnToMain() {
    // Replaces the parent's navigation to MainActivity. The user is reloaded, and rechargeCallback
    // closes the screen when the load arrives.
    UserRequest request = new UserRequest(rechargeCallback, null, this);
    request.loadUser();
    showProgress("");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
