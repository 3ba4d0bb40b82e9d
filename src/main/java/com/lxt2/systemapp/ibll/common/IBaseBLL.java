/*
 * Entity CRUD contract that BaseBLL implements by delegating to its DAO; the ITl*BLL interfaces
 * extend it.
 */
package com.lxt2.systemapp.ibll.common;

import java.util.List;

/**
 * BLL公共接口：实体的增删改查。
 */
public interface IBaseBLL {

	/**
	 * @return 实体主键
	 */
	Object save(Object model) throws Exception;

	boolean update(Object model) throws Exception;

	boolean delete(Object model) throws Exception;

	Object queryByID(Class<?> modelClass, Object id) throws Exception;

	List queryAll() throws Exception;

}
