/*
 * Binds a RecyclerView list that mixes album rows with ad rows and tracks which album row is
 * selected. The items list holds AlbumItem entries for albums, and WeakReference views or null for
 * ad slots; getItemViewType maps these to type 0 (ad) or 1 (album), and onCreateViewHolder
 * inflates the matching layout. Tapping a row or calling selectItem moves the selection, rebinds
 * the old and new rows, and reports both the list position and a position with the ad row taken
 * out. The ad position used for that adjustment is the one recorded when an ad row was last bound.
 */
package album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.ad.AdViewHolder;
import com.huantansheng.easyphotos.models.album.entity.AlbumItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import settings.PhotoSettings;

public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself. Each entry is an AlbumItem, a WeakReference to an ad view,
     * or null, and the list's order defines the adapter positions.
     */
    private ArrayList items;

    /**
     * Position of the most recently bound, non-hidden ad row. It stays 0 until one is bound, and
     * album positions after it are shifted down by one for the listener.
     */
    private int lastAdPosition = 0;
    /**
     * Left padding of the first album row seen, reused for all four sides. While it reads 0, it is
     * sampled again on the next bind.
     */
    private int cachedPadding = 0;
    private boolean adsHidden = false;
    /**
     * Adapter position, ads included, of the row that shows the selection icon.
     */
    private int selectedPosition;
    private AlbumSelectionListener listener;
    private LayoutInflater inflater;

    public AlbumAdapter(Context context, ArrayList items, int selectedPosition, AlbumSelectionListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    /**
     * 隐藏广告
     */
    public void hideAds() {
        adsHidden = true;
        // Rebinding every row lets onBindViewHolder empty and collapse each ad frame.
        notifyDataSetChanged();
    }

    /**
     * 选择某一项
     *
     * @param position item对应的position
     */
    public void selectItem(int position) {
        //确定一个adjustPosition作为listener的回调position参数，指示某一项被点击了
        int adjustPosition;
        // Example: with the ad at position 0, selecting position 3 reports adjustPosition 2, the
        // album's index without the ad row. Positions at or before the ad pass through unchanged.
        if (PhotoSettings.hasAlbumItemsAd() && position > lastAdPosition) {
            adjustPosition = position - 1;
        } else {
            adjustPosition = position;
        }

        int oldIndex = selectedPosition;
        this.selectedPosition = position;
        // Both rows are rebound so the old one hides its icon and the new one shows it. If the
        // position is unchanged, the same row is refreshed twice.
        notifyItemChanged(oldIndex);
        notifyItemChanged(position);

        listener.onItemSelected(position, adjustPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // A null entry is also given the ad type, and ad binding then adds no view for it.
        if (item == null || item instanceof WeakReference)
            return 0;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AlbumViewHolder) {
            if (cachedPadding == 0)
                cachedPadding = ((AlbumViewHolder) holder).rootView.getPaddingLeft();
            // Only the last row gets bottom padding; every other row gets 0 below.
            if (position == getItemCount() - 1) {
                ((AlbumViewHolder) holder).rootView.setPadding(cachedPadding, cachedPadding, cachedPadding, cachedPadding);
            } else {
                ((AlbumViewHolder) holder).rootView.setPadding(cachedPadding, cachedPadding, cachedPadding, 0);
            }
            AlbumItem albumItem = (AlbumItem) items.get(position);
            PhotoSettings.imageEngine.loadPhoto(
                    ((AlbumViewHolder) holder).cover.getContext(),
                    albumItem.coverImageUri,
                    ((AlbumViewHolder) holder).cover);
            ((AlbumViewHolder) holder).name.setText(albumItem.name);
            ((AlbumViewHolder) holder).photoCount.setText(String.valueOf(albumItem.photos.size()));
            if (selectedPosition == position) {
                ((AlbumViewHolder) holder).selectedIcon.setVisibility(View.VISIBLE);
            } else {
                ((AlbumViewHolder) holder).selectedIcon.setVisibility(View.INVISIBLE);
            }

            // The listener captures this bind's position and repeats selectItem's logic inline.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定一个adjustPosition作为listener的回调position参数，指示某一项被点击了
                    int adjustPosition;
                    if (PhotoSettings.hasAlbumItemsAd() && position > lastAdPosition) {
                        adjustPosition = position - 1;
                    } else {
                        adjustPosition = position;
                    }

                    int oldIndex = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(oldIndex);
                    notifyItemChanged(position);
                    listener.onItemSelected(position, adjustPosition);
                }
            });
        } else if (holder instanceof AdViewHolder) {
            if (adsHidden) {
                ((AdViewHolder) holder).adFrame.removeAllViews();
                ((AdViewHolder) holder).adFrame.setVisibility(View.GONE);
            } else {
                // Recorded before the showAlbumItemsAd check, so a bound ad row sets the offset
                // point even when its frame is then collapsed.
                this.lastAdPosition = position;
                if (!PhotoSettings.showAlbumItemsAd) {
                    ((AdViewHolder) holder).adFrame.setVisibility(View.GONE);
                    return;
                }
                WeakReference<View> adView = (WeakReference<View>) items.get(position);
                if (adView != null) {
                    View view = adView.get();
                    if (view != null) {
                        // A View can have only one parent, so the ad view is detached from any
                        // frame it sits in before it is added here.
                        if (view.getParent() != null && view.getParent() instanceof FrameLayout) {
                            ((FrameLayout) view.getParent()).removeAllViews();
                        }
                        ((AdViewHolder) holder).adFrame.setVisibility(View.VISIBLE);
                        ((AdViewHolder) holder).adFrame.removeAllViews();
                        ((AdViewHolder) holder).adFrame.addView(view);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for ad entries; every other type gets an album row.
        if (viewType == 0)
            return new AdViewHolder(inflater.inflate(R.layout.item_ad_easy_photos, parent, false));
        return new AlbumViewHolder(inflater.inflate(R.layout.item_dialog_album_items_easy_photos, parent, false));
    }

    public interface AlbumSelectionListener {
        /**
         * item选中的监听回调
         *
         * @param position       列表Item的原始position
         * @param adjustPosition 列表Item的调整position
         */
        void onItemSelected(int position, int adjustPosition);
    }

    /**
     * 相册Item
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView photoCount;
        ImageView selectedIcon;
        ConstraintLayout rootView;

        AlbumViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_album_cover);
            name = (TextView) view.findViewById(R.id.tv_album_name);
            photoCount = (TextView) view.findViewById(R.id.tv_album_photos_count);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
            rootView = (ConstraintLayout) view.findViewById(R.id.m_root_view);
        }
    }
}
