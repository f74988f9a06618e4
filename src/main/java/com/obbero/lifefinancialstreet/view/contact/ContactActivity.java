/*
 * Lists the phone's contacts and opens the SMS app with an invitation for the tapped one. onCreate
 * reads every phone row once into two parallel lists: "name  number" labels for display and bare
 * numbers for sending. onItemClick uses the row position to pick the number. Without permission to
 * read contacts, the list is simply empty.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 邀请手机通讯录好友:列出通讯录,点击发短信邀请
 */
public class ContactActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept at the same index as the label shown in the list, so a tapped position gives the
     * number.
     */
    private ArrayList<String> phones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ((TitleBar) findViewById(R.id.title_bar)).setTopBarClickListener(this);
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers
            // shows up twice. The rows are sorted by display name.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            // The null check covers a provider that returns no cursor; the loop then does nothing.
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0) + "  " + cursor.getString(1));
                phones.add(cursor.getString(1));
            }
        } catch (SecurityException e) {
            // 没有读取通讯录的权限时列表为空
        } finally {
            // The cursor is closed in every case, including after a SecurityException.
            if (cursor != null) {
                cursor.close();
            }
        }
        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An smsto: URI with ACTION_SENDTO opens a messaging app addressed to the number.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones.get(position)));
        // The "sms_body" extra pre-fills the message with the invite text followed by the link
        // text.
        intent.putExtra("sms_body", getString(R.string.template_invite_wechat_friend_enroll)
                + getString(R.string.template_invite_wechat_friend_enroll_url));
        startActivity(intent);
    }
}
