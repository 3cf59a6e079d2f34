package com.dalsazo.selfie.collage.Item;

/**
 * One divider line of a collage template, from (startX, startY) to (stopX, stopY), as set by the
 * Style templates.
 */
public class LineStyle {
    /**
     * Getters return float, but the setters take int, so values set through them are whole pixels.
     * The public fields can hold fractions.
     */
    public float startX,startY,stopX,stopY;

    public float getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public float getStopX() {
        return stopX;
    }

    public void setStopX(int stopX) {
        this.stopX = stopX;
    }

    public float getStopY() {
        return stopY;
    }

    public void setStopY(int stopY) {
        this.stopY = stopY;
    }
}
