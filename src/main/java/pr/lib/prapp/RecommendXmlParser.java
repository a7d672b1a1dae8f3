/*
 * Turns the server's XML reply into a list of recommended-app entries. Each Item element becomes
 * one entry, filled from its direct children named subject, marketurl, body and img. A reply that
 * cannot be parsed yields null, while a reply with no Item elements yields an empty list.
 */
package pr.lib.prapp;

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

class RecommendXmlParser
{
	public static ArrayList<RecommendData> RecommendData( byte[] sXml )
	{
		ArrayList<RecommendData> list = new ArrayList<RecommendData>();
		
		try
		{	
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations so no external entities get resolved; ignored where unsupported
			try {
				docBuilderFactory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
			} catch( ParserConfigurationException ignored ) {
			}
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			
			InputStream istream = new ByteArrayInputStream( sXml );
							
			Document doc = docBuilder.parse(istream);
			Element order = doc.getDocumentElement();

			// Get the list of items
			NodeList ListObj = order.getElementsByTagName( "Item" );
						
			for( int i = 0 ; i < ListObj.getLength() ; i++ )
			{
				RecommendData data = new RecommendData();
				
				Node orderItem = ListObj.item( i );
				NodeList itemChildList = orderItem.getChildNodes();
				// Only direct children are read; unknown names and text nodes are ignored, and if
				// a name repeats, its last value wins.
				for( int j = 0 ; j < itemChildList.getLength() ; j++)
				{
					Node currentChild = itemChildList.item( j );				
					
					String sName = currentChild.getNodeName();
					if( sName != null && sName.equals( "subject" ) )
					{
						// getTextContent joins the text of all nested nodes, so markup inside
						// these tags is flattened to plain text.
						data.sSubject = currentChild.getTextContent();
					}
					else if( sName != null && sName.equals( "marketurl" ) )
					{
						data.sMarketUrl = currentChild.getTextContent();
					}
					else if( sName != null && sName.equals( "body" ) )
					{
						data.sBody = currentChild.getTextContent();
					}
					else if( sName != null && sName.equals( "img" ) )
					{
						data.sImgSrc = currentChild.getTextContent();
					}					
				}
				
				// Every parsed entry gets id 1, never -2, so the image download does not skip it.
				data.nId = 1;
				
				list.add( data );
			}
		}
		catch( Exception e )
		{
			// Any parse failure, including a DOCTYPE refused by the feature above, gives null,
			// which the fetch thread reports as error code 1.
			Log.d( "ParseXml", "doc not create", e );
			return null;
		}
		
		return list;
	}
	
}
