/*
 * Service code business contract: count per gateway, codes permitted or not permitted for a
 * product, service instances of a code, paged search, and deleting a code's channel areas.
 */
package com.lxt2.systemapp.ibll.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;

/**
 * 通道服务码BLL接口
 */
public interface ITlServicecodeBLL extends IBaseBLL {

	int getRecordCountByGateWay(int gatewayId) throws Exception;

	List getPermitByProductId(int productId) throws Exception;

	List getNoPermitByProductId(int productId) throws Exception;

	List getSvcInstBySvcId(int svcId) throws Exception;

	Page queryByArgs(Long start, Long limit, Object[] args) throws Exception;

	int deleteChannelAreaByID(Integer svcId) throws Exception;

}
