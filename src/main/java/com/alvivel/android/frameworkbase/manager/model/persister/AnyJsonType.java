/*
 * Stores a Java field in a string column by converting it to JSON on write and parsing it back on
 * read. On read it passes the field's declared generic type to the parser, so a field such as a
 * typed List is rebuilt with its element type. The shared singleton, built by the private
 * constructor, handles List fields. The public constructor lets callers choose other SQL types and
 * classes.
 */
package com.alvivel.android.frameworkbase.manager.model.persister;

import util.JsonUtils;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.List;

public class AnyJsonType extends BaseDataType {

	private AnyJsonType() {
		super(SqlType.STRING, new Class<?>[] { List.class });
	}

	public AnyJsonType(SqlType sqlTypings, Class<?>[] aClasses) {
		super(sqlTypings, aClasses);
	}

	private final static AnyJsonType singleTon = new AnyJsonType();

	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
		if (javaObject == null) {
			return null;
		}
		return JsonUtils.toJson(javaObject);
	}

	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
		if (sqlArg == null) {
			return null;
		}
		// The cast assumes the column holds text, which the value produced by javaToSqlArg and
		// resultToSqlArg provides.
		return JsonUtils.fromJson((String) sqlArg, fieldType.getField().getGenericType());
	}

	@Override
	public boolean isAppropriateId() {
		// Returning false prevents this type from being used for an id column.
		return false;
	}

	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr) {
		return defaultStr;
	}

	public static AnyJsonType getSingleton() {
		return singleTon;
	}

	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		// The raw column value is returned as a string; the JSON parse happens later in
		// sqlArgToJava.
		return results.getString(columnPos);
	}
}
