package com.mivetec;

/**
 * View ids that the drawer and portal screens look up, as the layouts' R.id values.
 */
public final class Identifiers {
    private Identifiers() {
    }

    public static final class Ids {
        public static final int connectionState = R.id.connectionState;
        public static final int mainWebView = R.id.mainWebView;
        public static final int refreshButton = R.id.refreshButton;
        public static final int drawerLayout = R.id.drawerLayout;
        public static final int toolbar = R.id.toolbar;
        public static final int leftDrawer = R.id.leftDrawer;
        public static final int imageIcon = R.id.imageIcon;
        public static final int itemTitle = R.id.itemTitle;

        private Ids() {
        }
    }
}
