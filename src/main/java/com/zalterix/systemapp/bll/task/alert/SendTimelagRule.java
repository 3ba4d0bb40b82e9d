/*
 * Raises an alert when send delays exceed a configured limit within a recent window. initalize
 * reads the window length and the delay limit for this function and component, and start must run
 * after it. Each start queries the recent window for delayed entries and, if the inherited send
 * rule allows, sends one formatted message. It then records through setSendConfig whether a delay
 * was found.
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

public class SendTimelagRule extends BaseSendTimesRule {
    // 检测的时长（分钟）
    int duration;

    // 延迟时长（分钟）
    int timelagduration;

    private static Logger LOG = LoggerFactory.getLogger(SendTimelagRule.class);

    /**
     * 初始化
     * 
     * @Method : initalize
     *
     */
    @Override
    public void initalize() throws Exception {
        super.initalize();

        // 读取配置参数
        duration = Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "duration"));
        timelagduration =
                Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "timelagduration"));

    }

    /**
     * 运行
     * 
     * @Method : start
     *
     */
    @Override
    public void start() throws Exception {
        super.start();
        currTime = new Date();

        Date _currTime = new Date();

        getSendConfig();
        // 检测时间段 最近duration分钟
        String _startTime = _simpleDateFormat.format(_currTime.getTime() - (duration * 60 * 1000));
        String _endTime = _simpleDateFormat.format(_currTime.getTime());

        // Parsing with a date-only pattern reads just the leading date of each bound, so both
        // bounds' strings must begin in yyyy-MM-dd form.
        DateFormat dfd = new SimpleDateFormat("yyyy-MM-dd");
        Date dts = dfd.parse(_startTime); // 确定开始时间
        Date dte = dfd.parse(_endTime); // 确定结束时间

        // 如果检测时间段跨天，则从当天开始
        if (dts.getTime() != dte.getTime()) {
            _startTime = dfd.format(_currTime);
        }

        // The limit is passed as minutes times 60, so 5 becomes 300.
        List<String> _list = iTlAlertKpiLogDAL.checkTimelag(_startTime, _endTime, timelagduration * 60);

        if (_list != null && _list.size() > 0) {
            if (checkSendRule()) {

                String _gwString = "";
                // Entries are joined with single spaces and no trailing separator.
                for (int i = 0; i < _list.size(); i++) {
                    _gwString = _gwString + _list.get(i);
                    if (i < _list.size() - 1) {
                        _gwString = _gwString + " ";
                    }
                }
                SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String _message =
                        MessageFormat.format(message, _simpleDateFormat.format(_currTime), duration, timelagduration,
                                _gwString);
                // The message pattern receives the check time, window length, delay limit and
                // joined entries as arguments 0 to 3.
                send(_message);
                setSendConfig(true);
            }
        } else {
            // duration分钟内没有检测到延迟
            setSendConfig(false);
            LOG.warn(this.getClass().getName() + " check list is null");
        }

    }

}
