/*
 * Loads a shop's details over the network by its key and spreads the result over the address
 * widgets and the photo lists of ManageAllianceTwoActivity. setView has to come first. setData
 * then starts the request, and the callback parses the reply, splits the address into a region
 * prefix and a detail part, and appends image URLs to the activity's static lists before asking it
 * to redraw each group. Errors are reported as toasts or logs rather than thrown.
 */
package com.dradano.individual.data;

import android.content.Context;
import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.individual.activity.ManageAllianceTwoActivity;
import com.dradano.individual.view.IManageTwoP;
import com.dradano.individual.view.IManageTwoView;
import com.dradano.payHome.bean.ShopDetailBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ManageTwoPresenter implements IManageTwoP {

    /**
     * 1.显示详细地址
     * 2.显示店铺的地址和编辑
     * 3.Ur地址
     * 4.从新请求网络
     */

    public IManageTwoView view;
    /**
     * The region prefix from the last address split: everything up to and including the first
     * occurrence of the chosen marker. It keeps its value after the call.
     */
    public String provinceandcity;

    public ManageTwoPresenter() {
        InstantFixClassMap.get(8253, 61659);
    }

    @Override
    public void setView(IManageTwoView view) {
        IncrementalChange change = InstantFixClassMap.get(8253, 61660);
        if(change != null) {
            change._access$dispatch(61660, this, view);
        } else {
            this.view = view;
        }
    }

    @Override
    public void setData(Context context, String sPrimaryKey){
        IncrementalChange change = InstantFixClassMap.get(8253, 61661);
        if(change != null) {
            change._access$dispatch(61661, this, context, sPrimaryKey);
        } else {
            getShopDetails(sPrimaryKey,context);
        }
    }

    //请求网络

    /**
     * @param sPrimaryKey (店铺的主键)
     */
    private void getShopDetails(String sPrimaryKey,Context context) {
        IncrementalChange change = InstantFixClassMap.get(8253, 61662);
        if(change != null) {
            change._access$dispatch(61662, this, sPrimaryKey, context);
        } else {
            // Results are delivered only through the callback below; setData itself returns
            // nothing.
            PayCallBack.shop_Detail(sPrimaryKey, new HttpRequestInterfaces() {
                {
                    InstantFixClassMap.get(8251, 61651);
                }

                @Override
                public void RequestScuess(Object object) {
                    IncrementalChange change1 = InstantFixClassMap.get(8251, 61652);
                    if(change1 != null) {
                        change1._access$dispatch(61652, this, object);
                    } else {
                        //成功
                        HashMap maps = (HashMap) object;
                        try {
                            // The reply is handled only when iRet reads "0". A missing iRet throws
                            // inside the try and ends up as a toast of the exception.
                            String i = maps.get("iRet").toString();
                            if ("0".equals(i)) {
                                // Converts the map back to JSON and parses it as ShopDetailBean,
                                // mapping the map's keys onto the bean's fields.
                                ShopDetailBean bean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(maps), ShopDetailBean.class);   //设置餐厅的基本信息
                                ShopDetailBean.EntityBean entity = bean.getEntity();
                                // The address widgets are filled before any photos, so an
                                // exception here also skips all three photo groups.
                                cutLocation(entity.getSAddress());

                                String yyzz = entity.getSShopFrontPhoto();       //设置门店的图片
                                if (yyzz != null && !TextUtils.isEmpty(yyzz)) {
                                    // URLs are added to the activity's static lists rather than
                                    // replacing them, so entries from earlier loads stay.
                                    ManageAllianceTwoActivity.yyzzurl.add(yyzz);
                                    ManageAllianceTwoActivity.upPhoto();
                                }   //门头照片

                                ArrayList<String> sInerPhoto = bean.getEntity().getSInerPhoto();
                                if (sInerPhoto != null && sInerPhoto.size() > 0) {
                                    ManageAllianceTwoActivity.sInnerUrlList.addAll(sInerPhoto);
                                    ManageAllianceTwoActivity.upInnerPhoto();
                                }   //内门照

                                ArrayList<String> sAdvLink = bean.getEntity().getSAdvLink();//设置广告照片
                                if (sAdvLink != null && sAdvLink.size() > 0) {
                                    ManageAllianceTwoActivity.sAdUrlList.addAll(sAdvLink);
                                    ManageAllianceTwoActivity.upAdPhoto();
                                }//广告内容
                            }

                        } catch (Exception e) {
                            // Any exception during parsing or updating shows the exception's text
                            // as a toast instead of propagating.
                            CommonUtil.showToast(context, "" + e.toString());
                        }
                    }
                }

                @Override
                public void RequestFail(String message) {
                    IncrementalChange change1 = InstantFixClassMap.get(8251, 61653);
                    if(change1 != null) {
                        change1._access$dispatch(61653, this, message);
                    } else {
                        CommonUtil.showToast(context, "网络异常");
                    }
                }
            });
        }

    }

    private void cutLocation(String laddress){
        IncrementalChange change = InstantFixClassMap.get(8253, 61663);
        if(change != null) {
            change._access$dispatch(61663, this, laddress);
        } else {
            // Markers are tried from the smallest region up: an address containing 区 is split
            // there even if it also contains 市 or 省. With none of the three, the whole address
            // goes into the detail field and the location field is left alone.
            if (laddress.contains("区")) {
                cutOutQu(laddress, "区");
            } else if (laddress.contains("市")) {
                cutOutQu(laddress, "市");
            }else if (laddress.contains("省")) {
                cutOutQu(laddress, "省");
            } else {
                try {
                    CommonUtil.showLog(  "laddress",laddress);

                    view.getShopAddress().setText(laddress);   //这是你的详细地址
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }
        }

    }

    //显示地址
    private void cutOutQu(String laddress, String str) {
        IncrementalChange change = InstantFixClassMap.get(8253, 61664);
        if(change != null) {
            change._access$dispatch(61664, this, laddress, str);
        } else {
            try {
               CommonUtil.showLog(  "laddress",laddress);
                // The region is the text before the first marker plus the marker itself, and the
                // detail is the rest. For 某省某市某区某路 split on 区, the region is 某省某市某区 and the detail
                // is 某路.
                provinceandcity = laddress.split(str)[0] + str;
                view.getLocationShop().setText(provinceandcity);
                view.getShopAddress().setText(laddress.substring(provinceandcity.length()));   //这是你的详细地址
            } catch (Exception e) {
                // Errors are only logged; widgets already set stay set.
                CommonUtil.showLog("e", e.toString());
            }
        }

    }




}
