/*
 * Declares no members; LoginedUserBean holds one in its shipaddress field.
 */
package com.alverix.home.model.vo.item;

public class ShipaddressBean {
}
