/*
 * Shows a group's QR code along with the group's avatar and name, and lets the user share an
 * invite link. onCreate inflates the layout and hands off to initUI, which reads the logged-in
 * user from UserLoginInfoCACHE and the group id and name from the launching Intent. It then
 * renders the code and avatar and wires up the share button. The share dialog reports its results
 * through iuiListener, and onActivityResult passes the Tencent SDK's returned data to that same
 * listener.
 */
package com.dradano.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ShareDialog;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.widget.MLImageView;
import com.tellefen.tools.TymLock;

/**
 * 查看群二维码
 */
public class GroupQrcodeActivity extends BaseActivity {
    public TextView                mTvTitleBar;
    public MLImageView cV_HeadPic;
    public ImageView               iV_PlatformQrCode;
    /**
     * QR size comes from the display in initUI: the full width and half the height. For example, a
     * 1080x1920 screen gives 1080 wide by 960 high.
     */
    public int                     iQR_Height          ;
    public int                     iQR_Width           ;
    public ImageButton shareBtn;
    public String sNickName;
    public String sUserId;
    public String      sRefereeID          ;
    public TextView tv_groupname;
    /**QQ-分享*/
    public IUiListener iuiListener         ;
    public UserLoginInfoCACHE userLoginInfoCACHE      ;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_group_qrcode );
        initUI();
    }
    private void initUI()
    {
        mTvTitleBar = (TextView) $( R.id.mTvTitleBar);
        Intent intent = getIntent();
        mTvTitleBar.setText( "群二维码");
        cV_HeadPic         = (MLImageView) $( R.id.cV_HeadPic);
        iV_PlatformQrCode  = (ImageView) $( R.id.iV_PlatformQrCode);
        shareBtn = (ImageButton) $( R.id.fenxiang_btn );
        tv_groupname = (TextView) $( R.id.tv_groupname);
        userLoginInfoCACHE		= new UserLoginInfoCACHE(this);
        sUserId                 = userLoginInfoCACHE.getUserId();
        sRefereeID              = userLoginInfoCACHE.getPTH();
        // Created before the click handler is set, because both the share dialog and
        // onActivityResult use this instance.
        iuiListener = new iuiListener ();
        Display display = getWindowManager().getDefaultDisplay();
        iQR_Width = display.getWidth();
        iQR_Height = display.getHeight()/2;
        // 群组ID
        String      groupid             = intent.getStringExtra ( "groupid" );
        // 群名称
        sNickName = intent.getStringExtra ( "groupname" );
        tv_groupname.setText(sNickName);
        //设置二维码
        produceQRCode(groupid);
        // Runs after sUserId is read at the top of initUI, as does produceQRCode, because the QR
        // payload embeds that id.
        setimg(groupid);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is encrypted with TymLock under a fixed key before it is placed in
                // the share link as the phone parameter.
                String phone = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", userLoginInfoCACHE.getAccount(), 4);
                // The link carries the referee id, the current user id and the encrypted account
                // as query parameters. It is built fresh on each click.
                final String sUrl = "http://register.example:8080/appbs/register/register.html?lrefereeId="+sRefereeID+"&refuserid="+sUserId+"&phone="+phone;
                ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
                toShareInfosBean.setsType(4);
                toShareInfosBean.setsIdentify(sUserId);
                toShareInfosBean.setsTitle(sNickName);
                toShareInfosBean.setsQRcodeUrl(sUrl);
                toShareInfosBean.setProductMoney(userLoginInfoCACHE.getUserPic());
                toShareInfosBean.setsImage("http://images.example/erweima@2x.png");
                toShareInfosBean.setsRemark("邀请您加入天天兑APP");
                // The link is passed both directly and inside the bean, along with iuiListener so
                // the share outcome produces a toast.
                new ShareDialog(GroupQrcodeActivity.this, iuiListener,sUrl , toShareInfosBean);
            }
        });
    }
    /**
     * Looks up the local group record by id. Only when its mixed head URL is non-null and
     * non-empty does Picasso load it into cV_HeadPic at 60dp square, with a placeholder shown
     * while it loads.
     */
    private void setimg(String groupid) {
        GroupsBean gb = GroupsDao.getGroups(groupid);
        String sMixHead = gb.getSMixHead();
        if (sMixHead!=null&&!sMixHead.equals("")) {
            Picasso.with(getApplicationContext()).load(sMixHead)
                    .placeholder(R.mipmap.lt_qlmrtx_img_nor) //当前正在加载中的图片地址
                    .resizeDimen(R.dimen.dp_60, R.dimen.dp_60)
                    .into(cV_HeadPic);
        }
    }

    /**
     * Encodes a JSON string holding lGroupId and lInviteId into a QR bitmap sized iQR_Width by
     * iQR_Height, with the launcher icon passed as the logo.
     */
    private void produceQRCode(String groupid) {
        JSONObject js = new JSONObject();
        js.put("lGroupId", groupid);
        js.put("lInviteId", sUserId);
        Bitmap logoBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        iV_PlatformQrCode.setImageBitmap( TTDQrscanUtil.createQRImage(js + "", iQR_Width, iQR_Height, logoBm, 5));
    }
    /**
     * QQ分享
     */
    public class iuiListener implements IUiListener {

        /**
         * Each callback shows a toast on this activity for success, error or cancel.
         */
        @Override
        public void onComplete(Object o) {

            CommonUtil.showToast( GroupQrcodeActivity.this,"分享成功");

        }

        @Override
        public void onError(UiError uiError) {
            CommonUtil.showToast( GroupQrcodeActivity.this,"分享失败");
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast( GroupQrcodeActivity.this,"分享取消");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The Tencent SDK reads the returned result and dispatches it to iuiListener before the
        // base class handles the activity result.
        Tencent.onActivityResultData(requestCode,resultCode,data,iuiListener);
        super.onActivityResult(requestCode,resultCode,data);
    }

}
