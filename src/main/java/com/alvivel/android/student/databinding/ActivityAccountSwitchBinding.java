/*
 * Binds the activity_account_switch layout, whose root is a ConstraintLayout, and exposes twelve
 * children: four CircleImageView icons, one ViewSwitcher and seven TextViews. The inflate
 * overloads create the view tree and pass its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks all twelve IDs in a fixed order. It either builds the binding or
 * throws a NullPointerException naming the first ID it could not find, so no field of a returned
 * binding is null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and are assigned once in the private constructor, which only bind calls. A
 * binding therefore never changes which views it points to.
 */
public final class ActivityAccountSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView accountAddIcon;

    @NonNull
    public final ViewSwitcher accountAddSwitcher;

    @NonNull
    public final CircleImageView accountAnotherIcon;

    @NonNull
    public final TextView accountAnotherName;

    @NonNull
    public final TextView accountAnotherPhone;

    @NonNull
    public final TextView accountCleanMark;

    @NonNull
    public final CircleImageView accountDeleteIcon;

    @NonNull
    public final CircleImageView accountIcon;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView accountPhone;

    @NonNull
    public final TextView accountState;

    @NonNull
    public final TextView topText;

    /**
     * The parameter order must match the argument order in bind's return statement. Many
     * parameters share the types CircleImageView and TextView, so a swap would still compile but
     * would put the wrong view in a field.
     */
    private ActivityAccountSwitchBinding(@NonNull ConstraintLayout rootView,
        @NonNull CircleImageView accountAddIcon, @NonNull ViewSwitcher accountAddSwitcher,
        @NonNull CircleImageView accountAnotherIcon, @NonNull TextView accountAnotherName,
        @NonNull TextView accountAnotherPhone, @NonNull TextView accountCleanMark,
        @NonNull CircleImageView accountDeleteIcon, @NonNull CircleImageView accountIcon,
        @NonNull TextView accountName, @NonNull TextView accountPhone, @NonNull TextView accountState,
        @NonNull TextView topText) {
        this.rootView = rootView;
        this.accountAddIcon = accountAddIcon;
        this.accountAddSwitcher = accountAddSwitcher;
        this.accountAnotherIcon = accountAnotherIcon;
        this.accountAnotherName = accountAnotherName;
        this.accountAnotherPhone = accountAnotherPhone;
        this.accountCleanMark = accountCleanMark;
        this.accountDeleteIcon = accountDeleteIcon;
        this.accountIcon = accountIcon;
        this.accountName = accountName;
        this.accountPhone = accountPhone;
        this.accountState = accountState;
        this.topText = topText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form. The inflater drops the root's layout_ attributes, and the caller
        // attaches the returned view itself, for example through setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root and not the
        // parent. Attaching happens only in the addView branch, which needs a non-null parent or
        // it throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSwitchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // In this labeled block, each failed lookup breaks out with id already set to the absent
        // view's ID. That lets the single error path after the block serve all twelve checks.
        missingId: {
            id = R.id.accountAddIcon;
            CircleImageView accountAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountAddIcon == null) {
                break missingId;
            }

            id = R.id.accountAddSwitcher;
            ViewSwitcher accountAddSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (accountAddSwitcher == null) {
                break missingId;
            }

            id = R.id.accountAnotherIcon;
            CircleImageView accountAnotherIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountAnotherIcon == null) {
                break missingId;
            }

            id = R.id.accountAnotherName;
            TextView accountAnotherName = ViewBindings.findChildViewById(rootView, id);
            if (accountAnotherName == null) {
                break missingId;
            }

            id = R.id.accountAnotherPhone;
            TextView accountAnotherPhone = ViewBindings.findChildViewById(rootView, id);
            if (accountAnotherPhone == null) {
                break missingId;
            }

            id = R.id.accountCleanMark;
            TextView accountCleanMark = ViewBindings.findChildViewById(rootView, id);
            if (accountCleanMark == null) {
                break missingId;
            }

            id = R.id.accountDeleteIcon;
            CircleImageView accountDeleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountDeleteIcon == null) {
                break missingId;
            }

            id = R.id.accountIcon;
            CircleImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountIcon == null) {
                break missingId;
            }

            id = R.id.accountName;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.accountPhone;
            TextView accountPhone = ViewBindings.findChildViewById(rootView, id);
            if (accountPhone == null) {
                break missingId;
            }

            id = R.id.accountState;
            TextView accountState = ViewBindings.findChildViewById(rootView, id);
            if (accountState == null) {
                break missingId;
            }

            id = R.id.topText;
            TextView topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            // Reached only after all twelve lookups return non-null. Casting to ConstraintLayout
            // throws ClassCastException if bind was given a tree with a different root type.
            return new ActivityAccountSwitchBinding((ConstraintLayout) rootView, accountAddIcon,
                accountAddSwitcher, accountAnotherIcon, accountAnotherName, accountAnotherPhone,
                accountCleanMark, accountDeleteIcon, accountIcon, accountName, accountPhone,
                accountState, topText);
        }
        // Example: a tree lacking topText passes the first eleven checks, then breaks with id
        // equal to R.id.topText, and the message ends in :id/topText. If id is not a known
        // resource, getResourceName itself throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
