/*
 * Checked exception that keeps an error code and a message separately; getMessage joins them with
 * a space, e.g. "E1" and "denied" give "E1 denied".
 */
package com.lxt2.framework.control;

/**
 * 访问被拒绝时抛出。
 */
public class VisitControlException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMsg;

	public VisitControlException(String errorCode, String errorMsg) {
		super(errorCode + " " + errorMsg);
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
