/*
 * Binds an indexed list of phone contacts: the IndexableAdapter base asks for title rows and
 * content rows through the overridden hooks, and this class inflates their layouts and fills them
 * from index strings and PhoneInfo entries. Each content row shows a name, a status line, an
 * avatar loaded with Picasso and one of three action states. Button clicks go through the single
 * clickListener field. That field is set with setClickListener and read only when a click happens,
 * so the listener can be set before or after rows are bound.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.chat.contact.IndexableAdapter;
import com.dradano.chat.entity.PhoneInfo;
import com.dradano.widget.MLImageView;

public class AddContactAdapter extends IndexableAdapter<PhoneInfo> {

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Null until setClickListener is called; the click handlers check for null and then do
     * nothing.
     */
    public OnItemClickListener clickListener;

    // Listener accessor used by the item click handlers
    public static OnItemClickListener itemClickListener(AddContactAdapter adapter) {
        // InstantFixClassMap.get returns an IncrementalChange when a replacement for this method
        // is registered. The call is then forwarded through _access$dispatch with the arguments,
        // and the body below is skipped; the other methods here follow the same pattern.
        IncrementalChange change = InstantFixClassMap.get(5315, 43716);
        if (change != null) {
            return (OnItemClickListener) change._access$dispatch(43716, new Object[]{adapter});
        }
        return adapter.clickListener;
    }

    public AddContactAdapter(Context context) {
        super();
        // The IncrementalChange returned here is not used, so the constructor always runs its own
        // body.
        InstantFixClassMap.get(5315, 43709);
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void setClickListener(OnItemClickListener listener) {
        IncrementalChange change = InstantFixClassMap.get(5315, 43710);
        if (change != null) {
            change._access$dispatch(43710, new Object[]{this, listener});
            return;
        }

        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        IncrementalChange change = InstantFixClassMap.get(5315, 43711);
        if (change != null) {
            return (RecyclerView.ViewHolder) change._access$dispatch(43711, new Object[]{this, parent});
        }
        // Inflated with attachToRoot false because RecyclerView attaches the holder's view itself.
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        IncrementalChange change = InstantFixClassMap.get(5315, 43712);
        if (change != null) {
            return (RecyclerView.ViewHolder) change._access$dispatch(43712, new Object[]{this, parent});
        }
        View view = mInflater.inflate(R.layout.item_add_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IncrementalChange change = InstantFixClassMap.get(5315, 43713);
        if (change != null) {
            change._access$dispatch(43713, new Object[]{this, holder, indexTitle});
            return;
        }

        IndexVH vh = (IndexVH) holder;
        // A recycled index row can still hold a previous title, so both branches set the text and
        // the background. A null or empty title gives a blank white row, and any other title a
        // coloured band.
        if (TextUtils.isEmpty(indexTitle)) {
            vh.tv.setText("");
            vh.tv.setBackgroundResource(R.color.white);
        } else {
            vh.tv.setText(indexTitle);
            vh.tv.setBackgroundResource(R.color.cdfdee7);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final PhoneInfo entity) {
        IncrementalChange change = InstantFixClassMap.get(5315, 43714);
        if (change != null) {
            change._access$dispatch(43714, new Object[]{this, holder, entity});
            return;
        }

        final ContentVH vh = (ContentVH) holder;

        vh.tv_phonename.setText(entity.getsName());
        String nickname = entity.getsNickName();
        if (TextUtils.isEmpty(nickname)) {
            // With no nickname the row shows a fixed invitation text; otherwise it shows a fixed
            // prefix followed by the nickname.
            vh.tv_content.setText("邀请加入天天兑");
        } else {
            vh.tv_content.setText("天天兑：" + nickname);
        }
        String image = entity.getsHeadImage();
        // For an empty URL, any pending Picasso load into this reused view is cancelled so it
        // cannot later replace the default image. The tag is cleared so that the next non-empty
        // URL is loaded again.
        if (TextUtils.isEmpty(image)) {
            Picasso.with(mContext).cancelRequest(vh.img_avatar);
            vh.img_avatar.setImageResource(R.mipmap.dd_mrtx_img_nor2);
            vh.img_avatar.setTag(null);
        } else {
            final String rightImage = image;
            // The tag holds the URL last requested for this view. Rebinding a row with the same
            // URL, for example "a.jpg" on both binds, starts no new request. A different URL is
            // loaded at 40dp square, with the default image as placeholder.
            if (!rightImage.equals(vh.img_avatar.getTag())) {
                Picasso.with(mContext).
                        load(image).
                        placeholder(R.mipmap.dd_mrtx_img_nor2).
                        resizeDimen(R.dimen.dp_40, R.dimen.dp_40).
                        into(vh.img_avatar);
                vh.img_avatar.setTag(image);
            }
        }
        // Exactly one action view ends up visible: unregistered contacts get the request button,
        // registered friends get the added text, and registered non-friends get the add button.
        boolean isreg = entity.isbReg();
        if (isreg) {
            boolean isFriend = entity.isbFriend();
            if (isFriend) {
                vh.btn_request.setVisibility(View.GONE);
                vh.btn_add.setVisibility(View.GONE);
                vh.tv_added.setVisibility(View.VISIBLE);
            } else {
                vh.btn_request.setVisibility(View.GONE);
                vh.btn_add.setVisibility(View.VISIBLE);
                vh.tv_added.setVisibility(View.GONE);
            }
        } else {
            vh.btn_request.setVisibility(View.VISIBLE);
            vh.btn_add.setVisibility(View.GONE);
            vh.tv_added.setVisibility(View.GONE);
        }
        // Handlers are set again on every bind so they capture this row's current entity and not
        // one from an earlier bind of the recycled holder; the add button reports type 1.
        vh.btn_add.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5204, 43115);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(5204, 43116);
                if (change != null) {
                    change._access$dispatch(43116, new Object[]{this, v});
                    return;
                }

                if (AddContactAdapter.itemClickListener(AddContactAdapter.this) != null) {
                    AddContactAdapter.itemClickListener(AddContactAdapter.this).onClick(v, 1, entity);
                }
            }
        });
        // The request button reports type 2 with the same entity.
        vh.btn_request.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5245, 43300);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(5245, 43301);
                if (change != null) {
                    change._access$dispatch(43301, new Object[]{this, v});
                    return;
                }

                if (AddContactAdapter.itemClickListener(AddContactAdapter.this) != null) {
                    AddContactAdapter.itemClickListener(AddContactAdapter.this).onClick(v, 2, entity);
                }
            }
        });
    }

    public class IndexVH extends RecyclerView.ViewHolder {
        public TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            InstantFixClassMap.get(5211, 43143);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Looks up the content row's views once per holder, so binding never searches the view tree;
     * every id must exist in item_add_contact.
     */
    public class ContentVH extends RecyclerView.ViewHolder {
        public TextView tv_phonename;
        public MLImageView img_avatar;
        public TextView tv_content;
        public Button btn_add;
        public Button btn_request;
        public TextView tv_added;

        public ContentVH(View itemView) {
            super(itemView);
            InstantFixClassMap.get(5225, 43197);
            tv_phonename = (TextView) itemView.findViewById(R.id.tv_phonename);
            img_avatar = (MLImageView) itemView.findViewById(R.id.img_avatar);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            btn_add = (Button) itemView.findViewById(R.id.btn_add);
            btn_request = (Button) itemView.findViewById(R.id.btn_request);
            tv_added = (TextView) itemView.findViewById(R.id.tv_added);
        }
    }

    /**
     * type is 1 when the add button was clicked and 2 when the request button was; view is the
     * clicked button.
     */
    public interface OnItemClickListener {
        void onClick(View view, int type, PhoneInfo entity);
    }
}
