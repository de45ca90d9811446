/*
 * Holds one flat record of product attributes alongside a collection id, and does nothing beyond
 * storing and returning values. Data comes in through the long constructor, through the setters,
 * or by writing the public fields directly. It goes out through the matching getters or the fields
 * themselves, and nothing validates, derives or links any value. Because the class is
 * Serializable, its fields make up the default serialized form, so renaming, retyping or removing
 * one changes what earlier serialized copies can be read back into.
 */
package com.dradano.model;

import java.io.Serializable;

/**
 * Every field is public, so callers can skip the setters; any check later added to a setter will
 * not cover code that assigns the field directly.
 */
public class CollectionProductModel implements Serializable{

    /**
     * collectionId and id are separate long values; nothing here ties one to the other or requires
     * either to be nonzero.
     */
    public long collectionId;
    public long id;
    public String product_mark_id;

    /**
     * Leaves every field at its Java default: longs and ints 0, doubles 0.0 and Strings null, so a
     * getter on a fresh instance returns 0 or null rather than failing.
     */
    public CollectionProductModel() {
    }

    /**
     * Each of the 37 parameters is assigned to the field of the same name, but in an order that
     * differs from the field declarations below. Runs of same-typed parameters let a swapped
     * argument compile without error, so callers must match positions exactly. Examples are the
     * two leading longs, the Strings name and detail, and the ints is_seckill, is_spot, limit_num
     * and limit_type.
     */
    public CollectionProductModel(long collectionId, long id, String product_mark_id, String name, String detail, int stockpile, String address, String barcode, String image_list, String delivery, long ms_shop_id, long operate_time, int check_up, String state, long virtual_selas, int shipment, int arrived_shipment, String ms_sort_id, String ms_sort_fid, double price, double coin, double welfare, String ms_shop_name, int is_new, int weight, String check_info, int is_seckill, int is_spot, int limit_num, int limit_type, String remarks, int is_auth, int is_bargain, int is_enoughCut, int is_enoughGift, String shopTag, String image) {
        this.collectionId = collectionId;
        this.id = id;
        this.product_mark_id = product_mark_id;
        this.name = name;
        this.detail = detail;
        this.stockpile = stockpile;
        this.address = address;
        this.barcode = barcode;
        this.image_list = image_list;
        this.delivery = delivery;
        this.ms_shop_id = ms_shop_id;
        this.operate_time = operate_time;
        this.check_up = check_up;
        this.state = state;
        this.virtual_selas = virtual_selas;
        this.shipment = shipment;
        this.arrived_shipment = arrived_shipment;
        this.ms_sort_id = ms_sort_id;
        this.ms_sort_fid = ms_sort_fid;
        this.price = price;
        this.coin = coin;
        this.welfare = welfare;
        this.ms_shop_name = ms_shop_name;
        this.is_new = is_new;
        this.weight = weight;
        this.check_info = check_info;
        this.is_seckill = is_seckill;
        this.is_spot = is_spot;
        this.limit_num = limit_num;
        this.limit_type = limit_type;
        this.remarks = remarks;
        this.is_auth = is_auth;
        this.is_bargain = is_bargain;
        this.is_enoughCut = is_enoughCut;
        this.is_enoughGift = is_enoughGift;
        this.shopTag = shopTag;
        // Values are stored exactly as passed, including null Strings and negative numbers;
        // nothing is trimmed, checked or defaulted.
        this.image = image;
    }

    /**
     * Each getter and setter pair below reads or writes exactly one field with no side effect, so
     * a get right after a set returns the value just set.
     */
    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProduct_mark_id() {
        return product_mark_id;
    }

