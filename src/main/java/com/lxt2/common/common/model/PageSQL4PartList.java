/*
 * SimpleSQL subtype that queryPageByArgs requires; it adds no behavior.
 */
package com.lxt2.common.common.model;

/**
 * 分页查询语句：按页取其部分结果。
 */
public class PageSQL4PartList extends SimpleSQL {

	public PageSQL4PartList(String sql) {
		super(sql);
	}
}
