package com.lxt2.systemapp.ibll.routestra;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

/**
 * 基础路由策略BLL接口
 */
public interface ITlRoutestraBaseBLL extends IBaseBLL {
}
