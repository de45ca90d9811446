/*
 * Plain Serializable holder for a single product's details: its name, a rebate product id, the
 * shop's id, name and phone, three 1/0 flags, a delivery string, a shipping charge, two picture
 * strings and an insurance id. It has only a no-arg constructor, so callers fill it through the
 * setters or by writing the public fields. Each setter and getter looks up an IncrementalChange
 * under class number 7834 and its own method number. If one is found, the call is dispatched to it
 * with the arguments boxed, and the local field is not touched. Otherwise the method plain reads
 * or writes the field.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * 商品实体类
 */

public class ProductDetailModel implements Serializable {
    /**
     * The lookup result is ignored, so construction always proceeds normally and leaves numbers at
     * 0 and strings null. This means each 1/0 flag starts as 0 until set.
     */
    public ProductDetailModel() {
        InstantFixClassMap.get(7834, 58933);
    }

    /**
     * Accessor names keep the field prefix as it stands (s, i, l, d) after get/set. Any code that
     * maps fields to accessors by name must match these exact spellings.
     */
    public String getsProductName() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58934);
        return change != null ? (String) change._access$dispatch(58934, this) : sProductName;
    }

    public void setsProductName(String sProductName) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58935);
        if (change != null) {
            // With a non-null change, the argument is handed over unchanged together with this and
            // method number 58935. The field assignment below is skipped.
            change._access$dispatch(58935, this, sProductName);
        } else {
            this.sProductName = sProductName;
        }
    }

    public long getiBackProductID() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58936);
        // Long values come back from the dispatched call as an Object. They are read through
        // Number.longValue, so any Number subtype returned there is converted to long.
        return change != null ? ((Number) change._access$dispatch(58936, this)).longValue() : iBackProductID;
    }

    public void setiBackProductID(long iBackProductID) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58937);
        if (change != null) {
            // The long is boxed into a Long because _access$dispatch takes objects; primitive
            // arguments in the other setters are boxed the same way.
            change._access$dispatch(58937, this, new Long(iBackProductID));
        } else {
            this.iBackProductID = iBackProductID;
        }
    }

    public long getlShopId() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58938);
        return change != null ? ((Number) change._access$dispatch(58938, this)).longValue() : lShopId;
    }

    public void setlShopId(long lShopId) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58939);
        if (change != null) {
            change._access$dispatch(58939, this, new Long(lShopId));
        } else {
            this.lShopId = lShopId;
        }
    }

    public String getsShopName() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58940);
        return change != null ? (String) change._access$dispatch(58940, this) : sShopName;
    }

    public void setsShopName(String sShopName) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58941);
        if (change != null) {
            change._access$dispatch(58941, this, sShopName);
        } else {
            this.sShopName = sShopName;
        }
    }

    public String getsShopPhone() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58942);
        return change != null ? (String) change._access$dispatch(58942, this) : sShopPhone;
    }

    public void setsShopPhone(String sShopPhone) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58943);
        if (change != null) {
            change._access$dispatch(58943, this, sShopPhone);
        } else {
            this.sShopPhone = sShopPhone;
        }
    }

    public int getIsSpot() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58944);
        // The flag is returned as the raw int. No check limits it to 1 or 0, so any int stored by
        // the setter or by a direct field write comes back as is.
        return change != null ? ((Number) change._access$dispatch(58944, this)).intValue() : isSpot;
    }

    public void setIsSpot(int isSpot) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58945);
        if (change != null) {
            // Nothing restricts isSpot here. A value such as 2 is stored just like 1 or 0.
            change._access$dispatch(58945, this, new Integer(isSpot));
        } else {
            this.isSpot = isSpot;
        }
    }

    public int getIsImport() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58946);
        return change != null ? ((Number) change._access$dispatch(58946, this)).intValue() : isImport;
    }

    public void setIsImport(int isImport) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58947);
        if (change != null) {
            change._access$dispatch(58947, this, new Integer(isImport));
        } else {
            this.isImport = isImport;
        }
    }

    public int getIsBargain() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58948);
        return change != null ? ((Number) change._access$dispatch(58948, this)).intValue() : isBargain;
    }

    public void setIsBargain(int isBargain) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58949);
        if (change != null) {
            change._access$dispatch(58949, this, new Integer(isBargain));
        } else {
            this.isBargain = isBargain;
        }
    }

    public String getsDelivery() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58950);
        return change != null ? (String) change._access$dispatch(58950, this) : sDelivery;
    }

    public void setsDelivery(String sDelivery) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58951);
        if (change != null) {
            change._access$dispatch(58951, this, sDelivery);
        } else {
            this.sDelivery = sDelivery;
        }
    }

    public double getdShipment() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58952);
        // The shipping charge is a double and is unboxed with Number.doubleValue on the dispatch
        // path, so a returned Integer 5 would read as 5.0.
        return change != null ? ((Number) change._access$dispatch(58952, this)).doubleValue() : dShipment;
    }

    public void setdShipment(double dShipment) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58953);
        if (change != null) {
            // The double is boxed into a Double before dispatch.
            change._access$dispatch(58953, this, new Double(dShipment));
        } else {
            this.dShipment = dShipment;
        }
    }

    public String getsFacePic() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58954);
        // The picture string is returned exactly as stored, which may be null on an object that
        // has never been filled.
        return change != null ? (String) change._access$dispatch(58954, this) : sFacePic;
    }

    public void setsFacePic(String sFacePic) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58955);
        if (change != null) {
            change._access$dispatch(58955, this, sFacePic);
        } else {
            this.sFacePic = sFacePic;
        }
    }

    public String getsInversePic() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58956);
        return change != null ? (String) change._access$dispatch(58956, this) : sInversePic;
    }

    public void setsInversePic(String sInversePic) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58957);
        if (change != null) {
            change._access$dispatch(58957, this, sInversePic);
        } else {
            this.sInversePic = sInversePic;
        }
    }

    public int getInsuranceId() {
        IncrementalChange change = InstantFixClassMap.get(7834, 58958);
        // The insurance id is an int, unlike the long ids above. A value that needs more than 32
        // bits cannot be held here.
        return change != null ? ((Number) change._access$dispatch(58958, this)).intValue() : insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        IncrementalChange change = InstantFixClassMap.get(7834, 58959);
        if (change != null) {
            change._access$dispatch(58959, this, new Integer(insuranceId));
        } else {
            // The last accessor pair follows the same rule as all the others: with no change
            // found, the field is written directly.
            this.insuranceId = insuranceId;
        }
    }

    /**
     * 返利品ID
     */
    public long iBackProductID;
    /**
     * 是否砍价商品 1为是，0为否
     */
    public int isBargain;
    /**
     * 配送方式
     */
    public String sDelivery;
    /**
     * 保险id
     */
    public int insuranceId;
    /**
     * 是否进口 1为是，0为否
     */
    public int isImport;

    /**
     * 是否现货 1为是，0为否
     */
    public int isSpot;

    /**
     * 商品名称
     */
    public String sProductName;

    /**
     * 店铺ID
     */
    public long lShopId;

    /**
     * 店铺名称
     */
    public String sShopName;

    /**
     * 店铺手机
     */
    public String sShopPhone;

    /**
     * 运费
     */
    public double dShipment;

    /**
     * 正面图
     */
    public String sFacePic;

    /**
     * 反面图
     */
    public String sInversePic;


}
