/*
 * Describes one bookable series of a product: titles, booking limits, date and guest form
 * settings, pickup options, price, cost and refund text, validity, and two form-field descriptors.
 * All accessors are plain stores and returns with no validation. Ranges such as the minimum and
 * maximum booking count or day count are not enforced, and fields never set read as 0, false or
 * null. Several values come as a numeric code plus a display text, and this class does not keep
 * the two in step.
 */
package com.bravaria.gulltour.product.mvp.model;

import java.io.Serializable;

/**
 * Field names keep their mixed snake_case and camelCase spelling (orderStartDate,
 * isNeedPickAddress), which matters to any mapper that matches fields to keys by name.
 */
public class ProductSeries implements Serializable {

    private int id;
    private String title;
    private String title_local;
    private String title_en;
    /**
     * These are booking count bounds. Nothing here checks that min_book_count does not exceed
     * max_book_count, and an unset bound reads as 0.
     */
    private int max_book_count;
    private int min_book_count;
    /**
     * Numeric code whose display text is kept separately in get_type_text; setting one never
     * updates the other.
     */
    private int get_type;
    /**
     * The change time is text and is never parsed or checked here.
     */
    private String change_time;
    private int date_form_type;
    /**
     * Numeric code paired with enter_type_text, with no link between the two maintained here.
     */
    private int enter_type;
    /**
     * Lead time is split across types: pre_days is an int, while pre_hour and pick_pre_min are
     * Strings that a caller must parse.
     */
    private int pre_days;
    private int promotion_type;
    private int ticket_type;
    /**
     * The price is text, unlike the numeric counts around it, and an unset price is null rather
     * than 0.
     */
    private String price;
    /**
     * These day bounds are independent ints with no check that minimum_days is not above
     * maximum_days.
     */
    private int minimum_days;
    private int maximum_days;
    /**
     * Pickup service is an int code, separate from the isNeedPickAddress boolean and from the two
     * address strings, and nothing here ties them together.
     */
    private int pick_service;
    private String get_address;
    private String pick_address;
    private String pick_pre_min;
    private int guest_form_type;
    private String pre_hour;
    private String expenses_contain;
    private String expenses_not_contain;
    private String refund_rule_text;
    /**
     * Numeric refund rule held alongside refund_rule_text, which is kept as separate text.
     */
    private int refund_rule;
    private String age_rule_text;
    /**
     * Here the validity bounds are ints, unlike the Date fields of the same names in
     * ProductDetail, and this class states no unit for them.
     */
    private int validate_start;
    private int validate_end;
    /**
     * The order start date is a String, so any date handling is left to the caller.
     */
    private String orderStartDate;
    /**
     * Defaults to false when never set, as does can_sale, so a series read without these values
     * reports no pickup address needed and not saleable.
     */
    private boolean isNeedPickAddress;
    private boolean can_sale;
    private String get_type_text;
    private String enter_type_text;

    /**
     * Descriptors for the contact and guest forms. The guest form also has its separate int
     * guest_form_type, which is not derived from these fields.
     */
    private ContactFormFields contact_form_fields;
    private GuestFormFields guest_form_fields;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle_local(String title_local) {
        this.title_local = title_local;
    }

    public String getTitle_local() {
        return title_local;
    }

    public void setEnter_type(int enter_type) {
        this.enter_type = enter_type;
    }

    public int getEnter_type() {
        return enter_type;
    }

    public void setPre_days(int pre_days) {
        this.pre_days = pre_days;
    }

