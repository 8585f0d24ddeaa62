/*
 * Binds each advert into an item_banner page: the banner library inflates the layout named by
 * getLayoutId and calls bindData, which has Glide load the advert's image URL into iv_banner.
 */
package adapter;

import android.widget.ImageView;

import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * One page of the discovery banner: the advert's picture.
 */
public class BannerStyle extends BaseBannerAdapter<Advert> {

    @Override
    protected void bindData(BaseViewHolder<Advert> holder, Advert data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.iv_banner);
        Glide.with(imageView).load(data.getImgUrl()).into(imageView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }
}
