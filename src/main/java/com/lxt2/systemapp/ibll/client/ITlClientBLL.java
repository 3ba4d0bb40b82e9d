package com.lxt2.systemapp.ibll.client;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

/**
 * 客户端BLL接口
 */
public interface ITlClientBLL extends IBaseBLL {
}
