package com.dradano.entity;

import java.util.List;

/**
 * A main category of the old category screen, with its child categories.
 */
public class MainCategoryEntity extends CategoryEntity {
    public List<ChildCateEntity> childs;

    public List<ChildCateEntity> getChilds() {
        return childs;
    }
}
