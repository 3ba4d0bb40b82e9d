/*
 * Alert rule for status-report failure rates. It follows the same steps as the report rule but
 * queries checkRespFailureRate. Each run builds a window of the last duration minutes, clipped to
 * the current day when it crosses midnight. It passes the rate as a fraction together with the
 * send-volume threshold. A non-empty result triggers an alert when the throttle allows, and an
 * empty result resets the stored alert count.
 */
package com.zalterix.systemapp.bll.task.alert;

import com.lxt2.common.common.util.ConfigHelper;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 状报返回失败率
 *
 */
public class ResponseRule extends BaseSendTimesRule {
   /**
    * Window length in minutes.
    */
   int duration;
   /**
    * Configured as a percentage and divided by 100 before the query.
    */
   double failurerate;
   int sendvolume;

    private static Logger LOG = LoggerFactory.getLogger(ResponseRule.class);

    @Override
    public void initalize() throws Exception{
        super.initalize();
        this.duration = Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "duration"));
        this.failurerate = Double.parseDouble(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "failurerate"));
        this.sendvolume = Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "sendvolume"));

    }

    @Override
    public void start() throws Exception{
        super.start();
        
        // Must be set before setSendConfig, which stores it as the last alert time.
        currTime = new Date();

        // 获取当前时间
        Date _currTime = new Date();
        getSendConfig();

        // 本次查询起始时间
        String _startTime = _simpleDateFormat.format(_currTime.getTime() - duration * 1000 * 60);
        // 本次查询截止时间
        String _endTime = _simpleDateFormat.format(_currTime.getTime());

        //解决因起止时间跨天，导致数据查出为空的问题
        DateFormat dfd = new SimpleDateFormat("yyyy-MM-dd");
        // Only the date parts are compared. Example: at 00:05 with duration 20 the start is 23:45
        // on the previous day, so the dates differ and the start becomes today's date alone in
        // yyyy-MM-dd form.
        Date dts = dfd.parse(_startTime);
        Date dte = dfd.parse(_endTime);
        if (dts.getTime() != dte.getTime()){
            _startTime = dfd.format(_currTime);
        }

            // A configured rate of 5 reaches the DAO as 0.05, with sendvolume passed unchanged.
            List<String> _list = iTlAlertKpiLogDAL.checkRespFailureRate(_startTime, _endTime,failurerate/100D, sendvolume);

            if (_list != null && 0 < _list.size()) {
                // 检测是否满足发送条件
                if (checkSendRule()) {
                    // 拼装通道列表
                    String _gwString = "";
                    // Joins the entries with single spaces, so [a, b] becomes "a b".
                    for (int i = 0; i < _list.size(); i++) {
                        _gwString += _list.get(i);
                        if (i < _list.size() - 1) {
                            _gwString += " ";
                        }
                    }
                    // 格式化报警内容
                    SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Template arguments: {0} current time, {1} duration, {2} the configured
                    // percentage, {3} send volume, {4} the joined list.
                    String _message = MessageFormat.format(this.message,
                            _simpleDateFormat.format(_currTime), duration, failurerate, sendvolume, _gwString);

                    // 发送报警
                    send(_message);

                    // 更新标记文件
                    setSendConfig(true);
                }
            } else {
                // 重置标记文件中的报警次数
                setSendConfig(false);
                LOG.warn(this.getClass().getName()
                        + " check list is null");
            }

    }

}
