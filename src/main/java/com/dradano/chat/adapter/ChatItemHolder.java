/*
 * Draws one chat message row from plain values and wires its taps to an ItemClickListener. bind
 * first decides between a single system line and a full message, then shows at most one body
 * (text, picture, voice, red packet or share card) chosen by the message type. It then sets the
 * sending and failed marks for the user's own messages and finally attaches click handlers that
 * report the row's position. bindDate toggles the time header and bindArticle fills an article row
 * from JSON content; ChatAdapter calls bindDate before bind.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.chat.entity.PSInfosEntity;
import com.dradano.chat.utils.CommonUtilChat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One message row of a chat (item_chat_left for received, item_chat_right for sent,
 * item_chat_article for a public-account article), shared by the private, group and
 * public-account chats. Message types: 1 text, 2 image, 3 voice, 5 red packet, 8 share card,
 * 9 article, 92 group notice line.
 */
public class ChatItemHolder extends RecyclerView.ViewHolder {
    public TextView tv_date, tv_system, tv_name, tv_content, tv_voice_time, tv_red_content, tv_red_state, tv_share_title, tv_share_detail, tv_main_title;
    public View ll_msg, rl_voice, iv_unread, rl_red, rl_share, iv_fail;
    public ImageView iv_head, iv_img, iv_chatimg, iv_share, iv_main;
    public ProgressBar pb_send;
    public RecyclerView rv_subs;

    public ChatItemHolder(View itemView) {
        super(itemView);
        // Each view is looked up once here; findViewById gives null for any id the inflated layout
        // lacks.
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        tv_system = (TextView) itemView.findViewById(R.id.tv_system);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_voice_time = (TextView) itemView.findViewById(R.id.tv_voice_time);
        tv_red_content = (TextView) itemView.findViewById(R.id.tv_red_content);
        tv_red_state = (TextView) itemView.findViewById(R.id.tv_red_state);
        tv_share_title = (TextView) itemView.findViewById(R.id.tv_share_title);
        tv_share_detail = (TextView) itemView.findViewById(R.id.tv_share_detail);
        tv_main_title = (TextView) itemView.findViewById(R.id.tv_main_title);
        ll_msg = itemView.findViewById(R.id.ll_msg);
        rl_voice = itemView.findViewById(R.id.rl_voice);
        iv_unread = itemView.findViewById(R.id.iv_unread);
        rl_red = itemView.findViewById(R.id.rl_red);
        rl_share = itemView.findViewById(R.id.rl_share);
        iv_fail = itemView.findViewById(R.id.iv_fail);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        iv_chatimg = (ImageView) itemView.findViewById(R.id.iv_chatimg);
        iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        iv_main = (ImageView) itemView.findViewById(R.id.iv_main);
        pb_send = (ProgressBar) itemView.findViewById(R.id.pb_send);
        rv_subs = (RecyclerView) itemView.findViewById(R.id.rv_subs);
    }

