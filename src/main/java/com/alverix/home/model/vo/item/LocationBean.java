package com.alverix.home.model.vo.item;

/**
 * Has no fields, as no caller fills a location; a login body with one sends it as {}.
 */
public class LocationBean {
}
