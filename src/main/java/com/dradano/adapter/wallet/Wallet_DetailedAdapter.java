/*
 * Shows wallet transaction entries. Each row has the amount, detail text, month and time from a
 * WalletDetailsEntity, and an icon picked by keywords in the detail text. setAdd stores only the
 * list reference and does not notify the list, so it must be followed by a redraw. Views are
 * recycled through a ViewHolder kept as the row's tag.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.WalletDetailsEntity;

import java.util.List;

public class Wallet_DetailedAdapter extends BaseAdapter
{

    private LayoutInflater mInflater;
    /**
     * Null until setAdd; getCount treats null as an empty list.
     */
    private List<WalletDetailsEntity> detailsEntities;

    public Wallet_DetailedAdapter(Context context)
    {
        // 带参数的构造函数
        mInflater = LayoutInflater.from(context); // 加载布局
    }

    public void setAdd(List<WalletDetailsEntity> detailsEntities)
    {
        this.detailsEntities = detailsEntities;
    }

    @Override
    public int getCount()
    {
        return detailsEntities != null ? detailsEntities.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return detailsEntities.get(position);// 返回每项的内容
    }

    @Override
    public long getItemId(int position)
    {
        return position;// 返回每项的id
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            // With a null parent, the row root's XML layout params are not resolved against the
            // list.
            convertView = mInflater.inflate(R.layout.gv_sticky_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WalletDetailsEntity walletDetailsEntity = detailsEntities.get(position);
        String monety = walletDetailsEntity.getsMoney();
        // The detail text must not be null, since the keyword chain below calls contains on it.
        String detail = walletDetailsEntity.getsDetail();
        viewHolder.tV_money.setText(monety);
        viewHolder.tV_detail.setText(detail);
        viewHolder.tV_month.setText(walletDetailsEntity.getsMonth());
        viewHolder.tV_time.setText(walletDetailsEntity.getsTime());

        // Keywords are tested in order and the first match wins. For example, "购买购物币" gets the
        // shopping-coin icon because "购物币" is checked before "购买". Likewise, text with both "提现"
        // and "支付宝" gets the Alipay icon. If nothing matches, the image is cleared so a recycled
        // view shows no icon.
        if (detail.contains("利息"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_lixi_icon_nor);
        } else if (detail.contains("支付宝"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_zfb_icon_nor);
        } else if (detail.contains("提现"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_tixian_icon_nor2);
        } else if (detail.contains("购物币"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_gwb_icon_nor2);
        } else if (detail.contains("美支付"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_mzf_icon_nor);
        } else if (detail.contains("购买"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_gouwu_icon_nor);
        } else if (detail.contains("钱包"))
        {
            // 钱包 comes before 退款 and 充值, so "退款到钱包" gets the wallet icon and "钱包充值" does too.
            viewHolder.iV_img.setImageResource(R.mipmap.qb_qianbao_icon_nor);
        } else if (detail.contains("个代收益"))
        {
            // 个代收益 and 合作商收益 both map to qb_gedaisy_icon_nor.
            viewHolder.iV_img.setImageResource(R.mipmap.qb_gedaisy_icon_nor);
        } else if (detail.contains("区代理收益"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_qudaisy_icon_nor);
        } else if (detail.contains("大区收益"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_daqudai_icon_nor);
        } else if (detail.contains("平台收益"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_pingtaisy_icon_norcopy2);
        } else if (detail.contains("推广收益"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_tuiguangsy_icon_nor);
        } else if (detail.contains("折扣"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_zhekousy_icon_nor);
        }else if (detail.contains("收款"))
        {
            // 收款 is tested before 合作商收益, so text containing both gets the payment-received icon.
            viewHolder.iV_img.setImageResource(R.mipmap.qb_shoukuan_icon_nor);
        }else if (detail.contains("合作商收益"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_gedaisy_icon_nor);
        }
        else if (detail.contains("退款"))
        {
            viewHolder.iV_img.setImageResource(R.mipmap.qb_tuikuan_icon_nor);
        }
        else if (detail.contains("充值"))
        {
            // 充值 is the last keyword, so it only decides text matching none of the earlier ones.
            // For example, "支付宝充值" gets the Alipay icon.
            viewHolder.iV_img.setImageResource(R.mipmap.qb_mxchongzhi_icon_nor);
        }
        else
        {
            viewHolder.iV_img.setImageDrawable(null);
        }
        return convertView;
    }

    private class ViewHolder
    {
        private ImageView iV_img;
        private TextView tV_month;
        private TextView tV_time;
        private TextView tV_money;
        private TextView tV_detail;

        private ViewHolder(View convertView)
        {
            // The field iV_img is bound to the view with id iV_type.
            iV_img = (ImageView) convertView.findViewById(R.id.iV_type);
            tV_month = (TextView) convertView.findViewById(R.id.tV_month);
            tV_time = (TextView) convertView.findViewById(R.id.tV_time);
            tV_money = (TextView) convertView.findViewById(R.id.tV_money);
            tV_detail = (TextView) convertView.findViewById(R.id.tV_detail);
        }
    }

}
