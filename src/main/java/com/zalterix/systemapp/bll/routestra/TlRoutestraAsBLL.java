/*
 * Active/standby strategy details handled through the shared TlRoutestraDAO bean: initalize looks
 * it up and makes it mainDAL, and both methods forward to its active/standby delete and query
 * calls.
 */
package com.zalterix.systemapp.bll.routestra;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraAsBLL;
import com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL;

import java.util.List;

/**
 * 主备路由策略明细
 */
public class TlRoutestraAsBLL extends BaseBLL implements ITlRoutestraAsBLL {

    private ITlRoutestraDAL iTlRoutestraDAL;

    public void initalize() {
        iTlRoutestraDAL = (ITlRoutestraDAL) ctx.getBean("TlRoutestraDAO");
        mainDAL = iTlRoutestraDAL;
    }

    /**
     * Deletes only the active/standby details of the strategy; TlRoutestraBalanceBLL deletes
     * balance details through the same DAL bean.
     */
    public int deleteByNumStraId(int numstraid) throws Exception {
        return iTlRoutestraDAL.deleteRoutestraAs(numstraid);
    }

    public List queryRoutestraAsByProdId(Integer numprodid) throws Exception {
        return iTlRoutestraDAL.queryRoutestraAsByProdId(numprodid);
    }
}
