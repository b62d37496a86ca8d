package com.dalririo.zcmj.home.model;

import java.util.List;

/**
 * The home page (/template/homepageActivity): navigation menus, banners, recommendation blocks.
 */
public class HomeBean {
    /**
     * Each list can be null when the server's answer lacks its key; nothing here fills in
     * defaults.
     */
    private List<NavigationTemplateDtosBean> navigationTemplateDtos;
    private List<BannerBean> banner;
    private List<GoodsListBean> goodsList;

    /**
     * A navigation menu.
     */
    public static class NavigationTemplateDtosBean {
        /**
         * The entries of this menu, in the order the server sends them.
         */
        private List<ModuleDtosBean> moduleDtos;

        public List<ModuleDtosBean> getModuleDtos() {
            return moduleDtos;
        }

        /**
         * A navigation entry.
         */
        public static class ModuleDtosBean {
            private int id;
            private String moduleName;
            private String iconUrl;

            public int getId() {
                return id;
            }

            public String getModuleName() {
                return moduleName;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }

    /**
     * A banner, opening its module's goods (fields as a navigation entry).
     */
    public static class BannerBean extends NavigationTemplateDtosBean.ModuleDtosBean {
    }

    /**
     * A recommendation block.
     */
    public static class GoodsListBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
