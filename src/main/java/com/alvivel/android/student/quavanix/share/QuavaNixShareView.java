/*
 * Off-screen layout for the share poster: it inflates a fixed layout, keeps references to its
 * avatar, background, text and code-image children, and offers setters so QuavaNixShare can fill
 * them before saving the container.
 */
package com.alvivel.android.student.quavanix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.theme.ButtonThemeResources;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuavaNixShareView extends RelativeLayout {

  private View contentView;
  private CircleImageView shareAvatar;
  private ImageView shareBg;
  private TextView shareNameView;
  private TextView shareExtraView;
  private RelativeLayout shareContainer;
  private TextView titleView;
  private CircleImageView shareCode;

  public QuavaNixShareView(final Context context) {
    this(context, null);
  }

  public QuavaNixShareView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuavaNixShareView(
      final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is inflated with a null root and then added here, so its root gets default layout
    // parameters from addView instead of its XML ones.
    contentView = RelativeLayout.inflate(context, R.layout.view_center_show_share, null);
    addView(contentView);
    // initViews must run after addView because it looks up its children in contentView.
    initViews();
  }

  private void initViews() {
    shareContainer = contentView.findViewById(R.id.share_container);
    shareAvatar = contentView.findViewById(R.id.share_avatar);
    shareCode = contentView.findViewById(R.id.share_code);
    shareBg = contentView.findViewById(R.id.share_bg);
    titleView = contentView.findViewById(R.id.share_title);
    shareNameView = contentView.findViewById(R.id.share_name);
    shareExtraView = contentView.findViewById(R.id.share_extra);
    // The container background comes from the current button theme, so the poster follows the
    // theme in effect when the view is created.
    shareContainer.setBackgroundResource(ButtonThemeResources.getShareBackground());
  }

  public CircleImageView getShareAvatar() {
    return shareAvatar;
  }

  public ImageView getShareBg() {
    return shareBg;
  }

  /**
   * This container, not the whole view, is what gets measured and saved to the share file.
   */
  public RelativeLayout getShareContainer() {
    return shareContainer;
  }

  public void setShareCode(Bitmap bitmap) {
    shareCode.setImageBitmap(bitmap);
  }

  public void setShareExtra(String data) {
    shareExtraView.setText(data);
  }

  public void setShareName(String userName) {
    shareNameView.setText(userName);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }
}
