/*
 * Builds lists of Filter entries, each made from a string resource, a name string and two ints.
 * The third int runs through 0 to 61 with each value used exactly once, and the fourth is a group
 * number 0, 1 or 2. getAllFilter returns all 62 entries in one list, while getAllFilterByType
 * returns the entries of one group. The groups appear in both methods with the same entries in the
 * same order, so getAllFilter equals the three group lists joined, and a new filter has to be
 * added in both places to keep that true.
 */
package com.dalsazo.selfie.app;

import com.dalsazo.selfie.R;
import com.dalsazo.selfie.model.Filter;

import java.util.ArrayList;
import java.util.List;

public class ConstantsFilter {
    /**
     * Group 0 fills list indices 0 to 15, group 1 indices 16 to 43 and group 2 indices 44 to 61. A
     * list index is therefore not the third argument: filter_amaro sits at index 11 with value 12,
     * and filter_inkwell, value 11, sits at index 23.
     */
    public static List<Filter> getAllFilter() {
        List<Filter> AllFilter = new ArrayList<>();
        AllFilter.add(new Filter(R.string.filter_normal, "filter_normal", 0, 0));
        AllFilter.add(new Filter(R.string.filter_walden, "filter_walden", 1, 0));
        AllFilter.add(new Filter(R.string.filter_rise, "filter_rise", 2, 0));
        AllFilter.add(new Filter(R.string.filter_hudson, "filter_hudson", 3, 0));
        AllFilter.add(new Filter(R.string.filter_xproii, "filter_xproii", 4, 0));
        AllFilter.add(new Filter(R.string.filter_sierra, "filter_sierra", 5, 0));
        AllFilter.add(new Filter(R.string.filter_lomo, "filter_lomo", 6, 0));
        AllFilter.add(new Filter(R.string.filter_earlybird, "filter_earlybird", 7, 0));
        AllFilter.add(new Filter(R.string.filter_sutro, "filter_sutro", 8, 0));
        AllFilter.add(new Filter(R.string.filter_toaster, "filter_toaster", 9, 0));
        AllFilter.add(new Filter(R.string.filter_brannan, "filter_brannan", 10, 0));

        // The third argument jumps from 10 to 12 because 11 belongs to filter_inkwell in group 1.
        AllFilter.add(new Filter(R.string.filter_amaro, "filter_amaro", 12, 0));
        AllFilter.add(new Filter(R.string.filter_hefe, "filter_hefe", 13, 0));
        AllFilter.add(new Filter(R.string.filter_valencia, "filter_valencia", 14, 0));
        AllFilter.add(new Filter(R.string.filter_nashville, "filter_nashville", 15, 0));
        // 16 is skipped for the same reason, being used by filter_1977 in group 1, so group 0 has
        // 16 entries with gaps at 11 and 16.
        AllFilter.add(new Filter(R.string.filter_lordkelvin, "filter_lordkelvin", 17, 0));

        // Group 1 begins here, at list index 16.
        AllFilter.add(new Filter(R.string.filter_goldenhousse, "filter_goldenhousse", 18, 1));
        AllFilter.add(new Filter(R.string.filter_lemon, "filter_lemon", 19, 1));
        AllFilter.add(new Filter(R.string.filter_mystery, "filter_mystery", 20, 1));
        AllFilter.add(new Filter(R.string.filter_toes, "filter_toes", 21, 1));
        AllFilter.add(new Filter(R.string.kisskiss, "kisskiss", 22, 1));
        AllFilter.add(new Filter(R.string.spark, "spark", 23, 1));
        AllFilter.add(new Filter(R.string.lullabye, "lullabye", 24, 1));
        // These two entries carry the values missing from group 0 and come after lullabye, so list
        // order does not follow numeric order here.
        AllFilter.add(new Filter(R.string.filter_inkwell, "filter_inkwell", 11, 1));
        AllFilter.add(new Filter(R.string.filter_1977, "filter_1977", 16, 1));


        // From here the third argument rises by one per entry, from 25 to 43, closing group 1 at
        // 28 entries.
        AllFilter.add(new Filter(R.string.old_post_cards, "old_post_cards", 25, 1));
        AllFilter.add(new Filter(R.string.wild_at_heart, "wild_at_heart", 26, 1));
        AllFilter.add(new Filter(R.string.moth_wing, "moth_wing", 27, 1));
        AllFilter.add(new Filter(R.string.august_march, "august_march", 28, 1));
        AllFilter.add(new Filter(R.string.afterglow, "afterglow", 29, 1));
        AllFilter.add(new Filter(R.string.twin_lungs, "twin_lungs", 30, 1));
        AllFilter.add(new Filter(R.string.blood_orange, "blood_orange", 31, 1));
        AllFilter.add(new Filter(R.string.rivers_and_rain, "rivers_and_rain", 32, 1));
        AllFilter.add(new Filter(R.string.greenenvy, "greenenvy", 33, 1));
        AllFilter.add(new Filter(R.string.piston, "piston", 34, 1));
        AllFilter.add(new Filter(R.string.colddesert, "colddesert", 35, 1));
        AllFilter.add(new Filter(R.string.country, "country", 36, 1));
        AllFilter.add(new Filter(R.string.trains, "trains", 37, 1));
        AllFilter.add(new Filter(R.string.fogy_blue, "fogy_blue", 38, 1));
        AllFilter.add(new Filter(R.string.fresh_blue, "fresh_blue", 39, 1));
        AllFilter.add(new Filter(R.string.ghostinyourhead, "ghostinyourhead", 40, 1));
        AllFilter.add(new Filter(R.string.windowwarmth, "windowwarmth", 41, 1));
        AllFilter.add(new Filter(R.string.babyface, "babyface", 42, 1));
        AllFilter.add(new Filter(R.string.skyblue, "skyblue", 43, 1));

        // Group 2 starts at list index 44 with value 44, so for every blend entry the list index
        // equals the third argument. The resource names pad the number to two digits while the
        // name strings do not, as in blend_01 and blend1.
        AllFilter.add(new Filter(R.string.blend_01, "blend1", 44, 2));
        AllFilter.add(new Filter(R.string.blend_02, "blend2", 45, 2));
        AllFilter.add(new Filter(R.string.blend_03, "blend3", 46, 2));
        AllFilter.add(new Filter(R.string.blend_04, "blend4", 47, 2));
        AllFilter.add(new Filter(R.string.blend_05, "blend5", 48, 2));
        AllFilter.add(new Filter(R.string.blend_06, "blend6", 49, 2));
        AllFilter.add(new Filter(R.string.blend_07, "blend7", 50, 2));
        AllFilter.add(new Filter(R.string.blend_08, "blend8", 51, 2));
        AllFilter.add(new Filter(R.string.blend_09, "blend9", 52, 2));
        AllFilter.add(new Filter(R.string.blend_10, "blend10", 53, 2));
        AllFilter.add(new Filter(R.string.blend_11, "blend11", 54, 2));
        AllFilter.add(new Filter(R.string.blend_12, "blend12", 55, 2));
        AllFilter.add(new Filter(R.string.blend_13, "blend13", 56, 2));
        AllFilter.add(new Filter(R.string.blend_14, "blend14", 57, 2));
        AllFilter.add(new Filter(R.string.blend_15, "blend15", 58, 2));
        AllFilter.add(new Filter(R.string.blend_16, "blend16", 59, 2));
        AllFilter.add(new Filter(R.string.blend_17, "blend17", 60, 2));
        AllFilter.add(new Filter(R.string.blend_18, "blend18", 61, 2));


        // Each call builds a new list of 62 new Filter objects, so a caller may change it without
        // affecting later calls.
        return AllFilter;
    }
// type 0, 1 or 2 selects a filter group; any other type gives an empty list

