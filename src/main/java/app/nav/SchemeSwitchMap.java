/*
 * Builds int lookup tables once, when the class is first loaded, by mapping enum positions to
 * small case numbers starting at 1. The first table covers DeepLinkAction positions 0 to 31; the
 * second covers MypageMenuItem, giving APP_INFORMATION the number 1. Only the MypageMenuItem table
 * is stored in SWITCH_MAP, so code reading SWITCH_MAP[item.ordinal()] sees 1 for APP_INFORMATION
 * and 0, the unset value, for every other menu item.
 */
package app.nav;

import app.menu.MypageMenuItem;
import app.playback.DeepLinkAction;

/** Ordinal lookup tables used by switch statements over enums. */
public abstract class SchemeSwitchMap {
    /**
     * Indexed by MypageMenuItem.ordinal(); entries left at 0 match no case label, so a switch over
     * them falls to its default.
     */
    public static final int[] SWITCH_MAP;

    static {
        // Sized by the number of DeepLinkAction constants, while the tries below write fixed indexes 0
        // to 31, so this block requires at least 32 constants; with fewer, the out-of-range write
        // is not a NoSuchFieldError and escapes the catch, failing class initialization.
        int[] schemeMap = new int[DeepLinkAction.values().length];
        try {
            // Each slot gets its index plus one, so index 0 maps to 1 and index 31 maps to 32.
            schemeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading a named enum constant is the step that can raise NoSuchFieldError when that
            // constant is missing at run time; the empty catch then skips only this one assignment
            // and leaves the slot at 0.
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[22] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[23] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[24] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[25] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[26] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[27] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[28] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[29] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            schemeMap[30] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            DeepLinkAction scheme = DeepLinkAction.UNKNOWN_SCHEME;
            // The last DeepLinkAction slot written; its value of 32 follows the index-plus-one rule.
            schemeMap[31] = 32;
        } catch (NoSuchFieldError e) {}
        // Sized by MypageMenuItem.values(), so any ordinal of that enum is a valid index.
        int[] menuItemMap = new int[MypageMenuItem.values().length];
        try {
            // APP_INFORMATION gets 1, so a switch case labelled 1 matches this item alone.
            menuItemMap[MypageMenuItem.APP_INFORMATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // SWITCH_MAP is final and set exactly once here, so its contents are fixed for the life of
        // the class.
        SWITCH_MAP = menuItemMap;
    }
}
