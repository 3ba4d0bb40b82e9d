/*
 * Holder for one SQL statement and an optional entity class; BaseDAL maps result rows to that
 * class when it is set, otherwise to column maps.
 */
package com.lxt2.common.common.model;

/**
 * Spring配置中注入的一条SQL语句（可直接以字符串值注入）；设置modelClass时查询结果为该实体类的对象。
 */
public class SimpleSQL {

	private String sql;

	private Class<?> modelClass;

	public SimpleSQL() {
	}

	public SimpleSQL(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public Class<?> getModelClass() {
		return modelClass;
	}

	public void setModelClass(Class<?> modelClass) {
		this.modelClass = modelClass;
	}
}
