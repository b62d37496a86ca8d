/*
 * View-holder model for the home page's first item, typed on module beans, that also carries one
 * navigation template bean alongside them.
 */
package com.dalririo.zcmj.home.model;

import function.model.BaseViewHolderModel;

//首页首个item显示类型类
public class HomeFirstItemModel extends BaseViewHolderModel<HomeBean.NavigationTemplateDtosBean.ModuleDtosBean> {
    /**
     * Stays null until setNavigationMenuBean runs, and the getter returns whatever reference was
     * last set.
     */
    private HomeBean.NavigationTemplateDtosBean navigationMenu = null;

    public HomeFirstItemModel() {

    }

    public void setNavigationMenuBean(HomeBean.NavigationTemplateDtosBean navigationMenuBean) {
        navigationMenu = navigationMenuBean;
    }

    public HomeBean.NavigationTemplateDtosBean getNavigationMenuBean() {
        return navigationMenu;
    }

}
