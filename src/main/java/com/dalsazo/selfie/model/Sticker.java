package com.dalsazo.selfie.model;

/**
 * One sticker picture; the path is relative to the assets folder, e.g. "sticker/1.png".
 */
public class Sticker {
    private String path;

    /**
     * The path is stored as given. Nothing checks that the asset exists.
     */
    public Sticker(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
