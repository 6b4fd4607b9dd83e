/*
 * Callback that receives a SwipeMenu and fills in its contents.
 */
package com.dorvevo.swipemenulistview;

/**
 * swipe菜单创建
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
