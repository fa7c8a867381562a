package com.alverix.home.model.vo.item;

/**
 * Has no fields, as nothing reads the event_checker data; it is dropped when this bean is filled.
 */
public class EventCheckerBean {
}
