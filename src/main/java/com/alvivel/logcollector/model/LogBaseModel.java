/*
 * Empty common supertype that LogPersister.persist accepts for any log model.
 */
package com.alvivel.logcollector.model;

public class LogBaseModel {
}
