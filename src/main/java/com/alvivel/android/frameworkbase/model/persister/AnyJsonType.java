/*
 * ORMLite persister that stores a field as JSON text in a STRING column. Writes serialize the
 * object with JsonUtils, and reads parse the string back using the field's generic type. Nulls
 * pass through unchanged in both directions.
 */
package com.alvivel.android.frameworkbase.model.persister;

import com.alvivel.android.frameworkbase.util.JsonUtils;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.List;

public class AnyJsonType extends BaseDataType {
    private static final AnyJsonType singleTon = new AnyJsonType();

    private AnyJsonType() {
        this(SqlType.STRING, new Class[] {List.class});
    }

    public AnyJsonType(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    public static AnyJsonType getSingleton() {
        return singleTon;
    }

    @Override
    public boolean isAppropriateId() {
        // A JSON text column cannot serve as a table id.
        return false;
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
        if (javaObject == null) {
            return null;
        }
        return JsonUtils.toJson(javaObject);
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) {
        // Default values are kept as raw strings, not parsed as JSON.
        return defaultStr;
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        return results.getString(columnPos);
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
        if (sqlArg == null) {
            return null;
        }
        // Passes the declared generic type, such as List<Foo>, so the element type reaches the
        // JSON parser.
        return JsonUtils.fromJson((String) sqlArg, fieldType.getField().getGenericType());
    }

}
