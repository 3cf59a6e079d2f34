/*
 * Builds a two-cell layout for a w by h area, split by one slanted cut from (0, h/3) on the left
 * to (w, h*2/3) on the right. It returns both cell paths, the single divider line, and each cell's
 * bounding-box origin and size in path order.
 */
package com.dalsazo.selfie.collage.template;

import android.graphics.Path;
import android.graphics.Point;

import com.dalsazo.selfie.collage.Item.Collage;
import com.dalsazo.selfie.collage.Item.InsideSize;
import com.dalsazo.selfie.collage.Item.LineStyle;

import java.util.ArrayList;
import java.util.List;

public class Style2 {

    public static Collage getPath(int w,int h){
        Collage CObject=new Collage();
        List<Path> pList=new ArrayList<>();
        List<LineStyle> listLine= new ArrayList<>();
        List<Point> listPoint=new ArrayList<>();
        Path p1 = new Path();
        p1.reset();
        p1.moveTo(0,0);
        p1.lineTo(w,0);
        p1.lineTo(w,h*2/3);
        p1.lineTo(0,h/3);
        p1.close();

        Path p2 = new Path();
        p2.reset();

        // Starting at the right end of the cut closes the lower cell along the same diagonal that
        // bounds the upper one.
        p2.moveTo(w,h/3*2);
        p2.lineTo(w,h);
        p2.lineTo(0,h);
        p2.lineTo(0,h/3);
        p2.close();

        pList.add(p1);
        pList.add(p2);
        LineStyle l1= new LineStyle();
        l1.setStartX(0);
        l1.setStartY(h/3);
        l1.setStopX(w);
        l1.setStopY(h/3*2);
        listLine.add(l1);
        List<InsideSize> iss=new ArrayList<>();
        InsideSize iss1=new InsideSize();
        iss1.setIsW(w);
        // Each cell spans two thirds of the height, like p1 from 0 to h*2/3 and p2 from h/3 to h.
        iss1.setIsH(h*2/3);
        InsideSize iss2=new InsideSize();
        iss2.setIsW(w);
        iss2.setIsH(h*2/3);
        iss.add(iss1);
        iss.add(iss2);
        Point point=new Point();
        point.set(0,0);
        Point point2=new Point();
        // The lower cell's box starts where the cut meets the left edge, e.g. h = 1200 gives y =
        // 400 and a box 800 high.
        point2.set(0,h/3);
        listPoint.add(point);
        listPoint.add(point2);
        CObject.setmListPath(pList);
        CObject.setmListLineStyle(listLine);
        CObject.setInsideSize(iss);
        CObject.setPoint(listPoint);
        return CObject;
    }
}
