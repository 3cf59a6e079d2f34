/*
 * Maps a style index to a layout builder: 0 gives Style1, 1 Style4, 2 Style3, 3 Style2 and 4
 * Style5, so the index does not follow the class number.
 */
package com.dalsazo.selfie.collage.template;

import com.dalsazo.selfie.collage.Item.Collage;

public class TemplateHelper {

    public static Collage getCollageInfo(int style,int w,int h){
        Collage collageEx;
        switch (style){
            case 0:
                collageEx= Style1.getPath(w,h);
                break;
            case 1:
                collageEx= Style4.getPath(w,h);
                break;
            case 2:
                collageEx= Style3.getPath(w,h);
                break;
            case 3:
                collageEx= Style2.getPath(w,h);
                break;
            case 4:
                collageEx= Style5.getPath(w,h);
                break;
            // Any other index, e.g. -1 or 7, falls back to Style1.
            default:
                collageEx= Style1.getPath(w,h);
                break;
        }

        return collageEx;
    }

}
