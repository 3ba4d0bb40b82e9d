/*
 * Reads routing strategy rows and deletes or looks them up by strategy id or product id, running
 * each statement through BaseDAL's queryListByArgs or executeUpdateByArgs. Each statement is a
 * SimpleSQL held in a field that only its setter fills, so each setter must be called before the
 * method that uses that field. The three ...XML reads run without bind arguments and pass their
 * row maps through nulltoblank, so callers get empty strings instead of nulls. The other methods
 * hand their results back without changing them.
 */
package com.zalterix.systemapp.dal.routestra;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.routestra.ITlRoutestraDAL;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 路由策略管理
 * 
 */
public class TlRoutestraDAL extends BaseDAL implements ITlRoutestraDAL {
	private static final long serialVersionUID = -5160342582516533832L;
	/**
	 * The logger is created for BaseDAL.class, not for this class, so any lines logged through it
	 * fall under BaseDAL's category.
	 */
	protected final static Logger logger = LoggerFactory
			.getLogger(BaseDAL.class);

	/**
	 * 路由策略基础信息查询
	 */
	private SimpleSQL queryBaseForXML;
	/**
	 * 路由通道信息查询
	 */
	private SimpleSQL queryAsForXML;
	/**
	 * 路由策略分配信息查询
	 */
	private SimpleSQL queryBalanceForXML;

	public void setQueryBaseForXML(SimpleSQL queryBaseForXML) {
		this.queryBaseForXML = queryBaseForXML;
	}

	public void setQueryAsForXML(SimpleSQL queryAsForXML) {
		this.queryAsForXML = queryAsForXML;
	}

	public void setQueryBalanceForXML(SimpleSQL queryBalanceForXML) {
		this.queryBalanceForXML = queryBalanceForXML;
	}

	public List<?> getRoutestraBaseXML() throws Exception {
		// Runs with no bind arguments, so the query returns every row it selects.
		List<?> reValue = queryListByArgs(queryBaseForXML, new Object[] {});
		/*
		 * 将所有的NULL值转换为空字符串
		 */
		nulltoblank(reValue);
		return reValue;
	}

	/**
	 * Works the same way as getRoutestraBaseXML, with only the SQL field changed.
	 */
	public List<?> getRoutestraAsXML() throws Exception {
		List<?> reValue = queryListByArgs(queryAsForXML, new Object[] {});
		/*
		 * 将所有的NULL值转换为空字符串
		 */
		nulltoblank(reValue);
		return reValue;
	}

	public List<?> getRoutestraBalanceXML() throws Exception {
		List<?> reValue = queryListByArgs(queryBalanceForXML, new Object[] {});
		/*
		 * 将所有的NULL值转换为空字符串
		 */
		nulltoblank(reValue);
		return reValue;
	}

