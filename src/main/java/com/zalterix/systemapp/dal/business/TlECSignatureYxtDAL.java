/*
 * Fetches filing signature configuration rows by running one injected SQL statement with no bind
 * arguments. The setter stores the statement, and queryAllFilingSignatureConfig passes that field
 * to the inherited queryListByArgs, so the setter has to run first.
 */
package com.zalterix.systemapp.dal.business;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.business.ITlECSignatureYxtDAL;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlECSignatureYxtDAL extends BaseDAL implements ITlECSignatureYxtDAL {
	protected static final Logger logger=LoggerFactory.getLogger(TlECSignatureYxtDAL.class);
	private SimpleSQL queryAllSilingSignature;//全部备案签名信息

	
	public void setQueryAllSilingSignature(SimpleSQL queryAllSilingSignature) {
		this.queryAllSilingSignature = queryAllSilingSignature;
	}


	@SuppressWarnings("rawtypes")
	public List<?> queryAllFilingSignatureConfig() throws Exception {
		return this.queryListByArgs(this.queryAllSilingSignature,new Object[0]);
	}

}
