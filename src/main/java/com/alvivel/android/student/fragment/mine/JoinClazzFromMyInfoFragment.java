/*
 * Reuses the join-class screen from the profile area. The skip link is hidden. After a successful
 * join, a ClazzJoinedEvent is posted on the default EventBus, RESULT_OK goes back to the hosting
 * activity and the activity finishes, instead of continuing a guide flow.
 */
package com.alvivel.android.student.fragment.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.event.ClazzJoinedEvent;
import com.alvivel.android.student.fragment.userguide.JoinClazzFragment;

import org.greenrobot.eventbus.EventBus;

public class JoinClazzFromMyInfoFragment extends JoinClazzFragment {

  @Override
  public void initViews() {
    super.initViews();
    // Runs after ButterKnife.bind in the parent's onCreateView, so skip is already bound here.
    ClickUtils.setGone(skip);
  }

  /**
   * 加入班级后的回调
   */
  @Override
  public void goNext() {
    EventBus.getDefault().post(new ClazzJoinedEvent());
    // The result is set before finish so the caller receives RESULT_OK.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
