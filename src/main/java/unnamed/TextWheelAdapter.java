/*
 * Builds the row views of a wheel from a list of items whose display text subclasses supply
 * through getItemText. getItem creates or reuses a row, finds its TextView and fills in the text.
 * It styles the row larger, in the selected color, when its index equals currentItem. Row layouts
 * are chosen by resource id: -1 builds a plain TextView in code, 0 builds nothing, and any other
 * id is inflated. Every TextView handed out is kept in itemViews so callers can restyle rows
 * later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * List wheel adapter.
 */
public abstract class TextWheelAdapter<T> extends BaseWheelAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Resource id that makes a plain TextView be created
    private static final int TEXT_VIEW_ITEM_RES = -1;
    // Resource id meaning no resource
    private static final int NO_RESOURCE = 0;

    // Text settings
    private int textColor = 0xFF8E8D8E;
    /**
     * This size and color pair applies to the row at currentItem; other rows use textSize and
     * textColor. Sizes go to TextView.setTextSize(float), which reads them as scaled pixels.
     */
    private int selectedTextColor = 0xFF000000;
    private int textSize = 16;
    private int selectedTextSize = 20;
    /**
     * Applied to every located TextView in getTextView. It stays 0, Gravity.NO_GRAVITY, until
     * setTextGravity is called.
     */
    private int textGravity;
    /**
     * Only configureTextView uses this size. It sets it on plain TextView rows in place of
     * textSize or selectedTextSize.
     */
    private int labelTextSize = 24;

    // Current context
    protected Context context;
    // Layout inflater
    protected LayoutInflater inflater;

    // Item resource Id
    protected int itemResourceId;
    // Text view resource Id
    protected int itemTextResourceId;
    // Empty items resource Id
    protected int emptyItemResourceId;

    // Cache of created items views
    private ArrayList<View> itemViews = new ArrayList<>();
    // wheel items
    public List<T> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public TextWheelAdapter(Context context, int itemResource, int itemTextResource, int current, List<T> items) {
        // The context must be non-null, because the inflater is fetched from it at once. An
        // itemResource of -1 means a code-built TextView and 0 means no view. An itemTextResource
        // of 0 means the row itself is the TextView.
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = current;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), convertView, parent}, this, changeQuickRedirect, false, 27288, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(index), convertView, parent}, this, changeQuickRedirect, false, 27288, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // Indexes outside 0 to getItemsCount()-1 yield null, so a wheel asking for rows past
        // either end gets no view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            // A recycled row returns the same TextView, and this check keeps each one listed once.
            // The cache therefore grows only as new rows are built.
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // With the default settings and currentItem 2, row 2 gets size 20 in
                // selectedTextColor. Rows 1 and 3 get size 16 in textColor.
                if (index == currentItem) {
                    textView.setTextSize(selectedTextSize);
                    textView.setTextColor(selectedTextColor);
                } else {
                    textView.setTextSize(textSize);
                    textView.setTextColor(textColor);
                }

                // For plain TextView rows this runs after the selection styling, so its
                // labelTextSize and textColor replace the values just set.
                if (itemResourceId == TEXT_VIEW_ITEM_RES) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{convertView, parent}, this, changeQuickRedirect, false, 27289, new Class[]{View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{convertView, parent}, this, changeQuickRedirect, false, 27289, new Class[]{View.class, ViewGroup.class}, View.class);
        }
        if (convertView == null) {
            convertView = createItemView(emptyItemResourceId, parent);
        }
        // With emptyItemResourceId left at 0, a null convertView stays null, and no empty row is
        // shown.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RES && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }

        return convertView;
    }

    /**
     * Configures text view. Is called for the TEXT_VIEW_ITEM_RES views.
     * @param view the text view to be configured
     */
    public void configureTextView(TextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 27290, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 27290, new Class[]{TextView.class}, Void.TYPE);
            return;
        }
        // This is the fixed styling for code-built rows: centered, single line, bold sans-serif.
        // It overrides the gravity set in getTextView.
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(labelTextSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Loads a text view from view
     * @param view the text view or layout containing it
     * @param textResource the text resource Id in layout
     * @return the loaded text view
     */
    private TextView getTextView(View view, int textResource) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(textResource)}, this, changeQuickRedirect, false, 27291, new Class[]{View.class, Integer.TYPE}, TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{view, new Integer(textResource)}, this, changeQuickRedirect, false, 27291, new Class[]{View.class, Integer.TYPE}, TextView.class);
        }
        TextView text = null;
        try {
            // A text resource of 0 means the row is itself the TextView; a row of any other type
            // leaves text null. A nonzero id is looked up inside the row.
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            // A casting failure means the id found a view that is not a TextView. It is rethrown
            // as IllegalStateException.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        if (text != null) {
            text.setGravity(textGravity);
        }
        return text;
    }

    private View createItemView(int itemResource, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(itemResource), parent}, this, changeQuickRedirect, false, 27292, new Class[]{Integer.TYPE, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(itemResource), parent}, this, changeQuickRedirect, false, 27292, new Class[]{Integer.TYPE, ViewGroup.class}, View.class);
        }
        switch (itemResource) {
            case TEXT_VIEW_ITEM_RES:
                return new TextView(context);

            case NO_RESOURCE:
                return null;

            default:
                // attachToRoot is false, so parent only supplies layout parameters, and the row is
                // attached by whoever receives it.
                return inflater.inflate(itemResource, parent, false);
        }
    }

    /**
     * Returns the cache list itself, not a copy, so the caller shares it with getItem.
     */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public List<T> getItems() {
        return this.items;
    }
}
