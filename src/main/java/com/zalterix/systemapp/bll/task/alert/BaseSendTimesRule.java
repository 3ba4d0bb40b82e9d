/*
 * Base for alert rules: each subclass reads its thresholds, checks a KPI condition and, when the
 * throttle allows, sends an alert by SMS, mail or both and records it in the send log. Calls must
 * come in this order: setFunctionId and setComponentId, then initalize (reads mail, SMS and rule
 * settings keyed by those ids), then start (binds the DAOs to the task session), then the subclass
 * steps getSendConfig, checkSendRule, send and setSendConfig. The throttle state, an alert count
 * and a last alert time, is written back through ConfigHelper and read again on each run.
 */
package com.zalterix.systemapp.bll.task.alert;

import com.lxt2.common.base.BaseTaskBLL;
import com.lxt2.common.common.util.AppContextHelp;
import com.lxt2.common.common.util.ConfigHelper;
import com.lxt2.common.common.util.MailClient;
import com.lxt2.systemapp.bll.task.alert.SendType;
import com.lxt2.systemapp.ibll.sms.ITlSmsSendtasklistBLL;
import com.lxt2.systemapp.idal.alert.ITlAlertSendLogDAL;
import com.lxt2.systemapp.idal.sms.ITlSmsSendtasklistDAL;
import com.lxt2.systemapp.model.alert.TlAlertSendLog;
import com.lxt2.systemapp.model.sms.TlSmsContentSystem;
import com.zalterix.systemapp.idal.alert.ITlAlertKpiLogDAL;
import com.zalterix.systemapp.idal.alert.ITlAlertYxtDAL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 各个规则类父类，处理相同功能
 */
public abstract class BaseSendTimesRule extends BaseTaskBLL {

    /**
     * Comma-separated numbers matched against SendType values; a blank value means log only.
     */
    protected String mode;                      // 发送模式

    /**
     * Highest alert count that still allows a new alert, checked in checkSendRule.
     */
    protected int times;                         // 限制次数

    /**
     * Minimum gap between alerts in minutes; checkSendRule multiplies it by 60000 to get
     * milliseconds.
     */
    protected int interval;                      // 间隔时间

    protected String message;                 // 消息模板

    /**
     * Subclasses set this at the start of each run. setSendConfig(true) stores it as the last
     * alert time, so it must be set before that call.
     */
    protected Date currTime;                  // 当前时间

    /**
     * Alert count loaded by getSendConfig and raised by setSendConfig(true).
     */
    protected int _alertedtimes;

    protected Date _lastalerttime;

    /**
     * Milliseconds since _lastalerttime, computed in getSendConfig.
     */
    protected long _interval;

    /**
     * Defaults for mail and SMS; initalize overwrites each of them from configuration under the
     * function id with an empty component id.
     */
    String sender = "系统管理员";
    String server = "mail.example";
    String user = "test";
    String password = "test";
    String subject = "系统故障报警";
    String receiverlist = "";
    int defaultproduct;
    String mobilelist = "";
    private static Logger LOG = LoggerFactory.getLogger(GatewayStateRule.class);


    /**
     * SimpleDateFormat keeps internal state, so this shared instance must not be used by two
     * threads at once.
     */
    protected SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    protected ITlAlertKpiLogDAL iTlAlertKpiLogDAL;

    protected ITlAlertYxtDAL iTlAlertYxtDAL;

    protected ITlSmsSendtasklistDAL iTlSmsSendtasklistDAL;

    protected ITlSmsSendtasklistBLL iTlSmsSendtasklistBLL;

    protected ITlAlertSendLogDAL iTlAlertSendLogDAL;

    /**
     * Status written into the SMS content by sendSMS. It is parsed during construction, so a
     * missing or non-numeric value makes construction fail.
     */
    private final int sendSmsStatus = Integer.parseInt(ConfigHelper
            .getValueByArgs("11", "smsAndMmsStatus", "status"));

    /**
     * componentId and functionId together select this rule's section of the configuration.
     */
    protected String componentId;

    protected short functionId;

