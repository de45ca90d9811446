/*
 * Holds one order's data as public fields, each with a getter and setter: delivery address, phone,
 * receiver and message; shop id, name and phone; an insurance id and three int flags; front and
 * back picture links; product code, names, count and image. Each accessor first calls
 * InstantFixClassMap.get with 7826 and a number of its own. When that returns an
 * IncrementalChange, the call goes to its _access$dispatch with the same number and the arguments;
 * otherwise the field is read or written directly. The fields are public, so code that touches
 * them directly skips that redirection.
 */
package com.dradano.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.Serializable;

/**
 * 秒杀订单信息的模型。
 */
public class SecondKillOrderModel implements Serializable {
    //保存送货的地址
    public String sDetailAddress;//详情地址
    /**
     * The delivery strings have no format or length check in this class. Null is stored as given,
     * and it is also the value left by the no-argument constructor.
     */
    public String sPhone;        //电话
    public String sReceiver;     //接收人
    public String sUserMessage; //用户留言

    /**
     * A primitive long, so it can't be null and reads 0 when never set; within this class a 0 id
     * looks the same as an unset one.
     */
    public long lMsShopId; //店铺id
    public String sMsShopName;//店铺名字

    /**
     * The shop's own number is kept apart from sPhone, the delivery phone. Nothing here copies one
     * into the other or keeps them in step.
     */
    public String shopPhone; //店铺电话

    /**
     * Kept as a String here, while the shop goods model in this package stores its insurance id as
     * an int. Moving a value between the two needs Integer.parseInt or String.valueOf, and parsing
     * a non-numeric string throws NumberFormatException.
     */
    public String sInsuranceId;//保险ID
    /**
     * The three flags are ints, not booleans, so nothing limits them to 0 and 1. Any int written
     * through the constructor, a setter or the field is read back unchanged.
     */
    public int isSeckill; //是否是秒杀
    public int isSpot;//  是否现货
    public int isImport;//是否进口

    /**
     * Both picture fields hold only link strings. Nothing in this class loads, checks or encodes
     * them.
     */
    public String sFacePic;     //正面的图片Url
    public String sInversePic; //反面的图片Url

    public String sProductMarkId; //商品编码
    public String sMsProductName;  //商品名称
    public String sPName;      //物品名字

    /**
     * No bound is applied, so zero or a negative count is stored exactly as passed.
     */
    public int iCount;//数量
    public String sProductImageUrl; //商品图片

    /**
     * Leaves every field at its Java default: null for strings, 0 for numbers. The
     * InstantFixClassMap.get result is not used, so construction itself is never handed to an
     * IncrementalChange.
     */
    public SecondKillOrderModel() {
        InstantFixClassMap.get(7826, 58792);
    }

    /**
     * Assigns each of the 18 arguments to the field of the same name with no check, so null or odd
     * values go in unchanged. Many neighbouring parameters are Strings, such as the two picture
     * links and the two product names. A swapped pair at a call site therefore still compiles and
     * only shows up as wrong data.
     */
    public SecondKillOrderModel(String sDetailAddress, String sPhone, String sReceiver, String sUserMessage,
            long lMsShopId, String sMsShopName, String shopPhone, String sInsuranceId, int isSeckill, int isSpot,
            int isImport, String sFacePic, String sInversePic, String sProductMarkId, String sMsProductName,
            String sPName, int iCount, String sProductImageUrl) {
        // As in the no-argument constructor, the lookup result is ignored and the assignments
        // below always run.
        InstantFixClassMap.get(7826, 58793);
        this.sDetailAddress = sDetailAddress;
        this.sPhone = sPhone;
        this.sReceiver = sReceiver;
        this.sUserMessage = sUserMessage;
        this.lMsShopId = lMsShopId;
        this.sMsShopName = sMsShopName;
        this.shopPhone = shopPhone;
        this.sInsuranceId = sInsuranceId;
        this.isSeckill = isSeckill;
        this.isSpot = isSpot;
        this.isImport = isImport;
        this.sFacePic = sFacePic;
        this.sInversePic = sInversePic;
        this.sProductMarkId = sProductMarkId;
        this.sMsProductName = sMsProductName;
        this.sPName = sPName;
        this.iCount = iCount;
        this.sProductImageUrl = sProductImageUrl;
    }

