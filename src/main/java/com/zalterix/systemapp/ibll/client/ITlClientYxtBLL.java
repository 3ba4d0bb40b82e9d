/*
 * Client BLL contract adding an MO route count query whose client ids come in one String.
 */
package com.zalterix.systemapp.ibll.client;

import com.lxt2.systemapp.ibll.client.ITlClientBLL;

import java.util.List;

/**
 * 客户端BLL接口
 */
public interface ITlClientYxtBLL extends ITlClientBLL {

	List queryMoRouteCountByClientId(String numClientIds) throws Exception;

}
