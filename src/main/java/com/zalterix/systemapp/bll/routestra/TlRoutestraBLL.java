/*
 * Builds the routing-strategy XML by reading strategy rows through two DAOs and rendering them
 * with a FreeMarker template. It also deletes strategies by id, or by product and type. initalize
 * must run first, because it sets the DAO that every method uses and registers it as mainDAL.
 * getRoutestraXML also takes a second DAO from the context and binds it to the current session, so
 * the service codes are read in that same session.
 */
package com.zalterix.systemapp.bll.routestra;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.util.ConfigHelper;
import com.zalterix.systemapp.ibll.routestra.ITlRoutestraBLL;
import com.zalterix.systemapp.idal.routestra.ITlRoutestraDAL;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 路由策略实现对象
 */
public class TlRoutestraBLL extends BaseBLL implements ITlRoutestraBLL {

    private ITlRoutestraDAL iTlRoutestraDAL;// 路由策略DAO对象

    /**
     * Both template settings are read from configuration when the object is constructed, and the
     * fields are final, so a later change reaches only new instances.
     */
    private final String TEMPLATE_PATH = ConfigHelper.getValueByArgs("11", "templatePath", "TEMPLATE_PATH");

    private final String SYSTEM_TEMPLATE = ConfigHelper.getValueByArgs("11", "templatePath", "ROUTESTRA");

    /**
     * Character encoding used to read the template files.
     */
    private final String ENCODING = "GBK";

    public void initalize() {
        iTlRoutestraDAL = (ITlRoutestraDAL) ctx.getBean("TlRoutestraDAO_Yxt");
        mainDAL = iTlRoutestraDAL;
    }

    /**
     * 获取路由策略的XML文件内容
     *
     * @return 路由策略XML内容，出错时返回空字符串
     */
    public String getRoutestraXML() {
        // Any failure in the queries, the template lookup or the rendering falls into the catch
        // below. The caller then gets an empty string instead of an exception and cannot tell an
        // error from empty output.
        try {
            List<?> baseRecords = iTlRoutestraDAL.getRoutestraBaseXML();
            com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL baseRoutestraDAL = (com.lxt2.systemapp.idal.routestra.ITlRoutestraDAL) ctx.getBean("TlRoutestraDAO");
            // The second DAO gets this object's session, so the service-code query runs in the
            // same session as the other reads.
            baseRoutestraDAL.setSession(getiSession());
            List<?> routeAses = iTlRoutestraDAL.getRoutestraAsXML();
            List<?> balanceRecords = iTlRoutestraDAL.getRoutestraBalanceXML();
            List<?> allServiceCodes=baseRoutestraDAL.getAllServiceCodes();
            Map<String, String> balanceInfo = new HashMap<String, String>();
            Map<String, Object> balance;
            // 只取第一条结果
            if (0 < balanceRecords.size()) {
                // Only the first balance row is flattened into strings, and String.valueOf turns a
                // missing or null column into the text "null". With no balance rows the map stays
                // empty, while the full list is still passed as routeBalances.
                balance = (Map<String, Object>) balanceRecords.get(0);
                balanceInfo.put("PRODUCTID", String.valueOf(balance.get("PRODUCTID")));
                balanceInfo.put("OPERATORID", String.valueOf(balance.get("OPERATORID")));
                balanceInfo.put("PROVICEID", String.valueOf(balance.get("PROVICEID")));
                balanceInfo.put("STRATEGYTYPE", String.valueOf(balance.get("STRATEGYTYPE")));
                balanceInfo.put("NUMDIRTYTYPE", String.valueOf(balance.get("NUMDIRTYTYPE")));
                balanceInfo.put("NUMSTATUS", String.valueOf(balance.get("NUMSTATUS")));
                balanceInfo.put("NUMECID", String.valueOf(balance.get("NUMECID")));
                balanceInfo.put("NUMISSIGFILTER", String.valueOf(balance.get("NUMISSIGFILTER")));
            }
            // A new Configuration is built on every call. The template is loaded from the class
            // path, relative to this class, under TEMPLATE_PATH.
            Configuration cfg = new Configuration();
            // 设置解析的编码
            cfg.setEncoding(Locale.getDefault(), ENCODING);
            // 设置模板加载路径
            cfg.setClassForTemplateLoading(this.getClass(), TEMPLATE_PATH);
            Template temp = cfg.getTemplate(SYSTEM_TEMPLATE);
            // 生成文本
            Map<String, Object> root = new HashMap<String, Object>();
            // These keys become the variable names the template sees, so renaming one breaks any
            // template expression that uses it.
            root.put("routeBases", baseRecords);
            root.put("routeAses", routeAses);
            root.put("routeBalances", balanceRecords);
            root.put("routeBalanceInfo", balanceInfo);
            root.put("sidRouters", allServiceCodes);
            StringWriter swriter = new StringWriter();
            temp.process(root, swriter);
            return swriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Deletes one strategy by its id and returns the count the DAO reports.
     */
    public int deleteByNumStraId(int numstraid) throws Exception {
        return iTlRoutestraDAL.deleteRoutestra(numstraid);
    }

    /**
     * Deletes the strategies that match both the product id and the type id.
     */
    public int deleteRoutestraByProId(int numprodid, int numtypeid) throws Exception {
        return iTlRoutestraDAL.deleteRoutestraByProId(numprodid, numtypeid);
    }
}
