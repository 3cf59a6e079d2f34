/*
 * Builds a three-cell layout for a w by h area: a full-width top half, and a bottom half split
 * down the middle. It returns the cell paths, a horizontal and a vertical divider, and each cell's
 * bounding-box origin and size, with all lists in the same index order.
 */
package com.dalsazo.selfie.collage.template;

import android.graphics.Path;
import android.graphics.Point;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.InsideSize;
import com.dalsazo.selfie.collage.Item.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class Style3 {



    public static Collage getPath(int w,int h){
        Collage CObject=new Collage();
        List<Path> pList=new ArrayList<>();
        List<LineStyle> listLine= new ArrayList<>();
        List<Point> listPoint=new ArrayList<>();
        Path p1 = new Path();
        p1.reset();
        p1.moveTo(w,0);
        p1.lineTo(w,h/2);
        p1.lineTo(0,h/2);
        p1.lineTo(0,0);
        p1.close();
        Path p2 = new Path();
        p2.reset();
        p2.moveTo(w,h/2);
        p2.lineTo(w,h);
        p2.lineTo(w/2,h);
        p2.lineTo(w/2,h/2);
        p2.close();
        Path p3 = new Path();
        p3.reset();
        p3.moveTo(w/2,h/2);
        p3.lineTo(w/2,h);
        p3.lineTo(0,h);
        p3.lineTo(0,h/2);
        p3.close();

        pList.add(p1);
        // The bottom-left cell p3 is added before p2, so index 1 lines up with the point (0, h/2)
        // and index 2 with (w/2, h/2).
        pList.add(p3);
        pList.add(p2);
        LineStyle l1= new LineStyle();
        l1.setStartX(0);
        l1.setStartY(h/2);
        l1.setStopX(w);
        l1.setStopY(h/2);
//라인2
        LineStyle l2= new LineStyle();
        // The vertical divider runs only through the bottom half, from the middle line at h/2 down
        // to h.
        l2.setStartX(w/2);
        l2.setStartY(h/2);
        l2.setStopX(w/2);
        l2.setStopY(h);
        listLine.add(l1);
        listLine.add(l2);
        List<InsideSize> iss=new ArrayList<>();
        InsideSize iss1=new InsideSize();
        iss1.setIsW(w);
        // The halves use integer division, e.g. w = 1080 and h = 1440 give 1080 by 720 here and
        // 540 by 720 for each lower cell.
        iss1.setIsH(h/2);
        InsideSize iss2=new InsideSize();
        iss2.setIsW(w/2);
        iss2.setIsH(h/2);
        InsideSize iss3=new InsideSize();
        iss3.setIsW(w/2);
        iss3.setIsH(h/2);
        iss.add(iss1);
        iss.add(iss2);
        iss.add(iss3);
        Point point=new Point();
        point.set(0,0);
        Point point2=new Point();
        point2.set(0,h/2);
        Point point3=new Point();
        point3.set(w/2,h/2);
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
