package com.bravaria.gulltour.order.mvp.model;

/**
 * An option that cannot be chosen. Attribute keeps the list as the server sends it; nothing reads
 * its entries.
 */
public class InactiveAttribute {
}
