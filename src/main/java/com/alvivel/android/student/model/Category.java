/*
 * Course category stored in the OrmLite table Category and mapped to the JSON:API type categories,
 * with column names kept in the FIELD constants. sortCategories builds the display order. It first
 * calls getLearningCategory, which reads the last-learned category id from preferences, removes
 * that category from the caller's list, and also removes every category that is not in the PUBLIC
 * group or is hidden. It then sorts what remains by position and puts the last-learned category at
 * the front.
 */
package com.alvivel.android.student.model;

import appbase.PrefsHelper;

import app.util3.CollectionUtils;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "Category")
@Type("categories")
public class Category extends BaseModel {

    /**
     * Column names, shared by the DatabaseField annotations below.
     */
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ICON = "icon";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_CATEGORY_GROUP_ID = "category_group_id";
    public static final String FIELD_COURSE_NUMBER = "course_number";

    /**
     * Group id that marks a category as public; getLearningCategory keeps only visible categories
     * of this group.
     */
    public static final String PUBLIC = "Free_Public";
    public static final String FIELD_ISHIDDEN = "is_hidden";

    private static final long serialVersionUID = 1560799394826284566L;

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_ICON, dataType = DataType.STRING)
    private String icon;

    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    @DatabaseField(columnName = FIELD_CATEGORY_GROUP_ID, dataType = DataType.STRING)
    @SerializedName("category_group_id")
    private String categoryGroupId;

    @DatabaseField(columnName = FIELD_COURSE_NUMBER, dataType = DataType.INTEGER)
    @SerializedName("course_number")
    private int courseNumber;

    @DatabaseField(columnName = FIELD_ISHIDDEN, dataType = DataType.BOOLEAN)
    @SerializedName("is_hidden")
    private boolean isHidden;

    /**
     * Filled from the JSON:API courses relationship; it has no DatabaseField, so it is not stored
     * in the Category table.
     */
    @Relationship("courses")
    private List<CourseBook> courses;

    @Override
    public String getId() {
        return id;
    }

    /**
     * 获取最近一次学习的分类
     */
    private static Category getLearningCategory(List<Category> list) {
        String id = PrefsHelper.getString("key_last_learn_category", "");
        Category learningCategory = null;
        Iterator<Category> iterator = list.iterator();
        while (iterator.hasNext()) {
            Category c = iterator.next();
            // Checked before the visibility filter, so the last-learned category is returned even
            // when it is hidden or not public.
            if (c.getId().equals(id)) {
                learningCategory = c;
                iterator.remove();
                continue;
            }
            // 只保留公开且未隐藏的分类
            if (PUBLIC.equals(c.getCategoryGroupId()) && !c.isHidden()) {
                continue;
            }
            iterator.remove();
        }

        return learningCategory;
    }

    /**
     * 将最近学习分类课本放在第一位
     */
    public static List<Category> sortCategories(List<Category> categories) {
        Category category = getLearningCategory(categories);


        List<Category> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(categories)) {
            Collections.sort(categories, new Comparator<Category>() {
                @Override
                public int compare(Category lhs, Category rhs) {
                    return lhs.getPosition() - rhs.getPosition();
                }
            });
        }

        if (category != null) {
            resultList.add(category);
        }
        resultList.addAll(categories);
        return resultList;
    }

    public String getCategoryGroupId() {
        return categoryGroupId;
    }

    public int getCourseNumber() {
        return courseNumber;
    }

    public List<CourseBook> getCourses() {
        return courses;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }


    public boolean isHidden() {
        return isHidden;
    }


    public void setCategoryGroupId(String categoryGroupId) {
        this.categoryGroupId = categoryGroupId;
    }

    public void setCourseNumber(int courseNumber) {
        this.courseNumber = courseNumber;
    }

    public void setCourses(List<CourseBook> courses) {
        this.courses = courses;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
