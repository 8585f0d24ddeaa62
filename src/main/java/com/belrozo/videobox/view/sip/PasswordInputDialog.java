/*
 * Prompts for a SIP password when the call manager reports one is needed. When the manager reports
 * a PBX 403 state, it shows a title-only notice instead. The static show() checks needsPassword,
 * sets the manager's password-input-showing flag, and attaches the fragment under its class name,
 * which is the tag findDialog searches. OK stays disabled until the field has text, and a
 * non-empty entry goes to the manager through setPassword. The constructor subscribes to
 * call-status events; onDestroy unsubscribes and then clears the showing flag.
 */
package com.belrozo.videobox.view.sip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.sip.SipAccount;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.sip.server.SipCallManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class PasswordInputDialog extends ZMDialogFragment {
    private EditText passwordInput;
    private Button okButton;
    private TextView titleView;
    /**
     * Called from the Cancel button and from the 403 notice's OK button, never from the password
     * OK; it stays null unless setListener is called.
     */
    private OnDialogActionListener listener;

    /**
     * Subscribing here, not in a lifecycle callback, means every instance is registered, including
     * one the fragment manager recreates; onDestroy is the matching removal. Being non-cancelable,
     * back presses and outside touches do not dismiss it.
     */
    public PasswordInputDialog() {
        SipCallManager.getInstance().addCallStatusListener(eventListener);
        setCancelable(false);
    }

    private void submitPassword(String password) {
        SipCallManager.getInstance().setPassword(password);
    }

    /**
     * Returns null without showing anything if activity is null or no password is needed. The flag
     * is set before show() so it is already true while the fragment transaction is pending.
     */
    public static PasswordInputDialog show(ZMActivity activity) {
        if (activity == null) {
            return null;
        }

        boolean need = SipCallManager.getInstance().needsPassword();
        if (!need) {
            return null;
        }

        SipCallManager.getInstance().setPasswordInputShowing(true);

        PasswordInputDialog dialog = new PasswordInputDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), PasswordInputDialog.class.getName());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        // Inflated in both branches because onStart reads passwordInput's text, even though the
        // 403 branch never puts this view into the dialog.
        View passwdInputView = View.inflate(context, R.layout.zm_sip_input_passwd, null);
        passwordInput = passwdInputView.findViewById(R.id.edtPassword);
        titleView = passwdInputView.findViewById(R.id.title);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // okButton is assigned only in onStart, so edits made before then skip this
                // toggle; onStart applies the same non-empty rule to the current text.
                if (okButton == null) {
                    return;
                }
                okButton.setEnabled(s.length() > 0);
            }
        });

        // In the 403 case there is no input at all: just a title and one button, wired as the
        // negative button, that reports to the listener.
        boolean pbx403 = SipCallManager.getInstance().isPbx403();
        if (pbx403) {
            titleView.setText(R.string.zm_sip_pbx_403_27110);
            passwordInput.setVisibility(View.GONE);
            final ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.zm_sip_pbx_403_27110);
            builder.setNegativeButton(R.string.zm_btn_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (listener != null) {
                                listener.onDialogAction();
                            }
                        }
                    });
            return builder.create();
        } else {
            titleView.setText(R.string.zm_sip_wrong_password_403_msg_73824);
            passwordInput.setVisibility(View.VISIBLE);
            final ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(getActivity());
            builder.setView(passwdInputView);

            builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The listener is notified first, then the soft keyboard tied to the input is
                    // closed.
                    if (listener != null) {
                        listener.onDialogAction();
                    }
                    UIUtil.closeSoftKeyboard(getActivity(), passwordInput);
                }
            });
            builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (passwordInput == null) {
                        return;
                    }
                    String password = passwordInput.getText().toString();
                    // A second guard beside the disabled button: for empty text nothing is sent to
                    // the manager and the keyboard stays open.
                    if (TextUtils.isEmpty(password)) {
                        return;
                    }
                    submitPassword(password);
                    UIUtil.closeSoftKeyboard(getActivity(), passwordInput);
                }
            });
            return builder.create();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super and clearing the flag after it means a later show() call can
        // display the prompt again.
        SipCallManager.getInstance().removeCallStatusListener(eventListener);
        super.onDestroy();
        SipCallManager.getInstance().setPasswordInputShowing(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Field initializers run before the constructor body, so this is already non-null when the
     * constructor registers it.
     */
    private SIPCallEventListenerUI.CallStatusAdapter eventListener = new SIPCallEventListenerUI.CallStatusAdapter() {
        @Override
        public void OnRegisterResult(SipAccount account) {
            super.OnRegisterResult(account);
            account.getResultCode();
            throw null;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Looked up here, after onCreateDialog has built the dialog; the cast relies on both
            // branches returning a ZMAlertDialog. The null check covers a dialog with no positive
            // button, as in the 403 branch.
            okButton = ((ZMAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (okButton != null) {
                okButton.setEnabled(passwordInput.getText().length() > 0);
            }
        }
    }

    /**
     * Uses the same tag show() attaches with; returns null for a null activity or when no fragment
     * has that tag, and the cast assumes only this class uses it.
     */
    public static PasswordInputDialog findDialog(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(PasswordInputDialog.class.getName());
        if (f != null) {
            return (PasswordInputDialog) f;
        }
        return null;
    }

    public void setListener(OnDialogActionListener listener) {
        this.listener = listener;
    }

    public interface OnDialogActionListener {
        void onDialogAction();
    }
}
