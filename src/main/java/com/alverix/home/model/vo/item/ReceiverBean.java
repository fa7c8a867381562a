package com.alverix.home.model.vo.item;

/**
 * 收件人对象
 */
public class ReceiverBean extends UserBean {
}
