/*
 * Extends the lxt2 interface of the same simple name, adding getRoutestraXML, which declares no
 * checked exception.
 */
package com.zalterix.systemapp.ibll.routestra;

/**
 * 路由策略BLL接口
 */
public interface ITlRoutestraBLL extends com.lxt2.systemapp.ibll.routestra.ITlRoutestraBLL {

	String getRoutestraXML();

}
