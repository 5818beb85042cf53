/*
 * A search field made by inflating widget_query_bar into this LinearLayout and wiring up its edit
 * text and clear button. Text changes toggle the clear button and reach the OnEditTextDataChanged
 * listener. Keyboard actions reach the OnEditorActionListener. Callers read the query through
 * getRequestKey. Listeners can be set at any time, because each callback looks up its listener
 * only when it fires.
 */
package com.velbeza.zwsyxj.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbeza.zwsyxj.R;

/**
 * 搜索框：输入框 + 清除按钮（widget_query_bar）
 * 键盘动作交给 OnEditorActionListener，文字变化交给 OnEditTextDataChanged
 */
public class SearchBar extends LinearLayout {
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private TextView clearView;
    private OnEditorActionListener onEditorActionListener;
    private OnEditTextDataChanged onEditTextDataChanged;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.widget_query_bar, this, true);
        searchLayout = findViewById(R.id.search_bar_layout);
        searchEdit = findViewById(R.id.search_bar_edit);
        clearView = findViewById(R.id.search_bar_clear);

        // 清除按钮：清空输入框，由 TextWatcher 通知 onTextIsEmpty
        clearView.setOnClickListener(v -> searchEdit.setText(""));

        // With no listener, returning false leaves the EditText's default handling of the action
        // in place.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (onEditorActionListener == null) {
                return false;
            }
            onEditorActionListener.onEditorAction(v, actionId, event);
            // Returning true consumes the action, so the default handling does not also run after
            // the listener.
            return true;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the listener check, so the clear button follows the text even when
                // no listener is set.
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (onEditTextDataChanged == null) {
                    return;
                }
                // Whitespace-only text counts as not empty here, even though getRequestKey returns
                // an empty string for it.
                if (TextUtils.isEmpty(s)) {
                    onEditTextDataChanged.onTextIsEmpty();
                } else {
                    onEditTextDataChanged.onTextChanged();
                }
            }
        });
    }

    /**
     * 当前输入的搜索关键字
     */
    public String getRequestKey() {
        // Trimmed: "  cat " gives "cat".
        return searchEdit.getText().toString().trim();
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setHintTextColor(int color) {
        searchEdit.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        searchEdit.setTextColor(color);
    }

    /**
     * 搜索框背景
     */
    public void setLayoutStyle(int drawableRes) {
        searchLayout.setBackgroundResource(drawableRes);
    }

    public void setOnEditorActionListener(OnEditorActionListener listener) {
        onEditorActionListener = listener;
    }

    public void setOnEditTextDataChanged(OnEditTextDataChanged listener) {
        onEditTextDataChanged = listener;
    }

    public interface OnEditorActionListener {
        void onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    public interface OnEditTextDataChanged {
        void onTextIsEmpty();

        void onTextChanged();
    }
}
