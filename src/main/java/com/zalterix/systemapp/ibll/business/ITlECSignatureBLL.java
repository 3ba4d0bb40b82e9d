/*
 * Filing-signature BLL contract adding one loader that returns configuration as a String.
 */
package com.zalterix.systemapp.ibll.business;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

/**
 * 备案签名BLL接口
 */
public interface ITlECSignatureBLL extends IBaseBLL {

	String loadFilingSignatureConfig() throws Exception;

}
