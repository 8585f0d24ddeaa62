/*
 * Holds one badge category decoded from JSON, with its list of earned badges, and turns categories
 * into BadgeInfo display objects. The static helpers work over a list of categories: they total
 * the badge counts, collect the ids of badges flagged as changed, check whether any such badge
 * exists, sort by position, and build BadgeInfo entries. The new-badge helpers all go through
 * getNewBadges, which keeps honors whose isChanged is true, and getLatestNewBadge, which picks the
 * one with the greatest acquire date. Icon URLs are picked from the icons list by index, using the
 * SMALL, BIG, MAX and PAD constants as positions.
 */
package com.alvivel.android.student.model;

import app.util3.CollectionUtils;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.student.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BadgeType extends BaseJsonModel {
  public @interface UrlType {
  }

  /**
   * Indices into icons for getIconUrl; transform asks for PAD (index 3) on pads and MAX (index 2)
   * otherwise, so a non-empty icons list must hold at least four entries for pads and three
   * otherwise.
   */
  public static final int SMALL = 0;
  public static final int BIG = 1;
  public static final int MAX = 2;
  public static final int PAD = 3;

  public @interface Type {
  }

  /**
   * Known values of the type field.
   */
  public static final String OPERATOR_TYPE = "operator";
  public static final String MONTH_TYPE = "month";
  public static final String ACCUMULATE_TYPE = "accumulate";

  @SerializedName("owners_count")
  private int acquireNum;

  private List<Badge> honors;

  private List<String> icons;

  private int position;

  @SerializedName("client_name_ch")
  private String chineseName;

  @SerializedName("default_detail")
  private String detail;

  private String type;

  /**
   * With needLast the badge shown is the newest changed one, otherwise the newest acquired one of
   * any kind. When no badge is found, the detail falls back to the category default and id and
   * acquireDate stay unset. A found badge sets isAcquired and formats its acquire date as
   * year-month-day.
   */
  public static BadgeInfo transform(BadgeType badgeType, boolean needLast) {
    BadgeInfo badgeInfo = new BadgeInfo();
    @UrlType int type = CommonUtil.isPad() ? PAD : MAX;
    badgeInfo.iconUrl = badgeType.getIconUrl(type);
    badgeInfo.badgeName = badgeType.getChineseName();
    badgeInfo.count = badgeType.getAcquireNum();

    Badge acquireBadge = needLast ? badgeType.getLatestNewBadge() : badgeType.getAcquireBadge();

    if (acquireBadge == null) {
      badgeInfo.detail = badgeType.getDetail();
      badgeInfo.isAcquired = false;
    } else {
      badgeInfo.id = acquireBadge.getId();
      badgeInfo.isAcquired = true;
      badgeInfo.detail = acquireBadge.getDetail();
      badgeInfo.acquireDate = acquireBadge.getAcquireDate().toString("yyyy-MM-dd");
    }

    return badgeInfo;
  }

  @Override
  public String getId() {
    return "";
  }

  public int getBadgeCount() {
    if (honors != null) {
      return honors.size();
    }
    return 0;
  }

  /**
   * Sums getBadgeCount over the list, where a category with null honors adds 0; for categories
   * holding 3, 0 and 2 badges the result is 5, and a null or empty list gives 0.
   */
  public static int getBadgeCount(List<BadgeType> types) {
    int count = 0;
    if (CollectionUtils.isEmpty(types)) {
      return count;
    }
    for (BadgeType type : types) {
      count = count + type.getBadgeCount();
    }
    return count;
  }

  /**
   * Only categories with at least one changed badge give an entry, so the result can be shorter
   * than the input. The list itself must be non-null, since it is iterated without a check.
   */
  public static ArrayList<BadgeInfo> transform(List<BadgeType> types) {

    ArrayList<BadgeInfo> badgeInfos = new ArrayList<BadgeInfo>();
    for (BadgeType badgeType : types) {
      if (badgeType.getLatestNewBadge() != null) {
        badgeInfos.add(transform(badgeType, true));
      }
    }
    return badgeInfos;
  }

  /**
   * Newest badge by acquire date among all honors, or null when there are none; every badge needs
   * a non-null acquire date for the comparison.
   */
  private Badge getAcquireBadge() {
    return (CollectionUtils.isEmpty(honors)) ? null : Collections.max(honors, new Comparator<Badge>() {
      @Override
      public int compare(Badge lhs, Badge rhs) {
        return lhs.getAcquireDate().compareTo(rhs.getAcquireDate());
      }
    });
  }

  /***
   * 获得最新的没有看过的徽章
   */
  private Badge getLatestNewBadge() {
    // Same selection as getAcquireBadge, limited to the changed badges.
    List<Badge> badges = getNewBadges();
    return (CollectionUtils.isEmpty(badges)) ?
        null :
        Collections.max(badges, new Comparator<Badge>() {
          @Override
          public int compare(Badge lhs, Badge rhs) {
            return lhs.getAcquireDate().compareTo(rhs.getAcquireDate());
          }
        });
  }

  /***
   * 获得这一批新徽章的Id
   */
  public static ArrayList<String> getNewBadgeListId(List<BadgeType> badgeTypes) {
    // Ids come out in list order, category by category; categories without changed badges add
    // nothing, and the result is an empty list rather than null.
    ArrayList<String> newBadgeListId = new ArrayList<String>();

    for (BadgeType type : badgeTypes) {

      List<Badge> newBadges = type.getNewBadges();

      if (CollectionUtils.isEmpty(newBadges)) {
        continue;
      }

      for (Badge badge : newBadges) {
        newBadgeListId.add(badge.getId());
      }
    }
    return newBadgeListId;
  }

  /**
   * 获得没有看到过的新徽章
   */
  private List<Badge> getNewBadges() {
    // Returns null, not an empty list, both when honors is null and when no badge is changed, so
    // callers test the result with CollectionUtils.isEmpty or a null check.
    if (honors == null) {
      return null;
    }
    List<Badge> newBadges = null;
    for (Badge badge : honors) {
      if (badge.isChanged()) {
        if (newBadges == null) {
          newBadges = new ArrayList<Badge>();
        }
        newBadges.add(badge);
      }
    }
    return newBadges;
  }


  /**
   * Stops at the first category that has a changed badge; an empty list gives false.
   */
  public static boolean hasNewBadge(List<BadgeType> types) {
    for (BadgeType type : types) {
      Badge latestBadge = type.getLatestNewBadge();
      if (latestBadge != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sorts the given list in place by ascending position; Collections.sort is stable, so categories
   * with equal positions keep their relative order.
   */
  public static void sortItem(List<BadgeType> badgeTypeList) {
    if (CollectionUtils.isEmpty(badgeTypeList)) {
      return;
    }
    Collections.sort(badgeTypeList, new Comparator<BadgeType>() {
      @Override
      public int compare(BadgeType lhs, BadgeType rhs) {
        return lhs.getPosition() - rhs.getPosition();
      }
    });
  }

  public int getAcquireNum() {
    return acquireNum;
  }

  public String getChineseName() {
    return chineseName;
  }

  public String getDetail() {
    return detail;
  }

  /**
   * Returns null when icons is null or empty; otherwise the index must fall inside the list or get
   * throws.
   */
  public String getIconUrl(@UrlType int type) {
    if (CollectionUtils.isEmpty(icons)) {
      return null;
    }
    return icons.get(type);
  }

  public int getPosition() {
    return position;
  }

  public String getType() {
    return type;
  }

  /**
   * Replaces honors, which every badge count and new-badge lookup reads.
   */
  public void setBadgeList(List<Badge> badges) {
    this.honors = badges;
  }

  public void setChineseName(String chineseName) {
    this.chineseName = chineseName;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setType(String type) {
    this.type = type;
  }
}
