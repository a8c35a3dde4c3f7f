/*
 * Reads an XML stream with a pull parser and builds an ExamsHolder for each Exam element whose
 * SubCategoryId attribute equals the given id. Each one takes its name, id, six image names and
 * titles from attributes and its details from the next CDATA section. Elements of other
 * subcategories are passed over. Matches are appended to an instance list, which parse returns and
 * getExams exposes.
 */
package com.ixnerex.exam;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLPullParserHandlerExams {

	/**
	 * Results build up in this instance field, so calling parse twice on the same instance appends
	 * to the earlier results. getExams returns this same list.
	 */
	ArrayList<ExamsHolder> examArraylist = new ArrayList<ExamsHolder>();
	
	private ExamsHolder examHolder;
	
	public ArrayList<ExamsHolder> getExams()
	{
		return examArraylist;
	}
		
	/**
	 * Id must be non-null, since equals is called on it; tag names match Exam case-insensitively,
	 * but the subcategory comparison is exact. A parse or read error is printed, and the exams
	 * gathered before it are still returned.
	 */
	public ArrayList<ExamsHolder> parse(InputStream is,String Id)
	{
		try
        {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            
            parser.setInput(is, null);
            
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                // getName is null for START_DOCUMENT and text events, which is why only the tag
                // cases call equalsIgnoreCase on it.
                String name=null;
                name = parser.getName();
                
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                        
                    case XmlPullParser.START_TAG:
                        
                    	if(name.equalsIgnoreCase("Exam")){
                    	    
                    	    if(Id.equals(parser.getAttributeValue(null,"SubCategoryId")))	
         	               {	
         	    	    	 examHolder = new ExamsHolder();
         	   	            examHolder.setName(parser.getAttributeValue(null,"Name"));
         	   	            examHolder.setId(parser.getAttributeValue(null,"Id"));
         	   	           	            
         	   	            examHolder.setImageTitle1(parser.getAttributeValue(null,"ImageTitle1"));
         	   	            // A missing attribute gives null, which is stored as is.
         	   	            examHolder.setImage1((parser.getAttributeValue(null,"Image1")));
         	   	            examHolder.setImageTitle2(parser.getAttributeValue(null,"ImageTitle2"));
         	   	            examHolder.setImage2((parser.getAttributeValue(null,"Image2")));
         	   	            examHolder.setImageTitle3(parser.getAttributeValue(null,"ImageTitle3"));
         	   	            examHolder.setImage3((parser.getAttributeValue(null,"Image3")));
         	   	            examHolder.setImageTitle4(parser.getAttributeValue(null,"ImageTitle4"));
         	   	            examHolder.setImage4((parser.getAttributeValue(null,"Image4")));
         	   	            examHolder.setImageTitle5(parser.getAttributeValue(null,"ImageTitle5"));
         	   	            examHolder.setImage5((parser.getAttributeValue(null,"Image5")));
         	   	            examHolder.setImageTitle6(parser.getAttributeValue(null,"ImageTitle6"));
         	   	            examHolder.setImage6((parser.getAttributeValue(null,"Image6")));
         	   	            
         	   	            // Skip ahead to the CDATA section holding the exam details
         	   	            int t=parser.nextToken();


         	   	            // nextToken, unlike next, reports CDATA as its own CDSECT event, so
         	   	            // this loop passes over whitespace, comments or plain text until the
         	   	            // first CDATA block after the Exam start tag.
         	   	            while(t!=XmlPullParser.CDSECT){
         	                    t=parser.nextToken();
     	                   
         	                }
         	   	            
         	                String cdata=parser.getText();
         	   	             
         	   	            examHolder.setCdata(cdata);
         	   	          
         	   	            examArraylist.add(examHolder);
         	               } 
                    	    
                    		
                    	}
                    	break;
                        
                        case XmlPullParser.END_TAG:
                            if(name.equalsIgnoreCase("Exam")){
                            }
                            break;
                }
                
                // next resumes from the token after the CDATA block, so the Exam end tag and later
                // elements are reported as usual.
                eventType = parser.next();
            }
        } catch (XmlPullParserException  e)
        {
            e.printStackTrace();
        }catch (IOException  e)
        {
            e.printStackTrace();
        }
		return examArraylist;
	}
}
