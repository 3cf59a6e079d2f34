/*
 * Holds one collage layout as four lists that the template builders fill in step: cell outlines as
 * closed Paths, divider lines as LineStyle, and the top-left Point and InsideSize of each cell's
 * bounding box, so index i of the point and size lists describes path i. The accessors hand out
 * and replace the list references directly.
 */
package com.dalsazo.selfie.collage.Item;

import android.graphics.Path;
import android.graphics.Point;

import java.util.List;

public class Collage {
    public List<Path> mListPath;
    public List<LineStyle> mListLineStyle;
    public List<Point> point;
    public List<InsideSize> insideSize;

    public List<Path> getmListPath() {
        return mListPath;
    }

    public void setmListPath(List<Path> mListPath) {
        this.mListPath = mListPath;
    }

    public List<LineStyle> getmListLineStyle() {
        return mListLineStyle;
    }

    public void setmListLineStyle(List<LineStyle> mListLineStyle) {
        this.mListLineStyle = mListLineStyle;
    }

    public List<InsideSize> getInsideSize() {
        return insideSize;
    }

    public void setInsideSize(List<InsideSize> insideSize) {
        this.insideSize = insideSize;
    }

    public List<Point> getPoint() {
        return point;
    }

    public void setPoint(List<Point> point) {
        this.point = point;
    }
}
