package com.lxt2.common.common.util;

/**
 * 操作日志的操作类型，各子系统在子类中定义自己的类型键。
 */
public class LogUtils {
}
