/*
 * Declares one parameterless read whose results come back as a wildcard-typed List.
 */
package com.zalterix.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

/**
* 契约签名DAL接口
* 
*/
public interface ITlECSignatureYxtDAL extends IBaseDAL {

	List<?> queryAllFilingSignatureConfig() throws Exception;

}
