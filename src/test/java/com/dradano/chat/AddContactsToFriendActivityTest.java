/*
 * Runs the contact-matching screen against a fixed contact book, served by a ContentProvider
 * registered under the contacts authority. The logged-in user and the user registered under the
 * first contact's number are made friends in both directions. A second contact's number belongs to
 * a registered user who is not a friend. A third contact matches nobody, and a fourth is a
 * landline. The test checks that the friend is marked as added and sends a friend request to the
 * non-friend through the popup. It also starts an SMS invite for the unregistered number and
 * checks the size of the screen's phone list.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** J9: the phone's contacts, who of them is here, adding them or inviting them by SMS. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddContactsToFriendActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /** The phone's contact book. */
    public static class Contacts extends ContentProvider {
        /**
         * Every query gets the same four rows in name and number columns, whatever the projection,
         * selection or order asked for.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // These numbers carry spaces, dashes and a +86 prefix. The test still expects them to
            // match the users created under 13800000181 and 13800000182.
            c.addRow(new Object[]{"明", "138 0000 0181"});
            c.addRow(new Object[]{"红", "+86 138-0000-0182"});
            c.addRow(new Object[]{"王", "13900000000"});
            c.addRow(new Object[]{"座机", "0755-1234"});
            return c;
        }

        /**
         * The other overrides only satisfy ContentProvider and store nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsHereCanBeAskedAndOthersInvited() throws Exception {
        String he = Chats.user("13800000181", "小明");
        String she = Chats.user("13800000182", "小红");
        String me = Wallets.login("13800000183");
        // Friendship is stored as two rows, one for each direction.
        for (String[] pair : new String[][]{{me, he}, {he, me}}) {
            backend.store.list("friends").add(Req.map("lUserId", pair[0], "lToUserId", pair[1], "iType", 1, "sMark", "", "lUpTime", 1L));
        }
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        AddContactsToFriendActivity screen = Robolectric.buildActivity(AddContactsToFriendActivity.class).setup().get();
        // The contact who is already a friend shows the added marker.
        assertEquals(View.VISIBLE, Chats.item(screen.indexableLayout, "明").findViewById(R.id.tv_added).getVisibility());
        // The registered non-friend gets an add button. It opens a popup with a message field and
        // a send button.
        Chats.item(screen.indexableLayout, "红").findViewById(R.id.btn_add).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_sendinfo)).setText("我在通讯录里看到你");
        popup.getContentView().findViewById(R.id.tv_send).performClick();
        // Sending creates exactly one friend request, addressed to that user.
        waitFor(() -> backend.store.list("friendRequests").size() == 1);
        assertEquals(she, backend.store.list("friendRequests").getJSONObject(0).getString("lToUserId"));

        // The contact with no account gets an invite button that starts an SMS intent.
        Chats.item(screen.indexableLayout, "王").findViewById(R.id.btn_request).performClick();
        Intent sms = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:13900000000", sms.getDataString());
        // The SMS body carries the inviter's user id as refuserid.
        assertTrue(sms.getStringExtra("sms_body").contains("refuserid=" + me));
        // Four contacts are served, but the screen's phone list ends up with three entries.
        assertEquals(3, screen.phonelist.size());
    }
}
