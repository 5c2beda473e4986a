/*
 * Callback contract for switching to a bottom-bar item and for opening the first item.
 */
package com.tencent.QQLottery.main.listener;

import com.tencent.QQLottery.main.card.block.BarItem;

/**
 * 路由接口，负责路由跳转指定路由{@code BarItem}
 */
public interface RouteListener {

    boolean onRouteChanged(BarItem pageConfig);

    void openFirstItem();

}
