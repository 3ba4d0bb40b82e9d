/*
 * Gateway data access: gateway types, configuration items per type and per gateway, deleting all
 * of a gateway's configuration entries, and inserting a single key/value entry.
 */
package com.lxt2.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;
import java.util.Map;

/**
 * 网关DAL：网关类型与配置项
 */
public interface ITlGatewayDAL extends IBaseDAL {

	/**
	 * 所有网关的扩展配置；出错时返回空列表
	 */
	List<Map<String, String>> queryAllGateWayConf();

	List queryAllGateWayType() throws Exception;

	List queryByTypeID(String typeId, String gatewayId) throws Exception;

	List queryGateWayConfig(String gatewayId) throws Exception;

	int deleteGateWayConfig(String gatewayId) throws Exception;

	int insertGateWayConfig(String gatewayId, String key, String value) throws Exception;

	/**
	 * Gateways filtered by service type.
	 */
	List querySome(String serviceType) throws Exception;

}
