/*
 * Shows a host-only action menu for one webinar attendee. show() stores the attendee's node ID in
 * the fragment arguments. onCreateDialog reads it back, checks that the local user is host or
 * co-host, looks up the ZoomQABuddy, and lists promote, expel, chat and, while the hand is up,
 * lower hand. A tapped row's action ID goes to handleActionSelected, which dispatches to a
 * confirmation dialog, the chat screen, WebinarRaiseHandFragment or the raise-hand API. Any failed
 * check makes onCreateDialog return null instead of a dialog.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.util.DialogUtils;
import com.belrozo.videobox.view.ConfChatAttendeeItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.SimpleMenuAdapter;
import us.zoom.androidlib.widget.SimpleMenuItem;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class AttendeeItemActionDialog extends ZMDialogFragment {
	
	private static String TAG = AttendeeItemActionDialog.class.getSimpleName(); 
	
	/**
	 * Zero means no attendee. The value is read from the arguments in onCreateDialog, so it is
	 * restored when the framework recreates the dialog.
	 */
	private long userId = 0;
	
	public AttendeeItemActionDialog() {
		setCancelable(true);
	}
	
	/**
	 * Node ID 0, or a conference with no QA component, yields null without any lookup.
	 */
	private ZoomQABuddy findBuddy(long userId) {
		if (userId == 0)
			return null;
		ZoomQAComponent qaComponent = ConfMgr.getInstance().getQAComponent();
		if (qaComponent == null)
			return null;
		ZoomQABuddy buddy = qaComponent.getBuddyByNodeID(userId);
		return buddy;
	}
	
	// action ids: 0 promote to panelist, 1 expel, 2 lower hand, 3 chat
	private void handleActionSelected(int type, ZoomQABuddy buddy) {
		if (buddy == null)
			return;
		// Wraps the buddy once, so every action reads its name and JID from the same item.
		ConfChatAttendeeItem item = new ConfChatAttendeeItem(buddy);
		switch (type) {
		case 1:
			confirmExpel(item);
			break;
		case 3: {
			FragmentActivity activity = getActivity();
			if (activity instanceof ZMActivity) {
				ConfChatFragment.showAsActivity((ZMActivity) activity,
						0, item);
			}
			break;
		}
		case 0:
			promoteToPanelist(item);
			break;
		case 2:
			lowerHand(item);
			break;
		}
	}
	
	/**
	 * Promotion is handed to the WebinarRaiseHandFragment found in this fragment manager. If none
	 * is attached, the tap does nothing.
	 */
	private void promoteToPanelist(ConfChatAttendeeItem item) {
		WebinarRaiseHandFragment fragment = WebinarRaiseHandFragment
				.getRaiseHandFragment(getFragmentManager());
		if (fragment != null) {
			fragment.promoteToPanelist(item);
		}
	}
	
	/**
	 * Returns false without showing anything when there is no manager or the ID is 0. Otherwise
	 * the dialog is tagged with this class name and shown, through VdsAgent.showDialogFragment
	 * when it is a DialogFragment.
	 */
	public static boolean show(FragmentManager fragmentManager, long userId) {
		if (fragmentManager == null || userId == 0)
			return false;
		Bundle args = new Bundle();
		args.putLong("userId", userId);
		
		AttendeeItemActionDialog dlg = new AttendeeItemActionDialog();
		dlg.setArguments(args);
		String tag = AttendeeItemActionDialog.class.getName();
		if (!(dlg instanceof DialogFragment)) {
			dlg.show(fragmentManager, tag);
		} else {
			VdsAgent.showDialogFragment((DialogFragment) dlg, fragmentManager, tag);
		}
		return true;
	}
	
	/**
	 * Asks the raise-hand API by the buddy's JID. A missing API object or buddy counts as not
	 * raised.
	 */
	private boolean isHandRaised(ZoomQABuddy buddy) {
		ZoomRaiseHandInWebinar mgr = ConfMgr.getInstance().getRaiseHandAPIObj();
		if (mgr == null || buddy == null)
			return false;
		boolean ret = mgr.getRaisedHandStatus(buddy.getJID());
		return ret;
	}

	private void lowerHand(ConfChatAttendeeItem item) {
		ZoomRaiseHandInWebinar mgr = ConfMgr.getInstance().getRaiseHandAPIObj();
		if (mgr != null) {
			mgr.lowerHand(item.jid);
		}
	}
	
	/**
	 * The No button only reports the click to VdsAgent. The Yes button reports the click and then
	 * expels the attendee.
	 */
	private void confirmExpel(final ConfChatAttendeeItem item) {
		String userName = item.name;
		String title = getActivity().getString(
				R.string.zm_alert_expel_user_confirm, userName);
		ZMAlertDialog dlg = new ZMAlertDialog.Builder(getActivity()).setMessage(title)
				.setCancelable(true)
				.setNegativeButton(R.string.zm_btn_no, new DialogInterface.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
					}
				})
				.setPositiveButton(R.string.zm_btn_yes, new DialogInterface.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						expel(item);
					}
				}).create();
		if (!(dlg instanceof Dialog)) {
			dlg.show();
			return;
		}
		VdsAgent.showDialog((Dialog) dlg);
	}
	
	/**
	 * An empty or null JID makes this a no-op, so ConfMgr is never called without one.
	 */
	private void expel(ConfChatAttendeeItem item) {
		if (!StringUtil.isEmptyOrNull(item.jid)) {
			ConfMgr.getInstance().expelAttendee(item.jid);
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		this.userId = getArguments().getLong("userId");

		final Context ctx = getActivity();
		if (ctx == null)
			return null;
		
		CmmUser user = ConfMgr.getInstance().getMyself();
		if (user == null)
			return null;
		// Only hosts and co-hosts get the menu; anyone else gets a null dialog.
		if (!user.isHost() && !user.isCoHost())
			return null;
		
		final ZoomQABuddy buddy = findBuddy(userId);
		if (buddy == null)
			return null;
		
		final SimpleMenuAdapter adapter = new SimpleMenuAdapter<>(
				ctx, false);
		
		adapter.addItem(new SimpleMenuItem(
				0,
				ctx.getString(R.string.zm_webinar_mi_promote_to_panelist)));
		adapter.addItem(new SimpleMenuItem(
				1,
				ctx.getString(R.string.zm_mi_expel)));
		adapter.addItem(new SimpleMenuItem(
				3,
				ctx.getString(R.string.zm_mi_chat)));
		// Lower hand is listed last and only while the attendee's hand is up, so the menu has
		// three or four rows.
		if (isHandRaised(buddy)) {
			adapter.addItem(new SimpleMenuItem(
					2,
					ctx.getString(R.string.zm_btn_lower_hand)));
		}
		final ZMAlertDialog dlg = new ZMAlertDialog.Builder(ctx)
				.setTheme(R.style.ZMDialog_Material)
				.setOptionSpacing(0)
				.setTitleView(DialogUtils.createTitleView(getActivity(),
						buddy.getName(), null))
				.setAdapter(adapter,
						new DialogInterface.OnClickListener() {

							@Override
							@Instrumented
							public void onClick(DialogInterface dialog,
									int which) {
								VdsAgent.onClick(this, dialog, which);
								// Maps the tapped row back to its action ID instead of using its
								// position. For example, which = 2 is the chat row with action 3,
								// and which = 3, present only with a raised hand, is lower hand
								// with action 2.
								SimpleMenuItem item = (SimpleMenuItem) adapter.getItem(which);
								if (item != null) {
									handleActionSelected(
											item.getAction(),
											buddy);
								}
							}

						}).create();
		dlg.setCanceledOnTouchOutside(true);
		return dlg;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
