package com.dalsazo.selfie.filter;

import com.dalsazo.selfie.R;
import com.dalsazo.selfie.app.ConstantsFilter;
import com.dalsazo.selfie.filter.helper.MagicFilterType;
import com.dalsazo.selfie.model.Filter;

/**
 * Name, thumbnail key and border colour of a filter, all read from ConstantsFilter by FilterID ==
 * type.ordinal().
 */
public class FilterTypeHelper {

    /**
     * Scans all filters on every call and returns null when no FilterID matches. The methods below
     * use the result directly, so every MagicFilterType needs a filter with its ordinal.
     */
    private static Filter getFilter(MagicFilterType type) {
        for (Filter filter : ConstantsFilter.getAllFilter()) {
            if (filter.FilterID == type.ordinal()) {
                return filter;
            }
        }
        return null;
    }

    public static int FilterType2Name(MagicFilterType type) {
        return getFilter(type).FilterName;
    }

    /**
     * The key of the asset filterthumb/mthumb/&lt;key&gt;.png.
     */
    public static String FilterType2Thumb(MagicFilterType type) {
        return getFilter(type).FilterThumb;
    }

    /**
     * One colour resource per FilterCategory (0, 1 or 2).
     */
    public static int FilterType2Color(MagicFilterType type) {
        // Any category other than 1 or 2 gets the category 0 colour.
        switch (getFilter(type).FilterCategory) {
            case 1:
                return R.color.filter_category1;
            case 2:
                return R.color.filter_category2;
            default:
                return R.color.filter_category0;
        }
    }
}
