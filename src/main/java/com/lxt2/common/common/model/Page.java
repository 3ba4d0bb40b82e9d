/*
 * Holder that queryPageByArgs fills with one page of rows and the unpaged count.
 */
package com.lxt2.common.common.model;

import java.util.List;

/**
 * 分页查询结果：本页的行及总记录数。
 */
public class Page {

	public List dataList;

	public long totalCount;
}
