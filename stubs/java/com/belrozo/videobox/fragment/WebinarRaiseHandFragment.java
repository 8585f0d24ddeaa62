/*
 * Stand-in for the unserved meeting SDK's webinar raise-hand list (com.belrozo.videobox.fragment):
 * found by its class name in a fragment manager. The meeting is not rebuilt, so promoting an
 * attendee to panelist reaches no one.
 */
package com.belrozo.videobox.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfChatAttendeeItem;

public class WebinarRaiseHandFragment extends Fragment {
    public static WebinarRaiseHandFragment getRaiseHandFragment(FragmentManager manager) {
        Fragment fragment = manager == null ? null : manager.findFragmentByTag(WebinarRaiseHandFragment.class.getName());
        return fragment instanceof WebinarRaiseHandFragment ? (WebinarRaiseHandFragment) fragment : null;
    }

    public void promoteToPanelist(ConfChatAttendeeItem item) {
    }
}
