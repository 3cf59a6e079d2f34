/*
 * Stores the width and height of one cell's bounding box as floats, filled in per cell by the
 * template builders.
 */
package com.dalsazo.selfie.collage.Item;

public class InsideSize {
    public float isW,isH;

    public float getIsW() {
        return isW;
    }

    public void setIsW(float isW) {
        this.isW = isW;
    }

    public float getIsH() {
        return isH;
    }

    public void setIsH(float isH) {
        this.isH = isH;
    }
}
