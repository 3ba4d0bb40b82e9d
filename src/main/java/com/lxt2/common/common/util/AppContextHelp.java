/*
 * Lazily creates and caches a single ClassPathXmlApplicationContext; the synchronized getter keeps
 * concurrent first callers from building two contexts.
 */
package com.lxt2.common.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 程序唯一的Spring上下文（classpath:applicationContext.xml），首次使用时创建。
 */
public class AppContextHelp {

	private static ApplicationContext context;

	public static synchronized ApplicationContext getContext() {
		if (null == context) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context;
	}

	/**
	 * Throws when no bean has that name, as ApplicationContext.getBean does.
	 */
	public static Object getBean(String name) {
		return getContext().getBean(name);
	}
}
