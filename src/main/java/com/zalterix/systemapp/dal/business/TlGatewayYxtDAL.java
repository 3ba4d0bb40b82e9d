/*
 * Data access for gateways, their types and their key/value configuration items. Each statement is
 * injected through a setter and must be set before its method runs; each method binds its
 * arguments in order and hands off to the BaseDAL helpers for paged lists, plain lists or updates.
 * querySome alone reshapes its rows, and queryAllGateWay and queryAllGateWayConf alone catch
 * errors, one rethrowing and the other falling back to an empty list.
 */
package com.zalterix.systemapp.dal.business;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.model.PageSQL4PartList;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.business.ITlGatewayYxtDAL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网关
 */
public class TlGatewayYxtDAL extends BaseDAL implements ITlGatewayYxtDAL {
	private static final long serialVersionUID = 4496523991870233190L;
	protected static final Logger logger=LoggerFactory.getLogger(TlGatewayYxtDAL.class);
	/**
	 * Paged statement, so it goes through queryPageByArgs with start and limit rather than through
	 * the list helper.
	 */
	public PageSQL4PartList queryByKeySQL;	//根据网关名称或网关IP地址进行分页查询
	private SimpleSQL  queryAllGateWaySQL;	//不进行分页查询出全部数据
	public SimpleSQL querySameGateWayByIdSQL;//根据ID查询相同属性的数据
	public SimpleSQL queryGateWayByStatusSQL;//根据状态查询数据
	
	public void setQueryAllGateWaySQL(SimpleSQL queryAllGateWaySQL) {
		this.queryAllGateWaySQL = queryAllGateWaySQL;
	}
	public void setQueryByKeySQL(PageSQL4PartList queryByKeySQL) {
		this.queryByKeySQL = queryByKeySQL;
	}

	public void setQuerySameGateWayByIdSQL(SimpleSQL querySameGateWayByIdSQL) {
		this.querySameGateWayByIdSQL = querySameGateWayByIdSQL;
	}
	public void setQueryGateWayByStatusSQL(SimpleSQL queryGateWayByStatusSQL) {
		this.queryGateWayByStatusSQL = queryGateWayByStatusSQL;
	}
	//分页查询出网关数据
	public Page queryByKey(Long start, Long limit, Object... args)throws Exception {
		// start and limit go straight to the paging helper; args fill the placeholders of the
		// injected paged statement in order.
		return queryPageByArgs(this.queryByKeySQL, start,
				limit, args);
	}
	/***
	 * 不进行分页查询出所有网关数据
	 */
	public List queryAllGateWay() throws Exception {
		// Any query failure is logged and passed on, so it is not taken for having no gateways.
		try {
			// No bind arguments follow, so the statement must have no placeholders.
			return queryListByArgs(this.queryAllGateWaySQL);
		} catch (Exception e) {
			// The stack trace goes to standard error here and to the logger on the next line, so
			// each failure is reported twice.
			e.printStackTrace();
			logger.error(e.toString(),e);
			throw e;
		}
	}
	@Override
	public List getSameGateWayById(Integer gateWayId,Integer opId)throws Exception {
		// Gateway id, then operator id, are bound to the injected statement in that order.
		return this.queryListByArgs(this.querySameGateWayByIdSQL,gateWayId,opId);
	}
	@Override
	public List getGateWayByNumstatus(Integer numstatus) throws Exception {
		// The status is the only bind argument.
		return this.queryListByArgs(this.queryGateWayByStatusSQL,numstatus);
	}

	private SimpleSQL queryAllGateWayConfSQL;	//全部网关的扩展配置项
	private SimpleSQL queryAllGateWayTypeSQL;	//全部网关类型
	private SimpleSQL queryByTypeIDSQL;			//网关类型的配置项及网关已保存的值
	private SimpleSQL queryGateWayConfigSQL;	//网关的配置项
	private SimpleSQL deleteGateWayConfigSQL;	//删除网关的配置项
	private SimpleSQL insertGateWayConfigSQL;	//写入网关的一个配置项
	private SimpleSQL querySomeSQL;				//某服务类型的网关编号和名称

	public void setQueryAllGateWayConfSQL(SimpleSQL queryAllGateWayConfSQL) {
		this.queryAllGateWayConfSQL = queryAllGateWayConfSQL;
	}
	public void setQueryAllGateWayTypeSQL(SimpleSQL queryAllGateWayTypeSQL) {
		this.queryAllGateWayTypeSQL = queryAllGateWayTypeSQL;
	}
	public void setQueryByTypeIDSQL(SimpleSQL queryByTypeIDSQL) {
		this.queryByTypeIDSQL = queryByTypeIDSQL;
	}
	public void setQueryGateWayConfigSQL(SimpleSQL queryGateWayConfigSQL) {
		this.queryGateWayConfigSQL = queryGateWayConfigSQL;
	}
	public void setDeleteGateWayConfigSQL(SimpleSQL deleteGateWayConfigSQL) {
		this.deleteGateWayConfigSQL = deleteGateWayConfigSQL;
	}
	public void setInsertGateWayConfigSQL(SimpleSQL insertGateWayConfigSQL) {
		this.insertGateWayConfigSQL = insertGateWayConfigSQL;
	}
	public void setQuerySomeSQL(SimpleSQL querySomeSQL) {
		this.querySomeSQL = querySomeSQL;
	}
	/**
	 * 出错时记录日志并返回空列表
	 */
	@Override
	public List<Map<String, String>> queryAllGateWayConf() {
		try {
			return queryListByArgs(this.queryAllGateWayConfSQL);
		} catch (Exception e) {
			logger.error(e.toString(), e);
		}
		// Reached only after the query threw, so a caller gets the same empty list for a failure
		// as for a table with no config rows.
		return new ArrayList<Map<String, String>>();
	}
	@Override
	public List queryAllGateWayType() throws Exception {
		return queryListByArgs(this.queryAllGateWayTypeSQL);
	}
	@Override
	public List queryByTypeID(String typeId, String gatewayId) throws Exception {
		// The bind order is gateway id, then type id, the reverse of the parameter order; swapping
		// the parameters at a call site silently changes the query.
		return queryListByArgs(this.queryByTypeIDSQL, gatewayId, typeId);
	}
	@Override
	public List queryGateWayConfig(String gatewayId) throws Exception {
		return queryListByArgs(this.queryGateWayConfigSQL, gatewayId);
	}
	@Override
	public int deleteGateWayConfig(String gatewayId) throws Exception {
		// Returns the number of rows removed, which is 0 for a gateway with no saved items.
		return executeUpdateByArgs(this.deleteGateWayConfigSQL, gatewayId);
	}
	@Override
	public int insertGateWayConfig(String gatewayId, String key, String value) throws Exception {
		// Writes one item per call, binding gateway id, key and value in that order.
		return executeUpdateByArgs(this.insertGateWayConfigSQL, gatewayId, key, value);
	}
	/**
	 * 每行转为Object[]{网关编号, 网关名称}
	 */
	@Override
	public List querySome(String serviceType) throws Exception {
		List<Object[]> list = new ArrayList<Object[]>();
		for (Object row : queryListByArgs(this.querySomeSQL, serviceType)) {
			// Array order follows the row map's iteration order, so a row with columns id 5 and
			// name GW becomes {5, GW} only when the map keeps column order; a row that is not a
			// Map makes the cast throw.
			list.add(((Map) row).values().toArray());
		}
		return list;
	}
}
