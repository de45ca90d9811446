/*
 * Holds one menu item's title, icon resource id and numeric id in public fields with plain getters
 * and setters.
 */
package com.dradano.chat.entity;

public class MenuEntity {
    public long menuId;
    public String menuTitle;
    public int menuIconRes;

    /**
     * Leaves menuId at its default 0 until setMenuId is called.
     */
    public MenuEntity(String title, int iconRes) {
        this.menuTitle = title;
        this.menuIconRes = iconRes;
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }

    public void setMenuIconRes(int menuIconRes) {
        this.menuIconRes = menuIconRes;
    }
}
