/*
 * Turns XML reply bytes into game values with the DOM parser, doing one fresh parse per call. Each
 * method finds named elements under the root, matches their child element names and converts the
 * text with Integer.parseInt. No method throws: any failure is logged, and whatever had been built
 * so far is returned.
 */
package pr.game.HamburgerTycoon;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlParser {
	
	/**
	 * Builds one UserData per It element at any depth; children ID, s, e and r fill sID, nScore,
	 * nExp and nRank, and absent ones stay null or 0.
	 */
	public static ArrayList<UserData> titleData(byte[] sXml) {
		ArrayList<UserData> data_list = new ArrayList<UserData>();
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations where the parser supports it
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException pce) {}
			DocumentBuilder dBuilder = dbf.newDocumentBuilder();
			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = dBuilder.parse(istream);
			
			
			Element order = doc.getDocumentElement();
			NodeList objlist = order.getElementsByTagName("It");
			for (int i = 0; i < objlist.getLength(); i++) {
				
				UserData data_temp = new UserData();
				
				Node item = objlist.item(i);
				// Child nodes include whitespace text nodes named #text, which match no branch and
				// are ignored.
				NodeList itemChildList = item.getChildNodes();

				for (int j = 0; j < itemChildList.getLength(); j++) {
					Node text = itemChildList.item(j);
					String localName = text.getNodeName();
					if( localName!= null && localName.equals("ID")) {
						text.getTextContent();
						data_temp.sID = text.getTextContent();
					}
					else if( localName!= null && localName.equals("s")) {
						String sType = text.getTextContent();
						// The text must be a plain integer; " 5" or "abc" throws
						// NumberFormatException, which ends the whole parse.
						data_temp.nScore = Integer.parseInt(sType);
					}
					else if( localName!= null && localName.equals("e")) {
						String sType = text.getTextContent();
						data_temp.nExp = Integer.parseInt(sType);						
					}
					else if( localName!= null && localName.equals("r")) {
						String sType = text.getTextContent();
						data_temp.nRank = Integer.parseInt(sType);						
					}	
				}				
				// An item is added only after all its children are read, so a failed item never
				// enters the list.
				data_list.add(data_temp);
			}
			
			return data_list;
		} catch (Exception e) {
			Log.d("ParseXml", "doc not create", e);
		}
		// Reached on failure, holding the items completed before it; the list is empty if parsing
		// fails before any It.
		return data_list;
	}
	
	/**
	 * Returns the X child of the D elements; each match overwrites the last, so
	 * <D><X>1</X></D><D><X>3</X></D> yields 3. With no match it returns 0, and on failure it
	 * returns the last value read before the failure.
	 */
	public static int getIdx(byte[] sXml) {
		int nIdx = 0;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations where the parser supports it
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException pce) {}
			DocumentBuilder dBuilder = dbf.newDocumentBuilder();
			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = dBuilder.parse(istream);
			
			
			Element order = doc.getDocumentElement();
			NodeList objlist = order.getElementsByTagName("D");
			for (int i = 0; i < objlist.getLength(); i++) {
				Node item = objlist.item(i);
				NodeList itemChildList = item.getChildNodes();

				for (int j = 0; j < itemChildList.getLength(); j++) {
					Node text = itemChildList.item(j);
					String localName = text.getNodeName();
					if( localName!= null && localName.equals("X")) {
						String sType = text.getTextContent();
						nIdx = Integer.parseInt(sType);						
					}	
				}
			}
			return nIdx;
		} catch (Exception e) {
			Log.d("ParseXml", "doc not create", e);
		}
		return nIdx;
	}

	/**
	 * The record is created only when an s1, r1 or today child appears, so null means none was
	 * found; later Item elements overwrite earlier values.
	 */
	public static UserData UserData(byte[] sXml) {
		
		UserData data = null;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations where the parser supports it
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException pce) {}
			DocumentBuilder dBuilder = dbf.newDocumentBuilder();
			InputStream istream = new ByteArrayInputStream(sXml);
			Document doc = dBuilder.parse(istream);
						
			Element order = doc.getDocumentElement();
			NodeList objlist = order.getElementsByTagName("Item");
			for (int i = 0; i < objlist.getLength(); i++) {
				
				Node item = objlist.item(i);
				NodeList itemChildList = item.getChildNodes();

				for (int j = 0; j < itemChildList.getLength(); j++) {
					Node text = itemChildList.item(j);
					String localName = text.getNodeName();
					if( localName!= null && localName.equals("s1")) {
						if( data == null) {
							data = new UserData();
						}
						String sType = text.getTextContent();
						data.nScore = Integer.parseInt(sType);
					}
					else if( localName!= null && localName.equals("r1")) {
						if( data == null) {
							data = new UserData();
						}						
						String sType = text.getTextContent();
						data.nRank = Integer.parseInt(sType);						
					}
					else if( localName!= null && localName.equals("today")) {
						if( data == null) {
							data = new UserData();
						}						
						String sType = text.getTextContent();
						data.nToday = Integer.parseInt(sType);
					}						
				}				
			}
						
			return data ;
		} catch (Exception e) {
			Log.d("ParseXml", "doc not create", e);
		}
		return data;		
	}
}
