/*
 * Subclass of the richeditor-android RichEditor that adds only the two-argument constructor used
 * when the view is inflated from XML.
 */
package com.landenix.business.richeditor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 富文本编辑器（activity_rich_editor_v19使用），即richeditor-android的RichEditor。
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
