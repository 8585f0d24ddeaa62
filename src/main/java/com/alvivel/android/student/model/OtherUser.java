/*
 * Represents another user as a JSON:API resource of type other_users, with names, avatar, correct
 * rate, study time, gold and a rank. Two static helpers work on whole lists. sortItem orders users
 * by gold, highest first, then by display name, and calculateRank then writes rank numbers that
 * rely on that order. getDisplayName supplies both the sort tie-break key and a fallback name from
 * app resources.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

@Type("other_users")
public class OtherUser extends BaseModel {

    private static final long serialVersionUID = -6558973922730876859L;

    @SerializedName("passport_id")
    private String passportId;

    @SerializedName("avatar_name")
    private String avatarName;

    @SerializedName("english_name")
    private String englishName;

    @SerializedName("chinese_name")
    private String chineseName;

    private Map<String, String> avatar;

    private String avatarBox;

    private double correctRate;

    private double studyTime;

    private String gender;

    private int rank;

    private int gold;

    /**
     * Assigns competition ranks in list order. An item shares the previous rank when its gold
     * equals the previous item's gold; otherwise it takes its 1-based position. Example with gold
     * 50, 40, 40, 30: ranks 1, 2, 2, 4. Only adjacent equal values share a rank, so the list must
     * already be sorted by gold, as sortItem leaves it. Null or empty lists are ignored.
     */
    public static void calculateRank(List<OtherUser> itemList) {
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        // Starts at -1 so that, for any non-negative gold, the first item opens a new rank at
        // position 1.
        int perviousGoldCount = -1;
        int mappedRank = 0;
        for (int i = 0; i < itemList.size(); i++) {
            final int goldCount = itemList.get(i).getGold();
            // Ranks should be the same in case of same gold value
            if (goldCount != perviousGoldCount) {
                mappedRank = i + 1;
                perviousGoldCount = goldCount;
            }
            itemList.get(i).setRank(mappedRank);
        }
    }


    /**
     * Sorts in place: higher gold first, and equal gold ordered by getDisplayName compared
     * case-insensitively. Users with no names all fall back to the same default string and so
     * compare equal. Null or empty lists are left untouched.
     */
    public static void sortItem(List<OtherUser> friendItems) {
        if (CollectionUtils.isEmpty(friendItems)) {
            return;
        }
        Collections.sort(friendItems, new Comparator<OtherUser>() {
            @Override
            public int compare(OtherUser lhs, OtherUser rhs) {
                final int differenceOfInitmacy = rhs.getGold() - lhs.getGold();
                return differenceOfInitmacy == 0 ? lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName()) : differenceOfInitmacy;
            }
        });
    }

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public String getAvatarBox() {
        return avatarBox;
    }

    /**
     * Delegates to getMinPhoto, inherited from BaseModel, with the avatar map; which entry is
     * chosen is decided there.
     */
    public String getAvatarUrl() {
        return getMinPhoto(avatar);
    }

    public String getChineseName() {
        return chineseName;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    /**
     * Falls back in order: Chinese name, English name, avatar name, then the default_friend_name
     * string from the app context. Null and "" fall through, but a whitespace-only name is
     * returned as is.
     */
    public String getDisplayName() {
        if (StringUtils.isNotEmpty(chineseName)) {
            return chineseName;
        } else if (StringUtils.isNotEmpty(englishName)) {
            return englishName;
        } else if (StringUtils.isNotEmpty(avatarName)) {
            return avatarName;
        } else {
            return App.getContext().getString(R.string.default_friend_name);
        }
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getGender() {
        return gender;
    }

    public int getGold() {
        return gold;
    }

    public String getPassportId() {
        return passportId;
    }

    public int getRank() {
        return rank;
    }

    public double getStudyTime() {
        return studyTime;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }

    public void setAvatarBox(String avatarBox) {
        this.avatarBox = avatarBox;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStudyTime(double studyTime) {
        this.studyTime = studyTime;
    }
}
