/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.alverix.home.model.vo.god;

public final class god {
}
