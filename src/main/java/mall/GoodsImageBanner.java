/*
 * Banner page adapter for a goods item's images. Every page uses one layout holding both an avatar
 * view and an image view, and shows only one of them. Display type 0 shows the current user's
 * avatar with the item's decoration over a colored background; any other type loads the item
 * image.
 */
package mall;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import ui.avatar.AvatarImageLoader;


public class GoodsImageBanner extends BaseBannerAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_goods_banner_image;
    }

    @Override
    protected void bindData(BaseViewHolder holder, Object data, int position, int pageSize) {
        bindImage(holder, (Goods.ImagesBean) data, position, pageSize);
    }

    protected void bindImage(BaseViewHolder holder, Goods.ImagesBean data, int position, int pageSize) {
        AvatarView avatarView = (AvatarView) holder.findViewById(R.id.banner_avatar);
        ImageView imageView = (ImageView) holder.findViewById(R.id.banner_image);
        if (data.getDisplayType() == 0) {
            // The background color string must be in a format Color.parseColor accepts, such as
            // #RRGGBB, or it throws IllegalArgumentException.
            holder.setBackgroundColor(R.id.bg_layout, Color.parseColor(data.getBgColor()));
            imageView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            AvatarImageLoader.builder()
                    .setAvatarUrl(CurrentUserUtil.getAvatarUrl())
                    .setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(CurrentUserUtil.getGender()))
                    .setDecorationUrl(data.getAvatarDecoration())
                    .apply(avatarView);
        } else {
            // Both views' visibility is set in each branch because pages reuse holders, and an
            // earlier page may have left the other view visible.
            imageView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            ImageLoaderUtil.loadImage(data.getImg(), imageView);
        }
    }
}