    public static List<Filter> getAllFilterByType(int type) {
        List<Filter> AllFilter = new ArrayList<>();
        // Each case repeats one block of getAllFilter in the same order, so an index in a group
        // list plus that group's offset (0, 16 or 44) gives the index in the full list; type 1
        // index 7, filter_inkwell, is index 23 overall.
        switch (type) {
            // Type 0 yields 16 entries.
            case 0:

                AllFilter.add(new Filter(R.string.filter_normal, "filter_normal", 0, 0));
                AllFilter.add(new Filter(R.string.filter_walden, "filter_walden", 1, 0));
                AllFilter.add(new Filter(R.string.filter_rise, "filter_rise", 2, 0));
                AllFilter.add(new Filter(R.string.filter_hudson, "filter_hudson", 3, 0));
                AllFilter.add(new Filter(R.string.filter_xproii, "filter_xproii", 4, 0));
                AllFilter.add(new Filter(R.string.filter_sierra, "filter_sierra", 5, 0));
                AllFilter.add(new Filter(R.string.filter_lomo, "filter_lomo", 6, 0));
                AllFilter.add(new Filter(R.string.filter_earlybird, "filter_earlybird", 7, 0));
                AllFilter.add(new Filter(R.string.filter_sutro, "filter_sutro", 8, 0));
                AllFilter.add(new Filter(R.string.filter_toaster, "filter_toaster", 9, 0));
                AllFilter.add(new Filter(R.string.filter_brannan, "filter_brannan", 10, 0));

                AllFilter.add(new Filter(R.string.filter_amaro, "filter_amaro", 12, 0));
                AllFilter.add(new Filter(R.string.filter_hefe, "filter_hefe", 13, 0));
                AllFilter.add(new Filter(R.string.filter_valencia, "filter_valencia", 14, 0));
                AllFilter.add(new Filter(R.string.filter_nashville, "filter_nashville", 15, 0));
                AllFilter.add(new Filter(R.string.filter_lordkelvin, "filter_lordkelvin", 17, 0));
                break;
            // Type 1 yields 28 entries, including values 11 and 16 out of numeric order.
            case 1:
                AllFilter.add(new Filter(R.string.filter_goldenhousse, "filter_goldenhousse", 18, 1));
                AllFilter.add(new Filter(R.string.filter_lemon, "filter_lemon", 19, 1));
                AllFilter.add(new Filter(R.string.filter_mystery, "filter_mystery", 20, 1));
                AllFilter.add(new Filter(R.string.filter_toes, "filter_toes", 21, 1));
                AllFilter.add(new Filter(R.string.kisskiss, "kisskiss", 22, 1));
                AllFilter.add(new Filter(R.string.spark, "spark", 23, 1));
                AllFilter.add(new Filter(R.string.lullabye, "lullabye", 24, 1));
                AllFilter.add(new Filter(R.string.filter_inkwell, "filter_inkwell", 11, 1));
                AllFilter.add(new Filter(R.string.filter_1977, "filter_1977", 16, 1));

                AllFilter.add(new Filter(R.string.old_post_cards, "old_post_cards", 25, 1));
                AllFilter.add(new Filter(R.string.wild_at_heart, "wild_at_heart", 26, 1));
                AllFilter.add(new Filter(R.string.moth_wing, "moth_wing", 27, 1));
                AllFilter.add(new Filter(R.string.august_march, "august_march", 28, 1));
                AllFilter.add(new Filter(R.string.afterglow, "afterglow", 29, 1));
                AllFilter.add(new Filter(R.string.twin_lungs, "twin_lungs", 30, 1));
                AllFilter.add(new Filter(R.string.blood_orange, "blood_orange", 31, 1));
                AllFilter.add(new Filter(R.string.rivers_and_rain, "rivers_and_rain", 32, 1));
                AllFilter.add(new Filter(R.string.greenenvy, "greenenvy", 33, 1));
                AllFilter.add(new Filter(R.string.piston, "piston", 34, 1));
                AllFilter.add(new Filter(R.string.colddesert, "colddesert", 35, 1));
                AllFilter.add(new Filter(R.string.country, "country", 36, 1));
                AllFilter.add(new Filter(R.string.trains, "trains", 37, 1));
                AllFilter.add(new Filter(R.string.fogy_blue, "fogy_blue", 38, 1));
                AllFilter.add(new Filter(R.string.fresh_blue, "fresh_blue", 39, 1));
                AllFilter.add(new Filter(R.string.ghostinyourhead, "ghostinyourhead", 40, 1));
                AllFilter.add(new Filter(R.string.windowwarmth, "windowwarmth", 41, 1));
                AllFilter.add(new Filter(R.string.babyface, "babyface", 42, 1));
                AllFilter.add(new Filter(R.string.skyblue, "skyblue", 43, 1));


                break;
            // Type 2 yields 18 entries with values 44 to 61.
            case 2:

                AllFilter.add(new Filter(R.string.blend_01, "blend1", 44, 2));
                AllFilter.add(new Filter(R.string.blend_02, "blend2", 45, 2));
                AllFilter.add(new Filter(R.string.blend_03, "blend3", 46, 2));
                AllFilter.add(new Filter(R.string.blend_04, "blend4", 47, 2));
                AllFilter.add(new Filter(R.string.blend_05, "blend5", 48, 2));
                AllFilter.add(new Filter(R.string.blend_06, "blend6", 49, 2));
                AllFilter.add(new Filter(R.string.blend_07, "blend7", 50, 2));
                AllFilter.add(new Filter(R.string.blend_08, "blend8", 51, 2));
                AllFilter.add(new Filter(R.string.blend_09, "blend9", 52, 2));
                AllFilter.add(new Filter(R.string.blend_10, "blend10", 53, 2));
                AllFilter.add(new Filter(R.string.blend_11, "blend11", 54, 2));
                AllFilter.add(new Filter(R.string.blend_12, "blend12", 55, 2));
                AllFilter.add(new Filter(R.string.blend_13, "blend13", 56, 2));
                AllFilter.add(new Filter(R.string.blend_14, "blend14", 57, 2));
                AllFilter.add(new Filter(R.string.blend_15, "blend15", 58, 2));
                AllFilter.add(new Filter(R.string.blend_16, "blend16", 59, 2));
                AllFilter.add(new Filter(R.string.blend_17, "blend17", 60, 2));
                AllFilter.add(new Filter(R.string.blend_18, "blend18", 61, 2));
                break;

        }


        // The returned list is always new and never null; for an unmatched type it is simply
        // empty.
        return AllFilter;
    }
}
