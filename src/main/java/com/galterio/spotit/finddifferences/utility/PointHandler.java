/*
 * Builds ImageModel objects from an XML document of image elements with nested point elements, as
 * a SAX handler. startElement opens a model and a fresh point list at each image element and adds
 * a PointData for each point. endElement stores the finished model at the closing image tag.
 * getImgList returns the list after parsing, and element names are matched case-insensitively on
 * qName.
 */
package com.galterio.spotit.finddifferences.utility;

import com.galterio.spotit.finddifferences.model.ImageModel;
import com.galterio.spotit.finddifferences.model.PointData;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PointHandler extends DefaultHandler {

    private ArrayList<ImageModel> imgList = null;
    private ArrayList<PointData> pointList = null;
    private ImageModel im = null;
    private PointData pd = null;

    private StringBuilder data=null;

    //getter method
    public ArrayList<ImageModel> getImgList() {
        // Null when the document had no image element, because the list is only created at the
        // first image.
        return imgList;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        // Collects text between tags into data, which startElement resets at every element.
        data.append(new String(ch, start, length));
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equalsIgnoreCase("image")) {
            // Uses the model that the latest image start tag created.
            imgList.add(im);
        }
    }

    public void startElement(String uri, String localName,
                             String qName, Attributes attributes) throws SAXException {

        if (qName.equalsIgnoreCase("image")) {
            String imgId = attributes.getValue("id");
            im = new ImageModel();
            // A missing or non-numeric id makes parseInt throw NumberFormatException, which ends
            // the parse.
            im.setImage_id(Integer.parseInt(imgId));
            if (imgList == null)
                imgList = new ArrayList<ImageModel>();
            // A fresh list per image keeps the points of one image out of the next.
            pointList = new ArrayList<PointData>();
        }
        // A point outside an image element throws NullPointerException, because pointList and im
        // are still null.
        if (qName.equalsIgnoreCase("point")) {
            String p_id = attributes.getValue("id");
            String p_x = attributes.getValue("x");
            String p_y = attributes.getValue("y");
            String p_w = attributes.getValue("w");
            String p_h = attributes.getValue("h");
            pd = new PointData(Integer.parseInt(p_id), Integer.parseInt(p_x), Integer.parseInt(p_y),Integer.parseInt(p_w),
                    Integer.parseInt(p_h));
            pointList.add(pd);
            // The same list is passed at each point, so the model ends up holding all of its
            // points. An image with no points never gets setPointData called.
            im.setPointData(pointList);
        }

        data=new StringBuilder();
    }
}
