package com.lxt2.systemapp.blf.common;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * STAND-IN for the platform's sign-in service, which is not part of this program. It checks
 * nothing: /SignInSev?userid=1&username=admin puts that user into the HTTP session, where
 * BaseHttpServletByLogin reads it.
 */
public class SignInSev extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String userid = request.getParameter("userid");
		String username = request.getParameter("username");
		response.setContentType("application/json;charset=UTF-8");
		if (null == userid || !userid.trim().matches("\\d+")) {
			response.getWriter().write("{\"success\":false,\"msg\":\"userid required\"}");
			return;
		}
		request.getSession().setAttribute(BaseHttpServletByLogin.SESSION_USER_ID, Integer.valueOf(userid.trim()));
		request.getSession().setAttribute(BaseHttpServletByLogin.SESSION_USER_NAME, null == username ? "" : username);
		response.getWriter().write("{\"success\":true}");
	}
}
