package com.zalterix.systemapp.dal.routestra;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.routestra.ITlRoutestraDAL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 路由策略管理
 * 
 */
public class TlRoutestraDAL extends BaseDAL implements ITlRoutestraDAL {
	private static final long serialVersionUID = -5160342582516533832L;
	protected final static Logger logger = LoggerFactory
			.getLogger(BaseDAL.class);

	/**
	 * 路由策略基础信息查询
	 */
	private SimpleSQL queryBaseForXML;
	/**
	 * 路由通道信息查询
	 */
	private SimpleSQL queryAsForXML;
	/**
	 * 路由策略分配信息查询
	 */
	private SimpleSQL queryBalanceForXML;

	public void setQueryBaseForXML(SimpleSQL queryBaseForXML) {
		this.queryBaseForXML = queryBaseForXML;
	}

	public void setQueryAsForXML(SimpleSQL queryAsForXML) {
		this.queryAsForXML = queryAsForXML;
	}

	public void setQueryBalanceForXML(SimpleSQL queryBalanceForXML) {
		this.queryBalanceForXML = queryBalanceForXML;
	}

	public List<?> getRoutestraBaseXML() throws Exception {
		List<?> reValue = new ArrayList<Object>();
		// Runs with no bind arguments, so the query returns every row it selects.
		reValue = queryListByArgs(queryBaseForXML, new Object[] {});
		/*
		 * 将所有的NULL值转换为空字符串
		 */
		nulltoblank(reValue);
		return reValue;
	}

	public List<?> getRoutestraAsXML() throws Exception {
		List<?> reValue = new ArrayList<Object>();
		reValue = queryListByArgs(queryAsForXML, new Object[] {});
		/*
		 * 将所有的NULL值转换为空字符串
		 */
		nulltoblank(reValue);
		return reValue;
	}

	public List<?> getRoutestraBalanceXML() throws Exception {
		List<?> reValue = new ArrayList<Object>();
		reValue = queryListByArgs(queryBalanceForXML, new Object[] {});
		/*
		 * 将所有的NULL值转换为空字符串
		 */
		nulltoblank(reValue);
		return reValue;
	}

	@SuppressWarnings("unchecked")
	private final void nulltoblank(List<?> reValue) {
		for (Object obj : reValue) {
			Map<String, Object> map = (Map<String, Object>) obj;
			Set<Map.Entry<String, Object>> set = map.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it
						.next();
				if (null == entry.getValue()) {
					// Writing through the entry changes the row map itself, so that map must allow
					// updates.
					entry.setValue("");
				}
			}
		}
	}

}