    @Override
    public void initalize() throws Exception {
        super.initalize();

        // Shared settings use an empty component id, while the rule settings below use
        // componentId. defaultproduct, times and interval must be numeric, or initalize throws.
        sender = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "sender");
        server = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "server");
        user = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "user");
        password = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "password");
        subject = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "subject");
        receiverlist = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "receiverlist");
        defaultproduct = Integer.valueOf(ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "defaultproduct"));
        mobilelist = ConfigHelper.getValueByArgs(String.valueOf(functionId), "", "mobilelist");

        this.mode = ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "mode");
        this.times = Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "times"));
        this.interval = Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "interval"));
        this.message = ConfigHelper.getValueByArgs(String.valueOf(functionId), componentId, "message");
    }

    /**
     * Each DAO is bound to the session from getiSession, so all writes in one run share it. The
     * SMS business object comes from AppContextHelp and is not given a session here.
     */
    public void start() throws Exception{
        // 初始化服务对象的数据访问对象
        iTlAlertKpiLogDAL = (ITlAlertKpiLogDAL) ctx.getBean("TlAlertKpiLogDAO_yxt");
        iTlAlertKpiLogDAL.setSession(getiSession());

        // 初始化数据访问对象
        iTlSmsSendtasklistDAL = (ITlSmsSendtasklistDAL) ctx.getBean("TlSmsSendtasklistDAO");
        iTlSmsSendtasklistDAL.setSession(getiSession());

        // 初始化服务对象的数据访问对象
        iTlAlertYxtDAL = (ITlAlertYxtDAL) ctx.getBean("TlAlertDAO_yxt");
        iTlAlertYxtDAL.setSession(getiSession());

        // 初始化数据访问对象
        iTlAlertSendLogDAL = (ITlAlertSendLogDAL)ctx.getBean("TlAlertSendLogDAO");
        iTlAlertSendLogDAL.setSession(getiSession());
        //初始化服务对象
        iTlSmsSendtasklistBLL = (ITlSmsSendtasklistBLL) AppContextHelp.getBean("TlSmsSendtasklistBLL");
    }
    /**
     * 发送报警消息的基本接口
     * 根据配置的发送模式进行执行
     */
    protected void send(String sendString) {
        try{
            // One log record is reused for every send type, so each save writes the same content
            // with the type and recipients of the current step. The alert id is fixed at 1.
            TlAlertSendLog _tlAlertSendLog = new TlAlertSendLog();
            _tlAlertSendLog.setDatsendtime(new Date());
            _tlAlertSendLog.setNumalertid(1);
            _tlAlertSendLog.setVc2content(sendString);

            String[] strings = mode.split(",");
            if (mode.trim().equals("")){
                // 模式为空的情况下，不发送，只记录日志
                iTlAlertSendLogDAL.save(_tlAlertSendLog);
            }else {
                // Each token must be a plain integer. A token such as " 2" makes Integer.valueOf
                // throw, the outer catch logs it, and the remaining types are skipped. For a mode
                // listing both valid types, two log rows are saved, one per type.
                for (int i = 0; i < strings.length;i++) {
                    // 短信
                    if (Integer.valueOf(strings[i]).intValue() == SendType.SMS.getValue()) {
                        // sendSMS and sendMail catch their own errors, so the log row is saved
                        // even when delivery failed.
                        sendSMS(sendString);
                        _tlAlertSendLog.setNumsendtype(Integer.valueOf(strings[i]));
                        _tlAlertSendLog.setVc2sendlist(mobilelist);
                        // 邮件
                    } else if (Integer.valueOf(strings[i]).intValue() == SendType.MAIL.getValue()) {
                        sendMail(sendString);
                        _tlAlertSendLog.setNumsendtype(Integer.valueOf(strings[i]));
                        _tlAlertSendLog.setVc2sendlist(receiverlist);
                        // 错误
                    } else {
                        // Unknown types are logged and skipped, so no log row is saved for them.
                        LOG.error("Send alert message error. 未定义发送的类型" + strings[i]);
                        continue;
                    }
                    iTlAlertSendLogDAL.save(_tlAlertSendLog);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            LOG.error("Send alert message error.", e);
        }
    }

    /**
     * 获取标示文件中的参数
     * @throws java.text.ParseException
     */
    protected void getSendConfig() throws ParseException {
        // lastalerttime must be in yyyy-MM-dd HH:mm:ss form, or parse throws ParseException.
        _alertedtimes = Integer.parseInt(ConfigHelper.getValueByArgs(
                String.valueOf(functionId), componentId, "alertedtimes"));
        SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        _lastalerttime = _simpleDateFormat.parse(ConfigHelper.getValueByArgs(
                String.valueOf(functionId), componentId, "lastalerttime"));
        Date _currtime = new Date();
        // Example: last alert at 10:00:00 and now 10:12:00 gives 720000 ms.
        _interval = _currtime.getTime() - _lastalerttime.getTime();
    }

    /**
     * 更新标示文件中的参数
     * @throws java.text.ParseException
     */
    protected void setSendConfig(boolean isAlert) throws ParseException {
        // On an alert, the count rises by one and the last alert time becomes currTime. Otherwise
        // only the stored count is reset to 0, while the in-memory count and the stored last alert
        // time stay as they were.
        if (isAlert) {
            _alertedtimes++;
            ConfigHelper.setValueByArgs(String.valueOf(functionId), componentId,
                    "alertedtimes", String.valueOf(_alertedtimes));
            SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String _dateString = _simpleDateFormat.format(currTime);
            ConfigHelper.setValueByArgs(String.valueOf(functionId), componentId,
                    "lastalerttime", _dateString);
        } else {
            ConfigHelper.setValueByArgs(String.valueOf(functionId), componentId,
                    "alertedtimes", String.valueOf(0));
        }
    }

    /**
     * 检测配置参数是否满足发送条件
     * @return 是否发送
     */
    protected boolean checkSendRule() {
        // Both conditions must hold; & on booleans evaluates both sides but gives the same result
        // as &&. Example: times 3, interval 10, two alerts so far, the last one 12 minutes ago: 2
        // < 3 and 720000 >= 600000, so an alert is allowed. After it the count is 3, and further
        // alerts wait until a run with no problems resets the count.
        return (_alertedtimes < times & _interval >= interval * 1000 * 60);
    }

    /**
     * 发送邮件
     * @param message 待发送邮件内容
     */
    public void sendMail(String message) {
        try {
            MailClient _mailClient = new MailClient();
            _mailClient.setHost(server);
            _mailClient.setFromAddr(sender);

            List<String> _toList = new ArrayList<String>();
            // Recipients are split on commas and each part is added as it is, so spaces around the
            // commas stay in the addresses.
            String[] strings = receiverlist.split(",");
            for (int i = 0;i < strings.length; i++){
                _toList.add(strings[i]);
            }
            _mailClient.setToList(_toList);

            _mailClient.setUsername(user);
            _mailClient.setPassword(password);
            _mailClient.setTitle(subject);
            StringBuffer _strBufCon = new StringBuffer();
            _strBufCon.append(message);
            _mailClient.setStrBufferCon(_strBufCon);
            _mailClient.sendMail();
        }
        catch (Exception e){
e.printStackTrace();
            // The error is logged and not rethrown, so send() still records the mail as sent.
            LOG.error("Send mail error.", e);
        }
    }

    /**
     * 发送短信
     * @param message 待发送短信字符串
     */
    public void sendSMS(String message) {
        try {
            // The content is created and saved first, so its numcontentid exists before the
            // per-number records and the send group refer to it.
            TlSmsContentSystem tlsmscontent =  iTlSmsSendtasklistBLL.sendSMSAlertLog(defaultproduct,message,String.valueOf(functionId));
            iTlSmsSendtasklistBLL.save(tlsmscontent);
            // 逐个号码写入发送记录
            String[] _toList = mobilelist.split(",");
            for (int i = 0; i < _toList.length; i++) {
                // managerId is read again from configuration for every number and must be numeric.
                iTlSmsSendtasklistDAL.saveAlertLogSms(Integer.parseInt(ConfigHelper.getValueByArgs(String.valueOf(functionId),"","managerId")),tlsmscontent.getNumcontentid(),_toList[i]);
            }
            // 写入分组
            iTlAlertYxtDAL.insertSendGroup(tlsmscontent.getNumcontentid());
            // 修改状态及预估号码数
            tlsmscontent.setNumprenum(_toList.length);
            tlsmscontent.setVc2status(sendSmsStatus);
            tlsmscontent.setNumstatus(2);
            // The recipient count and both statuses are stored only after all number rows and the
            // group have been written.
            iTlSmsSendtasklistBLL.update(tlsmscontent);

        }catch (Exception e){
            LOG.error("Send SMS error.", e);
        }
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public short getFunctionId() {
        return functionId;
    }

    /**
     * Both id setters must be called before initalize, which uses the two ids as configuration
     * keys.
     */
    public void setFunctionId(short functionId) {
        this.functionId = functionId;
    }


}
