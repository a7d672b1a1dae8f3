/*
 * Turns the server's XML reply into one RecommendData by reading the marketurl and img children of
 * Item elements. nId stays -1 unless an img was found. Any parse error is logged, and the partly
 * filled object is returned.
 */
package pr.lib.prapp;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PopupXmlParser
{
   public static RecommendData RecommendData(byte[] sXml)
   {
	  RecommendData mData = new RecommendData();
	  mData.nId = -1;
	  mData.bmpImg = null;
	  try
	  {
		 DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		 // 서버 응답의 엔티티 참조는 펼치지 않음
		 factory.setExpandEntityReferences(false);
		 // DOCTYPE 선언은 거부해 외부 엔티티를 읽지 않음; 지원하지 않는 파서에서는 무시
		 try
		 {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		 } catch (ParserConfigurationException ignored)
		 {
		 }
		 DocumentBuilder builder = factory.newDocumentBuilder();

		 InputStream istream = new ByteArrayInputStream(sXml);

		 Document doc = builder.parse(istream);
		 // getElementsByTagName matches Item elements at any depth, in document order.
		 NodeList items = doc.getDocumentElement().getElementsByTagName("Item");

		 for (int i = 0; i < items.getLength(); i++)
		 {
			Node item = items.item(i);
			NodeList itemChildList = item.getChildNodes();

			for (int j = 0; j < itemChildList.getLength(); j++)
			{
			   Node text = itemChildList.item(j);
			   String localName = text.getNodeName();

			   // Only direct children are checked, and text nodes are named #text so they never
			   // match. Later Items overwrite earlier ones: img a.png followed by b.png leaves
			   // sImgSrc as b.png with nId 1.
			   if (localName != null && localName.equals("marketurl"))
			   {
				  mData.sMarketUrl = text.getTextContent();
			   } else if (localName != null && localName.equals("img"))
			   {
				  mData.sImgSrc = text.getTextContent();
				  mData.nId = 1;
			   }

			}
		 }
	  } catch (Exception e)
	  {
		 Log.d("ParseXml", "doc not create", e);
	  }
	  return mData;

   }
}
