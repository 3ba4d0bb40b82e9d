package com.zalterix.systemapp.bll.routestra;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraBaseBLL;
import com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL;

/**
 * 基础路由策略明细
 */
public class TlRoutestraBaseBLL extends BaseBLL implements ITlRoutestraBaseBLL {

    private ITlRoutestraDAL iTlRoutestraDAL;

    public void initalize() {
        iTlRoutestraDAL = (ITlRoutestraDAL) ctx.getBean("TlRoutestraDAO");
        mainDAL = iTlRoutestraDAL;
    }

    public int deleteByNumStraId(int numstraid) throws Exception {
        return iTlRoutestraDAL.deleteRoutestraBase(numstraid);
    }
}
