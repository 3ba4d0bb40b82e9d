/*
 * Runs one parameterless SQL query that lists configuration rows. The statement comes in through
 * the setter and must be set before queryECPayPaidConfig is called, because the method hands that
 * field straight to queryListByArgs with an empty argument array.
 */
package com.zalterix.systemapp.dal.business;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.business.ITLECPrePaidYxtDAL;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TLECPrePaidYxtDAL extends BaseDAL implements ITLECPrePaidYxtDAL {
	protected static final Logger logger=LoggerFactory.getLogger(TLECPrePaidYxtDAL.class);
	
	private SimpleSQL queryECPayPaidConfig;	//查询ec配置信息
	
	public void setQueryECPayPaidConfig(SimpleSQL queryECPayPaidConfig) {
		this.queryECPayPaidConfig = queryECPayPaidConfig;
	}

	/**
	 * 查询ECID配置列表
	 */
	public List queryECPayPaidConfig() throws Exception {
		return queryListByArgs(queryECPayPaidConfig, new Object[0]);
	}

}
