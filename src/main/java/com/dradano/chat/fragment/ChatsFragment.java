/*
 * Builds its view once, adding the conversation page and the contacts page as child fragments in
 * the same container with contacts hidden, and switches between them from the two tab labels. The
 * contacts page registers its receiver only while its tab is picked. The conversation page reloads
 * whenever this fragment is shown again with that page on top.
 */
package com.dradano.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.ChatContactsFragment;
import com.dradano.chat.ChatPageFragment;
import com.dradano.fragment.BaseFragment;

/**
 * The chat tab of the main screen: the conversation list and the contacts, one shown at a time.
 */
public class ChatsFragment extends BaseFragment implements View.OnClickListener {
    public View layoutId;
    public TextView tv_chats, tv_contacts;
    public ChatPageFragment chatPageFragment;
    public ChatContactsFragment chatContactsFragment;

    public static ChatsFragment newInstance() {
        return new ChatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field, so later calls return it without adding the child fragments
        // a second time.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_chats, container, false);
            tv_chats = (TextView) layoutId.findViewById(R.id.tv_chats);
            tv_contacts = (TextView) layoutId.findViewById(R.id.tv_contacts);
            tv_chats.setOnClickListener(this);
            tv_contacts.setOnClickListener(this);
            chatPageFragment = new ChatPageFragment();
            chatContactsFragment = ChatContactsFragment.getInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_chats, chatPageFragment)
                    .add(R.id.fl_chats, chatContactsFragment)
                    .hide(chatContactsFragment)
                    .commit();
            // The chats label starts selected to match the page shown first.
            tv_chats.setSelected(true);
        }
        return layoutId;
    }

    @Override
    public void onClick(View v) {
        // Any click not on the contacts label counts as the chats label.
        boolean contacts = v.getId() == R.id.tv_contacts;
        tv_chats.setSelected(!contacts);
        tv_contacts.setSelected(contacts);
        Fragment show = contacts ? chatContactsFragment : chatPageFragment;
        Fragment hide = contacts ? chatPageFragment : chatContactsFragment;
        getChildFragmentManager().beginTransaction().hide(hide).show(show).commit();
        // Receiver registration follows the tab on every click: registered when contacts are
        // shown, unregistered otherwise.
        if (contacts) {
            chatContactsFragment.toregisterReceiver();
        } else {
            chatContactsFragment.tounregisterReceiver();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is false while the contacts page is on top, so the conversation list reloads
        // only when it is the page showing.
        if (!hidden && chatPageFragment.isVisible()) {
            chatPageFragment.getdata();
        }
    }
}
