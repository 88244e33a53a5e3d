/*
 * Declares no state or behaviour, so instances differ only by type and identity.
 */
package com.almerex.bigdata.model;

public class EmptyItem {
}
