/*
 * Maps product and service operations onto injected SQL statements. Each method forwards its
 * arguments to an inherited BaseDAL helper: queryPageByArgs for paging, queryListByArgs for lists,
 * executeUpdateByArgs for writes, and query for the one parameterless list. Every statement field
 * stays null until its setter has run. checkEcSubCode and checkProductName turn a count in the
 * first result row into a boolean, while checkProductID only tests whether any row came back.
 */
package com.zalterix.systemapp.dal.business;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.model.PageSQL4PartList;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.business.ITlProductsYxtDAL;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 产品服务DAL
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class TlProductsYxtDAL extends BaseDAL implements ITlProductsYxtDAL{
	 // The log category is taken from BaseDAL.
	 protected static final Log logger = LogFactory.getLog(BaseDAL.class);
	 // Holds the paged statement used only by queryByArgs; each remaining field is a simple
	 // statement read by exactly one method below.
	 public PageSQL4PartList queryByArgsSQL;
	 public SimpleSQL queryEcAllServiceSQL;
	 public SimpleSQL queryEcUnUsedServiceSQL;
	 public SimpleSQL queryEcUsedServiceSQL;
	 public SimpleSQL checkEcSubCodeSQL;
	 public SimpleSQL checkProductNameSQL;
	 public SimpleSQL checkProductIDSQL;
	 public SimpleSQL batOldRoutestraSQL;
	 public SimpleSQL deleteEcProductsServiceSQL;
	 public SimpleSQL checkProductNameUpdateSQL;
	 public SimpleSQL queryProductAndClintSQL;
	 public SimpleSQL querySameGwAndInstOperatorSQL;
	 
	
	 

	public void setQueryProductAndClintSQL(SimpleSQL queryProductAndClintSQL) {
		this.queryProductAndClintSQL = queryProductAndClintSQL;
	}
	/**
	 * 根据显示网关名和服务业务代码与运营商进行相同判断
	 * @param querySameGwAndInstOperatorSQL
	 */
	public void setQuerySameGwAndInstOperatorSQL(
			SimpleSQL querySameGwAndInstOperatorSQL) {
		this.querySameGwAndInstOperatorSQL = querySameGwAndInstOperatorSQL;
	}
	public void setCheckProductNameUpdateSQL(SimpleSQL checkProductNameUpdateSQL) {
		this.checkProductNameUpdateSQL = checkProductNameUpdateSQL;
	}
	public void setDeleteEcProductsServiceSQL(SimpleSQL deleteEcProductsServiceSQL) {
		this.deleteEcProductsServiceSQL = deleteEcProductsServiceSQL;
	}
	public void setCheckProductNameSQL(SimpleSQL checkProductNameSQL) {
		this.checkProductNameSQL = checkProductNameSQL;
	}
	public void setBatOldRoutestraSQL(SimpleSQL batOldRoutestraSQL) {
		this.batOldRoutestraSQL = batOldRoutestraSQL;
	}
	public void setCheckEcSubCodeSQL(SimpleSQL checkEcSubCodeSQL) {
		this.checkEcSubCodeSQL = checkEcSubCodeSQL;
	}
	public void setQueryByArgsSQL(PageSQL4PartList queryByArgsSQL) {
		this.queryByArgsSQL = queryByArgsSQL;
	}
	public void setQueryEcAllServiceSQL(SimpleSQL queryEcAllServiceSQL) {
		this.queryEcAllServiceSQL = queryEcAllServiceSQL;
	}
	public void setQueryEcUsedServiceSQL(SimpleSQL queryEcUsedServiceSQL) {
		this.queryEcUsedServiceSQL = queryEcUsedServiceSQL;
	}
	public void setQueryEcUnUsedServiceSQL(SimpleSQL queryEcUnUsedServiceSQL) {
		this.queryEcUnUsedServiceSQL = queryEcUnUsedServiceSQL;
	}
	public void setCheckProductIDSQL(SimpleSQL checkProductIDSQL) {
		this.checkProductIDSQL = checkProductIDSQL;
	}
	/***
	 * 分页查询出服务数据
	 */
	@Override
	public Page queryByArgs(Long start, Long limit, Object... args)
			throws Exception {
		return queryPageByArgs(queryByArgsSQL, start, limit, args);
	}
	@Override
	public List queryEcAllService(String numecid) throws Exception {
		return queryListByArgs(queryEcAllServiceSQL,numecid);
	}
	@Override
	public List queryEcUsedService(String numprodid, String numecid,String vc2servicetype) throws Exception {
		return queryListByArgs(queryEcUsedServiceSQL,numprodid, numecid,vc2servicetype);
	}
	@Override
	public List queryEcUnUsedService(String numprodid, String numecid,String vc2servicetype) throws Exception {
		return queryListByArgs(queryEcUnUsedServiceSQL,numprodid, numecid,vc2servicetype);
	}
	@Override
	public boolean checkEcSubCode(String numecid, String numsvcid,String vc2subcode) throws Exception {
		// Stays 0 when the query returns no rows, so an empty result makes the method return true.
		int reNumbers = 0;
		List list = queryListByArgs(checkEcSubCodeSQL,numecid, numsvcid,vc2subcode);
		if(list.size()>0){
			Map _map = (Map)list.get(0);
			// Every column of the first row is parsed as an integer, and the last one visited sets
			// reNumbers; a null value makes toString throw, and a non-numeric value makes parseInt
			// throw.
			Iterator _it = _map.entrySet().iterator();
			while(_it.hasNext()){
				Map.Entry entry = (Map.Entry)_it.next();
				reNumbers = Integer.parseInt(entry.getValue().toString());
			}
		}
		// A positive count returns false. For example, a first row {CNT=1} yields false, while
		// {CNT=0} or no rows yields true.
		if(reNumbers >0){
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	public boolean checkProductName(String vc2name,Integer numproductid) throws Exception {
		int reNumbers = 0;
		List list = null;
		// A null id selects the name-only statement; a non-null id selects
		// checkProductNameUpdateSQL and passes the id as the second argument.
		if(numproductid==null){
			list = queryListByArgs(checkProductNameSQL,vc2name);
		}else{
			list = queryListByArgs(checkProductNameUpdateSQL,vc2name,numproductid);
		}
		
		// Uses the same count parsing as checkEcSubCode: the result is true only when no rows come
		// back or the last column read is zero or negative.
		if(list.size()>0){
			Map _map = (Map)list.get(0);
			Iterator _it = _map.entrySet().iterator();
			while(_it.hasNext()){
				Map.Entry entry = (Map.Entry)_it.next();
				reNumbers = Integer.parseInt(entry.getValue().toString());
			}
		}
		if(reNumbers >0){
			return false;
		}else{
			return true;
		}
	}
	@Override
	public boolean checkProductID(Integer numproductid) throws Exception {
		List list =queryListByArgs(checkProductIDSQL,numproductid);
		// Returns true as soon as at least one row comes back; unlike the name check, it never
		// reads the row contents.
		return list.size()>0;
	}
	/**
	 * 根据服务商ID更改路由策略的服务
	 */
	@Override
	public int batOldRoutestra(Integer numprodid, Integer numuserid)throws Exception {
		return executeUpdateByArgs(batOldRoutestraSQL,numprodid, numuserid);
	}
	/**
	 * 删除数据
	 */
	@Override
	public int deleteEcProductsService(Integer numecid, Integer numsvcid)throws Exception {
		return executeUpdateByArgs(deleteEcProductsServiceSQL,numecid, numsvcid);
	}
	/**
	 * 查询出有相同的网关ID 与 相同的运营商ID
	 * (相同的网关ID是: 网关ID 相同)
	 */
	@Override
	public List querySameGwAndInstOperator(String numSvcId,String selectSvcId) throws Exception {
		return queryListByArgs(querySameGwAndInstOperatorSQL, numSvcId,selectSvcId);
	}
	@Override
	public List queryProductAndClint() throws Exception {
		// Runs through the argument-free query helper, so no bind values reach
		// queryProductAndClintSQL.
		return query(queryProductAndClintSQL);
	}
	
}
