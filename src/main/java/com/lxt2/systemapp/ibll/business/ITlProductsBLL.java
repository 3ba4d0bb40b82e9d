package com.lxt2.systemapp.ibll.business;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

/**
 * 通道组（产品）BLL接口
 */
public interface ITlProductsBLL extends IBaseBLL {
}
