/*
 * Sends one plain-text message over SMTP with JavaMail. All fields are set through setters
 * beforehand and read only inside sendMail. sendMail builds session properties from host, turns on
 * authentication only when a username is given, adds every entry of toList as a recipient and
 * sends with Transport.send.
 */
package com.lxt2.common.common.util;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过SMTP发送邮件；host可写为“主机:端口”。
 */
public class MailClient {

	private String host;
	private String fromAddr;
	private String username;
	private String password;
	private String title;
	private List<String> toList;
	private StringBuffer strBufferCon;

	public void sendMail() throws Exception {
		Properties props = new Properties();
		// e.g. "mailhost:25" gives host mailhost and port 25; without a colon the provider's
		// default port applies.
		String[] hostPort = host.split(":");
		props.put("mail.smtp.host", hostPort[0]);
		if (hostPort.length > 1) {
			props.put("mail.smtp.port", hostPort[1]);
		}
		Authenticator authenticator = null;
		// A null or empty username sends without SMTP authentication, using a null Authenticator.
		if (null != username && !username.isEmpty()) {
			props.put("mail.smtp.auth", "true");
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(username, password);
				}
			};
		}
		// A new Session is built on every call, so changed settings take effect on the next send.
		MimeMessage message = new MimeMessage(Session.getInstance(props, authenticator));
		message.setFrom(new InternetAddress(fromAddr));
		for (String to : toList) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
		}
		// Subject and body are both encoded as UTF-8.
		message.setSubject(title, "UTF-8");
		message.setText(strBufferCon.toString(), "UTF-8");
		Transport.send(message);
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setFromAddr(String fromAddr) {
		this.fromAddr = fromAddr;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToList(List<String> toList) {
		this.toList = toList;
	}

	public void setStrBufferCon(StringBuffer strBufferCon) {
		this.strBufferCon = strBufferCon;
	}
}