    /**
     * Getter pattern: InstantFixClassMap.get receives 7826 and this method's number, and the same
     * number is passed to _access$dispatch, so a copied accessor must change both together. With a
     * non-null result, the returned Object is cast to String, and any other type throws
     * ClassCastException. With null, the field itself is returned.
     */
    public String getsDetailAddress() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58794);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58794, this) : sDetailAddress;
    }

    /**
     * Setter pattern: when an IncrementalChange is present, the field is not written here at all,
     * and only what the dispatched code does takes effect. When none is present, the argument is
     * stored unchanged, null included.
     */
    public void setsDetailAddress(String sDetailAddress) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58795);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58795, this, sDetailAddress);
        } else {
            this.sDetailAddress = sDetailAddress;
        }
    }

    public String getsPhone() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58796);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58796, this) : sPhone;
    }

    public void setsPhone(String sPhone) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58797);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58797, this, sPhone);
        } else {
            this.sPhone = sPhone;
        }
    }

    public String getsReceiver() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58798);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58798, this) : sReceiver;
    }

    public void setsReceiver(String sReceiver) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58799);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58799, this, sReceiver);
        } else {
            this.sReceiver = sReceiver;
        }
    }

    public String getsUserMessage() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58800);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58800, this) : sUserMessage;
    }

    public void setsUserMessage(String sUserMessage) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58801);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58801, this, sUserMessage);
        } else {
            this.sUserMessage = sUserMessage;
        }
    }

    /**
     * For a primitive field, the dispatched result is cast to Number and unboxed, so any Number
     * type is accepted; an Integer 42 comes back as 42L. A null result throws NullPointerException
     * at longValue().
     */
    public long getlMsShopId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58802);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58802, this)).longValue() : lMsShopId;
    }

    public void setlMsShopId(long lMsShopId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58803);
        if (incrementalChange != null) {
            // The long is boxed into a Long so it can be passed alongside the object arguments of
            // _access$dispatch; the Integer setters below box the same way.
            incrementalChange._access$dispatch(58803, this, new Long(lMsShopId));
        } else {
            this.lMsShopId = lMsShopId;
        }
    }

    public String getsMsShopName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58804);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58804, this) : sMsShopName;
    }

    public void setsMsShopName(String sMsShopName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58805);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58805, this, sMsShopName);
        } else {
            this.sMsShopName = sMsShopName;
        }
    }

    public String getShopPhone() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58806);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58806, this) : shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58807);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58807, this, shopPhone);
        } else {
            this.shopPhone = shopPhone;
        }
    }

    public String getsInsuranceId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58808);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58808, this) : sInsuranceId;
    }

    public void setsInsuranceId(String sInsuranceId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58809);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58809, this, sInsuranceId);
        } else {
            this.sInsuranceId = sInsuranceId;
        }
    }

    /**
     * intValue() on the dispatched Number keeps only the low 32 bits of a wider value. A Long
     * 4294967297 would read back as 1.
     */
    public int getIsSeckill() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58810);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58810, this)).intValue() : isSeckill;
    }

    public void setIsSeckill(int isSeckill) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58811);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58811, this, new Integer(isSeckill));
        } else {
            this.isSeckill = isSeckill;
        }
    }

    public int getIsSpot() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58812);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58812, this)).intValue() : isSpot;
    }

    /**
     * The same rules as isSeckill apply: any int is kept, and a boxed Integer goes to dispatch
     * when a change object exists.
     */
    public void setIsSpot(int isSpot) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58813);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58813, this, new Integer(isSpot));
        } else {
            this.isSpot = isSpot;
        }
    }

    public int getIsImport() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58814);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58814, this)).intValue() : isImport;
    }

    public void setIsImport(int isImport) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58815);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58815, this, new Integer(isImport));
        } else {
            this.isImport = isImport;
        }
    }

    public String getsFacePic() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58816);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58816, this) : sFacePic;
    }

    public void setsFacePic(String sFacePic) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58817);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58817, this, sFacePic);
        } else {
            this.sFacePic = sFacePic;
        }
    }

    public String getsInversePic() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58818);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58818, this) : sInversePic;
    }

    public void setsInversePic(String sInversePic) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58819);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58819, this, sInversePic);
        } else {
            this.sInversePic = sInversePic;
        }
    }

    public String getsProductMarkId() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58820);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58820, this) : sProductMarkId;
    }

    public void setsProductMarkId(String sProductMarkId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58821);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58821, this, sProductMarkId);
        } else {
            this.sProductMarkId = sProductMarkId;
        }
    }

    public String getsMsProductName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58822);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58822, this) : sMsProductName;
    }

    public void setsMsProductName(String sMsProductName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58823);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58823, this, sMsProductName);
        } else {
            this.sMsProductName = sMsProductName;
        }
    }

    public String getsPName() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58824);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58824, this) : sPName;
    }

    public void setsPName(String sPName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58825);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58825, this, sPName);
        } else {
            this.sPName = sPName;
        }
    }

    /**
     * The count is unboxed with intValue(), so a Double 2.9 returned by the dispatch reads back as
     * 2, because the fraction is dropped toward zero.
     */
    public int getiCount() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58826);
        return incrementalChange != null ? ((Number) incrementalChange
                ._access$dispatch(58826, this)).intValue() : iCount;
    }

    public void setiCount(int iCount) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58827);
        if (incrementalChange != null) {
            // Boxed into an Integer before dispatch; on this path the iCount field is left as it
            // was unless the dispatched code writes it.
            incrementalChange._access$dispatch(58827, this, new Integer(iCount));
        } else {
            this.iCount = iCount;
        }
    }

    public String getsProductImageUrl() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58828);
        return incrementalChange != null ? (String) incrementalChange
                ._access$dispatch(58828, this) : sProductImageUrl;
    }

    /**
     * The last accessor pair follows the same pattern and touches only sProductImageUrl.
     */
    public void setsProductImageUrl(String sProductImageUrl) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(7826, 58829);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(58829, this, sProductImageUrl);
        } else {
            // Stored even when null or empty; no other field changes.
            this.sProductImageUrl = sProductImageUrl;
        }
    }
}
