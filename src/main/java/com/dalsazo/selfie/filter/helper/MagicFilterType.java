/*
 * Lists the app's filters, and each constant's position is data. FilterTypeHelper finds a filter's
 * name, thumbnail and colour by comparing FilterID with ordinal(). GPUImageFilter derives a tint
 * hue from ordinal() and the constant count. So inserting, removing or reordering constants
 * changes which Filter each one matches and shifts every tint.
 */
package com.dalsazo.selfie.filter.helper;

/**
 * One constant per filter of ConstantsFilter.getAllFilter(), declared in FilterID order so that
 * ordinal() equals the filter's FilterID.
 */
public enum MagicFilterType {
    /**
     * Must stay first, because GPUImageFilter skips the tint only for ordinal 0, so NONE draws
     * through the identity matrix.
     */
    NONE,               // 0
    WALDEN,             // 1
    RISE,               // 2
    HUDSON,             // 3
    XPROII,             // 4
    SIERRA,             // 5
    LOMO,               // 6
    EARLYBIRD,          // 7
    SUTRO,              // 8
    TOASTER,            // 9
    BRANNAN,            // 10
    INKWELL,            // 11
    AMARO,              // 12
    HEFE,               // 13
    VALENCIA,           // 14
    NASHVILLE,          // 15
    N1977,              // 16
    LORDKELVIN,         // 17
    GOLDENHOUSSE,       // 18
    LEMON,              // 19
    MYSTERY,            // 20
    TOES,               // 21
    KISSKISS,           // 22
    SPARK,              // 23
    LULLABYE,           // 24
    OLD_POST_CARDS,     // 25
    WILD_AT_HEART,      // 26
    MOTH_WING,          // 27
    AUGUST_MARCH,       // 28
    AFTERGLOW,          // 29
    TWIN_LUNGS,         // 30
    BLOOD_ORANGE,       // 31
    RIVERS_AND_RAIN,    // 32
    GREENENVY,          // 33
    PISTON,             // 34
    COLDDESERT,         // 35
    COUNTRY,            // 36
    TRAINS,             // 37
    FOGY_BLUE,          // 38
    FRESH_BLUE,         // 39
    GHOSTINYOURHEAD,    // 40
    WINDOWWARMTH,       // 41
    BABYFACE,           // 42
    SKYBLUE,            // 43
    BLEND1,             // 44
    BLEND2,             // 45
    BLEND3,             // 46
    BLEND4,             // 47
    BLEND5,             // 48
    BLEND6,             // 49
    BLEND7,             // 50
    BLEND8,             // 51
    BLEND9,             // 52
    BLEND10,            // 53
    BLEND11,            // 54
    BLEND12,            // 55
    BLEND13,            // 56
    BLEND14,            // 57
    BLEND15,            // 58
    BLEND16,            // 59
    BLEND17,            // 60
    /**
     * With these 62 constants the hue step is 360 / 62, about 5.8 degrees, so LOMO (6) gets about
     * 34.8 degrees; adding a constant changes the step for every tinted filter.
     */
    BLEND18             // 61
}
