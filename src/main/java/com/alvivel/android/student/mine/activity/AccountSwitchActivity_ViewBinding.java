/*
 * Binds the account switch screen: the current account's icon, name and phone; a second account's
 * icon, name and phone; a clean mark; an add switcher; and an add icon. Four of these views are
 * also clickable: the second account icon, the delete icon, the clean mark and the add icon. All
 * four forward the tapped view to the single target.onViewClicked, which must branch on that view.
 * Every lookup is required and typed, so a missing id or a wrong widget class throws during
 * construction and leaves later fields unset.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountSwitchActivity_ViewBinding implements Unbinder {
    @UiThread
    public AccountSwitchActivity_ViewBinding(final AccountSwitchActivity target, View source) {
        View view;
        target.accountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'accountIcon'", CircleImageView.class);
        target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
        target.accountPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'accountPhone'", TextView.class);
        // The same view is both stored and given a listener, so onViewClicked receives the very
        // instance held in accountAnotherIcon.
        view = Utils.findRequiredView(source, R.id.account_another_icon, "field 'accountAnotherIcon' and method 'onViewClicked'");
        target.accountAnotherIcon = Utils.castView(view, R.id.account_another_icon, "field 'accountAnotherIcon'", CircleImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_delete_icon, "field 'accountDeleteIcon' and method 'onViewClicked'");
        target.accountDeleteIcon = Utils.castView(view, R.id.account_delete_icon, "field 'accountDeleteIcon'", CircleImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.accountAnotherName = Utils.findRequiredViewAsType(source, R.id.account_another_name, "field 'accountAnotherName'", TextView.class);
        target.accountAnotherPhone = Utils.findRequiredViewAsType(source, R.id.account_another_phone, "field 'accountAnotherPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_clean_mark, "field 'accountCleanMark' and method 'onViewClicked'");
        target.accountCleanMark = Utils.castView(view, R.id.account_clean_mark, "field 'accountCleanMark'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // accountAddSwitcher must be a ViewSwitcher; the typed lookup throws for any other class.
        target.accountAddSwitcher = Utils.findRequiredViewAsType(source, R.id.account_add_switcher, "field 'accountAddSwitcher'", ViewSwitcher.class);
        // The add icon is stored under mCircleImageView, not an add-named field. It shares
        // onViewClicked with the other three clickable views.
        view = Utils.findRequiredView(source, R.id.account_add_icon, "field 'mCircleImageView' and method 'onViewClicked'");
        target.mCircleImageView = Utils.castView(view, R.id.account_add_icon, "field 'mCircleImageView'", CircleImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
