/*
 * Business logic for client records that hands its one query to a DAL taken from the application
 * context. initalize must run before queryMoRouteCountByClientId, because it fills the DAL field
 * and also registers that DAL as the inherited mainDAL.
 */
package com.zalterix.systemapp.bll.client;

import com.lxt2.common.base.BaseBLL;
import com.zalterix.systemapp.ibll.client.ITlClientYxtBLL;
import com.zalterix.systemapp.idal.client.ITlClientDAL;

import java.util.List;

import org.dom4j.DocumentFactory;

public class TlClientBLL extends BaseBLL implements ITlClientYxtBLL {

    ITlClientDAL iTlClientDAL;

    private DocumentFactory factory = DocumentFactory.getInstance();

    public void setiTlClientDAL(ITlClientDAL iTlClientDAL) {
        this.iTlClientDAL = iTlClientDAL;
    }

    public void initalize() {
        this.iTlClientDAL = (ITlClientDAL) ctx.getBean("TlClientYxtDAO");
        mainDAL = iTlClientDAL;
    }

    /**
     * Passes the id string to the DAL unchanged and returns its list.
     */
    public List queryMoRouteCountByClientId(String numClientIds) throws Exception {
        return iTlClientDAL.queryMoRouteCountByClientId(numClientIds);
    }

}
