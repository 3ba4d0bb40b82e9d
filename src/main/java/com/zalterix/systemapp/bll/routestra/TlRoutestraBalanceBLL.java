/*
 * Balance-strategy details over the shared TlRoutestraDAO bean: initalize looks it up and makes it
 * mainDAL, and each method forwards one call to it, so initalize must come first.
 */
package com.zalterix.systemapp.bll.routestra;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraBalanceBLL;
import com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL;

import java.util.List;

/**
 * 均衡路由策略明细
 */
public class TlRoutestraBalanceBLL extends BaseBLL implements ITlRoutestraBalanceBLL {

    private ITlRoutestraDAL iTlRoutestraDAL;

    public void initalize() {
        iTlRoutestraDAL = (ITlRoutestraDAL) ctx.getBean("TlRoutestraDAO");
        mainDAL = iTlRoutestraDAL;
    }

    public int deleteByNumStraId(int numstraid) throws Exception {
        return iTlRoutestraDAL.deleteRoutestraBalance(numstraid);
    }

    /**
     * Named queryRoutestra, but it calls the DAL's queryRoutestraBalance with the product id.
     */
    public List queryRoutestra(Integer numprodid) throws Exception {
        return iTlRoutestraDAL.queryRoutestraBalance(numprodid);
    }

    /**
     * Takes no filter and returns the DAL's full balance store list.
     */
    public List queryRoutestraBalanceStore() throws Exception {
        return iTlRoutestraDAL.queryRoutestraBalanceStore();
    }

    /**
     * Passes the strategy id and then the product id, in that order, to the DAL's for-update
     * query.
     */
    public List queryRoutestraBalanceStoreForUpdate(int numstraid, int numprodid) throws Exception {
        return iTlRoutestraDAL.queryRoutestraBalanceStoreForUpdate(numstraid, numprodid);
    }
}
