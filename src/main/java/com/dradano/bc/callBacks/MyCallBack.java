/*
 * Static request wrappers, one per remote operation, each pairing a fixed endpoint with the
 * caller's arguments and handing the caller's callback straight on. Two styles are mixed. In the
 * first, the endpoint and raw arguments are passed to a MyBC builder, which decides how the fields
 * are packed. In the second, the body is built here as an org.json JSONObject, a HashMap or an
 * OkGo HttpParams and given to one of several TTDHttpRequestsUtils post variants or to
 * OkHttpUtils. The class has no fields, so no state is shared between calls. Multi-step flows such
 * as creating and then paying an order are ordered by the caller, passing values from one response
 * into the next call.
 */
package com.dradano.bc.callBacks;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.bc.utils.CommonUtils;
import com.dradano.bc.utils.TTDHttpRequestsUtils;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.OkHttpUtils;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every endpoint is a literal inside its own method, so moving a host or port means editing each
 * method that uses it. Search by host, not by method name.
 */
public class MyCallBack {

	//getRelevantPersonalAgentInfo
	public static void getRelevantPersonalAgentInfo(String sPhone, HttpRequestInterfaces httpRequestInterfaces){
		// The same MyBC builder also serves getPartnerInfo, getRoleList and personalAgentInfo,
		// each with its own endpoint. Any change to how that builder packs the phone field affects
		// all four calls.
		MyBC.getRelevantPersonalAgentInfo("http://guanli.app-platform.example/GetDataInterface/PersonalAgent/GetRelevantPersonalAgentInfo.aspx",sPhone, httpRequestInterfaces);
	}

	/**
	 * 基本信息
	 * @param sRegisterPhone
	 * @param httpRequestInterfaces
	 */
	public static void getPartnerInfo(String sRegisterPhone, HttpRequestInterfaces httpRequestInterfaces) {
		// Reuses the agent-info builder, so sRegisterPhone takes the slot that
		// getRelevantPersonalAgentInfo fills with sPhone. Only the endpoint differs between the
		// two.
		MyBC.getRelevantPersonalAgentInfo("http://guanli.app-platform.example/GetDataInterface/Partner/GetPartnerInfo.aspx",sRegisterPhone, httpRequestInterfaces);
	}

	/**
	 * 降价俺买-代理证明的下载
	 * @param sRegisterPhone
	 * @param httpRequestInterfaces
	 */
	public static void CertificateDownload(String sRegisterPhone, String ModelType, HttpRequestInterfaces httpRequestInterfaces) {
		// ModelType is forwarded untouched. Its allowed values are set by the builder and the
		// server, not checked here.
		MyBC.CertificateDownload("http://agent.app-platform.example:8082/agent/peragent/authorization", sRegisterPhone,ModelType, httpRequestInterfaces);
	}

	public static void appVersion(HttpRequestInterfaces httpRequestInterfaces) {
		// Takes no request data of its own. Everything the server needs must come from the
		// endpoint or from what MyBC adds, and the result is delivered only through the callback.
		MyBC.appVersion("https://appbs.app-platform.example:18980/shop/versionService/getAppVersion",httpRequestInterfaces);
	}
	public static void modifyPwd(String sPrimaryKey,String sOldPwd,  String sNewPassword, HttpRequestInterfaces httpRequestInterfaces) {
		// Both the old and the new password go to the builder as given. Nothing here compares them
		// or checks them for emptiness before the request.
		MyBC.modifyPwd("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=ModifyPwd",sPrimaryKey,sOldPwd,sNewPassword,httpRequestInterfaces);
	}

	public static void queryIsBuind(String sAccount,  HttpRequestInterfaces httpRequestInterfaces) {
		// Forwards the account string alone. The callback receives whatever binding information
		// the builder's response handling produces.
		MyBC.queryIsBuind("http://im.app-platform.example:23241/?sBusiness=UserQuery&sMethod=BindInfo",sAccount,httpRequestInterfaces);
	}
	/**
	 * 修改性别
	 * @param sPrimaryKey
	 * @param iSex
	 * @param httpRequestInterfaces
	 */
	public static void updateUserData(String sPrimaryKey, int iSex,HttpRequestInterfaces httpRequestInterfaces){
		// Java picks the overload by the static type of the second argument. updateUserData(key,
		// 1, cb) lands here with an int sex, while updateUserData(key, "img", cb) lands in the
		// head-image overload. Birthday, nickname, address and signature updates also target this
		// UpdateData endpoint, differing only in which MyBC builder shapes the fields.
		MyBC.updateUserData("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=UpdateData",sPrimaryKey,iSex,httpRequestInterfaces);
	}
	/**
	 * 修改生日
	 * @param sPrimaryKey
	 * @param birthday
	 * @param httpRequestInterfaces
	 */
	public static void updateUserBirthday(String sPrimaryKey, String birthday,HttpRequestInterfaces httpRequestInterfaces){
		// Birthday is a String, so any date format is the caller's choice. It travels to the
		// shared UpdateData endpoint through its own builder.
		MyBC.updateUserBirthday("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=UpdateData",sPrimaryKey,birthday,httpRequestInterfaces);
	}
	/**
	 * 更换头像
	 * @param sPrimaryKey
	 * @param sHeadImage
	 * @param httpRequestInterfaces
	 */
	public static void updateUserData(String sPrimaryKey, String sHeadImage,HttpRequestInterfaces httpRequestInterfaces){
		// String overload of updateUserData. Passing a null literal without a cast would be
		// ambiguous only if another reference-typed overload existed. Here the int overload cannot
		// take null, so a null String resolves to this one.
		MyBC.updateUserData("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=UpdateData",sPrimaryKey,sHeadImage,httpRequestInterfaces);
	}
	/**
	 * 更改昵称
	 * @param sPrimaryKey
	 * @param sNickName
	 * @param httpRequestInterfaces
	 */
	public static void updateNickname(String sPrimaryKey, String sNickName,HttpRequestInterfaces httpRequestInterfaces){
		// Same UpdateData endpoint as the other profile edits. The builder decides which field
		// name carries sNickName.
		MyBC.updateNickname("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=UpdateData",sPrimaryKey,sNickName,httpRequestInterfaces);
	}
	/**
	 * 绑定地址
	 * @param sPrimaryKey
	 * @param sProvince
	 * @param sCity
	 * @param httpRequestInterfaces
	 */
	public static void updateAddress(String sPrimaryKey, String sProvince,String sCity,HttpRequestInterfaces httpRequestInterfaces){
		// Province and city are sent together in one request, so a caller updating only one must
		// still pass the other.
		MyBC.updateAddress("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=UpdateData",sPrimaryKey,sProvince,sCity,httpRequestInterfaces);
	}
	/**
	 * 修改个性签名
	 * @param sPrimaryKey
	 * @param sSignature
	 * @param httpRequestInterfaces
	 */
	public static void updateSignature(String sPrimaryKey, String sSignature,HttpRequestInterfaces httpRequestInterfaces){
		// Signature text is forwarded unaltered. Any length or character limits are left to the
		// builder or the server.
		MyBC.updateSignature("http://im.app-platform.example:23241/?sBusiness=UserRegister&sMethod=UpdateData",sPrimaryKey,sSignature,httpRequestInterfaces);
	}
	/**
	 * 得到用户的乐豆和余额
	 * @param sPhone
	 * @param httpRequestInterfaces
	 */
	public static void sGetMoneyNew1(final String sPhone, final String lPlatformId,final HttpRequestInterfaces httpRequestInterfaces) {
		// Writes the raw phone number to the error-level log before any request is made. This
		// happens on every call, whether or not the request later succeeds.
		LogUtil.e(LogUtil.getTag(),sPhone+"----------->");
		// Apart from the log line, this is a plain alias for getTotalMoney with the same three
		// arguments in the same order.
		getTotalMoney(sPhone,lPlatformId,httpRequestInterfaces);
	}

