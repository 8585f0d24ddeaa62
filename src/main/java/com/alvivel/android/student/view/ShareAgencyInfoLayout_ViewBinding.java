/*
 * Connects the view fields of ShareAgencyInfoLayout to the inflated share_agency_info layout by
 * id. Each lookup is required: when an id is absent or its view has another class, ButterKnife
 * throws, and the quoted field name goes into the message. The layout reaches this through
 * ButterKnife.bind(this) in its constructor, after inflation, so the lookups search the layout's
 * own children.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ShareAgencyInfoLayout_ViewBinding implements Unbinder {
    @UiThread
    public ShareAgencyInfoLayout_ViewBinding(ShareAgencyInfoLayout shareAgencyInfoLayout, View view) {
        // Each assignment writes straight into a package-private field of the layout, so renaming
        // a field means changing it here and in the quoted description used for error messages.
        shareAgencyInfoLayout.agencyLogo = Utils.findRequiredViewAsType(view, R.id.agency_logo, "field 'agencyLogo'", ImageView.class);
        shareAgencyInfoLayout.agencyDetailName1 = Utils.findRequiredViewAsType(view, R.id.agency_detail_name1, "field 'agencyDetailName1'", TextView.class);
        // Group fields receive ConstraintLayout groups, which the layout shows or hides as a
        // whole.
        shareAgencyInfoLayout.agencyGroupDetail = Utils.findRequiredViewAsType(view, R.id.agency_group_detail, "field 'agencyGroupDetail'", Group.class);
        shareAgencyInfoLayout.agencyDetailName2 = Utils.findRequiredViewAsType(view, R.id.agency_detail_name2, "field 'agencyDetailName2'", TextView.class);
        shareAgencyInfoLayout.tvAgencyDesc = Utils.findRequiredViewAsType(view, R.id.tv_agency_desc, "field 'tvAgencyDesc'", TextView.class);
        shareAgencyInfoLayout.tvAgencyTel = Utils.findRequiredViewAsType(view, R.id.tv_agency_tel, "field 'tvAgencyTel'", TextView.class);
        shareAgencyInfoLayout.imgAgencyQRCode = Utils.findRequiredViewAsType(view, R.id.img_agency_qr_code, "field 'imgAgencyQRCode'", ImageView.class);
        shareAgencyInfoLayout.descSpace = Utils.findRequiredViewAsType(view, R.id.desc_space, "field 'descSpace'", Space.class);
        shareAgencyInfoLayout.qrCodeHint = Utils.findRequiredViewAsType(view, R.id.tv_qrcode_hint, "field 'qrCodeHint'", TextView.class);
        shareAgencyInfoLayout.agencyBriefLogo = Utils.findRequiredViewAsType(view, R.id.agency_brief_logo, "field 'agencyBriefLogo'", ImageView.class);
        shareAgencyInfoLayout.agencyBriefName = Utils.findRequiredViewAsType(view, R.id.agency_brief_name, "field 'agencyBriefName'", TextView.class);
        shareAgencyInfoLayout.agencyGroupBrief = Utils.findRequiredViewAsType(view, R.id.agency_group_brief, "field 'agencyGroupBrief'", Group.class);
        shareAgencyInfoLayout.downloadQRImage = Utils.findRequiredViewAsType(view, R.id.download_qr_code, "field 'downloadQRImage'", ImageView.class);
    }

    /**
     * Nothing is released on unbind; the fields keep their views.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
