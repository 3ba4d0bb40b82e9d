/*
 * Handles one HTTP request per call to main, picking an action by the flag parameter and replying
 * with JSON through doOutPut. Product create and update go through getModel and then
 * operateProduct, which checks the name, the id and the service subcodes before saving, and then
 * rebuilds the product's type 1 routing strategy from usedservice. Other flags list, add and
 * delete routes and the standby and balance strategies. In each case a TlRoutestra header row is
 * saved first, and its returned numstraid links the child rows. Strategy deletes remove the child
 * rows before the header row. The business services are instance fields looked up from ctx by bean
 * name.
 */
package com.zalterix.systemapp.blf.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.lxt2.systemapp.ibll.business.ITlProductsBLL;
import com.lxt2.systemapp.ibll.business.ITlRouteBLL;
import com.lxt2.systemapp.ibll.business.ITlServicecodeBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraAsBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraBalanceBLL;
import com.lxt2.systemapp.ibll.routestra.ITlRoutestraBaseBLL;
import com.lxt2.systemapp.model.business.TlRoute;
import com.zalterix.systemapp.model.business.TlServicecode;
import com.lxt2.systemapp.model.routestra.TlRoutestra;
import com.lxt2.systemapp.model.routestra.TlRoutestraAs;
import com.lxt2.systemapp.model.routestra.TlRoutestraBalance;
import com.zalterix.systemapp.ibll.business.ITlProductsYxtBLL;
import com.zalterix.systemapp.model.business.TlProducts;
import com.zalterix.systemapp.model.routestra.TlRoutestraBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP服务
 */
public class TlProductsYxtSev extends BaseHttpServletByLogin
{    
    protected static Logger _logger = LoggerFactory.getLogger(TlProductsYxtSev.class);
    //通道
    private ITlProductsBLL iTlProductsBLL = (ITlProductsBLL)ctx.getBean("TlProductsBLL");
    //通道扩展
    private ITlProductsYxtBLL iTlProductsYxtBLL = (ITlProductsYxtBLL)ctx.getBean("TlProductsYxtBLL");
    // 子通道
    private ITlServicecodeBLL iTlServicecodeBLL = (ITlServicecodeBLL) ctx.getBean("TlServicecodeBLL");
    // 路由
    private ITlRouteBLL iTlRouteBLL = (ITlRouteBLL) ctx.getBean("TlRouteBLL");
    
    /**
     * Values of the flag parameter that main compares with equals, so a request must match the
     * case and spelling exactly.
     */
    private static final String INSERT="insert";
    private static final String UPDATE="updateall";    
    private static final String DELETE = "delete";
    private static final String SELECT_BY_KEY = "selectbykey";
    private static final String ADD_SERVICECODE = "addsvc";

    /**
     * irBll owns the TlRoutestra header rows; the base, standby and balance services own the child
     * rows keyed by the header's numstraid.
     */
    private ITlRoutestraBLL irBll=(ITlRoutestraBLL)ctx.getBean("TlRoutestraBLL");
    private ITlRoutestraBaseBLL irBaseBll=(ITlRoutestraBaseBLL)ctx.getBean("TlRoutestraBaseBLL");
    private ITlRoutestraAsBLL irAsBll=(ITlRoutestraAsBLL)ctx.getBean("TlRoutestraAsBLL");
    private ITlRoutestraBalanceBLL irBalanceBll=(ITlRoutestraBalanceBLL)ctx.getBean("TlRoutestraBalanceBLL");
    

    private static final String ADD_ROUTESTRA_BASE = "addrotestarbase";
    
    /**
     * Stored in numasflag by addRoutestraAs: 1 marks the main service of a standby pair and 0 the
     * reserve.
     */
    private static final int ROUTESTRA_AS_FLAG_MAIN=1;
    private static final int ROUTESTRA_AS_FLAG_RESERVE=0;
    private static final String SELECT_BY_ROUTESTRA_AS = "selectbyrotestraas";
    private static final String ADD_ROUTESTRA_AS = "addrotestaras";
    private static final String UPDATE_ROUTESTRA_AS = "updaterotestaras";
    private static final String DELETE_ROUTESTRA_AS = "deleterotestaras";
    
