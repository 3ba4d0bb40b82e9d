/*
 * Declares gateway checks that take two gateway strings, plus a threshold where one applies, and
 * return lists of strings. It also declares one int count over the same two strings.
 */
package com.zalterix.systemapp.idal.alert;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

public interface ITlAlertKpiLogDAL extends IBaseDAL {

    /**
     * nTimeLagelarm is the only int threshold here, with no span argument beside it.
     */
    List<String> checkTimelag(String strGateWayIds, String strMulGateway,
                              int nTimeLagelarm) throws Exception;

    List<String> checkLinkState(String strGateWayIds, String strGateWayMul)
            throws Exception;


    /**
     * Has the same parameter shape as checkRepoFailureRate: a double percentage and an int span.
     */
    List<String> checkRespFailureRate(String strGateWayIds,
                                      String strGateWayMul, double dPercent, int nAlSpan) throws Exception;

    List<String> checkRepoFailureRate(String strGateWayIds,
                                      String strGateWayMul, double dPercent, int nAlSpan) throws Exception;

    int countGatewayKpi(String strGateWayIds, String strGateWayMul)
            throws Exception;

}
