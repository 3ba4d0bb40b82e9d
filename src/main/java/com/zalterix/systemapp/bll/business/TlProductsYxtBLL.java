package com.zalterix.systemapp.bll.business;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.ConfigHelper;
import com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL;
import com.zalterix.systemapp.idal.business.ITlProductsYxtDAL;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TlProductsYxtBLL extends BaseBLL implements ITlProductsYxtBLL {

	ITlProductsYxtDAL iTlProductsYxtDAL;
	private final String TEMPLATE_PATH = ConfigHelper.getValueByArgs(
            "501", "templatePath", "TEMPLATE_PATH");
	private final String SYSTEM_TEMPLATE = ConfigHelper
            .getValueByArgs("501", "templatePath", "PRODUCT");
	private final String ENCODING = "GBK";
	@Override
	public void initalize() {
		
		iTlProductsYxtDAL = (ITlProductsYxtDAL)ctx.getBean("TlProductsYxtDAO");
		mainDAL = iTlProductsYxtDAL;
	}
	/** 
	 * queryByArgs 
	 * @param start
	 * @param limit
	 * @param args
	 * @return
	 * @throws Exception 
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#queryByArgs(java.lang.Long, java.lang.Long, java.lang.Object[]) 
	 */
	@Override
	public Page queryByArgs(Long start, Long limit, Object... args)
			throws Exception {
		
		return iTlProductsYxtDAL.queryByArgs(start, limit, args);
	}
	/** 
	 * queryEcAllService 
	 * @param numecid
	 * @return
	 * @throws Exception 
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#queryEcAllService(java.lang.String) 
	 */
	@Override
	public List queryEcAllService(String numecid) throws Exception {
		
		return iTlProductsYxtDAL.queryEcAllService(numecid);
	}
	/** 
	 * queryEcUsedService 
	 * @param numprodid
	 * @param numecid
	 * @param vc2servicetype
	 * @return
	 * @throws Exception 
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#queryEcUsedService(java.lang.String, java.lang.String, java.lang.String) 
	 */
	@Override
	public List queryEcUsedService(String numprodid, String numecid,
			String vc2servicetype) throws Exception {
		
		return iTlProductsYxtDAL.queryEcUsedService(numprodid,numecid,vc2servicetype);
	}
	/** 
	 * queryEcUnUsedService 
	 * @param numprodid
	 * @param numecid
	 * @param vc2servicetype
	 * @return
	 * @throws Exception 
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#queryEcUnUsedService(java.lang.String, java.lang.String, java.lang.String) 
	 */
	@Override
	public List queryEcUnUsedService(String numprodid, String numecid,
			String vc2servicetype) throws Exception {
		
		return iTlProductsYxtDAL.queryEcUnUsedService(numprodid,numecid,vc2servicetype);
	}
	/** 
	 * checkEcSubCode 
	 * @param numecid
	 * @param numsvcid
	 * @param vc2subcode
	 * @return
	 * @throws Exception 
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#checkEcSubCode(java.lang.String, java.lang.String, java.lang.String) 
	 */
	@Override
	public boolean checkEcSubCode(String numecid, String numsvcid,
			String vc2subcode) throws Exception {
		
		return iTlProductsYxtDAL.checkEcSubCode(numecid,numsvcid,vc2subcode);
	}
	/**
	 * checkProductName
	 * @param vc2name
	 * @param numproductid
	 * @return
	 * @throws Exception 
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#checkProductName(java.lang.String, java.lang.Integer)
	 */
	@Override
	public boolean checkProductName(String vc2name, Integer numproductid)
			throws Exception {
		return iTlProductsYxtDAL.checkProductName(vc2name, numproductid);
	}
	/**
	 * checkProductID
	 * @param numproductid
	 * @return
	 * @throws Exception
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#checkProductID(java.lang.Integer)
	 */
	@Override
	public boolean checkProductID(Integer numproductid) throws Exception {
		return iTlProductsYxtDAL.checkProductID(numproductid);
	}
	/**
	 * batOldRoutestra
	 * @param numprodid
	 * @param numuserid
	 * @return
	 * @throws Exception
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#batOldRoutestra(java.lang.Integer, java.lang.Integer)
	 */
	@Override
	public int batOldRoutestra(Integer numprodid, Integer numuserid) throws Exception {
		return iTlProductsYxtDAL.batOldRoutestra(numprodid,numuserid);
	}
	@Override
	public int deleteEcProductsService(Integer numecid, Integer numsvcid) throws Exception {
		return iTlProductsYxtDAL.deleteEcProductsService(numecid, numsvcid);
	}
	/**
	 * 查询相同网关和有自助权限的业务
	 * querySameGwAndInstOperator
	 * @param numSvcId
	 * @param selectSvcId
	 * @return
	 * @throws Exception
	 * @see com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL#querySameGwAndInstOperator(java.lang.String, java.lang.String)
	 */
	@Override
	public List querySameGwAndInstOperator(String numSvcId, String selectSvcId)
			throws Exception {
		return iTlProductsYxtDAL.querySameGwAndInstOperator(numSvcId, selectSvcId);
	}
	
	/**
	 * Exceptions reach the caller. The template reads three lists: ClientList, ProductListData
	 * and ProductList.
	 */
	public String getProductXML() throws Exception{
		String str = "";

			List ProductListData = iTlProductsYxtDAL.queryProductAndClint();

			Configuration cfg = new Configuration();
			cfg.setEncoding(Locale.getDefault(), ENCODING);
			cfg.setClassForTemplateLoading(this.getClass(),
				TEMPLATE_PATH);
			// The template folder and file come from config group "501".
			Template temp = cfg.getTemplate(SYSTEM_TEMPLATE);// 读取模板
			Map<String, Object> root = new HashMap<String, Object>();			
			//client data start	
			Set<String> setClt = new HashSet<String>();
			for(int i = 0; i < ProductListData.size(); i ++)
			{		
				Map<Object, Object> _map = (Map<Object, Object>) ProductListData.get(i);
				// Every row must carry a non-null NUMCLIENTID, or toString throws here.
				setClt.add(_map.get("NUMCLIENTID").toString());
			}
			List ClientList = new ArrayList();	
			// The set is a HashSet, so the distinct client list has no defined order.
			String[] arrClient = setClt.toArray(new String[0]);
			for(int i = 0; i < arrClient.length; i ++)
			{
				Map<Object, Object> _map = new HashMap<Object, Object>();
				_map.put("NUMCLIENTID", arrClient[i]);							
				ClientList.add(_map);	
			}			
			//client data end
			
			//product data start
			Set<String> setPro = new HashSet<String>();
			for(int i = 0; i < ProductListData.size(); i ++)
			{
				Map<Object, Object> _map = (Map<Object, Object>) ProductListData.get(i);				
				// This rewrites NUMPRODID inside the query row itself, so ProductListData given to
				// the template also holds the combined value. For example, NUMPRODID 12 with
				// NUMGROUPLIMIT 3 becomes "12|3". Both columns must be non-null.
				_map.put("NUMPRODID", _map.get("NUMPRODID").toString() + "|" + _map.get("NUMGROUPLIMIT").toString());
				// Distinctness is on the combined value, so one product with two group limits
				// gives two entries.
				setPro.add(_map.get("NUMPRODID").toString());
			}
			List ProList = new ArrayList();
			// The product list also comes from a HashSet and so has no defined order.
			String[] arrPro = setPro.toArray(new String[0]);
			for(int i = 0; i < arrPro.length; i ++)
			{
				Map<Object, Object> _map = new HashMap<Object, Object>();
				_map.put("NUMPRODID", arrPro[i]);							
				ProList.add(_map);	
			}			
			//product data end
			
			root.put("ClientList", ClientList);
		    root.put("ProductListData", ProductListData); 
		    root.put("ProductList", ProList);
		    StringWriter swriter = new StringWriter();
		    temp.process(root, swriter);
		    str = swriter.toString();					

		return str;
	
	}
}
