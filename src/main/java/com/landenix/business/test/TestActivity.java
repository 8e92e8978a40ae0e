/*
 * Displays the raw response body of a GET request in a text view. onCreateProxy sets the layout,
 * loads the string list from Test.getList and sends the request through the inherited mRequest.
 * The success callback hands the text to the UI thread before setting it. StringAdapter is an
 * inner adapter that builds its rows from the test_string_item layout.
 */
package com.landenix.business.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends CommonActivity {

    @Bind(R.id.tv_text)
    TextView tv_text;
    StringAdapter adapter;
    /**
     * Starts empty and is replaced by the list from Test.getList in onCreateProxy.
     */
    List<String> strings = new ArrayList<>();
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
        strings = Test.getList();

        String url = "https://kyfw.12306.cn/otn/";
        mRequest.performRequest(Method.GET, url, new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, final String responseStr) {
                // The callback may arrive off the main thread, and views must be changed on it, so
                // the update is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_text.setText(responseStr);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String errMsg, ErrorInfo errorInfo) {

            }
        });
    }

    class StringAdapter extends CommonBaseAdapter<String> {

        public StringAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, R.layout.test_string_item);
            TextView textView = viewHolder.getView(R.id.tv_item);
            // The label depends only on position, not on the item string: row 3 shows
            // 第3个item-----------.
            textView.setText("第"+position+"个item-----------");
            return viewHolder.getConvertView();
        }
    }
}
