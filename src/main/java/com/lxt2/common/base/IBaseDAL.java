/*
 * Entity CRUD contract shared by the DAOs; setSession accepts what another DAO's getSession
 * returns, and BaseDAL casts that to JdbcTemplate.
 */
package com.lxt2.common.base;

import java.util.List;

/**
 * 数据访问对象的公共接口：实体的增删改查，以及所用的会话（数据库连接）。
 */
public interface IBaseDAL {

	/**
	 * 当前使用的会话，交给其他DAO后它们在同一连接上执行。
	 */
	Object getSession();

	void setSession(Object session);

	/**
	 * 保存实体，返回其主键；主键为空时回写生成的主键。
	 */
	Object save(Object model) throws Exception;

	boolean update(Object model) throws Exception;

	boolean delete(Object model) throws Exception;

	Object queryByID(Class<?> modelClass, Object id) throws Exception;

	List queryAll() throws Exception;

}
