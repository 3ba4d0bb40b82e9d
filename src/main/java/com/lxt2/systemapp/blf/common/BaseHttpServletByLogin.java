/*
 * Base servlet for JSON endpoints that need a logged-in session. service() sets UTF-8 on the
 * request and response, stores both in instance fields, rejects sessions without a user id, then
 * runs main(). The input helpers, doOutPut and the user getters read those fields, so they work
 * only during service. Because the fields are shared servlet state, service is synchronized, and
 * one servlet instance handles one request at a time.
 */
package com.lxt2.systemapp.blf.common;

import com.lxt2.common.common.model.LogType;
import com.lxt2.common.common.util.AppContextHelp;
import com.lxt2.common.common.util.JsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * 需要登录的Servlet基类：未登录的请求返回失败；已登录时执行子类的main()，
 * main()抛出的异常以失败JSON返回。
 */
public abstract class BaseHttpServletByLogin extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = LoggerFactory.getLogger(BaseHttpServletByLogin.class);

	/** 会话中登录用户编号、名称的属性名 */
	public static final String SESSION_USER_ID = "userid";
	public static final String SESSION_USER_NAME = "username";

	/**
	 * Created when the class is first initialized, through AppContextHelp.
	 */
	public static ApplicationContext ctx = AppContextHelp.getContext();

	protected HttpServletRequest _request;

	protected HttpServletResponse _response;

	public abstract void main() throws Exception;

	@Override
	protected synchronized void service(HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		// Must come before any getParameter call, or parameters are decoded with the container
		// default.
		request.setCharacterEncoding("UTF-8");
		response.setContentType("application/json;charset=UTF-8");
		_request = request;
		_response = response;
		// getSession() creates a session when none exists, so a first-time visitor gets an empty
		// session and this failure.
		if (null == request.getSession().getAttribute(SESSION_USER_ID)) {
			doOutPut(JsonBuilder.genFailure("请先登录"));
			return;
		}
		try {
			main();
		} catch (Exception e) {
			LOG.error(getClass().getSimpleName() + " error.", e);
			// String.valueOf turns a null exception message into "null".
			doOutPut(JsonBuilder.genFailure(String.valueOf(e.getMessage())));
		}
	}

	public HttpServletRequest get_request() {
		return _request;
	}

	protected String getInPut(String name) throws Exception {
		return getInPut(name, false);
	}

	/**
	 * @param optional false时参数必须存在，否则抛出异常；true时不存在返回null
	 */
	protected String getInPut(String name, boolean optional) throws Exception {
		String value = _request.getParameter(name);
		if (null == value && !optional) {
			throw new Exception("缺少参数 " + name);
		}
		return value;
	}

	/**
	 * 空白值按未填写处理，返回null。
	 */
	protected Integer getInPutInt(String name, boolean optional) throws Exception {
		String value = getInPut(name, optional);
		// e.g. " 12 " -> 12; "" or blanks -> null; "abc" throws NumberFormatException.
		return null == value || value.trim().isEmpty() ? null : Integer.valueOf(value.trim());
	}

	protected Date getInputDateFormat(String name, String pattern, boolean optional) throws Exception {
		String value = getInPut(name, optional);
		// Text that does not match pattern throws ParseException.
		return null == value || value.trim().isEmpty() ? null : new SimpleDateFormat(pattern).parse(value.trim());
	}

	protected void doOutPut(String output) throws IOException {
		_response.getWriter().write(output);
	}

	protected int GetUserID() {
		// Unboxing throws if the attribute is absent; service has already checked that it is
		// present.
		return (Integer) _request.getSession().getAttribute(SESSION_USER_ID);
	}

	protected String GetUserName() {
		return (String) _request.getSession().getAttribute(SESSION_USER_NAME);
	}

	/**
	 * 记录操作日志
	 */
	protected void loggerSave(String operationType, boolean success, Object[] content) {
		// Written to the application log at info level.
		LOG.info("operation {} by user {} {}: {}", operationType, GetUserID(), success ? "succeeded" : "failed",
				Arrays.toString(content));
	}

	protected void dealLog(String message, LogType logType) {
		if (LogType.EXCEPTION == logType) {
			LOG.error(message);
		} else {
			LOG.info(message);
		}
	}
}
