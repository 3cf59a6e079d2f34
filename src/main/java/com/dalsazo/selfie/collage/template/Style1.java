/*
 * Builds a three-cell layout for a w by h area. A slanted cut from (0, h*2/3) up to (w, h/3)
 * separates a top cell, and a vertical cut from the middle of that cut splits the bottom into left
 * and right cells. It returns the cell paths, the two divider lines, and each cell's bounding-box
 * origin and size, all in the same index order.
 */
package com.dalsazo.selfie.collage.template;

import android.graphics.Path;
import android.graphics.Point;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.InsideSize;
import com.dalsazo.selfie.collage.Item.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class Style1 {



    public static Collage getPath(int w,int h){
        Collage CObject=new Collage();
        List<Path> pList=new ArrayList<>();
        List<LineStyle> listLine= new ArrayList<>();
        List<Point> listPoint=new ArrayList<>();
        Path p1 = new Path();
        p1.reset();
        p1.moveTo(w,0);
        p1.lineTo(w,h/3);
        p1.lineTo(0,h*2/3);
        p1.lineTo(0,0);
        p1.close();
        Path p2 = new Path();
        p2.reset();
        // The slanted cut crosses x = w/2 at y = h/2, which is where the vertical divider and both
        // lower cells start.
        p2.moveTo(w/2,h/2);
        p2.lineTo(w/2,h);
        p2.lineTo(0,h);
        p2.lineTo(0,h*2/3);
        p2.close();
        Path p3 = new Path();
        p3.reset();
        p3.moveTo(w/2,h/2);
        p3.lineTo(w/2,h);
        p3.lineTo(w,h);
        p3.lineTo(w,h/3);
        p3.close();
        pList.add(p1);
        pList.add(p2);
        pList.add(p3);
        LineStyle l1= new LineStyle();
        l1.setStartX(0);
        l1.setStartY(h*2/3);
        l1.setStopX(w);
        l1.setStopY(h/3);
//라인2
        LineStyle l2= new LineStyle();
        l2.setStartX(w/2);
        l2.setStartY(h/2);
        l2.setStopX(w/2);
        l2.setStopY(h);
        listLine.add(l1);
        listLine.add(l2);
        List<InsideSize> iss=new ArrayList<>();
        InsideSize iss1=new InsideSize();
        iss1.setIsW(w);
        // The top cell reaches down to the cut's lower end at h*2/3.
        iss1.setIsH(h*2/3);
        InsideSize iss2=new InsideSize();
        iss2.setIsW(w/2);
        iss2.setIsH(h/2);
        InsideSize iss3=new InsideSize();
        iss3.setIsW(w/2);
        // The right cell spans h/3 to h; computing h/3 first can round differently from h*2/3,
        // e.g. h = 1001 gives 666 here and 667 for the top cell.
        iss3.setIsH(h/3*2);
        iss.add(iss1);
        iss.add(iss2);
        iss.add(iss3);
        Point point=new Point();
        point.set(0,0);
        Point point2=new Point();
        point2.set(0,h/2);
        Point point3=new Point();
        // The right cell's box starts at h/3, where the slanted cut meets the right edge.
        point3.set(w/2,h/3);
        listPoint.add(point);
        listPoint.add(point2);
        listPoint.add(point3);
        CObject.setmListPath(pList);
        CObject.setmListLineStyle(listLine);
        CObject.setInsideSize(iss);
        CObject.setPoint(listPoint);
        return CObject;
    }

}
