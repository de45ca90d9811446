/*
 * Gathers the values for one shareable item in a single Serializable object. It holds strings for
 * title, image, prices, coin amounts and URLs, two ints, and a BargainProdModel reference. An
 * instance can be created empty or through a twelve-argument constructor, then read and changed
 * through getter and setter pairs. Each pair first asks InstantFixClassMap.get for an
 * IncrementalChange and, if one is found, delegates to its _access$dispatch instead of touching
 * the field. Because the fields are public, direct reads and writes skip that delegation.
 */
package com.dradano.chat.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.model.BargainProdModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure.
 * Adding, removing or retyping members changes that value, and streams written before the change
 * will no longer deserialize into the new class.
 */
public class ToShareInfosBean implements Serializable{
    public String sIdentify;
    public String sTitle ;
    public String sImage ;
    public String productMoney ;
    public String productCoins ;
    public String productWalfe ;
    public String sSendCoins ;
    public String sQRcodeUrl ;
    /**
     * sType and iProductType are ints that default to 0 when not given. The getters unbox a
     * dispatched Number with intValue, and the setters box into Integer before dispatching.
     */
    public int sType ;
    public int iProductType;
    public String sRemark;
    /**
     * bargainOrderMap is the only field of another model type. Java serialization writes it with
     * the bean whenever it is not null, which requires the referenced object to be serializable at
     * that time.
     */
    public BargainProdModel bargainOrderMap;

    /**
     * The twelve-argument constructor does not touch shareUrl, idPlatform or idProduct, so they
     * stay null until set through their setters or by direct field writes.
     */
    public String shareUrl;
    public String idPlatform;
    public String idProduct;

    /**
     * The lookup result is discarded, so this constructor is never redirected and leaves every
     * String and the model reference null and both ints 0.
     */
    public ToShareInfosBean() {
        InstantFixClassMap.get(5101, 42402);
    }

    /**
     * Arguments are assigned by position, and many neighbouring parameters are Strings. Swapping
     * two of them, for example productMoney and productCoins, still compiles but stores each value
     * in the other field. The lookup result is ignored, so all twelve assignments always run.
     */
    public ToShareInfosBean(String sIdentify, String sTitle, String sImage, String productMoney, String productCoins, String productWalfe, String sSendCoins, String sQRcodeUrl, int sType, int iProductType, String sRemark, BargainProdModel bargainOrderMap) {
        InstantFixClassMap.get(5101, 42403);
        this.sIdentify = sIdentify;
        this.sTitle = sTitle;
        this.sImage = sImage;
        this.productMoney = productMoney;
        this.productCoins = productCoins;
        this.productWalfe = productWalfe;
        this.sSendCoins = sSendCoins;
        this.sQRcodeUrl = sQRcodeUrl;
        this.sType = sType;
        this.iProductType = iProductType;
        this.sRemark = sRemark;
        // The model reference is stored as given, not copied; later changes made through the
        // caller's reference show up in this bean.
        this.bargainOrderMap = bargainOrderMap;
    }

    public String getsIdentify() {
        // A registered change supplies the result, cast to String; otherwise sIdentify is returned
        // as stored, possibly null.
        IncrementalChange change = InstantFixClassMap.get(5101, 42404);
        return change != null ? (String) change._access$dispatch(42404, this) : sIdentify;
    }

