/*
 * Mutable holder for four filter attributes, exposed both as public fields and through matching
 * getters and setters, so callers may read or write either way; the name, ID and category are ints
 * and only the thumbnail is a String.
 */
package com.dalsazo.selfie.model;

public class  Filter {
    public int FilterName;
    public String FilterThumb ;
    public int FilterID;
    public int FilterCategory;

    public Filter(int FilterName, String FilterThumb, int FilterID, int FilterCategory) {
        this.FilterName = FilterName;
        this.FilterThumb = FilterThumb;
        this.FilterID = FilterID;
        this.FilterCategory = FilterCategory;
    }

    /**
     * No-argument form leaves the three ints at zero and the thumbnail null until the setters run.
     */
    public Filter() {
    }

    public int getFilterName() {
        return FilterName;
    }

    public void setFilterName(int FilterName) {
        this.FilterName = FilterName;
    }

    public String getFilterThumb() {
        return FilterThumb;
    }

    public void setFilterThumb(String FilterThumb) {
        this.FilterThumb = FilterThumb;
    }

    public int getFilterID() {
        return FilterID;
    }

    public void setFilterID(int FilterID) {
        this.FilterID = FilterID;
    }

    public int getFilterCategory() {
        return FilterCategory;
    }

    public void setFilterCategory(int FilterCategory) {
        this.FilterCategory = FilterCategory;
    }
}