    public void setProduct_mark_id(String product_mark_id) {
        this.product_mark_id = product_mark_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStockpile() {
        return stockpile;
    }

    public void setStockpile(int stockpile) {
        this.stockpile = stockpile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getImage_list() {
        return image_list;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public long getMs_shop_id() {
        return ms_shop_id;
    }

    public void setMs_shop_id(long ms_shop_id) {
        this.ms_shop_id = ms_shop_id;
    }

    /**
     * operate_time is kept as a raw long with no conversion or range check in either direction.
     */
    public long getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(long operate_time) {
        this.operate_time = operate_time;
    }

    public int getCheck_up() {
        return check_up;
    }

    public void setCheck_up(int check_up) {
        this.check_up = check_up;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * virtual_selas is a long, while stockpile, shipment and arrived_shipment are ints, so a value
     * above 2147483647 fits only the former.
     */
    public long getVirtual_selas() {
        return virtual_selas;
    }

    public void setVirtual_selas(long virtual_selas) {
        this.virtual_selas = virtual_selas;
    }

    public int getShipment() {
        return shipment;
    }

    public void setShipment(int shipment) {
        this.shipment = shipment;
    }

    public int getArrived_shipment() {
        return arrived_shipment;
    }

    public void setArrived_shipment(int arrived_shipment) {
        this.arrived_shipment = arrived_shipment;
    }

    public String getMs_sort_id() {
        return ms_sort_id;
    }

    public void setMs_sort_id(String ms_sort_id) {
        this.ms_sort_id = ms_sort_id;
    }

    public String getMs_sort_fid() {
        return ms_sort_fid;
    }

    public void setMs_sort_fid(String ms_sort_fid) {
        this.ms_sort_fid = ms_sort_fid;
    }

    /**
     * price, coin and welfare are binary doubles, so arithmetic on them rounds: 0.1 plus 0.2
     * yields 0.30000000000000004, and an equality test after a sum can fail.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getWelfare() {
        return welfare;
    }

    public void setWelfare(double welfare) {
        this.welfare = welfare;
    }

    public String getMs_shop_name() {
        return ms_shop_name;
    }

    public void setMs_shop_name(String ms_shop_name) {
        this.ms_shop_name = ms_shop_name;
    }

    /**
     * The is_ prefixed values are plain ints, and their setters accept any int, not only 0 or 1.
     */
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getCheck_info() {
        return check_info;
    }

    public void setCheck_info(String check_info) {
        this.check_info = check_info;
    }

    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }

    public int getIs_spot() {
        return is_spot;
    }

    public void setIs_spot(int is_spot) {
        this.is_spot = is_spot;
    }

    /**
     * limit_num and limit_type are stored independently; nothing here checks one against the other
     * or against stockpile.
     */
    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public int getLimit_type() {
        return limit_type;
    }

    public void setLimit_type(int limit_type) {
        this.limit_type = limit_type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_bargain() {
        return is_bargain;
    }

    public void setIs_bargain(int is_bargain) {
        this.is_bargain = is_bargain;
    }

    public int getIs_enoughCut() {
        return is_enoughCut;
    }

    public void setIs_enoughCut(int is_enoughCut) {
        this.is_enoughCut = is_enoughCut;
    }

    public int getIs_enoughGift() {
        return is_enoughGift;
    }

    public void setIs_enoughGift(int is_enoughGift) {
        this.is_enoughGift = is_enoughGift;
    }

    public String getShopTag() {
        return shopTag;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Declaring these fields after the accessors does not change their defaults or how the
     * constructor and accessors reach them, since instance fields are visible throughout the class
     * body.
     */
    public String name;
    public String detail;
    public String image_list;
    public long ms_shop_id;
    public long virtual_selas;
    public String ms_sort_id;
    public String ms_sort_fid;
    public double price;
    public String ms_shop_name;
    public int limit_type;
    public String remarks;
    public String shopTag;
    public String image;
    public String state;
    public int shipment;
    public int arrived_shipment;
    public String address;
    public int stockpile;
    public String barcode;
    public long operate_time;
    public int check_up;
    public String delivery;
    public double coin;
    public double welfare;
    public int is_new;
    public int weight;
    public String check_info;
    public int is_seckill;
    public int is_spot;
    public int limit_num;
    public int is_auth;
    public int is_bargain;
    public int is_enoughCut;
    /**
     * A field added here is not set by the long constructor until a matching parameter and
     * assignment are added there too, and it joins the default serialized form automatically.
     */
    public int is_enoughGift;
}
