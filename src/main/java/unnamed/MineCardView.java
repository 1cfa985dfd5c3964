/*
 * Turns the host's function categories into views inside the given container, one card per
 * category with an item row per entry. bindCategories clears and rebuilds the whole container on
 * each call. When the data came from the network, it hands the list back to the callback
 * afterwards. Taps open the entry's click URL at once, or through the callback's runAfterLogin
 * when the entry's needLogin is 1.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;

import java.util.List;

/**
 * The Mine tab's function cards: one block per category with its title and entries. An entry
 * that needs login asks the host to run it after login; its link opens through the app's URI
 * routing.
 */
public class MineCardView {
    private final Activity activity;
    private final LinearLayout container;
    /**
     * The host side: it supplies the stored category list, receives newly loaded lists and runs
     * actions that are gated on login.
     */
    private final CategoryDataCallback callback;

    public MineCardView(Activity activity, LinearLayout container, CategoryDataCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    /** Draws the categories the host holds. */
    public void bindCategories(boolean fromNetwork) {
        // Passes fromNetwork through, so a caller that just stored network data in the host can
        // still have it echoed back.
        bindCategories(callback.getCategories(), fromNetwork);
    }

    /** Draws the given categories and hands them to the host. */
    public void bindCategories(List<FunctionCategory> categories, boolean fromNetwork) {
        // Clearing first makes each call replace the cards instead of appending to them; a null
        // list therefore leaves the container empty rather than untouched.
        container.removeAllViews();
        if (categories == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (FunctionCategory category : categories) {
            View card = inflater.inflate(R.layout.wm_page_mine_card, container, false);
            TextView title = (TextView) card.findViewById(R.id.txt_mine_card_title);
            title.setText(category.getCatTitle());
            // The title is shown only when showTitle is exactly 1 and the text is non-empty;
            // showTitle 0 hides even a filled title.
            title.setVisibility(category.getShowTitle() == 1 && !TextUtils.isEmpty(category.getCatTitle()) ? View.VISIBLE : View.GONE);
            LinearLayout items = (LinearLayout) card.findViewById(R.id.ll_mine_card_items);
            // A category with a null function list still gets a card, just with no rows.
            if (category.getFunList() != null) {
                for (FunctionItem item : category.getFunList()) {
                    items.addView(itemView(inflater, items, item));
                }
            }
            container.addView(card);
        }
        // Only network data is handed back. Redraws of the host's own list pass false, so the host
        // is not told about data it already holds.
        if (fromNetwork) {
            callback.onCategoriesChanged(categories);
        }
    }

    /** Draws the host's categories again. */
    public void reload() {
        // Same as bindCategories(false): a pure redraw that never calls onCategoriesChanged.
        bindCategories(callback.getCategories(), false);
    }

    private View itemView(LayoutInflater inflater, LinearLayout parent, final FunctionItem item) {
        View view = inflater.inflate(R.layout.wm_page_mine_function_item, parent, false);
        ((TextView) view.findViewById(R.id.txt_mine_function_title)).setText(item.getFunTitle());
        TextView desc = (TextView) view.findViewById(R.id.txt_mine_function_desc);
        // Bubble text takes precedence over the secondary description only when the bubble exists
        // and its text is non-empty. For example, a bubble "New" with description "x" shows "New",
        // while an empty bubble falls back to "x".
        String text = item.getBubble() != null && !TextUtils.isEmpty(item.getBubble().getText()) ? item.getBubble().getText() : item.getDescSecd();
        desc.setText(text);
        // The line collapses when neither source has text.
        desc.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping the open step in a Runnable lets the same action run now or be deferred
                // by the host until login.
                Runnable open = new Runnable() {
                    @Override
                    public void run() {
                        DispatchUriUtils.openUri(activity, item.getClickUrl());
                    }
                };
                // Only a value of exactly 1 defers the action; any other value opens the link
                // immediately.
                if (item.getNeedLogin() == 1) {
                    callback.runAfterLogin(open);
                } else {
                    open.run();
                }
            }
        });
        return view;
    }
}
