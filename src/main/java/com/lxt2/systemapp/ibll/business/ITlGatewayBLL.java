/*
 * Gateway business contract covering gateway types, per-type configuration items with a gateway's
 * saved values, and replacing or reading a gateway's configuration.
 */
package com.lxt2.systemapp.ibll.business;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;
import java.util.Map;

/**
 * 网关BLL接口
 */
public interface ITlGatewayBLL extends IBaseBLL {

	List queryAllGateWayType() throws Exception;

	/**
	 * 网关类型的配置项，带该网关已保存的值
	 */
	List queryByTypeID(String typeId, String gatewayId) throws Exception;

	/**
	 * 以config替换网关的全部配置项
	 */
	boolean insertByGateWayID(String gatewayId, Map<String, String> config) throws Exception;

	/**
	 * Saved configuration entries of one gateway.
	 */
	List queryGateWayConfig(String gatewayId) throws Exception;

	/**
	 * @return 行为Object[]{网关编号, 网关名称}
	 */
	List querySome(String serviceType) throws Exception;

}
