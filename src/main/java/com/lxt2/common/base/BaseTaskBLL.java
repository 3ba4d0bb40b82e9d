/*
 * Runnable base for scheduled tasks. Each run() builds a fresh JdbcTemplate from the context's
 * dataSource bean and then calls the subclass's start(), so setApplicationContext must have run
 * first. Exceptions from either step are logged rather than thrown to the scheduling thread.
 */
package com.lxt2.common.base;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 定时任务基类：每次运行先initalize()读取配置并打开会话，再执行start()。
 */
public abstract class BaseTaskBLL implements ApplicationContextAware, Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(BaseTaskBLL.class);

	protected ApplicationContext ctx;

	private Object session;

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.ctx = applicationContext;
	}

	public void initalize() throws Exception {
		session = new JdbcTemplate(ctx.getBean("dataSource", DataSource.class));
	}

	protected Object getiSession() {
		return session;
	}

	public abstract void start() throws Exception;

	public void run() {
		try {
			initalize();
			start();
		} catch (Exception e) {
			LOG.error(getClass().getSimpleName() + " run error.", e);
		}
	}
}
