/*
 * Builds a four-cell layout for a w by h area. A horizontal line at h/2 makes two rows, and a
 * slanted cut splits each row, running from x = w*2/3 at the row's top to x = w/3 at its bottom.
 * It returns the four cell paths, three divider lines, and each cell's bounding-box origin and
 * size in path order.
 */
package com.dalsazo.selfie.collage.template;

import android.graphics.Path;
import android.graphics.Point;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.InsideSize;
import com.dalsazo.selfie.collage.Item.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class Style5 {


    public static Collage getPath(int w,int h){
        Collage CObject=new Collage();
        List<Path> pList=new ArrayList<>();
        List<LineStyle> listLine= new ArrayList<>();
        List<Point> listPoint=new ArrayList<>();
        Path p1 = new Path();
        p1.reset();
        // The left cell is a trapezoid whose widest edge, at the top, reaches w*2/3, so its box is
        // w*2/3 wide.
        p1.moveTo(w*2/3,0);
        p1.lineTo(0,0);
        p1.lineTo(0,h/2);
        p1.lineTo(w/3,h/2);
        p1.close();
        Path p2 = new Path();
        p2.reset();
        p2.moveTo(w,0);
        p2.lineTo(w*2/3,0);
        // The right cell's box runs from x = w/3 to w, so it is also w*2/3 wide and overlaps the
        // left box by w/3.
        p2.lineTo(w/3,h/2);
        p2.lineTo(w,h/2);
        p2.close();
        Path p3 = new Path();
        p3.reset();
        p3.moveTo(w*2/3,h/2);
        p3.lineTo(0,h/2);
        p3.lineTo(0,h);
        p3.lineTo(w/3,h);
        p3.close();
        Path p4 = new Path();
        p4.reset();
        p4.moveTo(w,h/2);
        p4.lineTo(w*2/3,h/2);
        p4.lineTo(w/3,h);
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
        l2.setStartX(w*2/3);
        l2.setStartY(0);
        l2.setStopX(w/3);
        l2.setStopY(h/2);
        LineStyle l3= new LineStyle();
        l3.setStartX(w*2/3);
        l3.setStartY(h/2);
        l3.setStopX(w/3);
        l3.setStopY(h);
        listLine.add(l1);
        listLine.add(l2);
        listLine.add(l3);
        List<InsideSize> iss=new ArrayList<>();
        InsideSize iss1=new InsideSize();
        // All four boxes share one size, e.g. w = 900 and h = 1200 give 600 by 600, with the right
        // boxes starting at x = 300.
        iss1.setIsW(w*2/3);
        iss1.setIsH(h/2);
        InsideSize iss2=new InsideSize();
        iss2.setIsW(w*2/3);
        iss2.setIsH(h/2);
        InsideSize iss3=new InsideSize();
        iss3.setIsW(w*2/3);
        iss3.setIsH(h/2);
        InsideSize iss4=new InsideSize();
        iss4.setIsW(w*2/3);
        iss4.setIsH(h/2);
        iss.add(iss1);
        iss.add(iss2);
        iss.add(iss3);
        iss.add(iss4);
        Point point=new Point();
        point.set(0,0);
        Point point2=new Point();
        point2.set(w/3,0);
        Point point3=new Point();
        point3.set(0,h/2);
        listPoint.add(point);
        listPoint.add(point2);
        listPoint.add(point3);
        Point point4=new Point();
        point4.set(w/3,h/2);
        listPoint.add(point4);
        CObject.setmListPath(pList);
        CObject.setmListLineStyle(listLine);
        CObject.setInsideSize(iss);
        CObject.setPoint(listPoint);
        return CObject;
    }


}