	/**
	 * 得到用户的乐豆和余额
	 *
	 * @param sPhone
	 * @param httpRequestInterfaces
	 */
	public static void getTotalMoney(String sPhone,String lPlatformId, HttpRequestInterfaces httpRequestInterfaces) {
		// The body is built here rather than in MyBC. Both values are Strings, so lPlatformId
		// travels as a JSON string, not a number.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("sPhone", sPhone);
			jsonObject.put("lPlatformId", lPlatformId);
		} catch (JSONException e) {
			// The catch only prints the trace. Execution falls through to the post below, which
			// then sends whatever fields were added before the failure.
			e.printStackTrace();
		}
		// http_PostParameterAli takes a JSONObject. The same helper posts every finance-service
		// body in this class: bank cards, pay passwords, withdrawals, bill flow and recharge
		// results.
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagService/getModelByUserAutoReg", jsonObject, httpRequestInterfaces);
	}
	/**
	 * 创建充值订单
	 * @param sMobile
	 * @param dMoney
	 * @param iType
	 * @param httpRequestInterfaces
	 */
	public static void createRechargeOrder(String sMobile, String dMoney,int iType,HttpRequestInterfaces httpRequestInterfaces){
		// dMoney is a String, so the decimal formatting of the amount is fixed by the caller.
		// iType is passed through as an int.
		MyBC.createRechargeOrder("http://mepay.app-platform.example/GetDataInterface/MoneyBag/Recharge/CreateRechargeOrder.aspx", sMobile, dMoney,iType,httpRequestInterfaces);
	}

	/**
	 * 查询充值成功最新信息
	 * @param orderNo
	 * @param httpRequestInterfaces
	 */
	public static void getRechargeInfo(String orderNo,HttpRequestInterfaces httpRequestInterfaces){
		// Looks up a recharge by the order number that a recharge order carries. The callback
		// receives the result.
		MyBC.getRechargeInfo("http://mepay.app-platform.example/GetDataInterface/MoneyBag/Recharge/GetRechargeOrder.aspx", orderNo,httpRequestInterfaces);
	}

	public static void sTlWeiChatRecharge(String sOrderNo, String dBindMoney,HttpRequestInterfaces httpRequestInterfaces) {
		// Takes the order number and a bind-money amount as Strings. The builder decides their
		// field names.
		MyBC.sTlWeiChatRecharge("http://mepay.app-platform.example/GetDataInterface/MoneyBag/Recharge/TlWeixinRechargeByBindMoney.aspx", sOrderNo,dBindMoney, httpRequestInterfaces);
	}

	/**
	 * 充值
	 * @param sMobile
	 * @param sOrderNo
	 * @param dBindMoney
	 * @param sPayPassword
	 * @param httpRequestInterfaces
	 */
	public static void rechargeByMoney(String sMobile,String sOrderNo, String dBindMoney,String sPayPassword, HttpRequestInterfaces httpRequestInterfaces) {
		// The pay password is passed in clear to the builder together with the order number and
		// amount. Any hashing would have to happen there or before this call.
		MyBC.rechargeByMoney("http://mepay.app-platform.example/GetDataInterface/MoneyBag/Recharge/BindMoneyRechargeByMoney.aspx", sMobile, sOrderNo,dBindMoney,sPayPassword,httpRequestInterfaces);
	}
	/**
	 * 夺宝
	 * @param sMobile
	 * @param sCard
	 * @param httpRequestInterfaces
	 */
	public static void rechargeDuoBao(String sMobile,String sCard,HttpRequestInterfaces httpRequestInterfaces){
		// Takes only a mobile number and a card string. Both are forwarded as given.
		MyBC.rechargeDuoBao("http://mepay.app-platform.example/GetDataInterface/MoneyBag/Recharge/RechargeDuoBao.aspx",sMobile, sCard, httpRequestInterfaces);
	}

	/**
	 * 转账接口
	 * @param lUserId
	 * @param lToUserId
	 * @param iType
	 * @param sContent
	 * @param sPassWord
	 * @param iCurrency
	 * @param httpRequestInterfaces
	 */
	public static void transferAccounts(String lUserId,String lToUserId, int iType, float sContent,
															String sPassWord, int iCurrency,HttpRequestInterfaces httpRequestInterfaces) {
		// Shares the PrivateChat Send endpoint with sendPRedbToServer but goes through a different
		// MyBC builder. The amount arrives as a float under the name sContent, so values such as
		// 0.1 are carried with float precision.
		MyBC.transferAccounts("http://im.app-platform.example:23241/?sBusiness=PrivateChat&sMethod=Send",lUserId,lToUserId,iType,sContent,sPassWord,iCurrency,httpRequestInterfaces);
	}

	public static void aliPay(String sOrderNo, HttpRequestInterfaces httpRequestInterfaces) {
		// Only the order number is sent. The payment details attached to that order are resolved
		// by the server.
		MyBC.aliPay("http://mepay.app-platform.example/GetDataInterface/LeDuiMall/AliPayByPayOrderNo.aspx",sOrderNo,httpRequestInterfaces);
	}
	/**
	 * 验证支付密码
	 * @param sMobile
	 * @param sPayPass
	 * @param httpRequestInterfaces
	 */
	public static void verifyPayPass(String sMobile,String sPayPass,HttpRequestInterfaces httpRequestInterfaces){
		// Sends the mobile number and pay password to the verification endpoint. The callback
		// receives the outcome.
		MyBC.verifyPayPass("http://mepay.app-platform.example/GetDataInterface/MoneyBag/Security/VerifyPayPass.aspx",sMobile, sPayPass, httpRequestInterfaces);
	}

	public static void getBankCardInfoByMobile(String sMobile,
			HttpRequestInterfaces httpRequestInterfaces) {

		// Routes through MyBC.getBankCardList by mobile number alone. This is separate from the
		// local getBankCardList below, which builds a paged JSON body for the finance service.
		MyBC.getBankCardList("http://mepay.app-platform.example/GetDataInterface/MoneyBag/BankCard/GetBankCardInfoByMobile.aspx", sMobile, httpRequestInterfaces);
	}

	public static void transferReceive(String sPhone, int iType,
			int iCurrency, String sStartTime,
			HttpRequestInterfaces httpRequestInterfaces) {// 接收转帐
		// sStartTime is a String, so its format must match what the server parses. iType and
		// iCurrency are forwarded as ints.
		MyBC.transferReceive("http://im.app-platform.example:23241/?sBusiness=LukyMoney&sMethod=TransferReceive",sPhone,iType,iCurrency,sStartTime,httpRequestInterfaces);
	}

	public static void transferGive(String sPhone, int iType,
			int iCurrency, String sStartTime,
			HttpRequestInterfaces httpRequestInterfaces) {// 发起转帐

		// Reuses the transferReceive builder with the TransferGive method in the query string. The
		// field layout is identical to the receive call; only the server-side method differs.
		MyBC.transferReceive("http://im.app-platform.example:23241/?sBusiness=LukyMoney&sMethod=TransferGive",sPhone,iType,iCurrency,sStartTime,httpRequestInterfaces);
	}

	/**
	 * 发送私信红包
	 * @param lUserId
	 * @param lToUserId
	 * @param iType
	 * @param sContent
	 * @param sPassWord
	 * @param bRand
	 * @param iCurrency
	 * @param iCoinTypes
	 * @param httpRequestInterfaces
	 */
	public static void sendPRedbToServer(String lUserId, String lToUserId,
			int iType, float sContent, String sPassWord, boolean bRand,
			int iCurrency, int iCoinTypes,
			HttpRequestInterfaces httpRequestInterfaces) {
		// bRand, iCurrency and iCoinTypes ride along with the private-chat payload. The amount is
		// again a float named sContent, as in transferAccounts.
		MyBC.sendPRedbToServer("http://im.app-platform.example:23241/?sBusiness=PrivateChat&sMethod=Send",lUserId,lToUserId,iType,sContent,sPassWord,bRand,iCurrency,iCoinTypes,httpRequestInterfaces);
	}
	/**
	 * 发送群消息
	 * @param lUserId
	 * @param lGroupId
	 * @param iType
	 * @param sContent
	 * @param sPassWord
	 * @param bRand
	 * @param iCurrency
	 * @param iCoinType
	 * @param httpRequestInterfaces
	 */
	public static void sendGroupNews(String lUserId, String lGroupId,
			int iType, String sContent, String sPassWord, boolean bRand,
			int iCurrency,int iCoinType,HttpRequestInterfaces httpRequestInterfaces) {// 发起群红包
		// Unlike the private-chat variants, sContent here is a String, so an amount or message
		// text is formatted by the caller before this call.
		MyBC.sendGroupNews("http://im.app-platform.example:23241/?sBusiness=GroupChat&sMethod=Send",lUserId,lGroupId,iType,sContent,sPassWord,bRand,iCurrency,iCoinType,httpRequestInterfaces);
	}
	/**
	 * 得到乐享经营架构
	 * @param sMobile
	 * @param httpRequestInterfaces
	 */
	public static void getRoleList(String sMobile,HttpRequestInterfaces httpRequestInterfaces){
		// Another caller of the agent-info builder, with sMobile in the phone slot and a role-list
		// endpoint.
		MyBC.getRelevantPersonalAgentInfo("http://mepay.app-platform.example/GetDataInterface/MoneyBag/MoneySerial/GetRoleList.aspx",sMobile, httpRequestInterfaces);
	}
	/**
	 * 获取推广和乐停人数
	 *
	 */
	public static void myPushAndLoginedCount(String Id, HttpRequestInterfaces httpRequestInterfaces) {
		// Id is a String here, while showSignIn takes a long for what is likewise an id argument.
		// Callers convert accordingly.
		MyBC.myPushAndLoginedCount("http://im.app-platform.example:23241/?sBusiness=UserQuery&sMethod=MyPushAndLoginedCount",Id,httpRequestInterfaces);
	}
	/**
	 * 钱包里的推广收益
	 * @param lUserId
	 * @param httpRequestInterfaces
	 */
	public static void wallTuigunang(String lUserId,HttpRequestInterfaces httpRequestInterfaces) {
		// The user id is concatenated into the query string without encoding. "123" yields
		// ...UserID=123, and a null reference yields the literal text null, by Java string
		// concatenation.
		MyBC.shopMoneyGainsNew("http://mepay.app-platform.example/GetDataInterface/AccountSalesmanIncome.aspx?UserID=" + lUserId, httpRequestInterfaces);
	}

	public static void zoneAgentListByPhone(String sPhone, int iPageIndex, int iPageSize, HttpRequestInterfaces httpRequestInterfaces) {
		// Paging is passed as index and size. Whether the index starts at 0 or 1 is decided by the
		// server.
		MyBC.zoneAgentListByPhone("http://guanli.app-platform.example/GetDataInterface/ZoneAgent/GetZoneAgentListByPhone.aspx",sPhone,iPageIndex,iPageSize,httpRequestInterfaces);
	}

	public static void personalAgentSize(String sCity,int iZoneType, HttpRequestInterfaces httpRequestInterfaces) {
		// iZoneType is forwarded as an int together with the city name.
		MyBC.personalAgentSize("http://guanli.app-platform.example/GetDataInterface/PersonalAgent/GetPersonalAgentCountByCity.aspx",sCity,iZoneType,httpRequestInterfaces);
	}

	public static void personalAgentInfo(String sPhone, HttpRequestInterfaces httpRequestInterfaces) {
		// Same builder as getRelevantPersonalAgentInfo, with a different endpoint for one agent's
		// own record.
		MyBC.getRelevantPersonalAgentInfo("http://guanli.app-platform.example/GetDataInterface/PersonalAgent/GetPersonalAgentInfo.aspx",sPhone,httpRequestInterfaces);
	}

	public static void getPlatformShop(String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
		// Looks up a shop by the user id given as a String.
		MyBC.getPlatformShop("http://shop.app-platform.example:3314/?sBusiness=ShopInfo&sMethod=GetMyShop",lUserId,httpRequestInterfaces);
	}

	public static void getEntity(String lPlatformId, HttpRequestInterfaces httpRequestInterfaces) {
		// Fetches a shop entity by platform id, passed as a String here, whereas sVerifyCode takes
		// a long.
		MyBC.getEntity("http://shop.app-platform.example:3314/?sBusiness=ShopInfo&sMethod=GetEntity",lPlatformId,httpRequestInterfaces);
	}

	public static void personalAgentBatchPayment(String sBuyPhone,String sPayPassWord,int iPayType,List<Map<String,String>> PerAgentList,HttpRequestInterfaces httpRequestInterfaces) {
		// Each map in PerAgentList is one agent entry. The list, pay password and pay type are
		// handed to the builder without checking here.
		MyBC.personalAgentBatchPayment("http://guanli.app-platform.example/GetDataInterface/PersonalAgent/PersonalAgentBatchPaymentByInstalments.aspx",sBuyPhone,sPayPassWord,iPayType,PerAgentList,httpRequestInterfaces);
	}

	public static void pointShopClassify(HttpRequestInterfaces httpRequestInterfaces){
		// No request data. The callback receives the classification list.
		MyBC.pointShopClassify("http://mepay.app-platform.example/GetDataInterface/PointShop/Index_Classify.aspx", httpRequestInterfaces);
	}

	public static void getCode(String sPhone,String sCode,HttpRequestInterfaces httpRequestInterfaces){
		// The phone and the code are sent to a code-use endpoint. Despite the method name, the
		// code comes from the caller.
		MyBC.phoneUseCode("http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=UseCode",sPhone, sCode, httpRequestInterfaces);
	}

	public static void applyAllianceShop(AllianceBean bean,ArrayList<String> sLicensePhoto,ArrayList<String> sIdPhoto,ArrayList<String> sShopFrontPhoto,ArrayList<String> sOtherCerPhoto,String iShowNearby,String sHandlephone,String lUserID,HttpRequestInterfaces httpRequestInterfaces){
		// Calls bean.getsOpenManType() for the log before delegating, so a null bean throws
		// NullPointerException here and no request is made.
		LogUtil.e(LogUtil.getTag(),"type----->"+bean.getsOpenManType());
		// Four photo lists plus iShowNearby (a String) go to MyBC.allianceGet, which decides how
		// the lists are serialized.
		MyBC.allianceGet("http://shop.app-platform.example:3314/?sMethod=CreateShopApp&sBusiness=ShopInfo",bean,sLicensePhoto,sIdPhoto,sShopFrontPhoto,sOtherCerPhoto,iShowNearby,sHandlephone,lUserID, httpRequestInterfaces);
	}

	public static void applyShop(AllianceBean bean,ArrayList<String> sBusinessLicensePic,ArrayList<String> sIdPic,ArrayList<String> sOtherCerPhoto,String sHandlephone,String lUserID, HttpRequestInterfaces httpRequestInterfaces) {
		// Parallel to applyAllianceShop but with three photo lists and no log line. It targets a
		// separate application endpoint.
		MyBC.applyShop("http://203.0.113.20:10002/GetDataInterface/ApplyShop/ApplyShop.aspx",bean,sBusinessLicensePic,sIdPic,sOtherCerPhoto,sHandlephone,lUserID, httpRequestInterfaces);
	}
	/**
	 * 按照角色获取流水统计
	 * @param sRegisterPhone
	 * @param sStartTime
	 * @param sEndTime
	 * @param iRole
	 * @param httpRequestInterfaces
	 */
	public static void getSerialStatisticsByRole(String sRegisterPhone,
												  String sStartTime, String sEndTime, int iRole,
												  HttpRequestInterfaces httpRequestInterfaces) {
		// Start and end times are Strings and iRole selects the role. All are passed on as given.
		MyBC.getSerialStatisticsByRole("http://mepay.app-platform.example/GetDataInterface/MoneyBag/MoneySerial/GetSerialStatisticsByRole.aspx",sRegisterPhone,sStartTime,sEndTime,iRole,httpRequestInterfaces);
	}

	public static void ExaminePayPaw(String sParam, String lPlatformId, HttpRequestInterfaces httpRequestInterfaces) {
		// sParam is forwarded as an opaque string alongside lPlatformId. Its content is defined by
		// the builder and the server.
		MyBC.ExaminePayPaw("http://203.0.113.10:2314/?sMethod=Check&sBusiness=ShopInfo",sParam,lPlatformId, httpRequestInterfaces);
	}

	/**
	 * 用户签到
	 *
	 * @param Id
	 * @param interfaces
	 */
	public static void showSignIn(long Id, HttpRequestInterfaces interfaces) {
		// The id is a long here. The builder receives it unconverted.
		MyBC.showSignIn("http://im.app-platform.example:23241/?sBusiness=UserQuery&sMethod=Sign",Id,interfaces);
	}
	/**
	 * 获取订单当前页
	 * @param Id
	 * @param iType
	 * @param iState
	 * @param iPage
	 * @param iCount
	 * @param interfaces
	 */
	public static void getPageOrder(long Id, int iType, int iState, int iPage, int iCount, HttpRequestInterfaces interfaces) {
		// Page and count are ints forwarded directly. iType and iState filter the order set on the
		// server.
		MyBC.getPageOrder("http://im.app-platform.example:23241/?sBusiness=FansBank&sMethod=GetPageOrder",Id,iType,iState,iPage,iCount,interfaces);
	}
	/**
	 * 获取悬赏任务
	 * @param Id
	 * @param interfaces
	 */
	public static void getSellList(long Id, int iPage, int iCount, int iType, HttpRequestInterfaces interfaces) {
		// Same FansBank service as getPageOrder. The argument order here is id, page, count, type.
		MyBC.getSellList("http://im.app-platform.example:23241/?sBusiness=FansBank&sMethod=GetSelling",Id,iPage,iCount,iType,interfaces);
	}
	/**
	 * 用户好友
	 * @param Id
	 * @param iType
	 * @param httpRequestInterfaces
	 */
	public static void sGetFansUrl(String Id, int iType, int iPage, int iCount, HttpRequestInterfaces httpRequestInterfaces) {
		// iType chooses the kind of relationship list. iPage and iCount page through it.
		MyBC.sGetFansUrl("http://im.app-platform.example:23241/?sBusiness=UserQuery&sMethod=GetFans",Id,iType,iPage,iCount,httpRequestInterfaces);
	}
	/**
	 * 取消订单
	 * @param Id
	 * @param iType
	 * @param sPassWord
	 * @param httpRequestInterfaces
	 */
	public static void sCancelOrder(String Id, int iType,String sPassWord,
			HttpRequestInterfaces httpRequestInterfaces) {// 取消订单

		// The password travels with the cancel request, so the server checks it as part of
		// cancelling.
		MyBC.sCancelOrder("http://im.app-platform.example:23241/?sBusiness=FansBank&sMethod=CancelOrder",Id,iType,sPassWord,httpRequestInterfaces);
	}
	/**
	 * sParam is passed straight through as an opaque string with the order number.
	 */
	public static void sGetCouponInfo(String sParam, String orderNo,HttpRequestInterfaces httpRequestInterfaces){
		//优惠卷订单详情
		MyBC.sGetCouponInfo("http://shop.app-platform.example:3314/?sMethod=Detail&sBusiness=Coupon",sParam,orderNo,httpRequestInterfaces);
	}

	public static void sGetIsOutTime(String sParam, HttpRequestInterfaces httpRequestInterfaces) {
		// Asks only whether the item described by sParam is timed out. No other field is sent.
		MyBC.sGetIsOutTime("http://shop.app-platform.example:3314/?sMethod=IsTimeOut&sBusiness=Coupon",sParam,httpRequestInterfaces);
	}

	public static void sRefund(String orderNo,String[] imgList, String userId,String reason, String psw, HttpRequestInterfaces httpRequestInterfaces) {
		// The image list is a String array, while the shop-application methods use ArrayList. The
		// builder decides how it is joined.
		MyBC.sRefund("http://shop.app-platform.example:3314/?sMethod=ReqBack&sBusiness=Coupon",orderNo,imgList,userId,reason,psw,httpRequestInterfaces);
	}

	public static void sVerifyCode(long lPlatformId, String orderNo, HttpRequestInterfaces httpRequestInterfaces) {
		// lPlatformId is a long here and is passed with the order number to the Check method.
		MyBC.sVerifyCode("http://shop.app-platform.example:3314/?sMethod=Check&sBusiness=Coupon",lPlatformId,orderNo,httpRequestInterfaces);

	}

	public static void GetVideo(String lUserId, HttpRequestInterfaces httpRequestInterfaces) {
		// The endpoint string has no slash before the query part, unlike its neighbours. It is
		// passed to the builder exactly as written.
		MyBC.GetVideo("http://im.app-platform.example:23241?sMethod=GetVideo&sBusiness=UserQuery",lUserId,httpRequestInterfaces);
	}

	public static void sCancelBack(String userId, String orderNo, HttpRequestInterfaces httpRequestInterfaces) {
		MyBC.sCancelBack("http://shop.app-platform.example:3314/?sMethod=CancelBack&sBusiness=Coupon",orderNo,userId,httpRequestInterfaces);
	}

	public static void sPlaceAnOreder(String lUserId, long userId, long lPlatformId,
			int iOrderSource, String url, String url2, int iType,
			HttpRequestInterfaces httpRequestInterfaces) {
		// Two URL strings and iType ride along with the order. lUserId is a String while userId
		// and lPlatformId are longs.
		MyBC.sPlaceAnOreder("http://shop.app-platform.example:3314/?sMethod=Order&sBusiness=Coupon",lUserId,userId,lPlatformId,iOrderSource,url,url2,iType,httpRequestInterfaces);
	}


	public static void sRejBack(String orderNo, String rejReason, HttpRequestInterfaces httpRequestInterfaces) {
		// Sends the order number with the rejection reason text.
		MyBC.sRejBack("http://shop.app-platform.example:3314/?sMethod=RejBack&sBusiness=Coupon",orderNo,rejReason,httpRequestInterfaces);
	}

	public static void sAgreeRefund(String orderNo, HttpRequestInterfaces httpRequestInterfaces) {
		// Only the order number is sent to agree to the refund.
		MyBC.sAgreeRefund("http://shop.app-platform.example:3314/?sMethod=Agree&sBusiness=Coupon",orderNo,httpRequestInterfaces);
	}

	public static void getRedPoin(JSONArray lasts, String lUserId,HttpRequestInterfaces httpRequestInterfaces) {
		// Takes a fastjson JSONArray, unlike the org.json objects built elsewhere in this class.
		// The builder receives it as is.
		MyBC.getRedPoin("http://im.app-platform.example:23241/?sBusiness=FansBank&sMethod=RedPoin",lasts,lUserId,httpRequestInterfaces);
	}

	/**
	 * 获取所有账簿信息
	 *
	 * @param lPlatformId
	 * @param iPageIndex
	 * @param iPageSize
	 * @param interfaces
	 */
	public static void getBridfInfoData(long lPlatformId, int iPageIndex, int iPageSize,int
			iSmallBookGroupType, HttpRequestInterfaces interfaces) {
		// HashMap values are boxed, so lPlatformId becomes a Long and the page fields Integers.
		// http_PostAesKey receives the map and handles encoding; the four account-book methods
		// below use the same path.
		HashMap<String, Object> map = new HashMap<>();
		map.put("lPlatformId", lPlatformId);
		map.put("iPageIndex", iPageIndex);
		map.put("iPageSize", iPageSize);
		map.put("iSmallBookGroupType",iSmallBookGroupType);
		String POSTURL = "http://mepay.app-platform.example/GetDataInterface/Consume/ReportForm/GetSmallBookListByPage.aspx";
		TTDHttpRequestsUtils.http_PostAesKey(POSTURL,map, interfaces);
	}

	/**
	 * 获取账簿信息
	 *
	 * @param lPlatformId
	 * @param iPageSize
	 * @param interfaces
	 */
	public static void getBridfTimeData(long lPlatformId, int iPageSize, int iSmallBookGroupType, HttpRequestInterfaces interfaces) {
		// Time-based variant: it sends no iPageIndex. Which slice of data is returned depends on
		// the server, with iPageSize capping the count.
		HashMap<String, Object> map = new HashMap<>();
		map.put("lPlatformId", lPlatformId);
		map.put("iPageSize", iPageSize);
		map.put("iSmallBookGroupType",iSmallBookGroupType);
		String POSTURL ="http://mepay.app-platform.example/GetDataInterface/Consume/ReportForm/GetSmallBookListByTime.aspx";
		TTDHttpRequestsUtils.http_PostAesKey(POSTURL,map, interfaces);
	}

	/**
	 * 获取收款记录（小明金融账本页面）
	 *
	 * @param platformId
	 * @param pageIndex
	 * @param pageSize
	 * @param startTime
	 * @param interfaces
	 */
	public static void getReceiveMoneyRecord(long platformId, int pageIndex, int pageSize, String startTime, HttpRequestInterfaces interfaces) {
		// startTime is a String. Its format must match the server's parser.
		HashMap<String, Object> map = new HashMap<>();
		map.put("lPlatformId", platformId);
		map.put("iPageIndex", pageIndex);
		map.put("iPageSize", pageSize);
		map.put("sStartTime", startTime);
		String POSTURL ="http://mepay.app-platform.example/GetDataInterface/Consume/ReportForm/GetSmallBookRecList.aspx";
		TTDHttpRequestsUtils.http_PostAesKey(POSTURL,map, interfaces);
	}

	/**
	 * 获取收款记录（小明账簿明细）
	 *
	 * @param platformId
	 * @param pageIndex
	 * @param pageSize
	 * @param startTime
	 * @param endTime
	 * @param interfaces
	 */
	public static void getReceiveMoneyFullRecord(long platformId, int pageIndex, int pageSize, String startTime, String endTime, HttpRequestInterfaces interfaces) {
		// Same paging keys as getReceiveMoneyRecord plus sEndTime, to bound the range on both
		// sides.
		HashMap<String, Object> map = new HashMap<>();
		map.put("lPlatformId", platformId);
		map.put("iPageIndex", pageIndex);
		map.put("iPageSize", pageSize);
		map.put("sStartTime", startTime);
		map.put("sEndTime", endTime);
		String POSTURL ="http://mepay.app-platform.example/GetDataInterface/Consume/ReportForm/GetSmallBookRecOrderList.aspx";
		TTDHttpRequestsUtils.http_PostAesKey(POSTURL,map, interfaces);
	}

	/**
	 * 获取最后一条账簿数据
	 *
	 * @param platformId
	 * @param interfaces
	 */
	public static void getAccountBookLastItem(long platformId, HttpRequestInterfaces interfaces) {
		// Only the platform id is sent. The server picks the last record.
		HashMap<String, Object> map = new HashMap<>();
		map.put("lPlatformId", platformId);
		String POSTURL ="http://mepay.app-platform.example/GetDataInterface/Consume/ReportForm/GetSmallBookLastRecOrder.aspx";
		TTDHttpRequestsUtils.http_PostAesKey(POSTURL,map, interfaces);
	}


	/**
	 * 注册时判断是否已存在该账号
	 *
	 * @param sRegisterPhone
	 * @param httpRequestInterfaces
	 */
	public static void verifyPhoneNumber(String sRegisterPhone, HttpRequestInterfaces httpRequestInterfaces) {
		// The phone is stored under the key sAccount, which is what the IsRegistered method reads.
		HashMap<String, Object> map = new HashMap<>();
		map.put("sAccount", sRegisterPhone);
		// http_PostParameter takes a HashMap rather than a JSONObject. The device and phone-change
		// methods further down use the same helper.
		TTDHttpRequestsUtils.http_PostParameter("http://im.app-platform.example:23241/?sBusiness=UserQuery&sMethod=IsRegistered", map, httpRequestInterfaces);
	}

	public static void checkMember(String Id, HttpRequestInterfaces httpRequestInterfaces) {
		// The single key is lowercase id. The other service calls in this class use varied casing
		// per endpoint, so keys must be kept exactly.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", Id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// http_PostParameterNew is the JSONObject helper for the admin and system services. It is
		// distinct from the finance helper http_PostParameterAli.
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/MLService/checkmluser", obj, httpRequestInterfaces);
	}

	/**
	 * 注册畅聊用户并提交用户信息
	 *
	 * @param Id
	 * @param httpRequestInterfaces
	 */
	public static void registerChat(String Id, String Name, String Age, String Sex, String Phone, int phoneType, String phoneImei, String JpushId, String photo, HttpRequestInterfaces httpRequestInterfaces) {
		// Keys mix casing (TID, Phone, Name, sex, age) as the server expects. JpushId is sent as
		// registrationId, and phoneType is an int.
		JSONObject obj = new JSONObject();
		try {
			obj.put("TID", Id);
			obj.put("Phone", Phone);
			obj.put("Name", Name);
			obj.put("sex", Sex);
			obj.put("age", Age);
			obj.put("phoneType", phoneType);
			obj.put("phoneImei", phoneImei);
			obj.put("registrationId", JpushId);
			obj.put("photo", photo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/MLService/add", obj, httpRequestInterfaces);
	}

	public static void getChatInfo(String Id, String JpushId, HttpRequestInterfaces httpRequestInterfaces) {
		// 不发送任何请求
	}


	public static void getChatRechargeOrder(String phone, int payType, String money, String userId, String card,
			String pay, HttpRequestInterfaces httpRequestInterfaces) {
			// lPlatformId and lPlatformName are fixed literals, not taken from the caller, so
			// every order created here names the same platform. card goes under Tname and pay
			// under dShopCoin.
			JSONObject obj = new JSONObject();
			try {
				obj.put("sPayerPhone", phone);
				obj.put("iPayType", payType);
				obj.put("lPlatformId", "1601936");
				obj.put("lPlatformName", "畅聊");
				obj.put("dMoney", money);
				obj.put("Tid", userId);
				obj.put("Tname", card);
				obj.put("dShopCoin", pay);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Posted through the same admin-service helper as registration and payment.
			TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/MLService/createorder", obj, httpRequestInterfaces);
	}

	/**
	 * 支付畅聊订单号
	 *  @param sorder
	 * @param id
	 * @param httpRequestInterfaces
	 */
	public static void payOrder(String sorder, String pwd, String id, HttpRequestInterfaces httpRequestInterfaces) {
		// id is sent as payid, alongside the order number sorder and the password.
		JSONObject obj = new JSONObject();
		try {
			obj.put("pwd", pwd);
			obj.put("sorder", sorder);
			obj.put("payid", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/MLService/payorder", obj, httpRequestInterfaces);

	}

	/**
	 * 获取消息
	 *
	 * @param iType
	 * @param interfaces
	 */
	public static void getMessage(String lUserId, int iType, HttpRequestInterfaces interfaces) {
		// -1 acts as an "all types" value: for -1 the iType key is left out, while any other value
		// such as 0 or 3 is included.
		JSONObject obj = new JSONObject();
		try {
			obj.put("lUserId", lUserId);
			if (iType != -1) {
				obj.put("iType", iType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This goes to the system service rather than the admin service, but uses the same
		// JSONObject helper.
		TTDHttpRequestsUtils.http_PostParameterNew("http://supersystem.app-platform.example:10011/Api/InformationService/getNewsByUserId", obj, interfaces);
	}

	/**
	 * 畅聊提现转账
	 *
	 * @param ttdId
	 * @param name
	 * @param chatNum
	 * @param coin
	 * @param phone
	 */
	public static void chatCreateWithdrawalsOrder(String ttdId, String name, String chatNum, String coin, String phone, HttpRequestInterfaces interfaces) {
		// Maps ttdId to userid, coin to totalmoney and chatNum to clnumber. All are Strings, so
		// the amount format is the caller's.
		JSONObject obj = new JSONObject();
		try {
			obj.put("username", name);
			obj.put("userid", ttdId);
			obj.put("totalmoney", coin);
			obj.put("clnumber", chatNum);
			obj.put("userPhone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/MLService/CreateWithdrawalsOrder", obj, interfaces);
	}

	public static void chatWithdrawals(String ttdId, String payId, String password, String coin, String orderNo, HttpRequestInterfaces interfaces) {
		// Sends the pay id, user id, amount, password and order number together as one payment
		// request.
		JSONObject obj = new JSONObject();
		try {
			obj.put("payid", payId);
			obj.put("userid", ttdId);
			obj.put("totalmoney", coin);
			obj.put("paypwd", password);
			obj.put("sorder", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/MLService/PayWithdrawalsOrder", obj, interfaces);
	}

	/**
	 * 检查用户权限
	 *
	 * @param Id
	 * @param function
	 * @param httpRequestInterfaces
	 */
	public static void checkRole(String Id, String function, HttpRequestInterfaces httpRequestInterfaces) {
		// function names the permission to check for the user. Both values are Strings.
		JSONObject obj = new JSONObject();
		try {
			obj.put("userId", Id);
			obj.put("function", function);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/AuthorityService/RoleFunction", obj, httpRequestInterfaces);
	}

	public static void checkMatch(String userId, HttpRequestInterfaces httpRequestInterfaces) {
		// checkMatch and checkVip send the same single userId body. Only the endpoint differs.
		JSONObject obj = new JSONObject();
		try {
			obj.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/AuthorityService/isMatchUser", obj, httpRequestInterfaces);
	}

	/**
	 * 检查是否为VIP
	 *
	 * @param userId
	 * @param httpRequestInterfaces
	 */
	public static void checkVip(String userId, HttpRequestInterfaces httpRequestInterfaces) {
		// Same body as checkMatch. The endpoint name covers both match users and VIPs.
		JSONObject obj = new JSONObject();
		try {
			obj.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://admin.fans-service.example:10011/Api/AuthorityService/isMatchUserOrVip", obj, httpRequestInterfaces);
	}

	/**
	 * 获取协议列表
	 *
	 * @param id
	 * @param httpRequestInterfaces
	 */
	public static void getXieyiList(String id, HttpRequestInterfaces httpRequestInterfaces) {
		// The caller's id is sent under codekey.
		JSONObject obj = new JSONObject();
		try {
			obj.put("codekey", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterNew("http://supersystem.app-platform.example:10011/Api/InformationService/getlist", obj, httpRequestInterfaces);
	}

	public static void checkFormMember(String userId, HttpRequestInterfaces httpRequestInterfaces) {
		// http_PostParameteForm receives the JSONObject, and from here on it posts to the
		// form-style member and order endpoints. The user id goes under ttd.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ttd", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=checkuser", obj, httpRequestInterfaces);
	}
	public static void getFormMemberLevel(String userId, HttpRequestInterfaces httpRequestInterfaces) {
		// Same ttd body as checkFormMember, with a different do= action.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ttd", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=getgrade", obj, httpRequestInterfaces);
	}

	public static void getFormMemberMoney(String userId, HttpRequestInterfaces httpRequestInterfaces) {
		// Same ttd body, asking for the total-money action.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ttd", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=gettotalmoney", obj, httpRequestInterfaces);
	}

	public static void getFormAccountMoney(String userId, HttpRequestInterfaces httpRequestInterfaces) {
		// This one keys the id as membersid instead of ttd.
		JSONObject obj = new JSONObject();
		try {
			obj.put("membersid", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=getmoneybymid", obj, httpRequestInterfaces);
	}

	public static void getFormAccountMoneyFlow(String userId, int page, int type, HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("membersid", userId);
			obj.put("page", page);
			obj.put("currency", type);
			// The page size is fixed at 20 rows. A caller cannot change it, and only page and
			// currency vary.
			obj.put("rows", 20);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=getbilllist", obj, httpRequestInterfaces);
	}

	public static void formAccountRechargeCreateOrder(String userId, String phone, String Money,int type,int type2,  HttpRequestInterfaces httpRequestInterfaces) {
		// The two ints set the paying and receiving currencies separately. For example, 1 and 2
		// would be sent as payCurrency 1 and recCurrency 2.
		JSONObject obj = new JSONObject();
		try {
			obj.put("payAccountId", userId);
			obj.put("payPhone", phone);
			obj.put("payAmount", Money);
			obj.put("payCurrency", type);
			obj.put("recCurrency", type2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=bdRechargeCreateOrder", obj, httpRequestInterfaces);
	}

	public static void formAccountRechargeCreateOrderPay(String Money,String userId, HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("orderNo", Money);
			obj.put("paypwd", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=bdRechargePay", obj, httpRequestInterfaces);
	}

	public static void formAccountSubmitCreateOrder(String userId, String phone, String Money,int type,String remark,  HttpRequestInterfaces httpRequestInterfaces) {
		// Creates the forward order that formAccountSubmitCreateOrderPay later pays. The endpoint
		// actions are bdforwardCreateOrder and bdforwardPay.
		JSONObject obj = new JSONObject();
		try {
			obj.put("recAccountId", userId);
			obj.put("recPhone", phone);
			obj.put("recAmount", Money);
			obj.put("recCurrency", type);
			obj.put("remark", remark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=bdforwardCreateOrder", obj, httpRequestInterfaces);
	}

	public static void formAccountSubmitCreateOrderPay(String orderNo, String psw,   HttpRequestInterfaces httpRequestInterfaces) {
		// The order number and pay password are the only fields sent.
		JSONObject obj = new JSONObject();
		try {
			obj.put("orderNo", orderNo);
			obj.put("paypwd", psw);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdmember/memberapi.ashx?do=bdforwardPay", obj, httpRequestInterfaces);
	}

	public static void getFormOrder(String userId, String phone, String Money,String type,String num,   double price,double priceLot,   int source,HttpRequestInterfaces interfaces) {
		// paytype is a fixed literal whatever the caller passes. price and priceLot are doubles,
		// so a NaN or infinite value makes org.json throw, leaving dPrice or dCoin and every later
		// key unset, and the post still runs.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ttd", userId);
			obj.put("phone", phone);
			obj.put("totalmoney", Money);
			obj.put("paytype", "余额");
			obj.put("pushttdid", type);
			obj.put("iLots", num);
			obj.put("dPrice", price);
			obj.put("dCoin", priceLot);
			obj.put("source", source);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdorder/bdorderapi.ashx?do=createordernew", obj, interfaces);
	}

	public static void getFormPay(String userId, String phone, String Money,String orderNum,String pushId,int source,   HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("ttd", userId);
			obj.put("phone", phone);
			obj.put("paypwd", Money);
			obj.put("ordernumber", orderNum);
			obj.put("pushttdid", pushId);
			obj.put("source", source);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdorder/bdorderapi.ashx?do=payordernew", obj, httpRequestInterfaces);
	}

	public static void checkFormNoPay(String userId ,  HttpRequestInterfaces httpRequestInterfaces) {
		// Checks whether the user has an unpaid order, keyed by ttd only.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ttd", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdorder/bdorderapi.ashx?do=checkordernopay", obj, httpRequestInterfaces);
	}

	public static void payFormOrderAgain(String userId, String phone, HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("ordernumber", userId);
			obj.put("paypwd", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://fans-service.example/apittd/bdorder/bdorderapi.ashx?do=againfansorder", obj, httpRequestInterfaces);
	}

	public static void getAliPayInfo(String sOrderNo,String sPhone,double money,String iMoneyType,String type,HttpRequestInterfaces interfaces){
		// money is a double. A NaN or infinite amount throws JSONException at that put, so
		// iBusinessType and iMoneyType are never added, and the order request goes out without
		// them.
		JSONObject obj = new JSONObject();
		try {
			obj.put("orderNo", sOrderNo);
			obj.put("payerPhone", sPhone);
			obj.put("money", money);
			obj.put("iBusinessType", type);
			obj.put("iMoneyType", iMoneyType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/ThirdPay/AlipayService/CreateOrder", obj, interfaces);

	}

	public static void getBillFlow(String phone,int page,String Data,String Data2,int type,int type2,int role, HttpRequestInterfaces httpRequestInterfaces) {
		// pageSize is fixed at 20. type is sent as currency and type2 as type, so the parameter
		// names do not match the key names.
		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", phone);
			obj.put("pageIndex", page);
			obj.put("pageSize", 20);
			obj.put("addtimeStartTime", Data);
			obj.put("addtimeEndTime", Data2);
			obj.put("currency", type);
			obj.put("type", type2);
			obj.put("role", role);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/trade/TradeFlowService/getPageListByFlow", obj, httpRequestInterfaces);
	}

	public static void bindBanCard(String sMobile,String bankCardID, String name,String ownedBank,   String openingbank,  String certifTp,String  certifId,String cardType, HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		// Any cardType containing the debit-card text is reduced to exactly that text. For
		// example, a longer label containing it becomes just the label, while other values pass
		// through unchanged. A null cardType throws NullPointerException here, before any request.
		String timeType = "";
		if (cardType.contains("借记卡")) {
			timeType = "借记卡";
		} else {
			timeType = cardType;
		}
		try {
			obj.put("phoneNo", sMobile);// 银行卡绑定手机号
			obj.put("bankCardID", bankCardID);// 储蓄卡ID
			obj.put("name", name);// 银行卡拥有者姓名
			obj.put("ownedBank", ownedBank);// 银行卡类别
			obj.put("openingbank", openingbank); // 开户行名称
			obj.put("certifTp", certifTp);// 证件类型
			obj.put("certifId", certifId);// 证件号码
			obj.put("expired", timeType); // 银行卡类型
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent to the finance service's add-by-authentication action with the eight fields above.
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagBankCardService/addByAuthentication", obj, httpRequestInterfaces);
	}

	public static void getBankCardList(String sMobile,int page,int type, int count,String id,HttpRequestInterfaces httpRequestInterfaces) {
		// type is sent as state and id as certifTp. Unlike getBillFlow, the caller chooses the
		// page size through count.
		JSONObject obj = new JSONObject();
		try {
			obj.put("phoneNo", sMobile);
			obj.put("pageIndex", page);
			obj.put("state", type);
			obj.put("pageSize", count);
			obj.put("certifTp", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagBankCardService/getPageList", obj, httpRequestInterfaces);
	}

	public static void deleteBakncad(String id, HttpRequestInterfaces httpRequestInterfaces) {
		// Removal goes through the updateByCancel action with only the card id.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagBankCardService/updateByCancel", obj, httpRequestInterfaces);
	}

	public static void getFansBalanceAll(String phone,  HttpRequestInterfaces httpRequestInterfaces) {
		// The phone is sent as accountId. http_PostParameterFansAccount is the helper used by this
		// and the next two fans-account calls.
		JSONObject obj = new JSONObject();
		try {
			obj.put("accountId", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterFansAccount("http://admin.fans-service.example:10011/Api/TradeBalanceService/getMyBalance", obj, httpRequestInterfaces);
	}

	public static void getFansAccountFlow(int type,int currentPage,String phone, HttpRequestInterfaces httpRequestInterfaces) {
		// Page size is fixed at 20, and the phone again travels as accountId.
		JSONObject obj = new JSONObject();
		try {
			obj.put("currency", type);
			obj.put("pageIndex", currentPage);
			obj.put("accountId", phone);
			obj.put("pageSize", 20);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterFansAccount("http://admin.fans-service.example:10011/Api/TradeFlowService/getPageListTotal", obj, httpRequestInterfaces);
	}

	public static void fansAccountMoneyTrade(String id,int getType,String phone,String type,String money, String psw,String payType, String info,  HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		// The current time in milliseconds from CommonUtils becomes orderNo. It is put as a long,
		// so the JSON carries a number, not a string.
		long lTime = CommonUtils.getSysCurrentTimeMillis();
		try {
			obj.put("accountId", id);
			// getType is an int sent as currency, while the String type is sent as type.
			obj.put("currency", getType);
			obj.put("phone", phone);
			obj.put("type", type);
			obj.put("amount", money);
			obj.put("password", psw);
			obj.put("payType", payType);
			obj.put("orderNo", lTime);
			obj.put("info", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterFansAccount("http://admin.fans-service.example:10011/Api/FansBankService/exchangCash", obj, httpRequestInterfaces);
	}

	public static void updatePassword(String sPhoneNo, String oldByPayPassword,String  newByPayPassword,HttpRequestInterfaces httpRequestInterfaces) {
		// The old and new pay passwords are sent together. The server verifies the old one.
		JSONObject obj = new JSONObject();
		try {
			obj.put("phoneNo", sPhoneNo);
			obj.put("oldByPayPassword", oldByPayPassword);
			obj.put("newByPayPassword", newByPayPassword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagService/updateByPayPassword", obj, httpRequestInterfaces);
	}

	public static void forgetPassword(String sPhoneNo, String accessToken,String  pwd,HttpRequestInterfaces httpRequestInterfaces) {
		// An access token stands in for the old password in this reset path.
		JSONObject obj = new JSONObject();
		try {
			obj.put("phoneNo", sPhoneNo);
			obj.put("accessToken", accessToken);
			obj.put("newByPayPassword", pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagService/updateByPayPasswordByAccessToken", obj, httpRequestInterfaces);
	}

	public static void withdrawCreateOrder(String sPhoneNo, String str ,String bankCardID,String payPassWord,  HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", sPhoneNo);
			obj.put("money", str);
			obj.put("orderNo", payPassWord);
			obj.put("bankCardID", bankCardID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagCashService/CreateOrder", obj, httpRequestInterfaces);
	}

	public static void withdrawPay(String sPayPassWord, String payPassWord,  HttpRequestInterfaces httpRequestInterfaces) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("orderNo", payPassWord);
			obj.put("payPassWord", sPayPassWord);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagCashService/PayOrder", obj, httpRequestInterfaces);
	}

	public static void checkPhoneImei(String sAccount, String sDeviceId,
																		HttpRequestInterfaces httpRequestInterface) {
		// Sends the account and device id to the device-check method. updatePhoneImei sends the
		// same two keys to the update method.
		HashMap<String, Object> map = new HashMap<>();
		map.put("sAccount", sAccount);
		map.put("sDeviceId", sDeviceId);

		TTDHttpRequestsUtils.http_PostParameter("http://im.app-platform.example:23241/?sMethod=CheckDeivce&sBusiness=UserRegister", map, httpRequestInterface);

	}

	public static void updatePhoneImei(String sAccount, String sDeviceId,
			HttpRequestInterfaces httpRequestInterfaces) {
		// Same map as checkPhoneImei. Only the sMethod in the endpoint differs.
		HashMap<String, Object> map = new HashMap<>();
		map.put("sAccount", sAccount);
		map.put("sDeviceId", sDeviceId);

		TTDHttpRequestsUtils.http_PostParameter("http://im.app-platform.example:23241/?sMethod=UpdateDeivce&sBusiness=UserRegister", map, httpRequestInterfaces);
	}

	/**
	 * 更换手机号
	 */
	public static void updatePhone(String sAccount, String sPhone, String sCode, String sPayPass, HttpRequestInterfaces httpRequestInterfaces) {
		// The new phone, verification code and pay password go together, so the server can check
		// both the code and the password in one request.
		HashMap<String, Object> map = new HashMap<>();
		map.put("sAccount", sAccount);
		map.put("sPhone", sPhone);
		map.put("sCode", sCode);
		map.put("sPayPass", sPayPass);
		TTDHttpRequestsUtils.http_PostParameter("http://im.app-platform.example:23241/?sMethod=ModifyPhone&sBusiness=UserRegister", map, httpRequestInterfaces);
	}

	/**
	 * 获取支付宝充值结果
	 * @param orderNo
	 * @param httpRequestInterfaces
	 */
	public static void getAliPayResultInfo(String orderNo, HttpRequestInterfaces httpRequestInterfaces) {
		// The order number is keyed as sOrderNo here, whereas getAliPayInfo uses orderNo.
		JSONObject obj = new JSONObject();
		try {
			obj.put("sOrderNo", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameterAli("https://finance.app-platform.example:18980/Api/Finance/MoneyBagRechargeService/getModel", obj, httpRequestInterfaces);
	}

	/**
	 * 获取推荐人二维码
	 * @param id
	 * @param Did
	 * @param callback
	 */
	public static void getPushQrcode(String id, String Did, HttpRequestCallBack callback) {
		// This uses OkGo HttpParams and an HttpRequestCallBack instead of HttpRequestInterfaces.
		// CacheMode.NO_CACHE makes OkGo neither read nor write its cache, so each call goes to the
		// network.
		HttpParams params = new HttpParams();
		params.put("recuserid", id);
		params.put("lrefereeid", Did);
		OkHttpUtils.http_Post("http://qr.referral-service.example/createUser", params, "", CacheMode.NO_CACHE, callback);
	}

	/**
	 * 获取收款二维码
	 * @param id
	 * @param Did
	 * @param currency
	 * @param callback
	 */
	public static void getMoneyQrcode(String id, String Did, int currency, HttpRequestCallBack callback) {
		// The int currency is sent under the key type, next to the same two id parameters as
		// getPushQrcode.
		HttpParams params = new HttpParams();
		params.put("recuserid", id);
		params.put("lrefereeid", Did);
		params.put("type", currency);
		OkHttpUtils.http_Post("http://qr.referral-service.example/Collection", params, "", CacheMode.NO_CACHE, callback);
	}

	/**
	 * 获取设置收款二维码
	 * @param id
	 * @param Did
	 * @param currency
	 * @param order
	 * @param pay
	 * @param callback
	 */
	public static void getSetMoneyQrcode(String id, String Did, int currency,String order,String pay, HttpRequestCallBack callback) {
		// Extends getMoneyQrcode with the order and pay strings. It is also uncached.
		HttpParams params = new HttpParams();
		params.put("recuserid", id);
		params.put("lrefereeid", Did);
		params.put("type", currency);
		params.put("order", order);
		params.put("pay",pay);
		OkHttpUtils.http_Post("http://qr.referral-service.example/SetCollection", params, "", CacheMode.NO_CACHE, callback);
	}

	/**
	 * 商家入驻
	 * @param type
	 * @param sCode
	 * @param lUserId
	 * @param sCompanyName
	 * @param sShopName
	 * @param sBusiness
	 * @param sShopType
	 * @param sCity
	 * @param PCA
	 * @param sAddress
	 * @param dGpsLat
	 * @param dGpsLon
	 * @param lUserName
	 * @param sShopPhone
	 * @param httpRequestInterfaces
	 */
	public static void merchantJoin(int type, String sCode, String lUserId, String sCompanyName, String sShopName,
			String sBusiness, String sShopType, String sCity,String PCA, String sAddress, String dGpsLat, String dGpsLon,
			String lUserName, String sShopPhone, HttpRequestInterfaces httpRequestInterfaces) {

		// PCA goes under sPCA and lUserName under lowercase lusername. openMerchant uses different
		// key names for similar data, so keep each method's keys as they are.
		JSONObject obj = new JSONObject();
		try {
			obj.put("sCode", sCode);
			obj.put("lUserId", lUserId);
			obj.put("sCompanyName", sCompanyName);
			obj.put("sShopName", sShopName);//门店名称
			obj.put("sBusiness", sBusiness);
			obj.put("sShopType", sShopType);
			obj.put("sCity", sCity);

			obj.put("sPCA", PCA);
			obj.put("sAddress", sAddress);
			obj.put("dGpsLat", dGpsLat);
			obj.put("dGpsLon", dGpsLon);
			obj.put("lusername", lUserName);
			obj.put("sShopPhone", sShopPhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url ="";
		// Only 0 selects the create action. Any other value, such as 1 or -1, sends the same body
		// to the update action.
		if(type == 0){
			url = "http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=createshop";
		}else{
			url = "http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=updateshopinfo";
		}
		TTDHttpRequestsUtils.http_PostParameteForm(url, obj, httpRequestInterfaces);
	}

	/**
	 * 商家审核
	 * @param userId
	 * @param httpRequestInterfaces
	 */
	public static void checkIsMerchant(String userId , HttpRequestInterfaces httpRequestInterfaces){
		// Only lUserId is sent, to ask whether the user is already a business.
		JSONObject obj = new JSONObject();
		try {
			obj.put("lUserId", userId);
		}catch(JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=userisbusiness", obj, httpRequestInterfaces);
	}

	/**
	 * 获取入驻信息
	 * @param userId
	 * @param httpRequestInterfaces
	 */
	public static void getJoinInfo(String userId , HttpRequestInterfaces httpRequestInterfaces){
		// Same single-field body as checkIsMerchant, with the getshopinfo action.
		JSONObject obj = new JSONObject();
		try {
			obj.put("lUserId", userId);
		}catch(JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=getshopinfo", obj, httpRequestInterfaces);
	}

	/**
	 * 获取列表
	 * @param userId
	 * @param usertype
	 * @param httpRequestInterfaces
	 */
	public static void getJoinList(String userId , int usertype,String userphone ,String userarea,int pageCode, HttpRequestInterfaces httpRequestInterfaces){
		// usertype and pageCode are ints, and phone and area are Strings. The server filters and
		// pages the list with them.
		JSONObject obj = new JSONObject();
		try {
			obj.put("userid", userId);
			obj.put("usertype", usertype);
			obj.put("userphone", userphone);
			obj.put("userarea", userarea);
			obj.put("pageCode", pageCode);
		}catch(JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=shopinfolist", obj, httpRequestInterfaces);
	}

	/**
	 * 接受商家
	 * @param lUserId
	 * @param usertype
	 * @param IperagentPhone
	 * @param IperagentName
	 * @param Icity
	 * @param lPlatformId
	 * @param httpRequestInterfaces
	 */
	public static void acceptMerchant(String lUserId,int usertype,String IperagentPhone,String IperagentName,String Icity,String lPlatformId,HttpRequestInterfaces httpRequestInterfaces){
		// lPlatformId goes under the key lPlatformId here, while cancelMerchant sends its platform
		// id as sPrimaryKey.
		JSONObject obj = new JSONObject();
		try {
			obj.put("lUserId", lUserId);//申请人ID
			obj.put("IUserType", usertype);
			obj.put("IperagentName", IperagentName);//县级运营商名称
			obj.put("IperagentPhone", IperagentPhone);//县级运营商手机号
			obj.put("Icity",Icity);//城市
			obj.put("lPlatformId",lPlatformId);//要审核人的平台ID
		}catch(JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=dispatch", obj, httpRequestInterfaces);
	}

	/**
	 * 取消商家
	 * @param lUserId
	 * @param usertype
	 * @param name
	 * @param lPlatformId
	 * @param httpRequestInterfaces
	 */
	public static void cancelMerchant(String lUserId,int usertype,String name,String lPlatformId,HttpRequestInterfaces httpRequestInterfaces){
		// The platform id is keyed as sPrimaryKey for the canceldispatch action.
		JSONObject obj = new JSONObject();
		try {
			obj.put("lUserId", lUserId);//申请人ID
			obj.put("IUserType", usertype);
			obj.put("IperagentPhone", name);//分配的负责人
			obj.put("sPrimaryKey",lPlatformId);//要审核人的平台ID
		}catch(JSONException e) {
			e.printStackTrace();
		}
		TTDHttpRequestsUtils.http_PostParameteForm("http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=canceldispatch", obj, httpRequestInterfaces);
	}

	/**
	 * 确认提交
	 * @param lPrimaryKey
	 * @param userId
	 * @param sCompanyName
	 * @param sShopName
	 * @param sBusiness
	 * @param sShopType
	 * @param sPCA
	 * @param sAddress
	 * @param dGpsLat
	 * @param dGpsLon
	 * @param lUserName
	 * @param sShopPhone
	 * @param iShowNearby
	 * @param sShopFrontPhoto
	 * @param sShopDetailPhoto
	 * @param sIdPhoto
	 * @param httpRequestInterfaces
	 */
	public static void openMerchant(String lPrimaryKey ,String userId ,String sCompanyName, String sShopName, String sBusiness,
			String sShopType, String sPCA,String sAddress, String dGpsLat, String dGpsLon,
			String lUserName, String sShopPhone ,String iShowNearby, ArrayList<String> sShopFrontPhoto,
			ArrayList<String> sShopDetailPhoto, ArrayList<String> sIdPhoto, HttpRequestInterfaces httpRequestInterfaces
	){
		// Each photo list is flattened into one comma-terminated string. ["a.jpg","b.jpg"] becomes
		// "a.jpg,b.jpg,", and a null or empty list becomes "".
		JSONObject obj = new JSONObject();
		StringBuilder frontPhoto = new StringBuilder();
		StringBuilder shopDetailPhoto = new StringBuilder();
		StringBuilder idPhoto = new StringBuilder();
		// The null check comes before size(), so a null list yields an empty string instead of a
		// NullPointerException.
		if (sShopFrontPhoto != null && sShopFrontPhoto.size() > 0) {
			for (int i = 0; i < sShopFrontPhoto.size(); i++) {
				frontPhoto.append(sShopFrontPhoto.get(i) + ",");
			}
		}
		if (sShopDetailPhoto != null && sShopDetailPhoto.size() > 0) {
			for (int i = 0; i < sShopDetailPhoto.size(); i++) {
				shopDetailPhoto.append(sShopDetailPhoto.get(i) + ",");
			}
		}
		if (sIdPhoto != null && sIdPhoto.size() > 0) {
			for (int i = 0; i < sIdPhoto.size(); i++) {
				idPhoto.append(sIdPhoto.get(i) + ",");
			}
		}
		try {
			obj.put("sPrimaryKey", lPrimaryKey);
			obj.put("lUserId", userId);
			obj.put("sCompanyName", sCompanyName);
			obj.put("sShopName", sShopName);
			obj.put("sBusiness", sBusiness);
			obj.put("sShopType", sShopType);

			obj.put("sCity", sPCA);
			obj.put("sAddress", sAddress);
			obj.put("dGpsLat", dGpsLat);
			obj.put("dGpsLon", dGpsLon);
			obj.put("lUserName", lUserName);
			obj.put("sShopPhone", sShopPhone);

			// iShowNearby is a String, so the caller supplies it already in the form the server
			// expects.
			obj.put("iShowNearby", iShowNearby);
			obj.put("sShopFrontPhoto", frontPhoto.toString());
			obj.put("sShopDetailPhoto", shopDetailPhoto.toString());
			obj.put("sIdPhoto", idPhoto.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Posted through the same form helper and CreateShop service as merchantJoin, with the
		// openshop action.
		TTDHttpRequestsUtils.http_PostParameteForm("http://guanli.app-platform.example/mbox/API/CreateShopAPI.ashx?do=openshop", obj, httpRequestInterfaces);
	}


}
