package com.alvivel.android.student.model;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import java.util.List;

/**
 * One board of the discovery page as the app configuration sends it: an "ALBUM" board has a title,
 * a slogan and a grid of items; an "IMAGE" board is one wide picture (another for pads). A path
 * opens the board's page.
 */
public class FindBoard {

    private String id;
    private String type;
    private String title;
    private String slogan;
    private String path;
    private String image;
    private String padImage;
    private List<ItemBean> items;

    /**
     * The title row put above the hot dubbing works.
     */
    public static FindBoard buildDubbingBoard() {
        FindBoard board = new FindBoard();
        board.setTitle(App.getInstance().getString(R.string.hot_dubbing));
        return board;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImage() {
        return image;
    }

    public String getPadImage() {
        return padImage;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    /**
     * One resource in a board's grid.
     */
    public static class ItemBean {

        private String boardId;
        private String resourceId;
        private String albumName;
        private String name;
        private String cover;
        private String path;
        private long readingCount;

        public String getBoardId() {
            return boardId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPath() {
            return path;
        }

        public long getReadingCount() {
            return readingCount;
        }
    }
}
