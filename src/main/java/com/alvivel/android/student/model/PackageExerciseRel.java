package com.alvivel.android.student.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The package exercise rel model class associated with database table PackageExerciseRel.
 */
@DatabaseTable(tableName = "PackageExerciseRel")
public class PackageExerciseRel extends BaseRel {

    /**
     * Default constructor
     * 
     */
    public PackageExerciseRel() {
        // ORMLite needs this no-argument constructor to build rows when reading.
        super();
    }

    /**
     * Constructor with initial field value.
     * 
     * @param packageId the package id
     * @param exerciseId the exercise id
     * 
     */
    public PackageExerciseRel(String packageId, String exerciseId) {
        // Leaves id at 0 so ORMLite generates it on insert.
        this.packageId = packageId;
        this.exerciseId = exerciseId;
    }

    /**
     * Generated on insert, so it has no meaning before the row is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /** The database column name for field packageId */
    public static final String FIELD_PACKAGE_ID = "package_id";
    @DatabaseField(columnName = FIELD_PACKAGE_ID, dataType = DataType.STRING)
    private String packageId;

    /** The database column name for field exercise Id */
    public static final String FIELD_EXERCISE_ID = "exercise_id";
    @DatabaseField(columnName = FIELD_EXERCISE_ID, dataType = DataType.STRING)
    private String exerciseId;

    /**
     * Get the exercise id
     * 
     * @return the exercise id
     */
    public String getExerciseId() {
        return exerciseId;
    }

    /**
     * Get the Id
     * 
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Get the package id
     * 
     * @return the package id
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * Set the exercise id
     * 
     * @param exerciseId the exercise id to set
     */
    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    /**
     * Sets the id
     * 
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets the package id
     * 
     * @param packageId the package id to set
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
