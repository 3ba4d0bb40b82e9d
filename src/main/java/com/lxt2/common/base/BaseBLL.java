/*
 * Abstract business-layer base that hands every CRUD call straight to mainDAL. Spring calls
 * setApplicationContext as part of ApplicationContextAware, so ctx is available when a subclass's
 * initalize() runs. mainDAL has to be assigned before any save, update, delete or query call,
 * because each one dereferences it without a null check.
 */
package com.lxt2.common.base;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * BLL基类：Spring注入上下文后调用initalize()，子类在其中取得DAO并设置mainDAL；
 * 实体的增删改查交给mainDAL。
 */
public abstract class BaseBLL implements IBaseBLL, ApplicationContextAware {

	protected ApplicationContext ctx;

	protected IBaseDAL mainDAL;

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.ctx = applicationContext;
	}

	public abstract void initalize() throws Exception;

	protected Object getiSession() {
		return mainDAL.getSession();
	}

	public Object save(Object model) throws Exception {
		return mainDAL.save(model);
	}

	public boolean update(Object model) throws Exception {
		return mainDAL.update(model);
	}

	public boolean delete(Object model) throws Exception {
		return mainDAL.delete(model);
	}

	public Object queryByID(Class<?> modelClass, Object id) throws Exception {
		return mainDAL.queryByID(modelClass, id);
	}

	public List queryAll() throws Exception {
		return mainDAL.queryAll();
	}
}