    public void bindDate(Boolean show, Long lAddTime) {
        // The header shows only when show is true and a time exists; a null show counts as false.
        tv_date.setVisibility(show != null && show && lAddTime != null ? View.VISIBLE : View.GONE);
        // With a null time the old text is left in place, but the header is already hidden.
        if (lAddTime != null) {
            // The stored time is divided by 1000 before Date takes it as milliseconds, then
            // formatted as year-month-day hours:minutes in the default time zone.
            tv_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lAddTime / 1000)));
        }
    }

    /** A public-account article: the main picture and title, and the sub-articles under them. */
    public void bindArticle(final Context context, String content) {
        // The content must be JSON matching PSInfosEntity; the main title, picture, link and subs
        // all come from it.
        final PSInfosEntity psi = JSON.parseObject(content, PSInfosEntity.class);
        tv_main_title.setText(psi.getsMainTitle());
        CommonUtilChat.loadImage(context, psi.getsMainPic(), iv_main, R.mipmap.shopavatar);
        iv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublicWebViewActivity.class);
                intent.putExtra("loadUrl", psi.getsMainUrl());
                intent.putExtra("type", 66);
                // Required when the context is not an Activity, since starting an activity from
                // such a context without this flag fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Each bind gives the sub-list a fresh layout manager and an adapter built from this
        // article's subs.
        rv_subs.setLayoutManager(new LinearLayoutManager(context));
        rv_subs.setAdapter(new PSInfosAdapter(context, psi.getSubs()));
    }

    public void bind(Context context, final int position, final ItemClickListener listener, int chatType, int iType,
                     String content, String localImg, Integer sendType, Long audioTime, Integer redPacketType,
                     Integer isRead, String head, String nickName) {
        // Type 92 rows show only the content in tv_system and hide the whole message block.
        boolean system = iType == 92;
        tv_system.setVisibility(system ? View.VISIBLE : View.GONE);
        ll_msg.setVisibility(system ? View.GONE : View.VISIBLE);
        tv_system.setText(content);
        if (system) {
            // Returns before the avatar, bodies and listeners are touched, so those keep whatever
            // an earlier bind set on this holder.
            return;
        }
        // A null nickname hides the name line; ChatAdapter always passes null.
        tv_name.setVisibility(nickName == null ? View.GONE : View.VISIBLE);
        tv_name.setText(nickName);
        CommonUtilChat.loadImage(context, head, iv_head, R.mipmap.dd_mrtx_img_nor2);
        // Types 1, 6 and 7 use the plain text body; each body view below is shown for its own type
        // only, so other types such as 9 show no body here.
        tv_content.setVisibility(iType == 1 || iType == 6 || iType == 7 ? View.VISIBLE : View.GONE);
        iv_img.setVisibility(iType == 2 ? View.VISIBLE : View.GONE);
        rl_voice.setVisibility(iType == 3 ? View.VISIBLE : View.GONE);
        rl_red.setVisibility(iType == 5 ? View.VISIBLE : View.GONE);
        rl_share.setVisibility(iType == 8 ? View.VISIBLE : View.GONE);
        tv_content.setText(content);
        if (iType == 2) {
            // A non-empty local path is loaded; otherwise the content string is used as the
            // picture source.
            CommonUtilChat.loadImage(context, localImg == null || localImg.equals("") ? content : localImg, iv_img, R.mipmap.lt_tupian_butt_nor);
        } else if (iType == 3) {
            // A null duration becomes 0; a duration of 12 shows as 12''.
            tv_voice_time.setText((audioTime == null ? 0 : audioTime) + "''");
            // The unread dot appears only on received voice messages (chatType 2) whose isRead is
            // 2.
            iv_unread.setVisibility(chatType == 2 && isRead != null && isRead == 2 ? View.VISIBLE : View.GONE);
            iv_chatimg.setBackgroundResource(chatType == 1 ? R.mipmap.lt_shengyinzj_icon_nor : R.mipmap.lt_shengyinhy_icon_nor);
        } else if (iType == 5) {
            tv_red_content.setText(content);
            // A missing state counts as 3 and shows the default claim label; 4 and 6 select the
            // two other labels.
            int state = redPacketType == null ? 3 : redPacketType;
            tv_red_state.setText(state == 4 ? "红包已领取" : state == 6 ? "红包已查看" : "领取红包");
        } else if (iType == 8) {
            // The share card content is a JSON object from which title, detail and image are read.
            JSONObject jb = JSON.parseObject(content);
            tv_share_title.setText(jb.getString("title"));
            tv_share_detail.setText(jb.getString("detail"));
            CommonUtilChat.loadImage(context, jb.getString("image"), iv_share, R.mipmap.shopavatar);
        }
        // A null sendType counts as 1, which shows neither mark; on the user's own messages 3
        // shows the progress bar and 2 the failure icon.
        int state = sendType == null ? 1 : sendType;
        pb_send.setVisibility(chatType == 1 && state == 3 ? View.VISIBLE : View.GONE);
        iv_fail.setVisibility(chatType == 1 && state == 2 ? View.VISIBLE : View.GONE);
        // Without a listener no handlers are set, so handlers from an earlier bind of this holder
        // stay attached.
        if (listener == null) {
            return;
        }
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not re-read at click time.
                listener.onUserImgClick(position);
            }
        });
        iv_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the failure icon asks the listener to send this message again.
                listener.onAgainClick(position);
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLookImgClick(v, position);
            }
        });
        View.OnLongClickListener longClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongImgClick(v, position);
                // Returning true marks the long press as handled, so the plain click handler does
                // not also fire.
                return true;
            }
        };
        iv_img.setOnLongClickListener(longClick);
        tv_content.setOnLongClickListener(longClick);
        rl_voice.setOnLongClickListener(longClick);
        rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice icon and unread dot are handed over so the listener can change them
                // directly.
                listener.onVoiceClick(iv_chatimg, iv_unread, position);
            }
        });
        rl_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRedPacketsClick(v, position);
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(position);
            }
        });
    }
}
