/*
 * Extends the routing-strategy DAL with the same simple name in another package, which is why the
 * parent is fully qualified. It adds three parameterless wildcard-List queries.
 */
package com.zalterix.systemapp.idal.routestra;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

public interface ITlRoutestraDAL extends com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL {

    public List<?> getRoutestraBaseXML() throws Exception;

    public List<?> getRoutestraAsXML() throws Exception;

    public List<?> getRoutestraBalanceXML() throws Exception;

}