    /**
     * With a registered change, the argument goes to _access$dispatch and sIdentify is left
     * unchanged. The same holds for every setter in this class.
     */
    public void setsIdentify(String sIdentify) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42405);
        if (change != null) {
            change._access$dispatch(42405, this, sIdentify);
        } else {
            this.sIdentify = sIdentify;
        }
    }

    public String getsTitle() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42406);
        return change != null ? (String) change._access$dispatch(42406, this) : sTitle;
    }

    public void setsTitle(String sTitle) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42407);
        if (change != null) {
            change._access$dispatch(42407, this, sTitle);
        } else {
            this.sTitle = sTitle;
        }
    }

    public String getsImage() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42408);
        return change != null ? (String) change._access$dispatch(42408, this) : sImage;
    }

    public void setsImage(String sImage) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42409);
        if (change != null) {
            change._access$dispatch(42409, this, sImage);
        } else {
            this.sImage = sImage;
        }
    }

    public String getProductMoney() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42410);
        return change != null ? (String) change._access$dispatch(42410, this) : productMoney;
    }

    public void setProductMoney(String productMoney) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42411);
        if (change != null) {
            change._access$dispatch(42411, this, productMoney);
        } else {
            this.productMoney = productMoney;
        }
    }

    public String getProductCoins() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42412);
        return change != null ? (String) change._access$dispatch(42412, this) : productCoins;
    }

    public void setProductCoins(String productCoins) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42413);
        if (change != null) {
            change._access$dispatch(42413, this, productCoins);
        } else {
            this.productCoins = productCoins;
        }
    }

    public String getProductWalfe() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42414);
        return change != null ? (String) change._access$dispatch(42414, this) : productWalfe;
    }

    public void setProductWalfe(String productWalfe) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42415);
        if (change != null) {
            change._access$dispatch(42415, this, productWalfe);
        } else {
            this.productWalfe = productWalfe;
        }
    }

    public String getsSendCoins() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42416);
        return change != null ? (String) change._access$dispatch(42416, this) : sSendCoins;
    }

    public void setsSendCoins(String sSendCoins) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42417);
        if (change != null) {
            change._access$dispatch(42417, this, sSendCoins);
        } else {
            this.sSendCoins = sSendCoins;
        }
    }

    /**
     * sQRcodeUrl is kept as an arbitrary String; no URL format is checked here.
     */
    public String getsQRcodeUrl() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42418);
        return change != null ? (String) change._access$dispatch(42418, this) : sQRcodeUrl;
    }

    public void setsQRcodeUrl(String sQRcodeUrl) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42419);
        if (change != null) {
            change._access$dispatch(42419, this, sQRcodeUrl);
        } else {
            this.sQRcodeUrl = sQRcodeUrl;
        }
    }

    public int getsType() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42420);
        // A dispatched Integer of 3 gives 3, and a Double of 3.7 gives 3 after intValue truncates
        // it. Without a change, the stored sType is returned.
        return change != null ? ((Number) change._access$dispatch(42420, this)).intValue() : sType;
    }

    public void setsType(int sType) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42421);
        if (change != null) {
            // The int is boxed so it can be passed with this to _access$dispatch, which takes
            // object arguments.
            change._access$dispatch(42421, this, new Integer(sType));
        } else {
            this.sType = sType;
        }
    }

    public int getiProductType() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42422);
        return change != null ? ((Number) change._access$dispatch(42422, this)).intValue() : iProductType;
    }

    public void setiProductType(int iProductType) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42423);
        if (change != null) {
            change._access$dispatch(42423, this, new Integer(iProductType));
        } else {
            this.iProductType = iProductType;
        }
    }

    public String getsRemark() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42424);
        return change != null ? (String) change._access$dispatch(42424, this) : sRemark;
    }

    public void setsRemark(String sRemark) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42425);
        if (change != null) {
            change._access$dispatch(42425, this, sRemark);
        } else {
            this.sRemark = sRemark;
        }
    }

    /**
     * The returned reference is the stored one, so callers that modify it change what this bean
     * will later serialize.
     */
    public BargainProdModel getBargainOrderMap() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42426);
        return change != null ? (BargainProdModel) change._access$dispatch(42426, this) : bargainOrderMap;
    }

    /**
     * A null argument is accepted and stored when no change is registered, which leaves nothing to
     * serialize for this field.
     */
    public void setBargainOrderMap(BargainProdModel bargainOrderMap) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42427);
        if (change != null) {
            change._access$dispatch(42427, this, bargainOrderMap);
        } else {
            this.bargainOrderMap = bargainOrderMap;
        }
    }

    /**
     * shareUrl is returned as stored, and it is null for beans built with either constructor until
     * a setter or a direct field write fills it in.
     */
    public String getShareUrl() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42428);
        return change != null ? (String) change._access$dispatch(42428, this) : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42429);
        if (change != null) {
            change._access$dispatch(42429, this, shareUrl);
        } else {
            this.shareUrl = shareUrl;
        }
    }

    public String getIdPlatform() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42430);
        return change != null ? (String) change._access$dispatch(42430, this) : idPlatform;
    }

    public void setIdPlatform(String idPlatform) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42431);
        if (change != null) {
            change._access$dispatch(42431, this, idPlatform);
        } else {
            this.idPlatform = idPlatform;
        }
    }

    /**
     * idProduct follows the same lookup-then-field path as every other getter here, and is cast to
     * String when a change answers.
     */
    public String getIdProduct() {
        IncrementalChange change = InstantFixClassMap.get(5101, 42432);
        return change != null ? (String) change._access$dispatch(42432, this) : idProduct;
    }

    public void setIdProduct(String idProduct) {
        IncrementalChange change = InstantFixClassMap.get(5101, 42433);
        if (change != null) {
            change._access$dispatch(42433, this, idProduct);
        } else {
            this.idProduct = idProduct;
        }
    }
}
