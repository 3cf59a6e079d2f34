package com.dalsazo.selfie.app;

import com.dalsazo.selfie.filter.helper.MagicFilterType;
import com.dalsazo.selfie.model.Filter;

import java.util.List;

/**
 * types follows the order of ConstantsFilter.getAllFilter(), the order of the filter strip and of
 * the swipe. Each entry is the MagicFilterType whose ordinal is that filter's FilterID.
 */
public class Constants {
    /**
     * Built once, when the class is first loaded.
     */
    public static final MagicFilterType[] types = buildTypes();

    private static MagicFilterType[] buildTypes() {
        List<Filter> filters = ConstantsFilter.getAllFilter();
        MagicFilterType[] result = new MagicFilterType[filters.size()];
        for (int i = 0; i < filters.size(); i++) {
            // FilterID has to be a valid MagicFilterType ordinal, or class loading fails.
            // Reordering the enum changes which type each filter gets.
            result[i] = MagicFilterType.values()[filters.get(i).FilterID];
        }
        return result;
    }
}
