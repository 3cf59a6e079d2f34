/*
 * Builds a two-by-two grid of equal cells for a w by h area. It returns the four cell paths in the
 * order top-left, top-right, bottom-left, bottom-right, one horizontal and one vertical divider of
 * full length, and each cell's bounding-box origin and size in that same order. The first cell's
 * size is also written to the verbose log.
 */
package com.dalsazo.selfie.collage.template;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.InsideSize;
import com.dalsazo.selfie.collage.Item.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class Style4 {



    public static Collage getPath(int w,int h){
        Collage CObject=new Collage();
        List<Path> pList=new ArrayList<>();
        List<LineStyle> listLine= new ArrayList<>();
        List<Point> listPoint=new ArrayList<>();
        List<InsideSize> iss=new ArrayList<>();
        Path p1 = new Path();
        p1.reset();
        p1.moveTo(w/2,0);
        p1.lineTo(0,0);
        p1.lineTo(0,h/2);
        p1.lineTo(w/2,h/2);
        p1.close();
        Path p2 = new Path();
        p2.reset();
        p2.moveTo(w,0);
        p2.lineTo(w/2,0);
        p2.lineTo(w/2,h/2);
        p2.lineTo(w,h/2);
        p2.close();
        Path p3 = new Path();
        p3.reset();
        p3.moveTo(w/2,h/2);
        p3.lineTo(0,h/2);
        p3.lineTo(0,h);
        p3.lineTo(w/2,h);
        p3.close();
        Path p4 = new Path();
        p4.reset();
        p4.moveTo(w,h/2);
        p4.lineTo(w/2,h/2);
        p4.lineTo(w/2,h);
        p4.lineTo(w,h);
        p4.close();
        pList.add(p1);
        pList.add(p2);
        pList.add(p3);
        pList.add(p4);
        LineStyle l1= new LineStyle();
        l1.setStartX(0);
        l1.setStartY(h/2);
        l1.setStopX(w);
        l1.setStopY(h/2);
//라인2
        LineStyle l2= new LineStyle();
        // The vertical divider spans the full height from 0 to h, crossing the horizontal one at
        // the grid centre.
        l2.setStartX(w/2);
        l2.setStartY(0);
        l2.setStopX(w/2);
        l2.setStopY(h);
        listLine.add(l1);
        listLine.add(l2);

        InsideSize iss1=new InsideSize();
        // The first cell divides as integers while the others divide as floats, so odd sizes
        // differ: w = 1081 gives 540.0 here and 540.5 for the other cells.
        iss1.setIsW(w/2);
        iss1.setIsH(h/2);
        Log.v("Style4"," w"+w/2+" h"+h/2);
        InsideSize iss2=new InsideSize();
        iss2.setIsW(w/2.0f);
        iss2.setIsH(h/2.0f);
        InsideSize iss3=new InsideSize();
        iss3.setIsW(w/2.0f);
        iss3.setIsH(h/2.0f);
        InsideSize iss4=new InsideSize();
        iss4.setIsW(w/2.0f);
        iss4.setIsH(h/2.0f);
        iss.add(iss1);
        iss.add(iss2);
        iss.add(iss3);
        iss.add(iss4);
        // Origins follow the path order (0,0), (w/2,0), (0,h/2), (w/2,h/2); the fourth point is
        // appended after the first three, which keeps that order.
        Point point=new Point();
        point.set(0,0);
        Point point2=new Point();
        point2.set(w/2,0);
        Point point3=new Point();
        point3.set(0,h/2);
        listPoint.add(point);
        listPoint.add(point2);
        listPoint.add(point3);
        Point point4=new Point();
        point4.set(w/2,h/2);
        listPoint.add(point4);
        CObject.setmListPath(pList);
        CObject.setmListLineStyle(listLine);
        CObject.setInsideSize(iss);
        CObject.setPoint(listPoint);
        return CObject;
    }

}
