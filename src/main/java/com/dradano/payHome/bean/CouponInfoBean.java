/*
 * Holds the data for one coupon purchase (shop details, price, coin amount, times and a list of
 * redeemable codes) and lets it pass between Android components as a Parcelable. Every field is
 * public and also has a plain getter and setter, so either route reads or writes the same value.
 * writeToParcel and the Parcel constructor must list fields in exactly the same order, because a
 * Parcel stores values one after another with no names. The nested CodeBean list is written with
 * writeTypedList and rebuilt with createTypedArrayList through CodeBean.CREATOR, so CodeBean keeps
 * the same order rule.
 */
package com.dradano.payHome.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponInfoBean implements Parcelable {

    public double coin;
    public String content;
    public String expireTime;
    public String idPlatform;
    public String idProduct;
    public int num;
    public String orderNo;
    public String payTime;
    public String picLink;
    public double price;
    public String shopAddr;
    public String shopName;
    public String shopPhone;
    public String name;
    public String shopType;
    public int state;
    public int isDel;
    public String specification;
    public String telPhone;
    /**
     * The entries travel through a parcel as a typed list, and each one is rebuilt by
     * CodeBean.CREATOR.
     */
    public List<CodeBean> code;

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * writeToParcel never writes mIsponser, markContent, score, pics or coinType, nor
     * specification and telPhone above. After a parcel round trip they come back as null or 0.
     */
    public String mIsponser;
    public String markContent;
    public double score;
    public List<String> pics;
    public int coinType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarkContent() {
        return markContent;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getIdPlatform() {
        return idPlatform;
    }

    public void setIdPlatform(String idPlatform) {
        this.idPlatform = idPlatform;
    }

    public String getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(String idProduct) {
        this.idProduct = idProduct;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<CodeBean> getCode() {
        return code;
    }

    public void setCode(List<CodeBean> code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.coin);
        dest.writeString(this.content);
        dest.writeString(this.expireTime);
        dest.writeString(this.idPlatform);
        dest.writeString(this.idProduct);
        dest.writeInt(this.num);
        dest.writeString(this.orderNo);
        dest.writeString(this.payTime);
        dest.writeString(this.picLink);
        dest.writeDouble(this.price);
        dest.writeString(this.shopAddr);
        dest.writeString(this.shopName);
        dest.writeString(this.shopPhone);
        dest.writeString(this.name);
        dest.writeString(this.shopType);
        dest.writeInt(this.state);
        // Android writes a length marker of -1 for a null list. createTypedArrayList then reads
        // that marker back as null, so a null code list stays null instead of becoming empty.
        dest.writeTypedList(this.code);
        // isDel comes after the list, so the reader has to consume every CodeBean before it
        // reaches this int.
        dest.writeInt(this.isDel);
    }

    /**
     * Leaves every field at its Java default: null for objects, 0 for ints and 0.0 for doubles.
     */
    public CouponInfoBean() {
    }

    /**
     * Reads in the write order. If one step is out of place, every later value shifts. For
     * example, if state were read before shopType, the int would be taken from the bytes of a
     * string.
     */
    public CouponInfoBean(Parcel in) {
        this.coin = in.readDouble();
        this.content = in.readString();
        this.expireTime = in.readString();
        this.idPlatform = in.readString();
        this.idProduct = in.readString();
        this.num = in.readInt();
        this.orderNo = in.readString();
        this.payTime = in.readString();
        this.picLink = in.readString();
        this.price = in.readDouble();
        this.shopAddr = in.readString();
        this.shopName = in.readString();
        this.shopPhone = in.readString();
        this.name = in.readString();
        this.shopType = in.readString();
        this.state = in.readInt();
        // Reads the length marker, then calls CodeBean.CREATOR once for each element to rebuild
        // the list.
        this.code = in.createTypedArrayList(CodeBean.CREATOR);
        this.isDel = in.readInt();
    }

    /**
     * Android finds this static field by its name CREATOR whenever it unparcels a CouponInfoBean,
     * so both the name and the static modifier are required.
     */
    public static final Creator<CouponInfoBean> CREATOR = new Creator<CouponInfoBean>() {
        @Override
        public CouponInfoBean createFromParcel(Parcel source) {
            return new CouponInfoBean(source);
        }

        @Override
        public CouponInfoBean[] newArray(int size) {
            // Returns an array of the requested size that holds only nulls, which the Parcel then
            // fills.
            return new CouponInfoBean[size];
        }
    };

    /**
     * One code attached to the purchase, with its request, consume and back times, its reasons and
     * a numeric state. select is a flag for whether the code is chosen, and it is parceled along
     * with the other fields.
     */
    public static class CodeBean implements Parcelable {

        public String backTime;
        public String code;
        public String consumTime;
        public String reason;
        public String rejReason;
        public String reqTime;
        public int state;
        /**
         * status is not written to the parcel, so after a round trip it is null.
         */
        public String status;
        //是否选中
        public boolean select;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getBackTime() {
            return backTime;
        }

        public void setBackTime(String backTime) {
            this.backTime = backTime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getConsumTime() {
            return consumTime;
        }

        public void setConsumTime(String consumTime) {
            this.consumTime = consumTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRejReason() {
            return rejReason;
        }

        public void setRejReason(String rejReason) {
            this.rejReason = rejReason;
        }

        public String getReqTime() {
            return reqTime;
        }

        public void setReqTime(String reqTime) {
            this.reqTime = reqTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.backTime);
            dest.writeString(this.code);
            dest.writeString(this.consumTime);
            dest.writeString(this.reason);
            dest.writeString(this.rejReason);
            dest.writeString(this.reqTime);
            dest.writeInt(this.state);
            // A Parcel here takes the boolean as a single byte: 1 for true and 0 for false.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public CodeBean() {
        }

        /**
         * Reads back the eight values that writeToParcel writes, in the same order.
         */
        public CodeBean(Parcel in) {
            this.backTime = in.readString();
            this.code = in.readString();
            this.consumTime = in.readString();
            this.reason = in.readString();
            this.rejReason = in.readString();
            this.reqTime = in.readString();
            this.state = in.readInt();
            // Any nonzero byte counts as true, so the written 1 gives true and the written 0 gives
            // false.
            this.select = in.readByte() != 0;
        }

        /**
         * createTypedArrayList in CouponInfoBean calls this creator for each list element, and the
         * Parcel uses it for CodeBean arrays.
         */
        public static final Creator<CodeBean> CREATOR = new Creator<CodeBean>() {
            @Override
            public CodeBean createFromParcel(Parcel source) {
                return new CodeBean(source);
            }

            @Override
            public CodeBean[] newArray(int size) {
                return new CodeBean[size];
            }
        };
    }
}
