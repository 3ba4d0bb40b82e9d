/*
 * Declares one parameterless query whose rows come back as a raw, untyped List.
 */
package com.zalterix.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

/**
 * 缴费管理dal接口
 *
 */
public interface ITLECPrePaidYxtDAL extends IBaseDAL {


	List queryECPayPaidConfig() throws Exception;

}
