package com.mikepenz.iconics.typeface.library.iconics;

public final class R {

    private R() {
    }

    public static final class font {
        public static int materialdesignicon_font_v2_3_54 = 2131296256;
        public static int phosphor_font_v1_4_0 = 2131296257;

        private font() {
        }
    }

    public static final class string {
        public static int Iconics_version = 2131886080;
        public static int define_FontAwesome = 2131886173;
        public static int define_font_MaterialDesignIcon = 2131886174;
        public static int define_font_Phosphor = 2131886175;
        public static int library_FontAwesome_author = 2131886270;
        public static int library_FontAwesome_authorWebsite = 2131886271;
        public static int library_FontAwesome_isOpenSource = 2131886272;
        public static int library_FontAwesome_libraryDescription = 2131886273;
        public static int library_FontAwesome_libraryName = 2131886274;
        public static int library_FontAwesome_libraryVersion = 2131886275;
        public static int library_FontAwesome_libraryWebsite = 2131886276;
        public static int library_FontAwesome_licenseId = 2131886277;
        public static int library_FontAwesome_repositoryLink = 2131886278;
        public static int library_FontAwesome_year = 2131886279;

        private string() {
        }
    }
}
