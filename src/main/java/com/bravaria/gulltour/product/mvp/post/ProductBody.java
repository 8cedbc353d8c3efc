/*
 * Holds the product-list filters and paging that ProductPresenter.actionProducts turns into
 * request parameters. String filters left null or empty are dropped there, while page (default 1)
 * and pageSize (default 5) are always sent.
 */
package com.bravaria.gulltour.product.mvp.post;

/**
 * productPresenter使用的请求参数bean
 */

public class ProductBody  {
    public String nation;//国家
    public String area;//地区
    public String category;//大分类
    public String subcategory;//小分类
    public String sort;//排序
    public String promotion;//推荐
    public int page = 1;//页码
    public int pageSize = 5;//每页数目

    public ProductBody(String nation,  String area, String category, String subcategory, String sort, String promotion, int page, int pageSize) {
        this.nation = nation;
        this.area = area;
        this.category = category;
        this.subcategory = subcategory;
        this.sort = sort;
        this.promotion = promotion;
        this.page = page;
        this.pageSize = pageSize;
    }

    public ProductBody() {
    }
}
