/*
 * Alert rule that reports unavailable gateway channels. Each run looks back duration minutes. If
 * gateway KPI rows exist in that window, it asks the DAO for the channels it finds unavailable. A
 * non-empty list triggers an alert when the throttle allows, and an empty list resets the stored
 * alert count. When no KPI rows exist at all, nothing is sent and the count is left unchanged.
 */
package com.zalterix.systemapp.bll.task.alert;

import com.lxt2.common.common.util.ConfigHelper;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 通道可用性判断类
 */
public class GatewayStateRule extends BaseSendTimesRule {

    /**
     * Look-back window in minutes, read in initalize.
     */
    int duration;

    private static Logger LOG = LoggerFactory.getLogger(GatewayStateRule.class);

    /**
     * 初始化规则定义参数
     * @throws Exception Exception
     */
    @Override
    public void initalize() throws Exception{
        super.initalize();
        this.duration = Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "duration"));
    }

    /**
     * 检查是否发送代码
     * @throws Exception Exception
     */
    @Override
    public void start()throws Exception{
        super.start();

        // Must be set before setSendConfig, which stores it as the last alert time.
        currTime = new Date();

        // 获取当前时间
        Date _currTime = new Date();
        // Loads the throttle state that checkSendRule uses below. The query window ends now and
        // starts duration minutes earlier; for example, duration 15 at 10:30:00 gives 10:15:00 to
        // 10:30:00.
        getSendConfig();

        // 本次查询起始时间
        String _startTime = _simpleDateFormat.format(_currTime.getTime() - duration * 1000 * 60);
        // 本次查询截止时间
        String _endTime = _simpleDateFormat.format(_currTime.getTime());

        // 查看目标时段内数据库中是否存在Kpi，如果有Kpi，获取不可用通道列表
        if (iTlAlertKpiLogDAL.countGatewayKpi(_startTime, _endTime) > 0) {
            List<String> _list = iTlAlertKpiLogDAL.checkLinkState(_startTime, _endTime);

            // The message template receives {0} the current time, {1} the duration and {2} the
            // space-joined channel list.
            if (_list != null && 0 < _list.size()) {
                // 检测是否满足发送条件
                if (checkSendRule()) {
                    // 拼装通道列表
                    String _gwString = "";
                    // Joins the names with single spaces, so [a, b] becomes "a b".
                    for (int i = 0; i < _list.size(); i++) {
                        _gwString += _list.get(i);
                        if (i < _list.size() - 1) {
                            _gwString += " ";
                        }
                    }
                    // 格式化报警内容
                    String _message = MessageFormat.format(this.message,
                            _simpleDateFormat.format(_currTime), duration, _gwString);

                    // 发送报警
                    send(_message);

                    // 更新标记文件
                    setSendConfig(true);
                }
            }else{
                // 重置标记文件中的报警次数
                setSendConfig(false);
                LOG.warn(this.getClass().getName()
                        + " check list is null");
            }
        } else {
            LOG.warn("Gateway KpiLog is null");
        }
    }


}
