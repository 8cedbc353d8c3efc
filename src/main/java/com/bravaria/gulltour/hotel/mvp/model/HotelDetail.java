/*
 * Holds the full record of one hotel and moves it between Android components through a Parcel.
 * Plain fields and getter/setter pairs carry the data. The Parcel constructor and writeToParcel
 * convert the record to and from a flat stream, and CREATOR is how the platform calls that
 * constructor. Both methods must handle the same fields in the same order with matching read and
 * write calls, because a Parcel keeps no field names and one shift garbles every later value. The
 * nearby list holds more HotelDetail objects, so a parcel of one hotel also carries the full
 * records of its neighbours.
 */
package com.bravaria.gulltour.hotel.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravaria.gulltour.product.mvp.model.ProuctDetailUrl;
import com.bravaria.share.bean.ShareEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情
 */

public class HotelDetail implements Parcelable{
    private int id;
    private String code;
    private String title;
    private String title_pinyin;
    private String title_local;
    private String title_en;
    private String seo_title;
    private String seo_keyword;
    private String seo_description;
    private String seo_url;
    private String address;
    private String address_cn;
    private String address_en;
    private int star;
    private int accomentdation_type;
    private int nation_id;
    private int city_id;
    private int area_id;
    /**
     * Coordinates are kept as strings and parcelled with writeString, so this class does no
     * numeric parsing or range check on them.
     */
    private String latitude;
    private String longitude;
    /**
     * This is the only floating-point field; it is parcelled with writeDouble and read with
     * readDouble, and the two calls must stay paired.
     */
    private double price;
    private int sales_count_total;
    private String sales_count;
    private int promotion_type;
    private String is_translated;
    private String status;
    private String sort;
    private int comment_count;
    private int ctrip_id;
    private String content;
    private int supplier_count;
    private String rating;
    private String checkin_time;
    private String checkout_time;
    private String food_service_description;
    private String traffic;
    private String service_languages;
    /**
     * Parcelled as a list of strings; the getter exposes it as a List while the setter takes an
     * ArrayList.
     */
    private ArrayList<String> payment_cards;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String mapUrl;
    private String url;
    private ArrayList<String> images;
    /**
     * facility_name_arr and facility hold Facility items and travel through the parcel with
     * Facility.CREATOR. facility_arr holds plain integers and is not in the parcel sequence, so it
     * is null in a copy rebuilt from a Parcel.
     */
    private ArrayList<Facility> facility_name_arr;
    private ArrayList<Integer> facility_arr;
    private ArrayList<Facility> facility;
    private String nation_name;
    private String city_name;
    private String service_language;
    /**
     * Maps a string key to a list of Surround items; it is written with writeMap and read with
     * readHashMap, so a copy rebuilt from a Parcel holds a HashMap whatever map type was set.
     */
    private Map<String, List<Surround>> surroundingData;
    /**
     * Parcelled as one Serializable object rather than as an int list, so the reading side casts
     * the result back to ArrayList<Integer>.
     */
    private ArrayList<Integer> surroundSort;
    /**
     * Holds whole HotelDetail records, so parcelling one hotel recurses through each neighbour and
     * through that neighbour's own nearby list.
     */
    private ArrayList<HotelDetail> nearby;
    /**
     * Like suppliers below, this field is outside the parcel sequence and is null after a round
     * trip through a Parcel.
     */
    private ProuctDetailUrl commentData;
    private ArrayList<Integer> suppliers;
    private ShareEntity share;

    private String thumb;

