/*
 * Backs a bank-card picker list whose items are mixed Objects: a String becomes a section title
 * (type 0), a BankCardListChooseType becomes the credit/debit toggle row (type 2), and anything
 * else is cast to BankCard (type 1). getView picks a row layout by getItemViewType and fills a
 * per-type holder kept in the view's tag, so recycled views skip findViewById. The amount set
 * through setAmount is compared with each card's limit to gray a card out and to choose its status
 * text and color. Binding the toggle row stores the current page type and credit flag in fields.
 * onClick later reads that flag and tells the PageTypeListener only when the user taps the other
 * page type.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.BankCardListChooseType;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.widget.view.PinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardListAdapter extends ItemListAdapter<Object> implements View.OnClickListener, PinnedHeaderListView.PinnedHeaderAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared against each card's getAmount() in getView, getStatusColor and getStatusText; it is
     * 0 until setAmount is called.
     */
    private double amount;
    /**
     * Copied from the most recently bound choose-type row; onClick relies on it to tell which
     * container is the other choice.
     */
    private boolean creditSelected;
    private PageType pageType;
    /**
     * May be null, in which case onClick does nothing.
     */
    private PageTypeListener listener;

    public enum PageType {
        CREDIT, DEBIT;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static interface PageTypeListener {
        void onPageTypeChanged(PageType pageType);
    }

    /**
     * Views of a card row (type 1), stored in the row's tag.
     */
    public static class BankItemHolder {
        ImageView icon;
        TextView name;
        TextView tips;

        private BankItemHolder() {
        }
    }

    /**
     * Views of the credit/debit toggle row (type 2), stored in the row's tag.
     */
    public static class ChooseTypeHolder {
        ViewGroup creditContainer;
        ViewGroup debitContainer;
        TextView creditDesc;
        TextView debitDesc;
        TextView creditDisableDesc;
        CheckBox creditCheckbox;
        CheckBox debitCheckbox;
        View midDivider;

        private ChooseTypeHolder() {
        }
    }

    public static class TitleHolder {
        TextView title;

        private TitleHolder() {
        }
    }

    public BankCardListAdapter(Context context, PageTypeListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Only stores the value; rows already on screen pick it up the next time getView binds them.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Must stay 3 to match the values 0 to 2 returned by getItemViewType, because the list view
     * keeps one recycle pool per type.
     */
    public int getViewTypeCount() {
        return 3;
    }

    public int getPinnedHeaderState(int position) {
        return 0;
    }

    // Walks back to the nearest title row at or before the position; 0 if none is found.
    public int getTitlePosition(int position) {
        // When PatchProxy reports a redirect for this method, the call and its result go through
        // it and the body below is skipped; every PatchProxy check in this file works the same
        // way.
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28235, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28235, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int iStartPosotion = position;
        // Position 0 itself is never tested: the loop exits on reaching it and returns 0. Example:
        // for rows [title, card, card, title, card], position 4 returns 3, and position 2 steps 2,
        // 1, 0 and returns 0.
        while (iStartPosotion > 0) {
            if (getItemViewType(iStartPosotion) != 0) {
                iStartPosotion--;
            } else {
                return iStartPosotion;
            }
        }
        return 0;
    }

    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28231, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28231, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The type depends only on the item's class, checked in this order; an item that is
        // neither a String nor a BankCardListChooseType falls to type 1, which getView casts to
        // BankCard.
        if (getItem(position) instanceof String) {
            return 0;
        }
        if (getItem(position) instanceof BankCardListChooseType) {
            return 2;
        }
        return 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28232, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28232, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        BankCard bankCard;
        String logoUrl;
        View divider;
        View bottomDivider;
        BankCardListChooseType section;
        // Each case reuses convertView only through its tag; the list view passes back a view of
        // the same type, so the tag cast matches the holder that case created.
        switch (getItemViewType(position)) {
            case 0:
                TitleHolder holder;
                if (convertView == null) {
                    holder = new TitleHolder();
                    convertView = getInflater().inflate(R.layout.mpay__bank_list_title_item, parent, false);
                    holder.title = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleHolder) convertView.getTag();
                }
                holder.title.setText((String) getItem(position));
                break;
            case 1:
                BankItemHolder bankItemHolder;
                if (convertView == null) {
                    bankItemHolder = new BankItemHolder();
                    convertView = getInflater().inflate(R.layout.mpay__bank_list_item, null, false);
                    bankItemHolder.icon = (ImageView) convertView.findViewById(R.id.bank_icon);
                    bankItemHolder.name = (TextView) convertView.findViewById(R.id.name);
                    bankItemHolder.tips = (TextView) convertView.findViewById(R.id.tips);
                    convertView.setTag(bankItemHolder);
                } else {
                    bankItemHolder = (BankItemHolder) convertView.getTag();
                }
                bankCard = (BankCard) getItem(position);
                bankItemHolder.name.setText(bankCard.getName());
                // An empty status text hides the tips line, so a recycled row does not keep the
                // previous card's tips.
                String statusInfo = getStatusText(bankCard);
                if (!TextUtils.isEmpty(statusInfo)) {
                    bankItemHolder.tips.setVisibility(View.VISIBLE);
                    bankItemHolder.tips.setText(statusInfo);
                    bankItemHolder.tips.setTextColor(getStatusColor(bankCard, getContext()));
                } else {
                    bankItemHolder.tips.setVisibility(View.GONE);
                }
                // A card is grayed out when its status is an error or the amount exceeds its
                // limit, e.g. amount 500 against a card limit of 300; both branches set enabled
                // explicitly so that recycled rows are reset.
                if (bankCard.isErrorStatus() || this.amount > bankCard.getAmount()) {
                    bankItemHolder.name.setEnabled(false);
                    bankItemHolder.tips.setEnabled(false);
                } else {
                    bankItemHolder.name.setEnabled(true);
                    bankItemHolder.tips.setEnabled(true);
                }
                // Uses the enabled-state logo URL; with no icon or an empty URL the default
                // picture is set directly, replacing whatever image a recycled row held.
                if (bankCard.getIcon() != null) {
                    logoUrl = bankCard.getIcon().getEnable();
                } else {
                    logoUrl = null;
                }
                if (!TextUtils.isEmpty(logoUrl)) {
                    ImageLoader.showImageSized(logoUrl, bankItemHolder.icon, R.drawable.mpay__bank_default_pic, R.drawable.mpay__bank_default_pic);
                } else {
                    bankItemHolder.icon.setImageResource(R.drawable.mpay__bank_default_pic);
                }
                divider = convertView.findViewById(R.id.banklist_divider);
                bottomDivider = convertView.findViewById(R.id.banklist_divider__bottom);
                // Because position is not the last row here, the inner position >= getCount() - 1
                // test is false, so the divider shows only when the next row has the same type.
                // Example with 6 rows: a card at 2 followed by a card at 3 gets the divider, a
                // card at 3 followed by a title at 4 does not.
                if (position != getCount() - 1 && (position >= getCount() - 1 || getItemViewType(position) == getItemViewType(position + 1))) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                // Only the final row of the whole list shows the bottom divider.
                if (position == getCount() - 1) {
                    bottomDivider.setVisibility(View.VISIBLE);
                    break;
                } else {
                    bottomDivider.setVisibility(View.GONE);
                    break;
                }
            case 2:
                ChooseTypeHolder chooseTypeHolder;
                if (convertView == null) {
                    chooseTypeHolder = new ChooseTypeHolder();
                    convertView = getInflater().inflate(R.layout.mpay__bank_list_choose_type_item, null, false);
                    chooseTypeHolder.creditContainer = (ViewGroup) convertView.findViewById(R.id.banklist_credit_container);
                    chooseTypeHolder.debitContainer = (ViewGroup) convertView.findViewById(R.id.banklist_debit_container);
                    chooseTypeHolder.creditDesc = (TextView) convertView.findViewById(R.id.banklist_credit_desc);
                    // Saves the layout's original text colors in the tag at inflate time, so a row
                    // that was grayed for no-credit can get them back in the else branch below.
                    chooseTypeHolder.creditDesc.setTag(chooseTypeHolder.creditDesc.getTextColors());
                    chooseTypeHolder.debitDesc = (TextView) convertView.findViewById(R.id.banklist_debit_desc);
                    chooseTypeHolder.creditDisableDesc = (TextView) convertView.findViewById(R.id.credit_disable_desc);
                    chooseTypeHolder.midDivider = convertView.findViewById(R.id.banklist_mid_divider);
                    chooseTypeHolder.creditCheckbox = (CheckBox) convertView.findViewById(R.id.banklist_credit_checkbox);
                    chooseTypeHolder.debitCheckbox = (CheckBox) convertView.findViewById(R.id.banklist_debit_checkbox);
                    convertView.setTag(chooseTypeHolder);
                } else {
                    chooseTypeHolder = (ChooseTypeHolder) convertView.getTag();
                }
                section = (BankCardListChooseType) getItem(position);
                // Binding writes adapter-wide selection fields, so onClick reflects whichever
                // choose-type row was bound most recently.
                this.pageType = section.getPageType();
                this.creditSelected = this.pageType.equals(PageType.CREDIT);
                chooseTypeHolder.creditContainer.setOnClickListener(this);
                chooseTypeHolder.debitContainer.setOnClickListener(this);
                chooseTypeHolder.creditDesc.setText(section.getCreditDes());
                chooseTypeHolder.debitDesc.setText(section.getDebitDes());
                chooseTypeHolder.creditCheckbox.setChecked(this.creditSelected);
                chooseTypeHolder.debitCheckbox.setChecked(!this.creditSelected);
                // When credit is unavailable, the credit label is grayed and its container
                // disabled; if the section gives no disable description, the text view keeps
                // whatever text it already had.
                if (section.isNoCredit()) {
                    chooseTypeHolder.creditDesc.setTextColor(getContext().getResources().getColor(R.color.paycommon_text_color_4));
                    if (!TextUtils.isEmpty(section.getCreditDisableDesc())) {
                        chooseTypeHolder.creditDisableDesc.setText(section.getCreditDisableDesc());
                    }
                    chooseTypeHolder.creditDisableDesc.setVisibility(View.VISIBLE);
                    chooseTypeHolder.creditContainer.setEnabled(false);
                } else {
                    chooseTypeHolder.creditDesc.setTextColor((ColorStateList) chooseTypeHolder.creditDesc.getTag());
                    chooseTypeHolder.creditDisableDesc.setVisibility(View.GONE);
                    chooseTypeHolder.creditContainer.setEnabled(true);
                }
                // All three are made visible first because a recycled row may have had one hidden.
                // Without the other page, the divider and the unselected container are then
                // hidden, e.g. a DEBIT section with no other page shows only the debit container.
                chooseTypeHolder.midDivider.setVisibility(View.VISIBLE);
                chooseTypeHolder.creditContainer.setVisibility(View.VISIBLE);
                chooseTypeHolder.debitContainer.setVisibility(View.VISIBLE);
                if (!section.hasTheOtherPage()) {
                    chooseTypeHolder.midDivider.setVisibility(View.GONE);
                    if (this.creditSelected) {
                        chooseTypeHolder.debitContainer.setVisibility(View.GONE);
                        break;
                    } else {
                        chooseTypeHolder.creditContainer.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * Checks run in priority order: an error or over-limit card gets the beyond-amount color even
     * if it also has event status; otherwise event status gives the event color, and anything else
     * gets the normal color.
     */
    private int getStatusColor(BankCard bankCard, Context context) {
        if (PatchProxy.isSupport(new Object[]{bankCard, context}, this, changeQuickRedirect, false, 28234, new Class[]{BankCard.class, Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{bankCard, context}, this, changeQuickRedirect, false, 28234, new Class[]{BankCard.class, Context.class}, Integer.TYPE)).intValue();
        }
        Resources resources = context.getResources();
        if (bankCard.isErrorStatus() || this.amount > bankCard.getAmount()) {
            return resources.getColor(R.color.mpay__payment_desc_beyond_amount);
        }
        if (bankCard.isEventStatus()) {
            return resources.getColor(R.color.mpay__payment_desc_event);
        }
        return resources.getColor(R.color.mpay__payment_desc_normal);
    }

    /**
     * Over-limit wins: when the amount exceeds the card's limit the exceed description is
     * returned, otherwise the card's own status info, which may be empty and then hides the tips
     * line.
     */
    private String getStatusText(BankCard bankCard) {
        if (PatchProxy.isSupport(new Object[]{bankCard}, this, changeQuickRedirect, false, 28233, new Class[]{BankCard.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bankCard}, this, changeQuickRedirect, false, 28233, new Class[]{BankCard.class}, String.class);
        } else if (this.amount > bankCard.getAmount()) {
            return bankCard.getExceedDesc();
        } else {
            return bankCard.getStatusInfo();
        }
    }

    public boolean isPinnedHeader(int position) {
        return false;
    }

    /**
     * Returns the passed view untouched when the title is empty; otherwise it inflates a fresh
     * title layout on each call instead of reusing view.
     */
    public View getTitleView(int position, View view, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 28236, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 28236, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        String text = (String) getItem(position);
        if (TextUtils.isEmpty(text)) {
            return view;
        }
        View view2 = getInflater().inflate(R.layout.mpay__bank_list_title_item, parent, false);
        ((TextView) view2.findViewById(R.id.name)).setText((String) getItem(position));
        return view2;
    }

    /**
     * The listener fires only for the choice not currently selected: with credit selected, a tap
     * on debit reports DEBIT, and with debit selected, a tap on credit reports CREDIT. Tapping the
     * selected container does nothing, and onClick changes neither creditSelected nor the
     * checkboxes itself.
     */
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 28237, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 28237, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        if (this.listener != null) {
            if (!this.creditSelected || id != R.id.banklist_debit_container) {
                if (!this.creditSelected && id == R.id.banklist_credit_container) {
                    this.listener.onPageTypeChanged(PageType.CREDIT);
                }
            } else {
                this.listener.onPageTypeChanged(PageType.DEBIT);
            }
        }
    }
}
