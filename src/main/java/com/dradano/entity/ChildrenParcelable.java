/*
 * Carries one product entry of an order, holding product, shop, price, coin, welfare, shipment,
 * count and flag fields, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens all 23 public fields in a fixed order. CREATOR.createFromParcel builds a
 * fresh instance and reads the values back in that same order through the setters, so the two
 * sequences must always change together. As elsewhere in the entity package, each method first
 * looks for an IncrementalChange in InstantFixClassMap and hands the call to it when one exists.
 * ConfirmOrderListBean keeps a list of these objects and multiplies count by dPrice and dCoin to
 * build order totals.
 */
package com.dradano.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Implementing Parcelable lets instances be placed into a Parcel, for example through an Intent
 * extra or a Bundle. The platform rebuilds them through the static field named CREATOR at the
 * bottom of the class.
 */
public class ChildrenParcelable implements Parcelable {
    /**
     * lPid, lMsProductId and sPid are written with writeLong and read with readLong, so all three
     * keep their full 64-bit range across a parcel round trip.
     */
    public long lPid;
    public long lMsProductId;
    public String sProductMarkId;
    public String sMsProductName;
    public String shopPhone;
    public String sProductImageUrl;
    public long sPid;
    public String sPName;
    public String sShopId;
    public String sShopName;
    /**
     * ConfirmOrderListBean.addProduct multiplies dPrice and dCoin by count. A line with dPrice
     * 10.5, dCoin 2 and count 3 therefore adds 31.5 to the price total and 6.0 to the coin total.
     */
    public double dPrice;
    public double dCoin;
    public double dWelfare;
    public double dShipment;
    /**
     * count is both summed into the order's iCount and used as the multiplier for price and coin.
     * A line with count 0 stays in the list but adds nothing to any total.
     */
    public int count;
    /**
     * position is only stored, exposed through its accessors and parcelled.
     * ConfirmOrderListBean.getItem indexes by its own argument and never reads this field.
     */
    public int position;
    public String state;
    public int is_seckill;//是否秒杀标识
    public int isImport;//是否是进口商品
    public int isSpot;
    public int payType;
    public double dGiftCoin;
    public double dRetails;

    /**
     * CREATOR.createFromParcel uses this no-argument constructor and then fills every field
     * through the setters.
     */
    public ChildrenParcelable() {
        InstantFixClassMap.get(7090, 53506);
    }

    /**
     * Assigns 17 of the 23 fields in parameter order. sShopId, sShopName, is_seckill, payType,
     * dGiftCoin and dRetails are not parameters. An instance built here writes null strings and
     * zeros for them to a parcel unless they are set afterwards.
     */
    public ChildrenParcelable(long lPid, long lMsProductId, String sProductMarkId, String sMsProductName, String shopPhone, String sProductImageUrl, long sPid, String sPName, double dPrice, double dCoin, double dWelfare, double dShipment, int count, int position, String state, int isImport, int isSpot) {
        // Like the other constructor, this one only calls InstantFixClassMap.get and discards the
        // result, so the assignments below run whether or not a change is registered.
        InstantFixClassMap.get(7090, 53507);
        this.lPid = lPid;
        this.lMsProductId = lMsProductId;
        this.sProductMarkId = sProductMarkId;
        this.sMsProductName = sMsProductName;
        this.shopPhone = shopPhone;
        this.sProductImageUrl = sProductImageUrl;
        this.sPid = sPid;
        this.sPName = sPName;
        this.dPrice = dPrice;
        this.dCoin = dCoin;
        this.dWelfare = dWelfare;
        this.dShipment = dShipment;
        this.count = count;
        this.position = position;
        this.state = state;
        this.isImport = isImport;
        this.isSpot = isSpot;
    }

    public long getlPid() {
        // Getter pattern used throughout the class: a registered change returns an Object that is
        // cast to Number and unwrapped with longValue, and the field is bypassed. With no change,
        // the field value is returned.
        IncrementalChange change = InstantFixClassMap.get(7090, 53508);
        if (change != null) {
            return ((Number) change._access$dispatch(53508, this)).longValue();
        }
        return lPid;
    }

