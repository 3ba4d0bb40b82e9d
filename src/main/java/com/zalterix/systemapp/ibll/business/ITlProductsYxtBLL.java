/*
 * Product BLL contract extending the lxt2 one: a paged search, EC service lists split into all,
 * used and unused, checks on name, id and subcode that return boolean, and batch and delete
 * operations that return int.
 */
package com.zalterix.systemapp.ibll.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.systemapp.ibll.business.ITlProductsBLL;

import java.util.List;

/**
 * 通道组（产品）BLL接口
 */
public interface ITlProductsYxtBLL extends ITlProductsBLL {

	Page queryByArgs(Long start, Long limit, Object... args) throws Exception;

	List queryEcAllService(String numecid) throws Exception;

	/**
	 * The used and unused lookups share the same three String arguments: product id, EC id and
	 * service type.
	 */
	List queryEcUsedService(String numprodid, String numecid, String vc2servicetype) throws Exception;

	List queryEcUnUsedService(String numprodid, String numecid, String vc2servicetype) throws Exception;

	boolean checkEcSubCode(String numecid, String numsvcid, String vc2subcode) throws Exception;

	boolean checkProductName(String vc2name, Integer numproductid) throws Exception;

	boolean checkProductID(Integer numproductid) throws Exception;

	int batOldRoutestra(Integer numprodid, Integer numuserid) throws Exception;

	int deleteEcProductsService(Integer numecid, Integer numsvcid) throws Exception;

	List querySameGwAndInstOperator(String numSvcId, String selectSvcId) throws Exception;

}
