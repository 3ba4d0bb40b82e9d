/*
 * Handles route records through a single request entry point whose "flag" parameter picks insert,
 * update or a paged search, each answered with JSON. Insert and update both fill a TlRoute from
 * request fields via getModel: insert starts from a new object with defaults, while update first
 * loads the stored route by numrouteid. Search gathers four string filters plus start and limit
 * and passes them to queryByArgs.
 */
package com.zalterix.systemapp.blf.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.lxt2.systemapp.ibll.business.ITlRouteBLL;
import com.lxt2.systemapp.model.business.TlRoute;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlRouteSev extends BaseHttpServletByLogin {

    private static final long serialVersionUID = 8748749942248878652L;
    protected static Logger _logger = LoggerFactory
            .getLogger(TlRouteSev.class);

    /**
     * Looked up by bean name from ctx when the servlet instance is built.
     */
    private ITlRouteBLL iTlRouteBLL = (ITlRouteBLL) ctx.getBean("TlRouteYxtBLL");

    private static final String SELECT_BY_KEY = "selectbykey";

    //新增
    private static final String INSERT = "insert";

    //更新
    private static final String UPDATE = "update";

    @Override
    public void main() throws Exception {
        // Any flag other than the three constants writes no output.
        String flagString = this.getInPut("flag", false);
        if(INSERT.equals(flagString)){
            this.iTlRouteBLL.save(this.getModel(null));
            this.doOutPut(JsonBuilder.genSuccess());
        }else if(UPDATE.equals(flagString)){
            String numrouteid = this.getInPut("numrouteid", false);
            // Non-numeric numrouteid throws here; if no TlRoute is found, getModel receives null
            // and starts from the insert defaults.
            TlRoute route = this.getRouteById(Integer.parseInt(numrouteid));
            this.iTlRouteBLL.update(this.getModel(route));
            this.doOutPut(JsonBuilder.genSuccess(1));
        }else if(SELECT_BY_KEY.equals(flagString)){
            // query args: long code, command, rpgm id, gateway id
            Object[] param = new String[4];
            param[0] = this.getInPut("vc2longcode", false);
            param[1] = this.getInPut("vc2cmd", false);
            String numrpgmid = this.getInPut("numrpgmid", false);
            // Empty stays empty; otherwise parsing normalizes, e.g. "007" becomes "7".
            param[2] = "".equals(numrpgmid) ? "" : Integer.parseInt(numrpgmid) + "";
            String numgwid = "";
            // numgwid is optional and checked on the raw request, unlike numrpgmid.
            if(null != _request.getParameter("numgwid")){
                numgwid = this.getInPut("numgwid", false);
            }
            param[3] = "".equals(numgwid) ? "" : Integer.parseInt(numgwid) + "";

            Long start = new Long(this.getInPutInt("start", false).intValue());
            Long limit = new Long(this.getInPutInt("limit", false).intValue());
            Page page = this.iTlRouteBLL.queryByArgs(start,limit,param);
            this.doOutPut(JsonBuilder.genFromPage(page));
        }
    }

    /**
     * Passing null creates a route with fixed defaults; numprodid's default 0 is then overwritten
     * from the request, and numinstid is reset to 0 even on update.
     */
    private TlRoute getModel(TlRoute route) throws Exception{
        if(null == route){
            route = new TlRoute();
            route.setVc2type("2");
            route.setVc2validflag("1");
            route.setNumflag(3);
            route.setNumprodid(0);
        }
        route.setNumsvcid(this.getInPutInt("numsvcid", false));
        route.setVc2longcode(this.getInPut("vc2longcode", false));
        route.setVc2lcmatch(this.getInPut("vc2lcmatch", false));
        route.setNumrpgmid(this.getInPutInt("numrpgmid", false));
        route.setVc2cmd(this.getInPut("vc2cmd", false));
        route.setVc2cmdmatch(this.getInPut("vc2cmdmatch", false));
        route.setNumgwid(this.getInPutInt("numgwid", false));
        route.setVc2dsc(this.getInPut("vc2dsc", false));
        route.setNuminstid(0);
        route.setNumprodid(this.getInPutInt("numprodid", false));

        return route;
    }

    private TlRoute getRouteById(Integer numrouteid) throws Exception {
        TlRoute returnObject = null;
        Object itemObject = this.iTlRouteBLL.queryByID(TlRoute.class, numrouteid);
        // Null or a non-TlRoute result yields null.
        if (itemObject instanceof TlRoute) {
            returnObject = (TlRoute) itemObject;
        }
        return returnObject;
    }
}