	@SuppressWarnings("unchecked")
	private final void nulltoblank(List<?> reValue) {
		for (Object obj : reValue) {
			Map<String, Object> map = (Map<String, Object>) obj;
			Set<Map.Entry<String, Object>> set = map.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				if (null == entry.getValue()) {
					// Writing through the entry changes the row map itself, so that map must allow
					// updates.
					entry.setValue("");
				}
			}
		}
	}

	private SimpleSQL getAllServiceCodesSQL;			//全部服务码
	private SimpleSQL deleteRoutestraSQL;				//删除策略
	private SimpleSQL deleteRoutestraByProIdSQL;		//删除通道组的策略
	private SimpleSQL deleteRoutestraAsSQL;				//删除策略的主备明细
	private SimpleSQL queryRoutestraAsByProdIdSQL;		//通道组的主备策略
	private SimpleSQL deleteRoutestraBalanceSQL;		//删除策略的均衡明细
	private SimpleSQL queryRoutestraBalanceSQL;			//通道组的均衡策略
	private SimpleSQL queryRoutestraBalanceStoreSQL;	//新建均衡策略可选的服务码
	private SimpleSQL queryRoutestraBalanceStoreForUpdateSQL;	//修改均衡策略可选的服务码

	public void setGetAllServiceCodesSQL(SimpleSQL getAllServiceCodesSQL) {
		this.getAllServiceCodesSQL = getAllServiceCodesSQL;
	}

	public void setDeleteRoutestraSQL(SimpleSQL deleteRoutestraSQL) {
		this.deleteRoutestraSQL = deleteRoutestraSQL;
	}

	public void setDeleteRoutestraByProIdSQL(SimpleSQL deleteRoutestraByProIdSQL) {
		this.deleteRoutestraByProIdSQL = deleteRoutestraByProIdSQL;
	}

	public void setDeleteRoutestraAsSQL(SimpleSQL deleteRoutestraAsSQL) {
		this.deleteRoutestraAsSQL = deleteRoutestraAsSQL;
	}

	public void setQueryRoutestraAsByProdIdSQL(SimpleSQL queryRoutestraAsByProdIdSQL) {
		this.queryRoutestraAsByProdIdSQL = queryRoutestraAsByProdIdSQL;
	}

	public void setDeleteRoutestraBalanceSQL(SimpleSQL deleteRoutestraBalanceSQL) {
		this.deleteRoutestraBalanceSQL = deleteRoutestraBalanceSQL;
	}

	public void setQueryRoutestraBalanceSQL(SimpleSQL queryRoutestraBalanceSQL) {
		this.queryRoutestraBalanceSQL = queryRoutestraBalanceSQL;
	}

	public void setQueryRoutestraBalanceStoreSQL(SimpleSQL queryRoutestraBalanceStoreSQL) {
		this.queryRoutestraBalanceStoreSQL = queryRoutestraBalanceStoreSQL;
	}

	public void setQueryRoutestraBalanceStoreForUpdateSQL(SimpleSQL queryRoutestraBalanceStoreForUpdateSQL) {
		this.queryRoutestraBalanceStoreForUpdateSQL = queryRoutestraBalanceStoreForUpdateSQL;
	}

	/**
	 * The empty variable-argument list binds nothing, so the statement must have no placeholders.
	 */
	public List getAllServiceCodes() throws Exception {
		return queryListByArgs(getAllServiceCodesSQL);
	}

	public int deleteRoutestra(int numstraid) throws Exception {
		// Returns the count that executeUpdateByArgs gives for the statement, unchanged.
		return executeUpdateByArgs(deleteRoutestraSQL, numstraid);
	}

	public int deleteRoutestraByProId(int numprodid, int numtypeid) throws Exception {
		// The two ids are bound in this order, product id first and type id second, so the
		// statement's placeholders must follow the same order.
		return executeUpdateByArgs(deleteRoutestraByProIdSQL, numprodid, numtypeid);
	}

	public int deleteRoutestraAs(int numstraid) throws Exception {
		return executeUpdateByArgs(deleteRoutestraAsSQL, numstraid);
	}

	/**
	 * The Integer is passed on boxed, so a null id reaches the statement as it is.
	 */
	public List queryRoutestraAsByProdId(Integer numprodid) throws Exception {
		return queryListByArgs(queryRoutestraAsByProdIdSQL, numprodid);
	}

	public int deleteRoutestraBalance(int numstraid) throws Exception {
		return executeUpdateByArgs(deleteRoutestraBalanceSQL, numstraid);
	}

	public List queryRoutestraBalance(Integer numprodid) throws Exception {
		return queryListByArgs(queryRoutestraBalanceSQL, numprodid);
	}

	public List queryRoutestraBalanceStore() throws Exception {
		return queryListByArgs(queryRoutestraBalanceStoreSQL);
	}

	/**
	 * Binds the strategy id first and the product id second, which is the reverse of the order
	 * used by deleteRoutestraByProId, so the statement's placeholders must follow this order.
	 */
	public List queryRoutestraBalanceStoreForUpdate(int numstraid, int numprodid) throws Exception {
		return queryListByArgs(queryRoutestraBalanceStoreForUpdateSQL, numstraid, numprodid);
	}
}
