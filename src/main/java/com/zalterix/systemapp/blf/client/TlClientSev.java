/*
 * Handles create, delete and update of client records, chosen by the "flag" request parameter, and
 * writes a JSON success or failure result. Delete is refused as a whole if the route query for the
 * given ids returns any row; otherwise each comma-separated id is loaded and deleted one by one.
 * Insert and update both fill a record from request parameters through getModel: insert first
 * checks that the client number is unused and builds a new record, while update loads the stored
 * record first.
 */
package com.zalterix.systemapp.blf.client;

import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.lxt2.systemapp.ibll.client.ITlClientBLL;
import com.zalterix.systemapp.ibll.client.ITlClientYxtBLL;
import com.zalterix.systemapp.model.client.TlClient;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述: 客户端操作类（增删改）<br>
 */
public class TlClientSev extends BaseHttpServletByLogin {
	private static final long serialVersionUID = -1902865753851227227L;
	protected static Logger _logger = LoggerFactory.getLogger(TlClientSev.class);
	private ITlClientBLL iTlClientBLL = (ITlClientBLL) ctx.getBean("TlClientBLL");
	private ITlClientYxtBLL iTlClientYxtBLL = (ITlClientYxtBLL) ctx.getBean("TlClientYxtBLL");
	/**删除客户端**/
	private static final String DELETE = "delete";
	/**添加客户端**/
	private static final String INSERT = "insert";
	/**更新客户端**/
	private static final String UPDATE = "update";
	/**验证客户端编号**/
	private static final String CHECKCLIENTID = "checkClientId";

	@SuppressWarnings("static-access")
	public void main() throws Exception {
		// Any flag other than delete, insert or update falls through every branch, so no response
		// is written.
		String flagString = getInPut("flag", false);
		if (DELETE.equals(flagString)) {
			//删除
			String ids = getInPut("ids", false);
			
			//验证此客户端是否被配置上行路由
			if (iTlClientYxtBLL.queryMoRouteCountByClientId(ids).size() > 0) {
				doOutPut(JsonBuilder.genFailure("被删除的客户端已被配置上行路由"));
			} else {
				//此客户端没有被配置 可以删除
				String[] delIds = ids.split(",");
				// For ids "3,7" client 3 is deleted, then client 7; a non-numeric entry makes
				// Integer.parseInt throw, leaving earlier deletes already done.
				for (String id : delIds) {
					iTlClientBLL.delete(getClientByClientId(Integer.parseInt(id)));
				}
				doOutPut(JsonBuilder.genSuccess(1));
			}
		} else if (INSERT.equals(flagString)) {
			//增加
			TlClient client = getModel(null);
			// A null here means getModel already wrote the duplicate-number failure, so nothing
			// more is output.
			if (client != null) {
				// The creator is set only on insert; update keeps the stored value.
				client.setNumcreator(GetUserID());
				iTlClientBLL.save(client);
				doOutPut(JsonBuilder.genSuccess());
			}
		} else if (UPDATE.equals(flagString)) {
			//更新
			String numclientid = getInPut("numclientid", false);
			// Loading the stored record first lets fields that getModel does not set keep their
			// saved values.
			TlClient client = getClientByClientId(Integer.parseInt(numclientid));
			iTlClientBLL.update(getModel(client));
			doOutPut(JsonBuilder.genSuccess(1));
		}
	}

	/**
	 * 根据客户端编号查询客户端
	 * @param numclientid 客户端编号
	 * @return 客户端
	 * @throws Exception
	 */
	private TlClient getClientByClientId(Integer numclientid) throws Exception {
		TlClient returnObject = null;
		Object itemObject = iTlClientBLL.queryByID(TlClient.class, numclientid);
		// Any result that is not a TlClient, including null, yields null.
		if (itemObject instanceof TlClient) {
			returnObject = (TlClient) itemObject;
		}
		return returnObject;
	}

	/**
	 * 获得客户端对象
	 * @param client 客户端对象
	 * @return 添加或者修改页面所要填写的内容
	 */
	private TlClient getModel(TlClient client) throws Exception {
		Random rand = new Random();// 生成一个随机数，帮助生成等待回复时间之用。
		if (null == client) {
			//新增前判断是否有此客户端编号
			Object tlClient =iTlClientBLL.queryByID(TlClient.class, getInPutInt("numclientid", false));
			if(tlClient !=null) {
				doOutPut(JsonBuilder.genFailure("对不起，客户端编号已经存在，请重新输入！"));
				return null;
			}
			client = new TlClient();
			client.setNumclientid(getInPutInt("numclientid", false));
		}
		// Every lowercase "s" is stripped before parsing, so "s12" becomes 12.
		String numdepartid = getInPut("numdepartid", false).replaceAll("s", "");
		client.setNumdepartid(Integer.parseInt(numdepartid));
		client.setVc2clientname(getInPut("vc2clientname", false));
		client.setVc2username(getInPut("vc2username", false));
		client.setVc2password(getInPut("vc2password", false));
		client.setNummaxsendspeed(getInPutInt("nummaxsendspeed", false));
		client.setVc2clientip(getInPut("vc2clientip", false));
		client.setVc2sublongcode(getInPut("vc2sublongcode", false));
		client.setNumreturnlevel(getInPutInt("numreturnlevel", false));
		client.setNumclientlevel(getInPutInt("numclientlevel", false));
		// A new value from 0 to 999 is drawn on every insert and update.
		client.setNumawaittime(rand.nextInt(1000));
		client.setNumlinkprotocolid(getInPutInt("numlinkprotocolid", true));
		client.setProtocolType(getInPutInt("protocoltype", false));
		client.setModuleId(getInPutInt("moduleid", false));
		client.setToexamine(getInPutInt("toexamine", false));
		return client;
	}
}
