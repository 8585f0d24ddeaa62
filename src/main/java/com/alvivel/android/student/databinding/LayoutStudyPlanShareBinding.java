/*
 * Gives typed access to the seven views of the study plan share layout: a circular avatar, logo
 * and picture images, an organization view and three texts. inflate pours the layout's content
 * into a required parent and then binds that parent, so the parent serves as the root. bind can
 * also be called on any container that already holds these views. Every view is mandatory, and
 * binding stops at the first one not found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ShareOrganizationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutStudyPlanShareBinding implements ViewBinding {

    /**
     * Is whatever view bind was given, with no cast, so any container type is accepted as the
     * root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ShareOrganizationLayout orgView;

    @NonNull
    public final TextView tvBigTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSmallContent;

    private LayoutStudyPlanShareBinding(@NonNull View rootView, @NonNull CircleImageView avatarView, @NonNull ImageView ivLogo, @NonNull ImageView ivPic, @NonNull ShareOrganizationLayout orgView, @NonNull TextView tvBigTitle, @NonNull TextView tvName, @NonNull TextView tvSmallContent) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivLogo = ivLogo;
        this.ivPic = ivPic;
        this.orgView = orgView;
        this.tvBigTitle = tvBigTitle;
        this.tvName = tvName;
        this.tvSmallContent = tvSmallContent;
    }

    @NonNull
    public static LayoutStudyPlanShareBinding bind(@NonNull View view) {
        // Lookups run in a fixed order from avatar_view to tv_small_content, and id is reassigned
        // just before each. So when, say, iv_pic is absent after avatar_view and iv_logo were
        // found, the exception names iv_pic and the later views are never searched.
        int id = R.id.avatar_view;
        CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.avatar_view);
        if (avatarView != null) {
            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo);
            if (ivLogo != null) {
                id = R.id.iv_pic;
                ImageView ivPic = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pic);
                if (ivPic != null) {
                    id = R.id.org_view;
                    // The cast to ShareOrganizationLayout throws ClassCastException if a view of
                    // another type carries this ID.
                    ShareOrganizationLayout orgView = (ShareOrganizationLayout) ViewBindings.findChildViewById(view, R.id.org_view);
                    if (orgView != null) {
                        id = R.id.tv_big_title;
                        TextView tvBigTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_big_title);
                        if (tvBigTitle != null) {
                            id = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                            if (tvName != null) {
                                id = R.id.tv_small_content;
                                TextView tvSmallContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_small_content);
                                if (tvSmallContent != null) {
                                    return new LayoutStudyPlanShareBinding(view, avatarView, ivLogo, ivPic, orgView, tvBigTitle, tvName, tvSmallContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutStudyPlanShareBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with an exception carrying the text parent, since the content
        // would have nowhere to be attached and bind would have no container to search.
        if (viewGroup != null) {
            // With a non-null root this inflate call attaches the content to viewGroup, so the
            // following bind searches viewGroup's descendants.
            layoutInflater.inflate(R.layout.layout_study_plan_share, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
