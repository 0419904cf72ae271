/*
 * Parses an XML string into a DOM, using a new DocumentBuilder on each call, and returns the
 * trimmed text of the first element with the given tag name.
 */
package jp.melviria.tracking.android.utils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML解析
 *  
 */
public final class XmlSupport {
	
	/**
	 * コンストラクタ
	 */
	private XmlSupport() {
	}
	
	/**
	 * 最初のタグのテキストを取得する
	 * 
	 * @param xml XML文字列
	 * @param tag タグ名
	 * @return タグがない場合null
	 */
	public static String parse(String xml, String tag) throws ParserConfigurationException, SAXException, IOException {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getElementsByTagName(tag);
		// getElementsByTagName searches the whole document in order, and getTextContent joins the
		// text of all descendants. "<app><packetStatus> stop </packetStatus></app>" with
		// "packetStatus" gives "stop"; a tag that is absent gives null.
		return (nodes.getLength() == 0) ? null : nodes.item(0).getTextContent().trim();
	}
}
