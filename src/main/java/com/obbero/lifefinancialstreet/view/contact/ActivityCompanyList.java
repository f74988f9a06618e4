/*
 * Lists the companies of one floor, taken from the "floorId" extra, and opens a company's details
 * on a tap. onCreate sends the company-list request with the stored user's uid and token. result()
 * then refills two parallel collections in one order: the beans in list and their names in the
 * ArrayAdapter. onItemClick relies on that shared order to map a tapped row back to its bean.
 */
package com.obbero.lifefinancialstreet.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.bean.CompanyBean;
import com.obbero.lifefinancialstreet.bean.UserInfoBean;
import com.obbero.lifefinancialstreet.http.HttpStaticApi;
import com.obbero.lifefinancialstreet.http.ParserUtil;
import com.obbero.lifefinancialstreet.http.RequestMethod;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.UserInfoUtil;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import java.util.ArrayList;

/**
 * 聊天--楼宇里的公司列表,点击进入公司详情
 */
public class ActivityCompanyList extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Holds the beans in the same order as the adapter's name strings, so a row position indexes
     * both.
     */
    private ArrayList<CompanyBean> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String floorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTopBarClickListener(this);
        // Unlike the yellow-page screens, the title is set even when the "title" extra is missing.
        titleBar.setTitle_text(getIntent().getStringExtra("title"));
        ListView listView = (ListView) findViewById(R.id.listView1);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        floorId = getIntent().getStringExtra("floorId");
        // The uid and token of the stored user are sent along with the floor id, so a stored user
        // must exist when this screen opens.
        UserInfoBean userInfo = UserInfoUtil.init(this).getUserInfo();
        showWaitDialog();
        RequestMethod.chatCompanyList(this, this, userInfo.getUid(), userInfo.getUsertoken(), floorId);
    }

    @Override
    public void result(String str, boolean isSuccess, int requestCode) {
        super.result(str, isSuccess, requestCode);
        dismissWaitDialog();
        if (requestCode == HttpStaticApi.CHAT_COMPANY_LIST) {
            Bundle bundle = ParserUtil.parserChatCompanyList(str);
            if (isSuccess) {
                ArrayList<CompanyBean> data = (ArrayList<CompanyBean>) bundle.getSerializable("data");
                // Both collections are cleared together and filled in the same loop. A missing
                // data list leaves both empty, which keeps each row index valid for list.
                list.clear();
                adapter.clear();
                if (data != null) {
                    list.addAll(data);
                    for (CompanyBean company : data) {
                        adapter.add(company.getName());
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.makeShortText(this, bundle.getString("message"));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CompanyBean company = list.get(position);
        Intent intent = new Intent(this, ActivityCompanyDetail.class);
        // Floor and corp ids are passed on as strings via String.valueOf, so the detail screen
        // must read them with getStringExtra.
        intent.putExtra("floorId", String.valueOf(company.getFloorId()));
        intent.putExtra("corpId", String.valueOf(company.getCorpId()));
        startActivity(intent);
    }
}