    private static final String SELECT_BY_ROUTESTRA_BALANCE = "selectbyrotestrabalance";
    private static final String ADD_ROUTESTRA_BALANCE = "addrotestarbalance";
    private static final String UPDATE_ROUTESTRA_BALANCE = "updaterotestarbalance";
    private static final String DELETE_ROUTESTRA_BALANCE = "deleterotestarbalance";
    
    private static final String ADD_ROUTESTRA_BALANCE_STORE = "addrotestarbalancestore";
    private static final String UPDATE_ROUTESTRA_BALANCE_STORE = "updatgerotestarbalancestore";
    
    private static final String SELECT_ALL = "selectall";
    private static final String SELECTECSERVICE = "selectecservice";
    private static final String DELETEECPRODUCTSSERVICE = "deleteecproductsservice";
    private static final String CHECKSELECTNUMSVCID = "checkselectnumsvcid";

    /**
     * A flag that matches no constant falls through every branch, and then no response is written.
     */
    public void main() throws Exception
    {
        String flagString = getInPut("flag", false);
        
        if (INSERT.equals(flagString))
        {
            addProduct();                       
        }//if
        else if (UPDATE.equals(flagString))
        {
            updateProduct();
        }//if
        else if (DELETE.equals(flagString))
        {
            // ids is a comma list of product ids. Each product is marked deleted by logicDelete
            // and then loses its strategies through deleteRoutestraByProId with type argument 99.
            // An empty ids writes no response. A non-numeric id throws NumberFormatException
            // before the success reply.
            String idses = getInPut("ids", false);
            if (! "".equals(idses))
            {
                String[] ids = idses.split(",");            
                for(String id : ids)
                {
                	//1修改标记位
                	logicDelete(Integer.parseInt(id));
                	//2删除策略
                	irBll.deleteRoutestraByProId(Integer.parseInt(id), 99);
                }//for
                doOutPut(JsonBuilder.genSuccess(1));                
            }//if
        }//if
        else if (SELECT_BY_KEY.equals(flagString))
        {
            selectProducts();
        }//if
        else if (ADD_SERVICECODE.equals(flagString))
        {
                // The product's old routes for numproid are removed first, then one route is saved
                // per service code id in ids.
                deleteRoutes();
                saveRoutes();
                doOutPut(JsonBuilder.genSuccess(1));  
        }//if
        else if (ADD_ROUTESTRA_BASE.equals(flagString))
        {
        	addRoutestraBase();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (SELECT_BY_ROUTESTRA_AS.equals(flagString))
        {
        	// Lists the standby strategy rows of the product given in numprodid.
        	List<?> routeasAses=irAsBll.queryRoutestraAsByProdId(getInPutInt("numprodid", false));        	
        	doOutPut(JsonBuilder.genFromList(routeasAses));
        }//if
        else if (ADD_ROUTESTRA_AS.equals(flagString))
        {
        	addRoutestraAs();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (UPDATE_ROUTESTRA_AS.equals(flagString))
        {
        	// Removes the strategy named by numstraid with its standby rows, then saves the new
        	// standby strategy.
        	deleteRoutestraAs();
        	// The replacement strategy gets a new numstraid from the save rather than keeping the
        	// old one.
        	addRoutestraAs();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (DELETE_ROUTESTRA_AS.equals(flagString))
        {
        	deleteRoutestraAsByIds();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (SELECT_BY_ROUTESTRA_BALANCE.equals(flagString))
        {
        	List<?> routeBalances=irBalanceBll.queryRoutestra(getInPutInt("numprodid", false));
        	doOutPut(JsonBuilder.genFromList(routeBalances));
        }//if
        else if (ADD_ROUTESTRA_BALANCE.equals(flagString))
        {
        	addRoutestraBalance();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (UPDATE_ROUTESTRA_BALANCE.equals(flagString))
        {
        	// As with the standby update, the old strategy numstraid and its balance rows are
        	// deleted, and a new strategy is saved under a new numstraid.
        	deleteRoutestraBalance();
        	addRoutestraBalance();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (DELETE_ROUTESTRA_BALANCE.equals(flagString))
        {
        	deleteRoutestraBalanceByIds();
        	doOutPut(JsonBuilder.genSuccess(1));
        }//if
        else if (ADD_ROUTESTRA_BALANCE_STORE.equals(flagString))
        {
        	// The replace turns every quoted string "false" in the JSON into the bare boolean
        	// false.
        	doOutPut(JsonBuilder.genFromList(irBalanceBll.queryRoutestraBalanceStore()).replaceAll("\"false\"", "false"));
        }//if
        else if (UPDATE_ROUTESTRA_BALANCE_STORE.equals(flagString))
        {
        	int numstraid = getInPutInt("numstraid", false);
        	int numprodid = getInPutInt("numprodid", false);
        	// Returns the balance store rows for editing the strategy numstraid of product
        	// numprodid.
        	doOutPut(JsonBuilder.genFromList(irBalanceBll.queryRoutestraBalanceStoreForUpdate(numstraid, numprodid)));
        }//if
        else if (SELECT_ALL.equals(flagString))
        {
            List<?> allRecords = iTlProductsBLL.queryAll();
            doOutPut(JsonBuilder.genFromList(allRecords));
        }//if
        else if (SELECTECSERVICE.equals(flagString))
        {
        	selectEcService();
        }
        //删除不同EC SERVICE关系
        else if (DELETEECPRODUCTSSERVICE.equals(flagString))
        {
        	deleteEcProductsService();
        }
        //选择服务类型的时候 检查所选服务类别 是否与原有的存在 同网关且拥有相同运营商权限
        else if (CHECKSELECTNUMSVCID.equals(flagString))
        {
        	checkSelectNumSvcId();
        }
    }//main()


    
    /** 
     * 创建一个新的通道
     */ 
    public void addProduct() throws Exception
    {
    	// Passing null makes getModel build a new model with defaults before it copies the request
    	// fields; flag 1 tells operateProduct that this is a create.
    	TlProducts products = getModel(null);
        operateProduct(products, 1);
    }
    
    /**
     * flag 1 is a create and flag 2 an update. checkProductName returns true when the name may be
     * used, and an update also passes its own id to it. The checks run in order: id, then name,
     * then subcodes. The first failure writes its message and nothing is saved.
     */
    private void operateProduct(TlProducts model,int flag) throws Exception
    {
        boolean isHas = false;
        boolean checkFlag = false;
        // Only a create checks whether the id is already taken.
        if (flag == 1)
        {
            checkFlag = iTlProductsYxtBLL.checkProductName(model.getVc2name(), null);
            isHas = iTlProductsYxtBLL.checkProductID(model.getNumprodid());
        }//if
        else 
        {
        	 checkFlag = iTlProductsYxtBLL.checkProductName(model.getVc2name(), model.getNumprodid());
        }//else
        if (isHas)
        {
            doOutPut(JsonBuilder.genFailure("\u901a\u9053\u7ec4\u7f16\u53f7\u5df2\u7ecf\u5b58\u5728"));
        }//if
        else if (!checkFlag){
        	doOutPut(JsonBuilder.genFailure("\u901a\u9053\u7ec4\u540d\u79f0\u91cd\u590d"));	
        }
        else if (checkSubCode(model))
        {
        	if (flag==1)
        	{
            	iTlProductsBLL.save(model);
        	}
        	else if (flag==2)
        	{
            		//批量置旧标识
            		iTlProductsYxtBLL.batOldRoutestra(model.getNumprodid(),GetUserID());

         			iTlProductsBLL.update(model);
        	}
        	
            // Runs after the product row is written, for both create and update. It deletes the
            // type 1 strategies and saves a fresh one from usedservice.
            addRoutestraBaseYxt(model);
            doOutPut(JsonBuilder.genSuccess());
        }//else if
        else
        {
            doOutPut(JsonBuilder.genFailure("\u5b50\u53f7\u7801\u91cd\u590d"));
        }//else
    }
    
    /**
     * usedservice is a comma list of "numsvcid_subcode_dirtytype" entries; the subcode part may be
     * absent and is then checked as "". For "12_801_1,15" it checks (12, "801") and then (15, ""). The first
     * rejected pair stops the loop and returns false; an empty parameter passes.
     */
    public boolean checkSubCode(TlProducts model) throws Exception{
    	boolean checkFlag=true;
    	
        String ids = getInPut("usedservice", false);
        //无数据 直接返回true
        if ("".equals(ids))
        {
            return true;
        }//if
        else
        {
	       	 // Each entry is split on underscores; only the first two parts are read here, so the
	       	 // third part does not affect the check.
	       	 String[] idss = ids.split(",");
	       	 for(String id : idss) {
	       		String[] idssubcode = id.split("_");
	       		 String numsvcid="";
	       		 String vc2subcode="";
	            	numsvcid = idssubcode[0];
	            	if(idssubcode.length>=2){
	            		vc2subcode = idssubcode[1];
	            	}
	             // numecid is turned into a string with toString, so it must already be set on the
	             // model; getModel sets it from the request.
	             if (!iTlProductsYxtBLL.checkEcSubCode(model.getNumecid().toString(), numsvcid,vc2subcode)){
	            	 checkFlag=false;	 
	            	 break;
	             }
	        }
        }
        return checkFlag;
    }
    
    //仅仅修改通道
    public void updateProduct() throws Exception
    {
        String numprodid = getInPut("numprodid", false);
        // If queryByID finds no TlProducts for this id, getProductsId returns null and getModel
        // builds a new default model, which operateProduct still handles as an update.
        TlProducts products = getProductsId(Integer.parseInt(numprodid));
        products = getModel(products);
        operateProduct(products, 2);
    }
    
    
    //仅仅查询通道
    private void selectProducts() throws Exception
    {
    	String vc2name = getInPut("productname", false);
    	String vc2servicetype = getInPut("vc2servicetype", false);
    	// A service type of -1 means no filter and is passed on as an empty string.
    	vc2servicetype ="-1".equals(vc2servicetype)?"":vc2servicetype;
    	
    	String vc2svcname = getInPut("vc2svcname", true);
    	String vc2subcode = getInPut("vc2subcode", true);
    	String numpriflag = getInPut("numpriflag", true);
    	String vc2validflag = getInPut("vc2validflag", true);
    	String vc2fullname = getInPut("vc2ecname", true);
    	
        // The paging values from the request go to queryByArgs together with the filters, and the
        // result page is written with genFromPage.
        Long start = new Long(getInPutInt("start", false));
        Long limit = new Long(getInPutInt("limit", false));
        Page page = iTlProductsYxtBLL.queryByArgs(start,limit,vc2name,vc2servicetype,vc2svcname,vc2subcode,numpriflag,vc2validflag,vc2fullname);
        doOutPut(JsonBuilder.genFromPage(page));
    }
    
    /**
     * type 0 asks for available services and type 1 for used ones. With numprodid null and an EC
     * id given, the available list comes from queryEcAllService and the used list is empty. With a
     * product, the used or unused services of that product and EC are queried, and any type other
     * than 1 counts as unused. Every other case replies with an empty list.
     */
    private void selectEcService() throws Exception{
    	String type = getInPut("type", false);
    	String numecid = getInPut("numecid",false);
    	String numprodid = getInPut("numprodid",true);
    	String vc2servicetype = getInPut("vc2servicetype",true);
    	if(numprodid==null&&!"".equals(numecid)){ //不存在通道 并且有EC 业务账号
    		if(type.equals("0")){ //可用
    			doOutPut(JsonBuilder.genFromList(iTlProductsYxtBLL.queryEcAllService(numecid)));
    		}else{//已用的
    			//创建的时候 申请新的
    			doOutPut(JsonBuilder.genFromList(new ArrayList()));
    		}
    		
    	}else if(numprodid!=null&&(!"".equals(numprodid)||!"".equals(numecid))){ //存在通道和 EC 业务账号
    		if(type.equals("1")){ //已用的
    			doOutPut(JsonBuilder.genFromList(iTlProductsYxtBLL.queryEcUsedService(numprodid, numecid, vc2servicetype)));
    		}else{//可用
    			doOutPut(JsonBuilder.genFromList(iTlProductsYxtBLL.queryEcUnUsedService(numprodid, numecid, vc2servicetype)));
    		}
    		
    	}else{ //不存在通道和EC 业务账号
    	//这里实现 EC信息也未选择的情况
    		doOutPut(JsonBuilder.genFromList(new ArrayList()));
    	}
    	
    }
    
    /**
     * Defaults are set only on a new model. The request then overwrites the listed fields on new
     * and existing models alike, so the default vc2validflag of 1 is always replaced by the
     * request value. On an update, datcreattime and numuserid keep their stored values.
     */
    private TlProducts getModel(TlProducts products) throws Exception
    {
    	if (null==products)
        {
            products = new TlProducts();
            products.setVc2validflag("1");
            products.setNumsrc(0);
            products.setNumstatflag(1);
            products.setNumchnid(1);
            products.setNumcomflg(1);
            products.setNumbwflg(2);
            products.setDatcreattime(getNowDate());
            products.setVc2prodid("-1");
            products.setVc2servcode("-1");
            products.setVc2showname("-1");
            products.setVc2sendtype("-1");
            products.setNumuserid(GetUserID());
            products.setVc2status("1");
        }//if
    	
    	products.setNumprodid(getInPutInt("numprodid", false));
    	products.setNumecid(getInPutInt("numecid", false));
    	products.setVc2name(getInPut("vc2name", false));
    	products.setVc2servicetype(getInPut("vc2servicetype", false));
    	products.setVc2dsc(getInPut("vc2dsc", false));
    	products.setVc2validflag(getInPut("vc2validflag", false));
    	products.setNumpriflag(getInPutInt("numpriflag", false));
    	products.setVc2subcodeflag(getInPut("vc2subcodeflag", false));
    	return products;
    }
    
    // 删除通道下已有的路由
    private void deleteRoutes() throws Exception
    {
        String productId = getInPut("numproid", false);
        List<TlRoute> routes = new ArrayList<TlRoute>();
        // Each record is a map whose NUMSVCID column names a service code the product is linked
        // to.
        List records = iTlServicecodeBLL.getPermitByProductId(Integer.parseInt(productId));
        Iterator iterator = records.iterator();
        
        while (iterator.hasNext())
        {
        	Map<Object, Object> record = (Map<Object, Object>) iterator.next();
        	String servicecodeId = record.get("NUMSVCID").toString();
        	
        	// The route id comes back as a string and must parse as an int, so every permitted
        	// service needs an existing route for this product.
        	String routeId = iTlRouteBLL.getRouteByProductIdAndServiceCodeId(Integer.parseInt(productId), Integer.parseInt(servicecodeId));
        	TlRoute route = (TlRoute)iTlRouteBLL.queryByID(TlRoute.class, Integer.parseInt(routeId));
        	
        	routes.add(route);
        }
        
        // The collected routes are deleted in one call, and the call is skipped when none were
        // found.
        if (0 < routes.size())
        {
        	iTlRouteBLL.deleteRoutes(routes);
        }        
    }
    
    private void saveRoutes() throws Exception
    {
    	String numproid = getInPut("numproid", false);
    	
    	// The product is loaded once, and every new route takes its numprodid from it.
    	TlProducts product = (TlProducts)iTlProductsBLL.queryByID(TlProducts.class, Integer.parseInt(numproid));
    	
    	List<TlRoute> routes = new ArrayList<TlRoute>();
    	
    	String ids = getInPut("ids", false);
    	
    	TlServicecode servicecode = null;
    	
        // An ids value that is blank after trimming saves nothing. Otherwise each id must name a
        // TlServicecode.
        if (! "".equals(ids.trim()))
        {
            String[] idss = ids.split(",");
            
            for(String id : idss)
            {                    
            	servicecode = (TlServicecode)iTlServicecodeBLL.queryByID(TlServicecode.class, Integer.parseInt(id));
            	
            		TlRoute route = getNewRoute(product, servicecode);
            		routes.add(route);
            }
        }
        
        if (0 < routes.size())
        {
        	iTlRouteBLL.saveRoutes(routes);
        }    	
    }
    
	/**
	 * Copies the service id, gateway, long code and type from the service code and the product id
	 * from the product. The remaining fields take fixed values.
	 */
	private TlRoute getNewRoute(TlProducts product, TlServicecode servicecode)
	{
		TlRoute route = new TlRoute();
		route.setNumsvcid(servicecode.getNumsvcid());
		route.setNumprodid(product.getNumprodid());
		route.setNumgwid(servicecode.getNumgwid());
		route.setVc2longcode(servicecode.getVc2longcode());
		route.setVc2lcmatch("1");
		route.setVc2cmd("");
		route.setVc2cmdmatch("0");
		route.setVc2type(servicecode.getVc2type());
		route.setVc2validflag("1");
		route.setVc2orderflag("9001");
		route.setNumflag(3);
		route.setNumrpgmid(-1);
		
		return route;
	}
    
    private TlProducts getProductsId(Integer numsvcid) throws Exception
    {
        TlProducts returnObject = null;
        Object itemObject = iTlProductsBLL.queryByID(TlProducts.class, numsvcid);
        // A null result fails instanceof as well, so a missing row also returns null.
        if(itemObject instanceof TlProducts)
        {
            returnObject = (TlProducts) itemObject;
        }//if
        return returnObject;
    }
    
    /**
     * Clears the product's strategies of type numtypeid, then saves one header built from
     * numprodid and numtypeid, and one base row per id in ids. ids must hold at least one numeric
     * id. save returns the new key, which is read back through toString.
     */
    private int addRoutestraBase() throws Exception
    {
    	deleteRoutestraBase();
    	
    	String ids=getInPut("ids", false);
    	int numstraid=Integer.parseInt(irBll.save(getRoutestraModel(null)).toString());
    	String[] idss=ids.split(",");
    	
    	for (String id:idss)
    	{
    		TlRoutestraBase rsBase=new TlRoutestraBase();
    		rsBase.setNumstraid(numstraid);
    		rsBase.setNumsvcid(Integer.parseInt(id));
    		irBaseBll.save(rsBase);
    	}//for
    	return numstraid;
    }
    
    private int addRoutestraBaseYxt(TlProducts model) throws Exception
    {
    	// Runs even when usedservice is empty. In that case no header is saved, the type 1
    	// strategies stay deleted, and 0 is returned.
    	deleteRoutestraBaseYxt(model);
    	
    	String ids=getInPut("usedservice", false);
    	int numstraid=0;
    	
        if (! "".equals(ids))
        {
        	numstraid=Integer.parseInt(irBll.save(getRoutestraModelYxt(null,model)).toString());
            String[] idss = ids.split(",");            
            for(String id : idss)
            {        
           		// 格式：服务ID_子号码_过滤级别
           		String[] idssubcode = id.split("_");
           		TlRoutestraBase rsBase=new TlRoutestraBase();
        		rsBase.setNumstraid(numstraid);
           		// Each entry here must have all three parts: for "12_801_1" the row gets numsvcid
           		// 12, subcode "801" and numdirtytype 1.
           		String numsvcid = idssubcode[0];
           		rsBase.setNumsvcid(Integer.parseInt(numsvcid));
           		String vc2subcode = idssubcode[1];
        		rsBase.setVc2subcode(vc2subcode);

        		String filterLevel = idssubcode[2];
        		rsBase.setNumdirtytype(Integer.parseInt(filterLevel));
            	irBaseBll.save(rsBase);
            }//for
        }
    	return numstraid;
    }
    
    private int deleteRoutestraBase() throws Exception
    {
    	// The product's strategies of this type go with their base rows.
    	return irBll.deleteRoutestraByProId(getInPutInt("numprodid", false), getInPutInt("numtypeid", false));
    }
    
    private int deleteRoutestraBaseYxt(TlProducts model) throws Exception
    {
    	// The product's base strategies (type 1) go with their base rows.
    	return irBll.deleteRoutestraByProId(model.getNumprodid(), 1);
    }
    
    /**
     * Saves one header from numprodid and numtypeid. Under its numstraid it then saves two standby
     * rows: numsvcid as main (flag 1) and numassvcid as reserve (flag 0). Returns the new
     * numstraid.
     */
    private int addRoutestraAs() throws Exception
    {
    	int numstraid=Integer.parseInt(irBll.save(getRoutestraModel(null)).toString());
    	int numsvcid=getInPutInt("numsvcid", false);
    	TlRoutestraAs rsAs=new TlRoutestraAs();
    	rsAs.setNumstraid(numstraid);
    		rsAs.setNumsvcid(numsvcid);
    		rsAs.setNumasflag(ROUTESTRA_AS_FLAG_MAIN);
    	irAsBll.save(rsAs);
    	
    	int numassvcid=getInPutInt("numassvcid", false);
    	rsAs=new TlRoutestraAs();
    	rsAs.setNumstraid(numstraid);
		rsAs.setNumsvcid(numassvcid);
		rsAs.setNumasflag(ROUTESTRA_AS_FLAG_RESERVE);
    	irAsBll.save(rsAs);
    	return numstraid;
    }
    
    /**
     * Saves one header, then one balance row per id in numsvcids, all sharing the new numstraid.
     */
    private int addRoutestraBalance() throws Exception
    {
    	int numstraid=Integer.parseInt(irBll.save(getRoutestraModel(null)).toString());
    	String numsvcids=getInPut("numsvcids", false);
    	String[] idss=numsvcids.split(",");
    	for (String id:idss)
    	{
    		TlRoutestraBalance rsBalance=new TlRoutestraBalance();
    		rsBalance.setNumstraid(numstraid);
    		rsBalance.setNumsvcid(Integer.parseInt(id));
    		irBalanceBll.save(rsBalance);
    	}//for
    	return numstraid;
    }
    
    /**
     * The standby rows go before the header row with the same numstraid, and the return value adds
     * both delete counts.
     */
    private int deleteRoutestraAs() throws Exception
    {
    	int numstraid=getInPutInt("numstraid", false);
    	int reValue=0;
    	reValue+=irAsBll.deleteByNumStraId(numstraid);
    	reValue+=irBll.deleteByNumStraId(numstraid);
    	return reValue;
    }
    
    /**
     * Does the same as deleteRoutestraAs for every id in the comma list ids, and sums the counts
     * of all the deletes.
     */
    private int deleteRoutestraAsByIds() throws Exception
    {
    	String ids=getInPut("ids", false);
    	String[] idss=ids.split(",");
    	int reValue=0;
    	for (String id:idss)
    	{
    		int numstraId=Integer.parseInt(id);
    		reValue+=irAsBll.deleteByNumStraId(numstraId);
    		reValue+=irBll.deleteByNumStraId(numstraId);
    	}//for
    	return reValue;
    }
    
    private int deleteRoutestraBalance() throws Exception
    {
    	// Removes the single strategy named by numstraid; the summed count covers the rows taken
    	// from both tables.
    	int numstraid=getInPutInt("numstraid", false);
    	int reValue=0;
    	// 子表
    	reValue+=irBalanceBll.deleteByNumStraId(numstraid);
		// 主表
    	reValue+=irBll.deleteByNumStraId(numstraid);
    	return reValue;
    }
    
    private int deleteRoutestraBalanceByIds() throws Exception
    {
    	// Does the same as deleteRoutestraBalance for every id in the comma list ids.
    	String ids=getInPut("ids", false);
    	int reValue=0;
    	String[] idss=ids.split(",");
    	for (String id:idss)
    	{
    		int numstraid=Integer.parseInt(id);
    		// 子表
    		reValue+=irBalanceBll.deleteByNumStraId(numstraid);
			// 主表
    		reValue+=irBll.deleteByNumStraId(numstraid);
    	}//for
    	return reValue;
    }
    
    /**
     * Every caller here passes null, so numstraid is never set and the new key comes from the
     * save. numprodid and numtypeid come from the request.
     */
    private TlRoutestra getRoutestraModel(TlRoutestra tlroutestra) throws NumberFormatException, Exception
    {
    	if (null==tlroutestra)
    	{
    			tlroutestra = new TlRoutestra();
    			
        }//if
    	else
    	{
    		tlroutestra.setNumstraid(getInPutInt("numstraid", false));
    	}//else
    	tlroutestra.setNumprodid(getInPutInt("numprodid", false));
    	
    	tlroutestra.setNumtypeid(getInPutInt("numtypeid",false));
    	return tlroutestra;
    }
    
    /**
     * Works like getRoutestraModel, but the product id comes from the model and the type is fixed
     * at 1, the type that deleteRoutestraBaseYxt clears.
     */
    private TlRoutestra getRoutestraModelYxt(TlRoutestra tlroutestra,TlProducts model) throws NumberFormatException, Exception
    {
    	if (null==tlroutestra)
    	{
    			tlroutestra = new TlRoutestra();
    			
        }//if
    	else
    	{
    		tlroutestra.setNumstraid(getInPutInt("numstraid", false));
    	}//else
    	tlroutestra.setNumprodid(model.getNumprodid());
    	
    	tlroutestra.setNumtypeid(1);
    	return tlroutestra;
    }
    
    /**
     * Formatting and then parsing back drops the milliseconds: 10:15:30.789 becomes 10:15:30.000.
     */
    private Date getNowDate() throws ParseException {
    	SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.parse(sf.format(new Date()));           	
    }

    /**
     * Only a 9-character string is parsed as milliseconds since the epoch and formatted. A string
     * of any other length is returned unchanged.
     */
    private String getNowDate(String longTime) {
    	if(9!=longTime.length()){
    		return longTime;
    	}else{
        Date d = new Date(Long.parseLong(longTime));
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d); 
    	}

    }
    
    //删除不同EC SERVICE关系
    public void deleteEcProductsService()throws Exception {
		// Removes the link between EC numecid and service numsvcid and replies with the count that
		// the service returns.
		int numEcid = getInPutInt("numecid", false);
		int numSvcid = getInPutInt("numsvcid", false);
		int count = iTlProductsYxtBLL.deleteEcProductsService(numEcid, numSvcid);
		doOutPut(JsonBuilder.genSuccess(count));		
	}
    
    //选择服务类别 是否与原有的存在 同网关且拥有相同运营商权限
    public void checkSelectNumSvcId()throws Exception {
		String numSvcId = getInPut("numsvcid", false);
		String selectSvcId = getInPut("selectsvcid", false);
		StringBuilder  sameSvcName =  new StringBuilder();
		//执行了相同权限验证
    	List<Map<Object, Object>> list =  iTlProductsYxtBLL.querySameGwAndInstOperator(numSvcId,selectSvcId);
    	if (list.size()==0){
    		doOutPut(JsonBuilder.genSuccess("true"));
    	}else{
    		for(Map<Object, Object> map:list){
    			sameSvcName.append(map.get("VC2SVCNAME"));
    			sameSvcName.append(",");
    		}
    		doOutPut(JsonBuilder.genFailure(sameSvcName.substring(0, sameSvcName.lastIndexOf(","))));
    	}
	}



    
    /**
     * Sets status 0 instead of removing the row; getModel gives new products status 1. If no
     * product has this id, getProductsId returns null and setVc2status throws
     * NullPointerException.
     */
    public void logicDelete(int numProductId) throws Exception {
        TlProducts model = getProductsId(numProductId);
        model.setVc2status("0");
        iTlProductsYxtBLL.update(model);
        
    }
}//class
