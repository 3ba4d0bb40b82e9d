/*
 * Log categories; dealLog writes EXCEPTION entries at error level.
 */
package com.lxt2.common.common.model;

/**
 * 日志类型
 */
public enum LogType {
	EXCEPTION
}
