package com.alverix.home.model.vo.item;

/**
 * 发件人对象
 */
public class SenderBean extends UserBean{
}
