package com.alvivel.android.student.model;

import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import com.alvivel.android.library.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Persisted through ORMLite and parsed as the packages type. The exercises are linked by the
 * Relationship annotation on the JSON side and by the PackageExerciseRel table in the database.
 */
@DatabaseTable(tableName = "Package")
@Type("packages")
public class Package extends BaseModel {
    /** the tag to distingush it is normal flash card */
    public static final int CATEGORY_FLASHCARD = 1;
    /** the tag to distingush it is read aloud package */
    public static final int CATEGORY_READALOUD = 5;
    /** the tag to distingush it is video package */
    public static final int CATEGORY_VIDEO = 7;

    /** Serial version UID, used when this class object persisted */
    private static final long serialVersionUID = 5422221662581465638L;

    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    /** The database column name for field category */
    public static final String FIELD_CATEGORY = "category";
    /**
     * Compared against the CATEGORY_* constants above, for example 5 for read-aloud. Other values
     * are stored as they come.
     */
    @DatabaseField(columnName = FIELD_CATEGORY, dataType = DataType.INTEGER)
    private int category;

    /** The database column name for field score */
    public static final String FIELD_SCORE = "score";
    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.FLOAT)
    private float score;

    /** The database column name for field name */
    public static final String FIELD_NAME = "name";
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /** The database column name for field position */
    public static final String FIELD_POSITION = "position";
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    /** The database column name for field copyright */
    public static final String FIELD_COPYRIGHT = "copyright";
    @DatabaseField(columnName = FIELD_COPYRIGHT, dataType = DataType.STRING)
    @SerializedName(FIELD_COPYRIGHT)
    private String copyright;

    /** The database column name for field finish rate */
    public static final String FIELD_FINISH_RATE = "finish_rate";
    @DatabaseField(columnName = FIELD_FINISH_RATE, dataType = DataType.INTEGER)
    @SerializedName(FIELD_FINISH_RATE)
    private int finishRate;
    /** The database column name for field is hidden */
    public static final String FIELD_IS_HIDDEN = "is_hidden";
    @DatabaseField(columnName = FIELD_IS_HIDDEN, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_HIDDEN)
    private boolean isHidden;

    /** The database column name for field is subjective */
    public static final String FIELD_IS_SUBJECTIVE = "is_subjective";
    @DatabaseField(columnName = FIELD_IS_SUBJECTIVE, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_IS_SUBJECTIVE)
    private boolean isSubjective;

    /**
     * The constant, the column and the JSON key all use the spelling self_leaning_url. Changing it
     * breaks both the parsed key and the existing stored column.
     */
    public static final String FIELD_SELF_LEANING_URL = "self_leaning_url";
    @DatabaseField(columnName = FIELD_SELF_LEANING_URL, dataType = DataType.STRING)
    @SerializedName(FIELD_SELF_LEANING_URL)
    private String selfLeaningUrl;

    /** The database results of this package */
    private HomeworkPackageResult homeworkPackageResult;

    /**Contain exercise within this package */
    @Relationship("exercises")
    private List<Exercise> exercises;

    /**
     * Constructor without parameter
     * 
     */
    public Package() {
        super();
    }

    /** {@inheritDoc} */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Get category
     * 
     * @return return the category
     */
    public int getCategory() {
        return category;
    }

    /**
     * Get copyright license type.
     * 
     * @return return the copyright license type
     */
    public String getCopyright() {
        return copyright;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    /**
     * Get package finish rate
     * 
     * @return returns finish rate
     */
    public int getFinishRate() {
        return finishRate;
    }

    public HomeworkPackageResult getHomeworkPackageResult() {
        return homeworkPackageResult;
    }

    /**
     * Get package name
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Get package finish rate rounded down to a multiple of ten
     * 
     * @return returns finish rate rounded down to a multiple of ten
     */
    public int getRoundedFinishRate() {
        // Integer division truncates before the multiply. For example, 57 gives 50, 100 gives 100,
        // and -15 gives -10 because rounding goes toward zero.
        return finishRate / 10 * 10;
    }

    public int getRoundedScore() {
        // The cast binds before the division, so the float is first truncated to an int. For
        // example, 87.9f gives 87 and then 80.
        return (int) score / 10 * 10;
    }

    public float getScore() {
        return score;
    }

    public String getSelfLeaningUrl() {
        return selfLeaningUrl;
    }

    /**
     * return true if package is hidden or not
     * 
     * @return <code>true</code> if package is hidden, otherwise <code>false</code>
     */
    public boolean isHidden() {
        return isHidden;
    }

    /**
     * return true if package is subjective.
     *
     * @return <code>true</code> if package is subjective, otherwise <code>false</code>
     */
    public boolean isSubjective() {
        return isSubjective;
    }

    /**
     * Sets the category
     * 
     * @param category the category to set
     */
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Set copyright license type.
     * 
     * @param copyrightLicenseType the copyright license type to set
     */
    public void setCopyright(String copyrightLicenseType) {
        this.copyright = copyrightLicenseType;
    }

    /**
     * Sets the exercises
     * 
     * @param exercises the exercises to set
     */
    public void setExercises(List<Exercise> exercises) {
        this.exercises = exercises;
    }

    /**
     * Set package finish rate
     * 
     * @param finishRate package finish rate to set
     */
    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    /**
     * Set package hidden or not
     * 
     * @param isHidden package hidden or not
     */
    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setHomeworkPackageResult(HomeworkPackageResult homeworkPackageResult) {
        this.homeworkPackageResult = homeworkPackageResult;
    }

    /** {@inheritDoc} */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set the package name
     * 
     * @param name the package name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSelfLeaningUrl(String selfLeaningUrl) {
        this.selfLeaningUrl = selfLeaningUrl;
    }

    /**
     * set subjective or not
     *
     * @param isSubjective package subjective or not
     */
    public void setSubjective(boolean isSubjective) {
        this.isSubjective = isSubjective;
    }

}
