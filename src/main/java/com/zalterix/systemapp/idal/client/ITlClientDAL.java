/*
 * Declares one lookup that takes a client id as a String and returns its rows as a raw List.
 */
package com.zalterix.systemapp.idal.client;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

/**
 * 客户dal
 * 
 */
public interface ITlClientDAL extends IBaseDAL {

	List queryMoRouteCountByClientId(String id) throws Exception;

}
