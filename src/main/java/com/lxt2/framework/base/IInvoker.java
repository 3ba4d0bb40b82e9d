/*
 * Command executor; a refused access is raised as VisitControlException.
 */
package com.lxt2.framework.base;

import com.lxt2.framework.control.VisitControlException;

/**
 * 向网元发送命令并取得返回值。
 */
public interface IInvoker {

	Object exeCmd(String cmd) throws VisitControlException;

}
