/*
 * Base-strategy BLL that adds no methods; initalize only sets mainDAL to the TlRoutestraDAO bean,
 * the same bean the active/standby and balance BLLs use.
 */
package com.zalterix.systemapp.bll.routestra;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraBaseBLL;
import com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL;

/**
 * 基础路由策略明细：随策略删除，只以实体保存
 */
public class TlRoutestraBaseBLL extends BaseBLL implements ITlRoutestraBaseBLL {

    public void initalize() {
        mainDAL = (ITlRoutestraDAL) ctx.getBean("TlRoutestraDAO");
    }
}