    public void setlPid(long lPid) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53509);
        if (change != null) {
            // lPid is boxed into a Long so the dispatch receives it as an object. On this path the
            // method returns without assigning the field, so any update depends entirely on the
            // dispatch.
            change._access$dispatch(53509, this, new Long(lPid));
            return;
        }
        this.lPid = lPid;
    }

    public long getlMsProductId() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53510);
        if (change != null) {
            return ((Number) change._access$dispatch(53510, this)).longValue();
        }
        return lMsProductId;
    }

    public void setlMsProductId(long lMsProductId) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53511);
        if (change != null) {
            change._access$dispatch(53511, this, new Long(lMsProductId));
            return;
        }
        this.lMsProductId = lMsProductId;
    }

    public String getsProductMarkId() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53512);
        if (change != null) {
            // String getters need no unboxing; the dispatch result is cast straight to String, and
            // any other type would throw ClassCastException.
            return (String) change._access$dispatch(53512, this);
        }
        return sProductMarkId;
    }

    public void setsProductMarkId(String sProductMarkId) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53513);
        if (change != null) {
            change._access$dispatch(53513, this, sProductMarkId);
            return;
        }
        this.sProductMarkId = sProductMarkId;
    }

    public String getsMsProductName() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53514);
        if (change != null) {
            return (String) change._access$dispatch(53514, this);
        }
        return sMsProductName;
    }

    public void setsMsProductName(String sMsProductName) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53515);
        if (change != null) {
            change._access$dispatch(53515, this, sMsProductName);
            return;
        }
        this.sMsProductName = sMsProductName;
    }

    public String getShopPhone() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53516);
        if (change != null) {
            return (String) change._access$dispatch(53516, this);
        }
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53517);
        if (change != null) {
            change._access$dispatch(53517, this, shopPhone);
            return;
        }
        this.shopPhone = shopPhone;
    }

    public String getsProductImageUrl() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53518);
        if (change != null) {
            return (String) change._access$dispatch(53518, this);
        }
        return sProductImageUrl;
    }

    public void setsProductImageUrl(String sProductImageUrl) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53519);
        if (change != null) {
            change._access$dispatch(53519, this, sProductImageUrl);
            return;
        }
        this.sProductImageUrl = sProductImageUrl;
    }

    public long getsPid() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53520);
        if (change != null) {
            return ((Number) change._access$dispatch(53520, this)).longValue();
        }
        return sPid;
    }

    public void setsPid(long sPid) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53521);
        if (change != null) {
            change._access$dispatch(53521, this, new Long(sPid));
            return;
        }
        this.sPid = sPid;
    }

    public int getPayType() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53522);
        if (change != null) {
            // Int getters unwrap the dispatched Number with intValue, so a fractional Double
            // result would be truncated toward zero, for example 1.9 becomes 1.
            return ((Number) change._access$dispatch(53522, this)).intValue();
        }
        return payType;
    }

    public void setPayType(int payType) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53523);
        if (change != null) {
            change._access$dispatch(53523, this, new Integer(payType));
            return;
        }
        this.payType = payType;
    }

    public double getdGiftCoin() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53524);
        if (change != null) {
            return ((Number) change._access$dispatch(53524, this)).doubleValue();
        }
        return dGiftCoin;
    }

    public void setdGiftCoin(double dGiftCoin) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53525);
        if (change != null) {
            change._access$dispatch(53525, this, new Double(dGiftCoin));
            return;
        }
        this.dGiftCoin = dGiftCoin;
    }

    public double getdRetails() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53526);
        if (change != null) {
            return ((Number) change._access$dispatch(53526, this)).doubleValue();
        }
        return dRetails;
    }

    public void setdRetails(double dRetails) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53527);
        if (change != null) {
            change._access$dispatch(53527, this, new Double(dRetails));
            return;
        }
        this.dRetails = dRetails;
    }

    public String getsPName() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53528);
        if (change != null) {
            return (String) change._access$dispatch(53528, this);
        }
        return sPName;
    }

    public void setsPName(String sPName) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53529);
        if (change != null) {
            change._access$dispatch(53529, this, sPName);
            return;
        }
        this.sPName = sPName;
    }

    public double getdPrice() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53530);
        if (change != null) {
            return ((Number) change._access$dispatch(53530, this)).doubleValue();
        }
        return dPrice;
    }

    public void setdPrice(double dPrice) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53531);
        if (change != null) {
            change._access$dispatch(53531, this, new Double(dPrice));
            return;
        }
        this.dPrice = dPrice;
    }

    public double getdCoin() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53532);
        if (change != null) {
            return ((Number) change._access$dispatch(53532, this)).doubleValue();
        }
        return dCoin;
    }

    public void setdCoin(double dCoin) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53533);
        if (change != null) {
            change._access$dispatch(53533, this, new Double(dCoin));
            return;
        }
        this.dCoin = dCoin;
    }

    public double getdWelfare() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53534);
        if (change != null) {
            return ((Number) change._access$dispatch(53534, this)).doubleValue();
        }
        return dWelfare;
    }

    public void setdWelfare(double dWelfare) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53535);
        if (change != null) {
            change._access$dispatch(53535, this, new Double(dWelfare));
            return;
        }
        this.dWelfare = dWelfare;
    }

    public double getdShipment() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53536);
        if (change != null) {
            return ((Number) change._access$dispatch(53536, this)).doubleValue();
        }
        return dShipment;
    }

    public void setdShipment(double dShipment) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53537);
        if (change != null) {
            change._access$dispatch(53537, this, new Double(dShipment));
            return;
        }
        this.dShipment = dShipment;
    }

    public int getCount() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53538);
        if (change != null) {
            // addProduct calls this getter three times per list item, so the InstantFixClassMap
            // lookup is repeated on each call during the total loop.
            return ((Number) change._access$dispatch(53538, this)).intValue();
        }
        return count;
    }

    public void setCount(int count) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53539);
        if (change != null) {
            change._access$dispatch(53539, this, new Integer(count));
            return;
        }
        this.count = count;
    }

    public int getPosition() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53540);
        if (change != null) {
            return ((Number) change._access$dispatch(53540, this)).intValue();
        }
        return position;
    }

    public void setPosition(int position) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53541);
        if (change != null) {
            change._access$dispatch(53541, this, new Integer(position));
            return;
        }
        this.position = position;
    }

    public String getState() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53542);
        if (change != null) {
            return (String) change._access$dispatch(53542, this);
        }
        return state;
    }

    public void setState(String state) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53543);
        if (change != null) {
            change._access$dispatch(53543, this, state);
            return;
        }
        this.state = state;
    }

    public String getsShopId() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53544);
        if (change != null) {
            return (String) change._access$dispatch(53544, this);
        }
        return sShopId;
    }

    public void setsShopId(String sShopId) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53545);
        if (change != null) {
            change._access$dispatch(53545, this, sShopId);
            return;
        }
        this.sShopId = sShopId;
    }

    public String getsShopName() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53546);
        if (change != null) {
            return (String) change._access$dispatch(53546, this);
        }
        return sShopName;
    }

    public void setsShopName(String sShopName) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53547);
        if (change != null) {
            change._access$dispatch(53547, this, sShopName);
            return;
        }
        this.sShopName = sShopName;
    }

    public int getIsImport() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53548);
        if (change != null) {
            return ((Number) change._access$dispatch(53548, this)).intValue();
        }
        return isImport;
    }

    public void setIsImport(int isImport) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53549);
        if (change != null) {
            change._access$dispatch(53549, this, new Integer(isImport));
            return;
        }
        this.isImport = isImport;
    }

    public int getIsSpot() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53550);
        if (change != null) {
            return ((Number) change._access$dispatch(53550, this)).intValue();
        }
        return isSpot;
    }

    public void setIsSpot(int isSpot) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53551);
        if (change != null) {
            change._access$dispatch(53551, this, new Integer(isSpot));
            return;
        }
        this.isSpot = isSpot;
    }

    public int getIs_seckill() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53552);
        if (change != null) {
            return ((Number) change._access$dispatch(53552, this)).intValue();
        }
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53553);
        if (change != null) {
            change._access$dispatch(53553, this, new Integer(is_seckill));
            return;
        }
        this.is_seckill = is_seckill;
    }

    @Override
    public int describeContents() {
        IncrementalChange change = InstantFixClassMap.get(7090, 53554);
        if (change != null) {
            return ((Number) change._access$dispatch(53554, this)).intValue();
        }
        // Returning 0 declares no special objects such as file descriptors. writeToParcel only
        // writes longs, ints, doubles and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IncrementalChange change = InstantFixClassMap.get(7090, 53555);
        if (change != null) {
            // flags is boxed and forwarded to the dispatch, but the local write below never
            // consults it, so the output is the same for every flags value.
            change._access$dispatch(53555, this, dest, new Integer(flags));
            return;
        }
        // This write order is the wire format. Parcel stores no field names, so createFromParcel
        // must read the same 23 values in exactly this sequence. Inserting, dropping or moving one
        // line here without the matching change there shifts every later value, for example a
        // double would be read where an int was written.
        dest.writeLong(this.lPid);
        dest.writeLong(this.lMsProductId);
        // writeString accepts null and readString returns null for it, so an unset string field
        // such as sProductMarkId comes back as null rather than an empty string.
        dest.writeString(this.sProductMarkId);
        dest.writeString(this.sMsProductName);
        dest.writeString(this.shopPhone);
        dest.writeString(this.sProductImageUrl);
        dest.writeLong(this.sPid);
        dest.writeString(this.sPName);
        dest.writeDouble(this.dPrice);
        dest.writeDouble(this.dCoin);
        dest.writeDouble(this.dWelfare);
        dest.writeDouble(this.dShipment);
        dest.writeInt(this.count);
        dest.writeInt(this.position);
        dest.writeString(this.state);
        dest.writeInt(this.isImport);
        dest.writeInt(this.isSpot);
        // The last six values, is_seckill through sShopName, are the fields the 17-argument
        // constructor does not take, yet they still travel with the parcel. Their place in the
        // stream is set by this method, not by declaration order or constructor parameters.
        dest.writeInt(this.is_seckill);
        dest.writeInt(this.payType);
        dest.writeDouble(this.dGiftCoin);
        dest.writeDouble(this.dRetails);
        dest.writeString(this.sShopId);
        dest.writeString(this.sShopName);

    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, named
     * CREATOR and typed for ChildrenParcelable.
     */
    public static final Creator<ChildrenParcelable> CREATOR = new Creator<ChildrenParcelable>() {
        {
            // Instance initializer of the anonymous Creator. Like the constructors, it only
            // performs the lookup and ignores the result.
            InstantFixClassMap.get(7105, 53753);
        }

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public ChildrenParcelable createFromParcel(Parcel source) {
            IncrementalChange change = InstantFixClassMap.get(7105, 53754);
            if (change != null) {
                return (ChildrenParcelable) change._access$dispatch(53754, this, source);
            }
            // The instance is filled only through setters, so each value read from source also
            // passes through that setter's IncrementalChange check.
            ChildrenParcelable mChildrenParcelable = new ChildrenParcelable();
            // Each read consumes the next value from source in turn, so these calls must stay in
            // writeToParcel's order, starting with lPid and ending with sShopName.
            mChildrenParcelable.setlPid(source.readLong());
            mChildrenParcelable.setlMsProductId(source.readLong());
            mChildrenParcelable.setsProductMarkId(source.readString());
            mChildrenParcelable.setsMsProductName(source.readString());
            mChildrenParcelable.setShopPhone(source.readString());
            mChildrenParcelable.setsProductImageUrl(source.readString());
            mChildrenParcelable.setsPid(source.readLong());
            mChildrenParcelable.setsPName(source.readString());
            mChildrenParcelable.setdPrice(source.readDouble());
            mChildrenParcelable.setdCoin(source.readDouble());
            mChildrenParcelable.setdWelfare(source.readDouble());
            mChildrenParcelable.setdShipment(source.readDouble());
            mChildrenParcelable.setCount(source.readInt());
            mChildrenParcelable.setPosition(source.readInt());
            mChildrenParcelable.setState(source.readString());
            mChildrenParcelable.setIsImport(source.readInt());
            mChildrenParcelable.setIsSpot(source.readInt());
            mChildrenParcelable.setIs_seckill(source.readInt());
            mChildrenParcelable.setPayType(source.readInt());
            mChildrenParcelable.setdGiftCoin(source.readDouble());
            mChildrenParcelable.setdRetails(source.readDouble());
            // sShopId and sShopName are declared early in the class but read last, matching their
            // place at the end of writeToParcel.
            mChildrenParcelable.setsShopId(source.readString());
            mChildrenParcelable.setsShopName(source.readString());
            return mChildrenParcelable;
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public ChildrenParcelable[] newArray(int size) {
            IncrementalChange change = InstantFixClassMap.get(7105, 53755);
            if (change != null) {
                return (ChildrenParcelable[]) change._access$dispatch(53755, this, new Integer(size));
            }
            // Creator contract method: it returns an array of the requested length with every slot
            // null, and a negative size throws NegativeArraySizeException.
            return new ChildrenParcelable[size];
        }
    };

}