    public int getPre_days() {
        return pre_days;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setMin_book_count(int min_book_count) {
        this.min_book_count = min_book_count;
    }

    public int getMin_book_count() {
        return min_book_count;
    }

    public void setMax_book_count(int max_book_count) {
        this.max_book_count = max_book_count;
    }

    public int getMax_book_count() {
        return max_book_count;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public int getGet_type() {
        return get_type;
    }

    public void setDate_form_type(int date_form_type) {
        this.date_form_type = date_form_type;
    }

    public int getDate_form_type() {
        return date_form_type;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public void setTicket_type(int ticket_type) {
        this.ticket_type = ticket_type;
    }

    public int getTicket_type() {
        return ticket_type;
    }

    public void setMinimum_days(int minimum_days) {
        this.minimum_days = minimum_days;
    }

    public int getMinimum_days() {
        return minimum_days;
    }

    public void setMaximum_days(int maximum_days) {
        this.maximum_days = maximum_days;
    }

    public int getMaximum_days() {
        return maximum_days;
    }

    public void setGet_address(String get_address) {
        this.get_address = get_address;
    }

    public String getGet_address() {
        return get_address;
    }

    public void setPick_service(int pick_service) {
        this.pick_service = pick_service;
    }

    public int getPick_service() {
        return pick_service;
    }

    public void setPick_address(String pick_address) {
        this.pick_address = pick_address;
    }

    public String getPick_address() {
        return pick_address;
    }

    public void setPick_pre_min(String pick_pre_min) {
        this.pick_pre_min = pick_pre_min;
    }

    public String getPick_pre_min() {
        return pick_pre_min;
    }

    public void setGuest_form_type(int guest_form_type) {
        this.guest_form_type = guest_form_type;
    }

    public int getGuest_form_type() {
        return guest_form_type;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public String getChange_time() {
        return change_time;
    }

    public void setPre_hour(String pre_hour) {
        this.pre_hour = pre_hour;
    }

    public String getPre_hour() {
        return pre_hour;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setExpenses_contain(String expenses_contain) {
        this.expenses_contain = expenses_contain;
    }

    public String getExpenses_contain() {
        return expenses_contain;
    }

    public void setExpenses_not_contain(String expenses_not_contain) {
        this.expenses_not_contain = expenses_not_contain;
    }

    public String getExpenses_not_contain() {
        return expenses_not_contain;
    }

    public void setRefund_rule_text(String refund_rule_text) {
        this.refund_rule_text = refund_rule_text;
    }

    public String getRefund_rule_text() {
        return refund_rule_text;
    }

    public void setRefund_rule(int refund_rule) {
        this.refund_rule = refund_rule;
    }

    public int getRefund_rule() {
        return refund_rule;
    }

    public void setAge_rule_text(String age_rule_text) {
        this.age_rule_text = age_rule_text;
    }

    public String getAge_rule_text() {
        return age_rule_text;
    }

    public void setValidate_start(int validate_start) {
        this.validate_start = validate_start;
    }

    public int getValidate_start() {
        return validate_start;
    }

    public void setValidate_end(int validate_end) {
        this.validate_end = validate_end;
    }

    public int getValidate_end() {
        return validate_end;
    }

    public void setOrderStartDate(String orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public String getOrderStartDate() {
        return orderStartDate;
    }

    public void setIsNeedPickAddress(boolean isNeedPickAddress) {
        this.isNeedPickAddress = isNeedPickAddress;
    }

    public boolean getIsNeedPickAddress() {
        return isNeedPickAddress;
    }

    public void setCan_sale(boolean can_sale) {
        this.can_sale = can_sale;
    }

    public boolean getCan_sale() {
        return can_sale;
    }

    public void setGet_type_text(String get_type_text) {
        this.get_type_text = get_type_text;
    }

    public String getGet_type_text() {
        return get_type_text;
    }

    public void setEnter_type_text(String enter_type_text) {
        this.enter_type_text = enter_type_text;
    }

    public String getEnter_type_text() {
        return enter_type_text;
    }

    public void setContact_form_fields(ContactFormFields contact_form_fields) {
        this.contact_form_fields = contact_form_fields;
    }

    public ContactFormFields getContact_form_fields() {
        return contact_form_fields;
    }

    public void setGuest_form_fields(GuestFormFields guest_form_fields) {
        this.guest_form_fields = guest_form_fields;
    }

    public GuestFormFields getGuest_form_fields() {
        return guest_form_fields;
    }
}
