package com.bravaria.gulltour.order;

import com.bravaria.gulltour.order.mvp.model.Ticket;

/**
 * A chosen ticket with its count and the option text it was picked with. It travels between the
 * ticket picker and the order form through EventBus only.
 */
public class TicketEntity {
    public Ticket ticket;
    public int count;
    public String description;
}