    /**
     * Leaves every field at its default (0, 0.0 or null) for the setters to fill in; unlike the
     * Parcel constructor, it reads nothing.
     */
    public HotelDetail() {
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Rebuilds a hotel from a Parcel filled by writeToParcel, reading each value in the exact
     * order that method wrote it. A Parcel keeps no field names, so a new field needs its read
     * here and its write there at the same position. Example: if writeToParcel gained an int after
     * id and this constructor did not, the string read for code would start at that int, and every
     * later field would be read from the wrong place.
     */
    protected HotelDetail(Parcel in) {
        id = in.readInt();
        code = in.readString();
        title = in.readString();
        title_pinyin = in.readString();
        title_local = in.readString();
        title_en = in.readString();
        seo_title = in.readString();
        seo_keyword = in.readString();
        seo_description = in.readString();
        seo_url = in.readString();
        address = in.readString();
        address_cn = in.readString();
        address_en = in.readString();
        star = in.readInt();
        accomentdation_type = in.readInt();
        nation_id = in.readInt();
        city_id = in.readInt();
        area_id = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
        price = in.readDouble();
        sales_count_total = in.readInt();
        sales_count = in.readString();
        promotion_type = in.readInt();
        is_translated = in.readString();
        status = in.readString();
        sort = in.readString();
        comment_count = in.readInt();
        ctrip_id = in.readInt();
        content = in.readString();
        supplier_count = in.readInt();
        rating = in.readString();
        checkin_time = in.readString();
        checkout_time = in.readString();
        food_service_description = in.readString();
        traffic = in.readString();
        service_languages = in.readString();
        // createStringArrayList returns null when the writer wrote a null list, so in that case
        // payment_cards stays null rather than empty.
        payment_cards = in.createStringArrayList();
        created_at = in.readString();
        updated_at = in.readString();
        deleted_at = in.readString();
        mapUrl = in.readString();
        url = in.readString();
        images = in.createStringArrayList();
        // Both Facility lists are rebuilt with Facility.CREATOR, matching the writeTypedList calls
        // in writeToParcel; facility_arr has no slot in the stream.
        facility_name_arr = in.createTypedArrayList(Facility.CREATOR);
        facility = in.createTypedArrayList(Facility.CREATOR);
        nation_name = in.readString();
        city_name = in.readString();
        service_language = in.readString();
        // Uses this class's own CREATOR, so each nearby hotel is read by this same constructor.
        // CREATOR is a static field set when the class loads, so it is ready here.
        nearby = in.createTypedArrayList(HotelDetail.CREATOR);
        // readParcelable reads the class name that writeParcelable stored and loads it with
        // ShareEntity's class loader before it reads the contents; a share written as null comes
        // back as null.
        share = in.readParcelable(ShareEntity.class.getClassLoader());
        // readSerializable returns Object; the unchecked cast holds because writeToParcel stores
        // an ArrayList<Integer> at this position.
        surroundSort = (ArrayList<Integer>) in.readSerializable();
        // readHashMap rebuilds the entries that writeMap wrote and uses List's class loader to
        // resolve the value classes; the result is a HashMap even if another Map type was set.
        surroundingData = in.readHashMap(List.class.getClassLoader());
        thumb = in.readString();
        // These three fields are declared further down the class, but their place in the stream is
        // fixed here: right after thumb, in the same order as in writeToParcel.
        rating_percent = in.readInt();
        rating_text = in.readString();
        area_name = in.readString();
    }


    /**
     * Flattens every parcelled field in the order the Parcel constructor reads them. flags is
     * passed on to the nested share object, as writeParcelable expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(title_pinyin);
        dest.writeString(title_local);
        dest.writeString(title_en);
        dest.writeString(seo_title);
        dest.writeString(seo_keyword);
        dest.writeString(seo_description);
        dest.writeString(seo_url);
        dest.writeString(address);
        dest.writeString(address_cn);
        dest.writeString(address_en);
        dest.writeInt(star);
        dest.writeInt(accomentdation_type);
        dest.writeInt(nation_id);
        dest.writeInt(city_id);
        dest.writeInt(area_id);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeDouble(price);
        dest.writeInt(sales_count_total);
        dest.writeString(sales_count);
        dest.writeInt(promotion_type);
        dest.writeString(is_translated);
        dest.writeString(status);
        dest.writeString(sort);
        dest.writeInt(comment_count);
        dest.writeInt(ctrip_id);
        dest.writeString(content);
        dest.writeInt(supplier_count);
        dest.writeString(rating);
        dest.writeString(checkin_time);
        dest.writeString(checkout_time);
        dest.writeString(food_service_description);
        dest.writeString(traffic);
        dest.writeString(service_languages);
        dest.writeStringList(payment_cards);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(deleted_at);
        dest.writeString(mapUrl);
        dest.writeString(url);
        dest.writeStringList(images);
        // writeTypedList writes the size and then each Facility through its own writeToParcel,
        // which is the format createTypedArrayList with Facility.CREATOR expects.
        dest.writeTypedList(facility_name_arr);
        dest.writeTypedList(facility);
        dest.writeString(nation_name);
        dest.writeString(city_name);
        dest.writeString(service_language);
        // Each nearby hotel is written by this same method, so nearby hotels that carry their own
        // nearby lists make the parcel grow with every level.
        dest.writeTypedList(nearby);
        dest.writeParcelable(share, flags);
        // Java serialization is used for this list, so the reading side must call readSerializable
        // at the same position.
        dest.writeSerializable(surroundSort);
        // writeMap writes each key and value with writeValue, so every List<Surround> value and
        // its items must be of a type Parcel can write, or this call throws.
        dest.writeMap(surroundingData);
        dest.writeString(thumb);
        dest.writeInt(rating_percent);
        dest.writeString(rating_text);
        dest.writeString(area_name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; the platform uses it, and so does the
     * reading of the nearby list.
     */
    public static final Creator<HotelDetail> CREATOR = new Creator<HotelDetail>() {
        @Override
        public HotelDetail createFromParcel(Parcel in) {
            return new HotelDetail(in);
        }

        @Override
        public HotelDetail[] newArray(int size) {
            // Used when an array of hotels is read from a Parcel; it only allocates the array and
            // leaves every slot null.
            return new HotelDetail[size];
        }
    };

    public String getRating_text() {
        return rating_text;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setRating_text(String rating_text) {
        this.rating_text = rating_text;
    }

    private String rating_text;
    private int rating_percent;
    private String area_name;

    public int getRating_percent() {
        return rating_percent;
    }

    public void setRating_percent(int rating_percent) {
        this.rating_percent = rating_percent;
    }

    /**
     * Returns the stored list itself, as the other list getters do, so changes a caller makes to
     * it show up in this object.
     */
    public ArrayList<Integer> getSurroundSort() {
        return surroundSort;
    }

    public void setSurroundSort(ArrayList<Integer> surroundSort) {
        this.surroundSort = surroundSort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle_pinyin(String title_pinyin) {
        this.title_pinyin = title_pinyin;
    }
    public String getTitle_pinyin() {
        return title_pinyin;
    }
    public void setTitle_local(String title_local) {
        this.title_local = title_local;
    }
    public String getTitle_local() {
        return title_local;
    }
    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }
    public String getTitle_en() {
        return title_en;
    }
    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }
    public String getSeo_title() {
        return seo_title;
    }
    public void setSeo_keyword(String seo_keyword) {
        this.seo_keyword = seo_keyword;
    }
    public String getSeo_keyword() {
        return seo_keyword;
    }
    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }
    public String getSeo_description() {
        return seo_description;
    }
    public void setSeo_url(String seo_url) {
        this.seo_url = seo_url;
    }
    public String getSeo_url() {
        return seo_url;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress_cn(String address_cn) {
        this.address_cn = address_cn;
    }
    public String getAddress_cn() {
        return address_cn;
    }
    public void setAddress_en(String address_en) {
        this.address_en = address_en;
    }
    public String getAddress_en() {
        return address_en;
    }
    public void setStar(int star) {
        this.star = star;
    }
    public int getStar() {
        return star;
    }
    public void setAccomentdation_type(int accomentdation_type) {
        this.accomentdation_type = accomentdation_type;
    }
    public int getAccomentdation_type() {
        return accomentdation_type;
    }
    public void setNation_id(int nation_id) {
        this.nation_id = nation_id;
    }
    public int getNation_id() {
        return nation_id;
    }
    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }
    public int getCity_id() {
        return city_id;
    }
    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }
    public int getArea_id() {
        return area_id;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLatitude() {
        return latitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public double getPrice() {
        return price;
    }
    public void setSales_count_total(int sales_count_total) {
        this.sales_count_total = sales_count_total;
    }
    public int getSales_count_total() {
        return sales_count_total;
    }
    public void setSales_count(String sales_count) {
        this.sales_count = sales_count;
    }
    public String getSales_count() {
        return sales_count;
    }
    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }
    public int getPromotion_type() {
        return promotion_type;
    }
    public void setIs_translated(String is_translated) {
        this.is_translated = is_translated;
    }
    public String getIs_translated() {
        return is_translated;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }
    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        return sort;
    }
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
    public int getComment_count() {
        return comment_count;
    }
    public void setCtrip_id(int ctrip_id) {
        this.ctrip_id = ctrip_id;
    }
    public int getCtrip_id() {
        return ctrip_id;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }
    public void setSupplier_count(int supplier_count) {
        this.supplier_count = supplier_count;
    }
    public int getSupplier_count() {
        return supplier_count;
    }
    public void setRating(String rating) {
        this.rating = rating;
    }
    public String getRating() {
        return rating;
    }
    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }
    public String getCheckin_time() {
        return checkin_time;
    }
    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }
    public String getCheckout_time() {
        return checkout_time;
    }
    public void setFood_service_description(String food_service_description) {
        this.food_service_description = food_service_description;
    }
    public String getFood_service_description() {
        return food_service_description;
    }
    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }
    public String getTraffic() {
        return traffic;
    }
    public void setService_languages(String service_languages) {
        this.service_languages = service_languages;
    }
    public String getService_languages() {
        return service_languages;
    }
    public void setPayment_cards(ArrayList<String> payment_cards) {
        this.payment_cards = payment_cards;
    }
    /**
     * Declared to return List although the field and the setter use ArrayList, so callers see only
     * the List interface.
     */
    public List<String> getPayment_cards() {
        return payment_cards;
    }
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public String getCreated_at() {
        return created_at;
    }
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
    public String getUpdated_at() {
        return updated_at;
    }
    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }
    public String getDeleted_at() {
        return deleted_at;
    }
    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }
    public String getMapUrl() {
        return mapUrl;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
    public List<String> getImages() {
        return images;
    }
    public void setFacility_name_arr(ArrayList<Facility> facility_name_arr) {
        this.facility_name_arr = facility_name_arr;
    }
    public ArrayList<Facility> getFacility_name_arr() {
        return facility_name_arr;
    }
    public void setFacility_arr(ArrayList<Integer> facility_arr) {
        this.facility_arr = facility_arr;
    }
    public ArrayList<Integer> getFacility_arr() {
        return facility_arr;
    }
    public void setFacility(ArrayList<Facility> facility) {
        this.facility = facility;
    }
    public ArrayList<Facility> getFacility() {
        return facility;
    }
    public void setNation_name(String nation_name) {
        this.nation_name = nation_name;
    }
    public String getNation_name() {
        return nation_name;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
    public String getCity_name() {
        return city_name;
    }
    public void setService_language(String service_language) {
        this.service_language = service_language;
    }
    public String getService_language() {
        return service_language;
    }
    /**
     * Stores the given map as it is; its values must stay writable by Parcel for writeToParcel to
     * succeed.
     */
    public void setSurroundingData(Map<String, List<Surround>> surroundingData) {
        this.surroundingData = surroundingData;
    }
    public Map<String, List<Surround>> getSurroundingData() {
        return surroundingData;
    }
    public void setNearby(ArrayList<HotelDetail> nearby) {
        this.nearby = nearby;
    }
    public ArrayList<HotelDetail> getNearby() {
        return nearby;
    }
    public void setSuppliers(ArrayList<Integer> suppliers) {
        this.suppliers = suppliers;
    }
    public ArrayList<Integer> getSuppliers() {
        return suppliers;
    }
    public void setCommentData(ProuctDetailUrl commentData) {
        this.commentData = commentData;
    }
    public ProuctDetailUrl getCommentData() {
        return commentData;
    }
    public void setShare(ShareEntity share) {
        this.share = share;
    }
    public ShareEntity getShare() {
        return share;
    }
}
