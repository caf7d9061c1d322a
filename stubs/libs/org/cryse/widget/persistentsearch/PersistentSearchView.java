// Stands in for the PersistentSearchView library: a small working replacement, a search bar with a
// back key, a text field and a clear key that reports what is typed to a SearchListener.
package org.cryse.widget.persistentsearch;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Children: the back key, the EditText (child 1) and the clear key. Each change of the text calls
 * onSearchTermChanged, the keyboard's search or enter key calls onSearch, the clear key empties the
 * text and calls onSearchCleared, and the back key closes the search (unless
 * onSearchEditBackPressed returns true).
 */
public class PersistentSearchView extends LinearLayout {

    public interface SearchListener {
        void onSearchEditOpened();

        void onSearchEditClosed();

        boolean onSearchEditBackPressed();

        void onSearchExit();

        void onSearch(String query);

        void onSearchTermChanged(String term);

        void onSearchCleared();
    }

    private final EditText editText;
    private SearchListener searchListener;

    public PersistentSearchView(Context context) {
        this(context, null);
    }

    public PersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button back = new Button(context);
        back.setText("\u2190");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener == null || !searchListener.onSearchEditBackPressed()) {
                    closeSearch();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("Search");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) {
                    searchListener.onSearchTermChanged(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (searchListener != null) {
                    searchListener.onSearch(v.getText().toString());
                }
                return true;
            }
        });
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        Button clear = new Button(context);
        clear.setText("\u2715");
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                if (searchListener != null) {
                    searchListener.onSearchCleared();
                }
            }
        });
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The view the search would reveal from (the menu item). No reveal animation is drawn, so
     * the bar just opens in place.
     */
    public void setStartPositionFromMenuItem(View menuItemView) {
    }

    /**
     * Shows the bar and puts the focus in its text field.
     */
    public void openSearch() {
        setVisibility(VISIBLE);
        editText.requestFocus();
        if (searchListener != null) {
            searchListener.onSearchEditOpened();
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * What the back key does: empties the text (which lists everything again) and leaves the
     * search.
     */
    private void closeSearch() {
        editText.setText("");
        editText.clearFocus();
        if (searchListener != null) {
            searchListener.onSearchEditClosed();
            searchListener.onSearchExit();
        }
    }
}
