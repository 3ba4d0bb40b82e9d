/*
 * Tests the XML config builders. The prepaid and filing-signature beans render table rows as XML
 * elements, and XmlLoadUtil turns a map into text elements and a document into an indented string
 * that declares GBK.
 */
package com.zalterix.systemapp.bll.business;

import static org.junit.Assert.assertEquals;

import com.lxt2.common.common.util.AppContextHelp;
import com.zalterix.systemapp.ServletTestBase;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class ConfigFilesTest extends ServletTestBase {

	@Test
	public void prePaidConfigListsEcs() throws Exception {
		jdbc.update("insert into TL_EC_PREPAID values (5, 1200.5, 100, '1')");

		String xml = ((TLECPrePaidYxtBLL) AppContextHelp.getBean("TLECPrePaidYxtBLL")).loadPrePaidConfig();

		// Each column becomes one attribute of a single ec element.
		assertEquals(true, xml.contains("<ec id=\"5\" balance=\"1200.5\" warnbalance=\"100\" status=\"1\"/>"));
	}

	@Test
	public void filingSignatureConfigListsSignatures() throws Exception {
		jdbc.update("insert into TL_EC_SIGNATURE values (5, 'A&B', '1')");

		String xml = ((TlECSignatureYxtBLL) AppContextHelp.getBean("TlECSignatureYxtBLL")).loadFilingSignatureConfig();

		// The signature is element text, with & escaped to &amp;.
		assertEquals(xml, true, xml.contains("<signature ec=\"5\" status=\"1\">A&amp;B</signature>"));
	}

	@Test
	public void xmlHelpersBuildTextElementsAndIndentedDocument() throws Exception {
		Map<String, Object> content = new LinkedHashMap<String, Object>();
		content.put("id", 7);
		// A null value gives the empty element <name/>, and LinkedHashMap keeps id before name.
		content.put("name", null);
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("gateway");
		for (Element element : XmlLoadUtil.createLinkedTextElement(content)) {
			root.add(element);
		}

		String nl = System.getProperty("line.separator");
		// The output has a blank line after the declaration, a four-space indent and the platform
		// line separator.
		assertEquals("<?xml version=\"1.0\" encoding=\"GBK\"?>" + nl + nl + "<gateway>" + nl + "    <id>7</id>" + nl
				+ "    <name/>" + nl + "</gateway>" + nl, XmlLoadUtil.documentToStr(document));
	}
}
