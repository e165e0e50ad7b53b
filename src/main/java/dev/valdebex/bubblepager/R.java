package dev.valdebex.bubblepager;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int backup_rules = 2131558400;
        public static final int data_extraction_rules = 2131558401;

        private xml() {
        }
    }

    public static final class font {
        public static final int jost_medium = 2131034112;

        private font() {
        }
    }

    public static final class style {
        public static final int Theme_BubblePager = 2131427334;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361793;

        private string() {
        }
    }

    public static final class color {
        public static final int black = 2130837506;
        public static final int purple_200 = 2130837509;
        public static final int purple_500 = 2130837510;
        public static final int purple_700 = 2130837511;
        public static final int teal_200 = 2130837512;
        public static final int teal_700 = 2130837513;
        public static final int white = 2130837516;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131296256;
        public static final int ic_launcher_round = 2131296257;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ic_bookmark_interests = 2130968577;
        public static final int ic_interests = 2130968578;
        public static final int ic_launcher_background = 2130968579;
        public static final int ic_launcher_foreground = 2130968580;
        public static final int ic_local_stories = 2130968581;
        public static final int ic_right = 2130968582;
        public static final int ic_save_stories = 2130968583;

        private drawable() {
        }
    }
}
