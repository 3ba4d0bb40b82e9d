/*
 * Provides static dom4j helpers. One serialises a document to an indented string that declares
 * GBK, and the others build text elements from names and values, one element per map entry.
 */
package com.zalterix.systemapp.bll.business;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlLoadUtil {

	/**
	 * 将指定的XML文档转换为字符串。
	 * @param document
	 * @return
	 */
	public static String documentToStr(Document document){
		//用于接收格式化后的字符串。
		StringWriter out = new StringWriter();
		//根结点转换为字符串的输出格式。
		OutputFormat format = OutputFormat.createPrettyPrint();
		// The encoding only names the charset in the XML declaration. The output goes to a
		// StringWriter, so no bytes are encoded here.
		format.setEncoding("GBK"); //请注意此处的编码。
		format.setLineSeparator(System.getProperty("line.separator"));
		format.setIndentSize(4);
			
		//用于输出的XML操作类。
		XMLWriter writer = 
			new XMLWriter(out, format);

		try{
			//把指定的XML文档的内容格式化到指定的 String 缓冲区中。
			writer.write(document);
			writer.flush();
			writer.close();
		}
		catch(IOException e){
			e.printStackTrace();
			// On a write error the stack trace is printed and null is returned in place of partial
			// text, so callers must check for null.
			return  null;
		}
		return out.toString();
	}

	/**
	 * 根据指定的数据，创建下级元素列表。
	 * 		关系已在参数中，即元素名字与内容的键值对。
	 * @param elementContent
	 * @return
	 */
	public static LinkedList<Element> createLinkedTextElement(Map<String , Object> elementContent){
		LinkedList<Element> result = new LinkedList<Element>(); 
		// Element order follows the key iteration order of the given map.
		for(String elementName : elementContent.keySet()){
			Element element = createTextElement(elementName,elementContent.get(elementName));
			result.add(element);
		}
		return result;
	}
	
	/**
	 * 创建文本结点。
	 * 		注意处理 null 值。
	 * @param elementName
	 * @param textValue
	 * @return
	 */
	public static Element createTextElement(String elementName , Object textValue){
		DocumentFactory factory = DocumentFactory.getInstance();
		Element element = factory.createElement(elementName);
		// A null value leaves the element empty, without the text "null".
		if(null != textValue){
			element.setText(textValue.toString());
		}
		return element;
	}
}
