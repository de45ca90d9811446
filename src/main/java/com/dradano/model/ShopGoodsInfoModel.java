/*
 * Carries one product listing together with its shop: product code, name and picture; price, coin
 * and welfare amounts; several int flags; an insurance id; and the shop's address, coordinates and
 * name. There is only a no-argument constructor, so an instance starts with null strings and zero
 * numbers and is filled through the setters or the public fields. Every accessor calls
 * InstantFixClassMap.get with 7812 and its own number. When that returns an IncrementalChange, the
 * call is handed to _access$dispatch with the same number, boxing primitive arguments and unboxing
 * primitive results; otherwise the accessor uses the field.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

//店铺与商品信息
public class ShopGoodsInfoModel implements Serializable {

    public String sProductMarkId;//商品编码
    public String sProductName;  //商品名称
    public String sProductPic;   //商品图片
    /**
     * The price, coin and welfare amounts are binary doubles, so decimal values are held
     * approximately. For example, 0.1 + 0.2 gives 0.30000000000000004, and nothing in this class
     * rounds or compares them.
     */
    public double dPrice;          //商品价格
    public double dCoin;           //币数量
    public double dWelfare;         //福利
    /**
     * These flag-like fields are ints, so nothing limits them to 0 or 1. Any value written is read
     * back as given.
     */
    public int iCertification;    //是否已认证
    public int iThirdType;        //第三方类型
    public int isImport;             //是否进口

    /**
     * An int here but a String in the order model of this package, so copying between them needs
     * Integer.parseInt or String.valueOf. Parsing a non-numeric string throws
     * NumberFormatException.
     */
    public int insuranceId;           //保险Id
    public int iBaragin;       //是否可以讨价还价

    public String shopAddress;      //店铺地址
    /**
     * Longitude and latitude are not range-checked. A shop never given coordinates reads 0.0 and
     * 0.0, which is the same as a real point where the equator meets the prime meridian.
     */
    public double dLongitude;      //经度
    public double dLatitude;       //纬度
    public String sShopName;         //商家名称


   /**
    * The only constructor. The lookup result is not used, so every field starts at its Java
    * default.
    */
   public ShopGoodsInfoModel(){
       InstantFixClassMap.get(7812, 58508);
    }

    /**
     * The String getters cast the dispatched result, so a change object returning another type
     * causes ClassCastException; with no change object the field is returned, possibly null.
     */
    public String getsProductMarkId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58509);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58509, this) : sProductMarkId;
    }

    public void setsProductMarkId(String sProductMarkId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58510);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58510, this, sProductMarkId);
        } else {
            this.sProductMarkId = sProductMarkId;
        }
    }

    public String getsProductName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58511);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58511, this) : sProductName;
    }

    public void setsProductName(String sProductName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58512);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58512, this, sProductName);
        } else {
            this.sProductName = sProductName;
        }
    }

    public String getsProductPic() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58513);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58513, this) : sProductPic;
    }

    public void setsProductPic(String sProductPic) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58514);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58514, this, sProductPic);
        } else {
            this.sProductPic = sProductPic;
        }
    }

    /**
     * doubleValue() accepts any Number from the dispatch, so an Integer 15 reads back as 15.0. A
     * null result throws NullPointerException.
     */
    public double getdPrice() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58515);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58515, this)).doubleValue() : dPrice;
    }

    public void setdPrice(double dPrice) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58516);
        if (incrementalChange != null) {
            // Boxed into a Double so it can travel with the object arguments of _access$dispatch.
            // On this path the field is not written here.
            incrementalChange._access$dispatch(58516, this, new Double(dPrice));
        } else {
            this.dPrice = dPrice;
        }
    }

    public double getdCoin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58517);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58517, this)).doubleValue() : dCoin;
    }

    public void setdCoin(double dCoin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58518);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58518, this, new Double(dCoin));
        } else {
            this.dCoin = dCoin;
        }
    }

    public double getdWelfare() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58519);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58519, this)).doubleValue() : dWelfare;
    }

    public void setdWelfare(double dWelfare) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58520);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58520, this, new Double(dWelfare));
        } else {
            this.dWelfare = dWelfare;
        }
    }

    /**
     * intValue() drops any fraction from a dispatched Double, so 1.7 reads back as 1.
     */
    public int getiCertification() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58521);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58521, this)).intValue() : iCertification;
    }

    public void setiCertification(int iCertification) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58522);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58522, this, new Integer(iCertification));
        } else {
            this.iCertification = iCertification;
        }
    }

    public int getiThirdType() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58523);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58523, this)).intValue() : iThirdType;
    }

    public void setiThirdType(int iThirdType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58524);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58524, this, new Integer(iThirdType));
        } else {
            this.iThirdType = iThirdType;
        }
    }

    public int getIsImport() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58525);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58525, this)).intValue() : isImport;
    }

    public void setIsImport(int isImport) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58526);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58526, this, new Integer(isImport));
        } else {
            this.isImport = isImport;
        }
    }

    /**
     * Accessor names keep each field's spelling: this one and getShopAddress capitalise the
     * field's first letter, while prefixed fields keep a lowercase prefix, as in getsProductName.
     * Anything looking accessors up by name must use these exact spellings.
     */
    public int getInsuranceId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58527);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58527, this)).intValue() : insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58528);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58528, this, new Integer(insuranceId));
        } else {
            this.insuranceId = insuranceId;
        }
    }

    public int getiBaragin() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58529);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58529, this)).intValue() : iBaragin;
    }

    /**
     * Stores any int given; nothing checks it against the other flags or the price.
     */
    public void setiBaragin(int iBaragin) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58530);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58530, this, new Integer(iBaragin));
        } else {
            this.iBaragin = iBaragin;
        }
    }

    public String getShopAddress() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58531);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58531, this) : shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58532);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58532, this, shopAddress);
        } else {
            this.shopAddress = shopAddress;
        }
    }

    /**
     * Returned as stored; no unit or range conversion is applied to either coordinate.
     */
    public double getdLongitude() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58533);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58533, this)).doubleValue() : dLongitude;
    }

    public void setdLongitude(double dLongitude) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58534);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58534, this, new Double(dLongitude));
        } else {
            this.dLongitude = dLongitude;
        }
    }

    public double getdLatitude() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58535);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58535, this)).doubleValue() : dLatitude;
    }

    /**
     * Setting latitude alone leaves longitude unchanged, so a half-updated position is possible
     * between the two calls.
     */
    public void setdLatitude(double dLatitude) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58536);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58536, this, new Double(dLatitude));
        } else {
            this.dLatitude = dLatitude;
        }
    }

    public String getsShopName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58537);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58537, this) : sShopName;
    }

    /**
     * The last setter writes sShopName only, leaving shopAddress and the coordinates as they were.
     */
    public void setsShopName(String sShopName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7812, 58538);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58538, this, sShopName);
        } else {
            // Null or an empty name is stored unchanged.
            this.sShopName = sShopName;
        }
    }
}
