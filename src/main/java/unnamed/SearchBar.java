package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;

/**
 * The global search's box in the action bar. Typing asks for suggestions (a short moment after the
 * last key), an emptied box shows the page before searching again, and the keyboard's search key
 * or the search button searches what is typed.
 */
public class SearchBar {
    /** How long typing must pause before suggestions are asked for. */
    private static final long SUGGEST_DELAY = 300;

    private final Context activity;
    private final SearchGlobalFragmentDelegate delegate;
    private final EditText input;
    /** The guided word chosen in the results, searched together with the typed keyword. */
    private String guidedKeyword;
    /** The label word of the keyword shown, when it came from a label. */
    private String labelText;
    /** The word of the last search started. */
    private String searchWord;

    public SearchBar(Context activity, ActionBar actionBar, SearchGlobalFragmentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        View view = LayoutInflater.from(activity).inflate(R.layout.takeout_global_search_bar, null);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
        input = (EditText) view.findViewById(R.id.edit_search_keyword);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchBar.this.delegate.searchFromInput(false, "_search_input", 0);
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchBar.this.delegate.searchFromInput(false, "_search_input", 0);
            }
        });
        delegate.generateSessionId();
    }

    /**
     * A text set by the page itself (a chosen suggestion, history entry or correction) searches at
     * once, so it asks for no suggestions.
     */
    private void onInputChanged() {
        delegate.mainHandler.removeCallbacks(delegate.searchRunnable);
        if (delegate.isCorrecting) {
            delegate.isCorrecting = false;
            return;
        }
        labelText = null;
        if (TextUtils.isEmpty(getInputWord())) {
            delegate.showBeforeSearch();
            delegate.refreshHistory();
        } else {
            delegate.mainHandler.postDelayed(delegate.searchRunnable, SUGGEST_DELAY);
        }
    }

    public EditText getInputView() {
        return input;
    }

    public void setInitialKeyword(ViewKeywordInfo info) {
        if (info != null && !TextUtils.isEmpty(info.viewKeyword)) {
            input.setHint(info.viewKeyword);
        }
    }

    public void focusInput() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(input);
    }

    /** What is typed, trimmed. */
    public String getInputWord() {
        return input.getText().toString().trim();
    }

    /** The keyword searched: what is typed. */
    public String getKeywordText() {
        return getInputWord();
    }

    public String getLabelText() {
        return labelText;
    }

    public String getGuidedKeyword() {
        return guidedKeyword;
    }

    /** Searches the typed keyword together with the guided word. */
    public void setGuidedKeyword(String word) {
        guidedKeyword = TextUtils.isEmpty(word) ? null : getInputWord() + " " + word;
    }

    public String getSearchWord() {
        return searchWord;
    }

    /** Whether a search was started from this box before. */
    public boolean hasSearchHistory() {
        return !TextUtils.isEmpty(searchWord);
    }

    /** Forgets the guided word and the label of the keyword shown. */
    public void resetKeyword() {
        guidedKeyword = null;
        labelText = null;
    }

    /** Keeps the word of the search about to start. */
    public void prepareSearch() {
        searchWord = getInputWord();
    }

    /** A search starts: the suggestions for what was typed, still to be asked or answered, are dropped. */
    public void onSearchStart() {
        input.clearFocus();
        delegate.mainHandler.removeCallbacks(delegate.searchRunnable);
        ((FragmentActivity) activity).getSupportLoaderManager().destroyLoader(3);
    }

    /** Shows the keyword the results are for (with its label word), asking for no suggestions. */
    public void setKeywordText(String keyword, SearchResultData result) {
        delegate.isCorrecting = true;
        input.setText(keyword);
        input.setSelection(input.length());
        labelText = result == null ? null : result.labelWord;
    }
}
