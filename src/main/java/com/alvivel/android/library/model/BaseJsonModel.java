/*
 * Base for structured JSON models persisted by String id; getId defaults to empty.
 */
package com.alvivel.android.library.model;

public abstract class BaseJsonModel implements IStructuredJsonModel, Persistable<String> {

	private static final long serialVersionUID = -3520386993166938943L;

	@Override
	public String getId() {
		return "";
	}
}
