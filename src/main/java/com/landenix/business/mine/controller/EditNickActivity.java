/*
 * Edits a nickname on screen and hands it back to the caller without any network request. The
 * current name arrives as an intent extra and prefills the input; the header's right-text action
 * checks that the input is non-empty and returns it with RESULT_OK.
 */
package com.landenix.business.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.core.common.tool.ToastUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonActivity;
import com.landenix.business.utils.KeyBoardUtils;
import com.landenix.business.utils.KeyList;
import com.landenix.business.widget.ClearEditText;
import com.landenix.business.widget.HeadView;

/**
 * 编辑昵称
 */
public class EditNickActivity extends CommonActivity {

    @Bind(R.id.hv_head)
    HeadView headView;
    @Bind(R.id.cet_nick)
    ClearEditText cet_nick;

    /**
     * nickName is refilled on each confirm attempt; nickOldName is used only to prefill the input.
     */
    String nickName;
    String nickOldName;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_nick);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            nickOldName = bundle.getString(KeyList.IKEY_MY_NICK_NAME);
            if (!TextUtils.isEmpty(nickOldName)) {
                cet_nick.setText(nickOldName);
                // Places the cursor after the last character of the old name.
                cet_nick.setSelection(nickOldName.length());
            }
        }
        headView.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a name made only of spaces passes the empty check.
                nickName = cet_nick.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.show(context, "请输入昵称");
                } else {
                    Intent intent = new Intent();
                    // Reads the input again instead of using nickName; both hold the same text at
                    // this point.
                    intent.putExtra(KeyList.IKEY_NICK_NAME, cet_nick.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen pauses.
        KeyBoardUtils.closeKeybord(this);
    }
}
