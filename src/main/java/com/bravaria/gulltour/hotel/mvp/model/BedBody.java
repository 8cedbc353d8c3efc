package com.bravaria.gulltour.hotel.mvp.model;

/**
 * 床型列表
 */
public class BedBody {
    /**
     * Every value is a String, including ids and the person count, so numbers must be turned into
     * text when this body is filled.
     */
    public String supplierId; //供应商id
    public String hotelId; //供应商酒店id
    public String checkIn; //入住时间(类型Y-m-d)
    public String checkOut;//离店时间(类型Y-m-d)
    public String persons;//入住人数
}
