/*
 * Alert delivery channels; getValue gives each channel's integer code.
 */
package com.lxt2.systemapp.bll.task.alert;

/**
 * 预警发送方式
 */
public enum SendType {
	SMS(1), MAIL(2);

	private final int value;

	SendType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
