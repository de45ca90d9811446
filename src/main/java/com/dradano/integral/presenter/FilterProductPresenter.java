/*
 * Builds product-list request URLs from filter, search, category, brand and paging inputs, sends
 * each request, and passes the response string to a FilterProductView. Six load methods encode
 * their free-text arguments, assemble a path and query, and hand the URL to loadData, which
 * fetches without cache. loadDataByIntegral instead calls a dedicated MallBc method. In every
 * method a true isFilter requests page 0 and routes results to showFilterData, while false keeps
 * the given page and uses resetData. Failures go to showFailView, and once onDestroy clears the
 * view, late callbacks deliver nothing.
 */
package com.dradano.integral.presenter;

import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.integral.view.FilterProductView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FilterProductPresenter {

    /**
     * Public and nullable. Callbacks read it when the response arrives, not when the request
     * starts, so clearing it in onDestroy stops delivery.
     */
    public FilterProductView mView;

    public FilterProductPresenter(FilterProductView view) {
        InstantFixClassMap.get(8107, 60714);
        this.mView = view;
    }

    //通过积分加载数据
    public void loadDataByIntegral( boolean isFilter, int integralOrNum, String sortId, int mPage, int infoType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60715);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60715, new Object[] {
                this, isFilter, integralOrNum, sortId, mPage, infoType
            });
            return;
        }

        // Only an integralOrNum of 0 sends a request; any other value returns without contacting
        // the server or the view.
        if (integralOrNum ==0) {
            // With isFilter true and mPage 4 this requests page 0; with isFilter false it requests
            // page 4. A new filter therefore always starts from the first page.
            MallBc.getIntegralProductListBySort(sortId, isFilter ? 0 : mPage, infoType, new HttpRequestCallBack() {
                {
                    InstantFixClassMap.get(8108, 60725);
                }

                @Override
                public void onSuccess(String result) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8108, 60726);
                    if(null != incrementalChange) {
                        incrementalChange._access$dispatch(60726, new Object[] {this, result});
                        return;
                    }

                    // mView is null after onDestroy, so a response that arrives later is dropped.
                    if (mView!=null) {
                        // isFilter was captured when the request was made, so the branch matches
                        // the kind of page that was asked for.
                        if (isFilter) {
                            mView.showFilterData(result);
                        } else {
                            mView.resetData(result);
                        }
                    }
                }

                @Override
                public void onError(String errMsg) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8108, 60727);
                    if(null != incrementalChange) {
                        incrementalChange._access$dispatch(60727, new Object[] {this, errMsg});
                        return;
                    }

                    if (mView!=null) {
                        mView.showFailView();
                    }
                }

                // Cached results are ignored: after the optional dispatch, nothing is done with
                // result.
                @Override
                public void onCacheSuccess(String result) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(8108, 60728);
                    if(null != incrementalChange) {
                        incrementalChange._access$dispatch(60728, new Object[] {this, result});
                    }
                }
            });
        }
    }

    //通过搜索加载数据
    public void loadDataBySearch( boolean isFilter, String userId, boolean isTag,boolean isJD, int mPage, String mSearhStr, int infoType, String filterTitle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60716);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60716, new Object[] {
                    this, isFilter, userId, isTag, isJD, mPage, mSearhStr, infoType, filterTitle
            });
            return;
        }

        try {
            // Form-style UTF-8 encoding turns spaces into + and reserved characters into %XX
            // escapes, so the value can sit in a query parameter without breaking the URL.
            mSearhStr = URLEncoder.encode(mSearhStr,"utf-8");

            if (!TextUtils.isEmpty(filterTitle)) {
                filterTitle = URLEncoder.encode(filterTitle,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, the values would stay unencoded.
            e.printStackTrace();
        }

        String mRequest;
        // Tag search always starts its query with page, so is_JD can be appended with &. Text
        // search uses path segments and must choose between ? and &.
        if (isTag) {
            // With infoType 2, isFilter false, mPage 3, tag shoe and no filterTitle, the path ends
            // in getProductsByTag/2?page=3&tag=shoe.
            mRequest = "https://api.example:18980/shop/productService/getProductsByTag/"+infoType+"?page="+(isFilter ? 0 : mPage)+
                    "&tag="+mSearhStr+ (TextUtils.isEmpty(filterTitle) ?  "":"&conditions=" + filterTitle);
            if (isJD) {
                mRequest = mRequest +"&is_JD=1";
            }
        } else {
            // Path order is page, userId, a fixed 0, then infoType. conditions, is_JD and text are
            // added as query parameters afterwards.
            mRequest = "https://api.example:18980/shop/productService/getProductsByText/"+ (isFilter ? 0 : mPage)+"/"+
                    userId+"/0/"+ infoType +(TextUtils.isEmpty(filterTitle) ? "":"?conditions=" + filterTitle);
            if (isJD) {
                // conditions exists only when filterTitle was non-empty, so the first parameter
                // added after it must check for an existing ?.
                if (mRequest.contains("?")) {
                    mRequest = mRequest +"&is_JD=1";
                } else {
                    mRequest = mRequest +"?is_JD=1";
                }
            }
            // Text goes last. For example, page 2, userId u1, infoType 3, isJD true, an empty
            // filterTitle and search shoe give .../2/u1/0/3?is_JD=1&text=shoe.
            if (!TextUtils.isEmpty(mSearhStr)) {
                if (mRequest.contains("?")) {
                    mRequest = mRequest +"&text=" + mSearhStr;
                } else {
                    mRequest = mRequest +"?text=" + mSearhStr;
                }
            }
        }

        loadData(isFilter,mRequest);
    }

    public void loadDataByCoin( boolean isFilter, int mPage, int infoType,String mSearhStr ,String filterTitle ) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60717);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60717, new Object[] {
                this, isFilter, mPage, infoType, mSearhStr, filterTitle
            });
            return;
        }

        String  mRequest = "https://api.example:18980/shop/productService/getCoinProductList/";

        try {
            if (!TextUtils.isEmpty(mSearhStr)) {
                mSearhStr = URLEncoder.encode(mSearhStr,"utf-8");
            }
            if (!TextUtils.isEmpty(filterTitle)) {
                filterTitle = URLEncoder.encode(filterTitle,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The ternary mixes a String and an int, and concatenation turns either one into text.
        // isFilter true with infoType 5 gives .../0/5.
        mRequest = mRequest+ (isFilter ? "0" : mPage) + "/" + infoType +
                (TextUtils.isEmpty(filterTitle) ? "":"?conditions=" + filterTitle);

        // keyWord joins with & after conditions, or starts the query with ? when filterTitle was
        // empty.
        if (!TextUtils.isEmpty(mSearhStr)) {
            if (mRequest.contains("?")) {
                mRequest = mRequest+"&keyWord=" + mSearhStr;
            } else {
                mRequest = mRequest+"?keyWord=" + mSearhStr;
            }
        }

        loadData(isFilter,mRequest);
    }

    //通过分类加载数据
    public void loadDataByClassify( boolean isFilter, int mPage, int infoType,String categoryId,String mSearhStr ,String filterTitle ) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60718);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60718, new Object[] {
                this, isFilter, mPage, infoType, categoryId, mSearhStr, filterTitle
            });
            return;
        }

        String  mRequest = "https://api.example:18980/shop/productService/getProductsBySort/";
        try {
            if (!TextUtils.isEmpty(mSearhStr)) {
                mSearhStr = URLEncoder.encode(mSearhStr,"utf-8");
            }
            if (!TextUtils.isEmpty(filterTitle)) {
                filterTitle = URLEncoder.encode(filterTitle,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // categoryId goes into the path unencoded. For example, categoryId 12, isFilter false,
        // mPage 1, infoType 0 and filterTitle red give .../12/1/0?conditions=red, and search text
        // tv then adds &keyWord=tv.
        mRequest = mRequest + categoryId+"/" +(isFilter ? 0 : mPage) + "/" + infoType +
                (TextUtils.isEmpty(filterTitle) ? "":"?conditions=" + filterTitle);
        if (!TextUtils.isEmpty(mSearhStr)) {
            if (mRequest.contains("?")) {
                mRequest = mRequest+"&keyWord=" + mSearhStr;
            } else {
                mRequest = mRequest+"?keyWord=" + mSearhStr;
            }
        }

        loadData(isFilter,mRequest);
    }

    //不同类型查寻不同数据
    public void loadDataByType(boolean isFilter, int resourcesType, int type, int mPage, String filterTitle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60719);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60719, new Object[] {
                this, isFilter, resourcesType, type, mPage, filterTitle
            });
            return;
        }

        String mRequest = "https://api.example:18980/shop/productService/getProductListByType/";
        try {
            if (!TextUtils.isEmpty(filterTitle)) {
                filterTitle = URLEncoder.encode(filterTitle,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Path order here is resourcesType, type, then page, unlike the search, coin and category
        // methods.
        mRequest = mRequest+ resourcesType + "/" + type +"/" + (isFilter ? 0 : mPage) +
                (TextUtils.isEmpty(filterTitle) ? "":"?conditions=" + filterTitle);
        loadData(isFilter,mRequest);
    }

    //不同类型查寻 自定义
    public void loadDataByHot( boolean isFilter, int resourcesType, int type, int mPage, String filterTitle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60720);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60720, new Object[] {
                this, isFilter, resourcesType, type, mPage, filterTitle
            });
            return;
        }

        String mRequest = "https://api.example:18980/shop/productService/getProductListByCustom/";
        try {
            if (!TextUtils.isEmpty(filterTitle)) {
                filterTitle = URLEncoder.encode(filterTitle,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, resourcesType 1, type 4 and isFilter true give .../1/4/0, with no query
        // string when filterTitle is empty.
        mRequest = mRequest+ resourcesType + "/" + type +"/" + (isFilter ? 0 : mPage) +
                (TextUtils.isEmpty(filterTitle) ? "":"?conditions=" + filterTitle);
        loadData(isFilter,mRequest);
    }

    //商品品牌
    public void loadDataByBrand(boolean isFilter, int mPage,int type,String brandName, String filterTitle) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60721);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60721, new Object[] {
                this, isFilter, mPage, type, brandName, filterTitle
            });
            return;
        }

        String mRequest = "https://api.example:18980/shop/productService/getProductByBrandName/";
        try {
            if (!TextUtils.isEmpty(brandName)) {
                // brandName lands in a path segment, where + is not read as a space, so each +
                // that URLEncoder makes for a space becomes %20. For example, Acme Co becomes
                // Acme%20Co. A literal + in the name was already encoded as %2B, so the
                // replacement leaves it alone.
                brandName = URLEncoder.encode(brandName,"utf-8").replace("+", "%20");
            }
            if (!TextUtils.isEmpty(filterTitle)) {
                filterTitle = URLEncoder.encode(filterTitle,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mRequest = mRequest+ (isFilter ? 0 : mPage) +"/" +type+"/"+brandName+
                (TextUtils.isEmpty(filterTitle) ? "":"?conditions=" + filterTitle);
        loadData(isFilter,mRequest);
    }


    /**
     * Shared sender for the URL-building methods. It fetches sUrl through MallBc.getDataNoCache
     * and routes the result string by isFilter, the same way loadDataByIntegral's callback does.
     */
    private void loadData( boolean isFilter, String sUrl) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60722);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60722, new Object[] {this, isFilter, sUrl});
            return;
        }

        MallBc.getDataNoCache(sUrl, new HttpRequestCallBack() {  //只请求网络
            {
                InstantFixClassMap.get(8106, 60710);
            }

            @Override
            public void onSuccess(String result) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(8106, 60711);
                if(null != incrementalChange) {
                    incrementalChange._access$dispatch(60711, new Object[] {this, result});
                    return;
                }

                if (mView!=null) {
                    // isFilter is the flag the calling load method received.
                    if (isFilter) {
                        mView.showFilterData(result);
                    } else {
                        mView.resetData(result);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(8106, 60712);
                if(null != incrementalChange) {
                    incrementalChange._access$dispatch(60712, new Object[] {this, errMsg});
                    return;
                }

                // Every error, whatever errMsg says, maps to the same failure view; the message is
                // not passed on.
                if (mView!=null) {
                    mView.showFailView();
                }
            }

            // Does nothing after the optional dispatch, so a cache result, if one arrived, would
            // not reach the view.
            @Override
            public void onCacheSuccess(String result) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(8106, 60713);
                if(null != incrementalChange) {
                    incrementalChange._access$dispatch(60713, new Object[] {this, result});
                }
            }
        });
    }

    /**
     * Clearing mView makes every pending callback here skip the view; the requests themselves are
     * not cancelled by this method.
     */
    public void onDestroy() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8107, 60723);
        if(null != incrementalChange) {
            incrementalChange._access$dispatch(60723, new Object[] {this});
            return;
        }

        mView = null;
    }
}
