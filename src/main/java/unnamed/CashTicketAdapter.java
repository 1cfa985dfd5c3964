/*
 * Binds a list of cash-ticket items to list-row views and picks each row's layout from the item's
 * status value. getView asks getItemViewType, which returns that status. It then sends status 0 to
 * a freshly inflated "none available" view, status 4 to a split-line view, and any other value to
 * getTicketView, which fills a cached ViewHolder. setHelpInfo stores a URL and a text that the
 * "none available" row and openHelpPage read later. Every method except the constructor,
 * setHelpInfo and getViewTypeCount first asks PatchProxy whether a redirect is registered under
 * its own id, and if so returns the dispatched result instead of running its body.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.cashticket.WalletCashTicket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CashTicketAdapter extends ItemListAdapter<WalletCashTicket> {
    /**
     * Shared by all instances and passed to every PatchProxy.isSupport call, so a registered
     * redirect can take over any of the guarded methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until setHelpInfo runs; openHelpPage reads it.
     */
    private String helpUrl;
    /**
     * Stays null until setHelpInfo runs; createNoValidView shows it as the link text.
     */
    private String howToGetText;

    /**
     * Holds the six child views of one inflated ticket row, found once and stored as that row's
     * tag so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        private ImageView background;
        private ImageView seal;
        private TextView commentText;
        private TextView overdueDayText;
        private TextView overdueLabel;
        private TextView valueText;

        private ViewHolder() {
        }
    }

    public CashTicketAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the currency symbol followed by the value, with only the value enlarged to 56 dip. A
     * null or empty value yields an empty builder, so the row shows nothing rather than a bare
     * symbol.
     */
    private SpannableStringBuilder formatValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 25844, new Class[]{String.class}, SpannableStringBuilder.class)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 25844, new Class[]{String.class}, SpannableStringBuilder.class);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(value)) {
            String rmbSymbol = getContext().getString(R.string.wallet__cash_ticket_rmb_symbol);
            int SIZE_RMB_SYMBOEL = rmbSymbol.length();
            // END_VALUE is the exclusive end of the amount. For example, with a one-character
            // symbol and "12.50", the text has length 6 and the span covers indices 1 to 6.
            int END_VALUE = SIZE_RMB_SYMBOEL + value.length();
            spannableStringBuilder.append(rmbSymbol);
            spannableStringBuilder.append(value);
            // Enlarge only the amount that follows the currency symbol
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(56, true), SIZE_RMB_SYMBOEL, END_VALUE, 33);
            return spannableStringBuilder;
        } else {
            return spannableStringBuilder;
        }
    }

    /**
     * Opens helpUrl in WebViewActivity and does nothing while it is null or empty, for example
     * before setHelpInfo has been called.
     */
    void openHelpPage(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 25845, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 25845, new Class[]{View.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(this.helpUrl)) {
            WebViewActivity.open(getContext(), this.helpUrl);
        }
    }

    /**
     * Reuses the holder tagged on convertView when one is passed, and otherwise inflates a new row
     * and tags it. Every field is rebound on each call, because a recycled row still shows the
     * previous item's text.
     */
    public View getTicketView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 25841, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 25841, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            view = getInflater().inflate(R.layout.wallet__cash_ticket_mine_item, null);
            holder = new ViewHolder();
            holder.valueText = (TextView) view.findViewById(R.id.wallet_cash_ticket_item_value);
            holder.background = (ImageView) view.findViewById(R.id.wallet_cash_ticket_item_bg);
            holder.seal = (ImageView) view.findViewById(R.id.wallet_cash_ticket_item_seal);
            holder.overdueDayText = (TextView) view.findViewById(R.id.wallet_cash_ticket_overdue_day_count);
            holder.overdueLabel = (TextView) view.findViewById(R.id.wallet_cash_ticket_verdue_day);
            holder.commentText = (TextView) view.findViewById(R.id.wallet_cash_ticket_item_comment);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WalletCashTicket item = getItem(position);
        holder.valueText.setText(formatValue(FormatUtils.formatAmount(item.getValue())));
        holder.overdueDayText.setText(item.getExpireRemindTip());
        // endTime is treated as seconds and multiplied into milliseconds, and the long literal
        // keeps that product in long arithmetic. SimpleDateFormat built from a pattern alone uses
        // the default locale and time zone.
        holder.overdueLabel.setText(getContext().getString(R.string.wallet__cash_ticket_overdue_day, new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * item.getEndTime()))));
        holder.commentText.setText(item.getComment());
        // Status 1 gets the valid colours and images, and statuses 2 and 3 both get the gray ones.
        // Any other status leaves colours and images as they were in the layout or the recycled
        // row.
        switch (item.getStatus()) {
            case 1:
                holder.valueText.setTextColor(getContext().getResources().getColor(R.color.wallet__cash_ticket_value));
                holder.overdueDayText.setTextColor(getContext().getResources().getColor(R.color.wallet__cash_ticket_value));
                holder.background.setImageResource(R.drawable.wallet__bg_cash_ticket_valid);
                holder.seal.setImageResource(R.drawable.wallet__bg_cash_ticket_seal_valid);
                break;
            case 2:
                holder.valueText.setTextColor(getContext().getResources().getColor(R.color.wallet__cash_ticket_gray));
                holder.overdueDayText.setTextColor(getContext().getResources().getColor(R.color.wallet__cash_ticket_gray));
                holder.background.setImageResource(R.drawable.wallet__bg_cash_ticket_gray);
                holder.seal.setImageResource(R.drawable.wallet__bg_cash_ticket_seal_gray);
                break;
            case 3:
                holder.valueText.setTextColor(getContext().getResources().getColor(R.color.wallet__cash_ticket_gray));
                holder.overdueDayText.setTextColor(getContext().getResources().getColor(R.color.wallet__cash_ticket_gray));
                holder.background.setImageResource(R.drawable.wallet__bg_cash_ticket_gray);
                holder.seal.setImageResource(R.drawable.wallet__bg_cash_ticket_seal_gray);
                break;
        }
        return view;
    }

    /**
     * Stores both values as given. Only "none available" rows built after this call show the text,
     * while openHelpPage reads the URL at click time.
     */
    public void setHelpInfo(String helpUrl, String howToGetText) {
        this.helpUrl = helpUrl;
        this.howToGetText = howToGetText;
    }

    /**
     * Inflates a new row on every call and ignores any recycled view. The link shows howToGetText,
     * and its click handler is created from this adapter.
     */
    public View createNoValidView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25842, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25842, new Class[0], View.class);
        }
        View view = getInflater().inflate(R.layout.wallet__cash_ticket_mine_no_valid, null);
        TextView textView = (TextView) view.findViewById(R.id.wallet_cash_ticket_how_to_get);
        textView.setText(this.howToGetText);
        textView.setOnClickListener(HowToGetClickListener.create(this));
        return view;
    }

    public View createSplitLineView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25843, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25843, new Class[0], View.class);
        }
        return getInflater().inflate(R.layout.wallet__cash_ticket_mine_split_line, null);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 25839, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 25839, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return getItem(position).getStatus();
    }

    /**
     * Five types match statuses 0 through 4, which getView handles by name.
     */
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 25840, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 25840, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        switch (getItemViewType(position)) {
            case 0:
                return createNoValidView();
            case 1:
            case 2:
            case 3:
                return getTicketView(position, convertView, parent);
            case 4:
                return createSplitLineView();
            default:
                return getTicketView(position, convertView, parent);
        }
    }
}
