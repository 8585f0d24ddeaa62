/*
 * Holds typed references to the views of the share_org_layout resource so callers can fill them
 * without repeated lookups. The inflate overloads create the tree from R.layout.share_org_layout
 * and pass its root to bind. bind sends each of thirteen child ids through findChildViewById,
 * checks every result for null and builds the instance. bind can also be called alone on a tree
 * inflated elsewhere. All references are final and set once in the private constructor, so an
 * instance exists only when every required view was found; otherwise a NullPointerException names
 * the missing resource.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareOrgLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * None of the public fields is ever null on a constructed instance, because bind refuses to
   * build one if any findChildViewById result was null.
   */
  public final TextView dailyKnowledgeShareDefaultQrCodeTip;

  public final TextView dailyKnowledgeShareTip;

  public final ImageView downloadQrCode;

  public final ConstraintLayout guideToDownloadContainer;

  public final TextView scanQrcodeHint;

  public final TextView sharedOrgDescription;

  public final ImageView sharedOrgLogo;

  public final ConstraintLayout sharedOrgMainContainer;

  public final LinearLayout sharedOrgMiddleContainer;

  public final TextView sharedOrgName;

  public final TextView sharedOrgPhone;

  public final LinearLayout sharedOrgPhoneContainer;

  public final ImageView sharedOrgQrcode;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores references.
   */
  private ShareOrgLayoutBinding(ConstraintLayout rootView,
      TextView dailyKnowledgeShareDefaultQrCodeTip,
      TextView dailyKnowledgeShareTip, ImageView downloadQrCode,
      ConstraintLayout guideToDownloadContainer, TextView scanQrcodeHint,
      TextView sharedOrgDescription, ImageView sharedOrgLogo,
      ConstraintLayout sharedOrgMainContainer,
      LinearLayout sharedOrgMiddleContainer, TextView sharedOrgName,
      TextView sharedOrgPhone, LinearLayout sharedOrgPhoneContainer,
      ImageView sharedOrgQrcode) {
    this.rootView = rootView;
    this.dailyKnowledgeShareDefaultQrCodeTip = dailyKnowledgeShareDefaultQrCodeTip;
    this.dailyKnowledgeShareTip = dailyKnowledgeShareTip;
    this.downloadQrCode = downloadQrCode;
    this.guideToDownloadContainer = guideToDownloadContainer;
    this.scanQrcodeHint = scanQrcodeHint;
    this.sharedOrgDescription = sharedOrgDescription;
    this.sharedOrgLogo = sharedOrgLogo;
    this.sharedOrgMainContainer = sharedOrgMainContainer;
    this.sharedOrgMiddleContainer = sharedOrgMiddleContainer;
    this.sharedOrgName = sharedOrgName;
    this.sharedOrgPhone = sharedOrgPhone;
    this.sharedOrgPhoneContainer = sharedOrgPhoneContainer;
    this.sharedOrgQrcode = sharedOrgQrcode;
  }

  /**
   * Overrides ViewBinding.getRoot and returns the exact view passed to bind, not a new one.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  public static ShareOrgLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareOrgLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters and
    // the returned View is the layout's own root rather than the parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.share_org_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so if shared_org_name and shared_org_phone were both absent, the
   * exception would name only shared_org_name.
   */
  public static ShareOrgLayoutBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.daily_knowledge_share_default_qr_code_tip;
      TextView dailyKnowledgeShareDefaultQrCodeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyKnowledgeShareDefaultQrCodeTip == null) {
        break missingId;
      }

      id = R.id.daily_knowledge_share_tip;
      TextView dailyKnowledgeShareTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyKnowledgeShareTip == null) {
        break missingId;
      }

      id = R.id.download_qr_code;
      ImageView downloadQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadQrCode == null) {
        break missingId;
      }

      id = R.id.guide_to_download_container;
      ConstraintLayout guideToDownloadContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideToDownloadContainer == null) {
        break missingId;
      }

      id = R.id.scan_qrcode_hint;
      TextView scanQrcodeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeHint == null) {
        break missingId;
      }

      id = R.id.shared_org_description;
      TextView sharedOrgDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgDescription == null) {
        break missingId;
      }

      id = R.id.shared_org_logo;
      ImageView sharedOrgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgLogo == null) {
        break missingId;
      }

      id = R.id.shared_org_main_container;
      ConstraintLayout sharedOrgMainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgMainContainer == null) {
        break missingId;
      }

      id = R.id.shared_org_middle_container;
      LinearLayout sharedOrgMiddleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgMiddleContainer == null) {
        break missingId;
      }

      id = R.id.shared_org_name;
      TextView sharedOrgName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgName == null) {
        break missingId;
      }

      id = R.id.shared_org_phone;
      TextView sharedOrgPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgPhone == null) {
        break missingId;
      }

      id = R.id.shared_org_phone_container;
      LinearLayout sharedOrgPhoneContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgPhoneContainer == null) {
        break missingId;
      }

      id = R.id.shared_org_qrcode;
      ImageView sharedOrgQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharedOrgQrcode == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; rootView is cast here, so a root of the wrong
      // type surfaces as ClassCastException only once every child was found.
      return new ShareOrgLayoutBinding((ConstraintLayout) rootView,
          dailyKnowledgeShareDefaultQrCodeTip, dailyKnowledgeShareTip, downloadQrCode,
          guideToDownloadContainer, scanQrcodeHint, sharedOrgDescription, sharedOrgLogo,
          sharedOrgMainContainer, sharedOrgMiddleContainer, sharedOrgName, sharedOrgPhone,
          sharedOrgPhoneContainer, sharedOrgQrcode);
    }
    // id is declared outside the labeled block so it still holds the value set just before the
    // failing lookup; getResourceName expands it to the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
