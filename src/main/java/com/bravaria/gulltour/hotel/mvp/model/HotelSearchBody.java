/*
 * Plain holder for the parameters of one hotel search request: dates, price range, location,
 * keyword, filters, sort order and paging. It has public fields and no Parcel support.
 */
package com.bravaria.gulltour.hotel.mvp.model;

public class HotelSearchBody {
    public String checkIn; //入住时间
    public String checkOut;//离店时间
    public String price;//价格范围
    public String cityId;//酒店位置
    public String area; //周边搜索
    public String keyword; //关键词
    public String star;//星级
    public String facility;//设施代码
    public String place; //行政区域代码
    public String orderBy;//排序
    public String orderType; //排序类型
    /**
     * Paging starts at page 1 with 5 results per page unless set otherwise; the full constructor
     * overwrites both values.
     */
    public int page = 1; //分页
    public int pageSize = 5; //显示数量

    public HotelSearchBody() {
    }

    public HotelSearchBody(String checkIn, String checkOut, String price, String cityId, String area, String keyword, String star, String facility, String place, String orderBy, String orderType, int page, int pageSize) {
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.price = price;
        this.cityId = cityId;
        this.area = area;
        this.keyword = keyword;
        this.star = star;
        this.facility = facility;
        this.place = place;
        this.orderBy = orderBy;
        this.orderType = orderType;
        this.page = page;
        this.pageSize = pageSize;
    }
}
