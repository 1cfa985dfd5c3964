/*
 * Builds the bank details form from a list of sections, each a list of BankFactor, and reads the
 * values back. renderBankInfo inflates one section layout per inner list. It turns each factor
 * into an item view through createInfoItem, or through createBankCardItem when the factor has a
 * card-bin URL, and sets dividers by foot tips. renderReadOnlyInfo fills a separate container with
 * key/value rows, and collectBankInfo walks the editable container to gather values into a map.
 * The SMS item provider and edit listener are static hooks that must be set before renderBankInfo,
 * which clears both at its end; lastCardBin is shared by the card item and onCardBinChanged.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.bankinfoitem.BankCardInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.DatePickerInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.OptionBankInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.SimpleBankInfoItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static members, so the hooks and the last card bin below are shared by every caller
 * in the process.
 */
public final class BankInfoRenderer {
    /**
     * Checked by each guarded method's PatchProxy.isSupport call; when that reports support, the
     * call is forwarded to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Base for the generated edit text ids; each section reserves 20 ids.
    private static int itemIdBase;
    /**
     * Given by createInfoItem to items that have no listener of their own; cleared by
     * resetListeners after each render.
     */
    private static EditTextWithClearAndHelpButton.EditTextListener editListener;
    /**
     * Card-bin prefix last sent for a lookup, compared in onCardBinChanged; it is seeded from the
     * card field's text when the card item is built.
     */
    private static String lastCardBin;
    /**
     * Only source of SMS-type items; while it is null, SMS factors produce no item and
     * renderBankInfo skips them.
     */
    private static SmsItemProvider smsItemProvider;

    static {
        BankInfoRenderer.itemIdBase = 16711696;
        // Starts empty, so it differs from any six-character prefix typed.
        BankInfoRenderer.lastCardBin = "";
    }

    /**
     * Inflates one label/value row. The label stays as laid out when the factor has no display
     * name, the value stays blank when there is no default value, and card numbers are grouped in
     * fours by formatCardNumber.
     */
    private static ViewGroup createReadOnlyRow(BankFactor bankFactor, Context context) {
        if (PatchProxy.isSupport(new Object[]{bankFactor, context}, null, changeQuickRedirect, true, 27875, new Class[]{BankFactor.class, Context.class}, ViewGroup.class)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[]{bankFactor, context}, null, changeQuickRedirect, true, 27875, new Class[]{BankFactor.class, Context.class}, ViewGroup.class);
        }
        // Inflated without a parent so the caller can add it; the layout root must be a ViewGroup
        // for the casts below.
        View view = LayoutInflater.from(context).inflate(R.layout.mpay__readonly_bankinfo_item, null);
        TextView keyView = ((TextView) view.findViewById(R.id.readonly_key));
        TextView textView = (TextView) view.findViewById(R.id.readonly_value);
        if (bankFactor.getDisplay() != null && !TextUtils.isEmpty(bankFactor.getDisplay().getFactorName())) {
            keyView.setText(bankFactor.getDisplay().getFactorName());
        }
        String s = bankFactor.getDefaultValue();
        // An empty default leaves the value view as inflated.
        if (TextUtils.isEmpty(s)) {
            return ((ViewGroup) view);
        }
        if (bankFactor.isBankCardNum()) {
            s = BankInfoRenderer.formatCardNumber(s);
        }
        textView.setText(s);
        return ((ViewGroup) view);
    }

    /**
     * Builds the card-number item for a factor that carries a card-bin URL. The camera icon and
     * help listener are attached only when cameraEnabled is true and the device reports a camera;
     * otherwise the plain constructor is used. The item's after-text-changed listener is a
     * CardBinListener built from the pay context, factor, submit button and root view.
     */
    private static BankCardInfoItem createBankCardItem(Context context, View view, BankFactor bankFactor, boolean cameraEnabled, EditTextWithClearAndHelpButton.HelpButtonListener helpListener, PayContext payContext, SafeKeyboardController safeKeyboardController) {
        if (PatchProxy.isSupport(new Object[]{context, view, bankFactor, Byte.valueOf(cameraEnabled ? (byte) 1 : (byte) 0), helpListener, payContext, safeKeyboardController}, null, changeQuickRedirect, true, 27879, new Class[]{Context.class, View.class, BankFactor.class, Boolean.TYPE, EditTextWithClearAndHelpButton.HelpButtonListener.class, PayContext.class, SafeKeyboardController.class}, BankCardInfoItem.class)) {
            return (BankCardInfoItem) PatchProxy.accessDispatch(new Object[]{context, view, bankFactor, Byte.valueOf(cameraEnabled ? (byte) 1 : (byte) 0), helpListener, payContext, safeKeyboardController}, null, changeQuickRedirect, true, 27879, new Class[]{Context.class, View.class, BankFactor.class, Boolean.TYPE, EditTextWithClearAndHelpButton.HelpButtonListener.class, PayContext.class, SafeKeyboardController.class}, BankCardInfoItem.class);
        }
        // Shows the bank tips area in the root view whenever a card item is built.
        view.findViewById(R.id.bank_tips).setVisibility(View.VISIBLE);
        Object submitButton = view.findViewById(R.id.submit_button);
        BankCardInfoItem item = cameraEnabled && context.getPackageManager().hasSystemFeature("android.hardware.camera") ? new BankCardInfoItem(context, bankFactor, context.getResources().getDrawable(R.drawable.mpay__camera), helpListener, safeKeyboardController) : new BankCardInfoItem(context, bankFactor, safeKeyboardController);
        // Records the field's current text, so a prefix already present is the starting point for
        // comparison.
        BankInfoRenderer.lastCardBin = String.valueOf(item.getEditText().getText());
        item.setAfterTextChangedListener(CardBinListener.create(payContext, bankFactor, ((Button)submitButton), view));
        return item;
    }

    /**
     * Chooses the item class by factor type: a normal factor becomes a card-number, expiry-date or
     * plain item, an option factor an option item, and an SMS factor comes from smsItemProvider.
     * Any other type, or SMS with no provider, gives null, which renderBankInfo skips. Each
     * created item gets editTextId as its content id.
     */
    public static SimpleBankInfoItem createInfoItem(Context context, BankFactor bankFactor, int editTextId, SafeKeyboardController safeKeyboardController) {
        if (PatchProxy.isSupport(new Object[]{context, bankFactor, Integer.valueOf(editTextId), safeKeyboardController}, null, changeQuickRedirect, true, 27871, new Class[]{Context.class, BankFactor.class, Integer.TYPE, SafeKeyboardController.class}, SimpleBankInfoItem.class)) {
            return (SimpleBankInfoItem) PatchProxy.accessDispatch(new Object[]{context, bankFactor, Integer.valueOf(editTextId), safeKeyboardController}, null, changeQuickRedirect, true, 27871, new Class[]{Context.class, BankFactor.class, Integer.TYPE, SafeKeyboardController.class}, SimpleBankInfoItem.class);
        }
        SimpleBankInfoItem item = null;
        if(bankFactor.isNormalType()) {
            if(bankFactor.isBankCardNum()) {
                item = new BankCardInfoItem(context, bankFactor, safeKeyboardController);
            }
            else if(bankFactor.isBankCardExpire()) {
                item = new DatePickerInfoItem(context, bankFactor, safeKeyboardController);
            }
            else {
                item = new SimpleBankInfoItem(context, bankFactor, safeKeyboardController);
            }
        }
        else if(bankFactor.isOptionsType()) {
            item = new OptionBankInfoItem(context, bankFactor, safeKeyboardController);
        }
        else if(bankFactor.isSMSType()) {
            if(BankInfoRenderer.smsItemProvider != null) {
                item = BankInfoRenderer.smsItemProvider.createSmsItem(bankFactor);
            }
        }

        if(item != null) {
            item.setContentEditTextId(editTextId);
            // Keeps a listener the item already has, such as one set by the SMS provider, and
            // fills in the shared one only when none is set.
            if(item.getEditTextListener() == null) {
                item.setEditTextListener(BankInfoRenderer.editListener);
            }
        }

        return item;
    }

    /**
     * Adds a space after every fourth character, including after the last one when the length is a
     * multiple of four: "12345678" becomes "1234 5678 " and "123456" becomes "1234 56".
     */
    private static String formatCardNumber(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, changeQuickRedirect, true, 27876, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{s}, null, changeQuickRedirect, true, 27876, new Class[]{String.class}, String.class);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            stringBuilder.append(s.charAt(i));
            if ((i + 1) % 4 == 0) {
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Walks bankinfo_container and lets each SimpleBankInfoItem in every section write its own
     * entries into one map; views of other types are ignored.
     */
    public static HashMap<String, String> collectBankInfo(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27877, new Class[]{View.class}, HashMap.class)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27877, new Class[]{View.class}, HashMap.class);
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        ViewGroup container = ((ViewGroup) view.findViewById(R.id.bankinfo_container));
        int sectionCount = container.getChildCount();
        for (int i = 0; i < sectionCount; ++i) {
            // Each section's second child must be the ViewGroup that holds its items; a section
            // laid out differently fails this cast.
            ViewGroup child = ((ViewGroup)((ViewGroup)container.getChildAt(i)).getChildAt(1));
            int itemCount = child.getChildCount();
            for (int j = 0; j < itemCount; ++j) {
                View childAt = child.getChildAt(j);
                // Read-only factors are never added by renderBankInfo, so their values are not
                // collected here.
                if (childAt instanceof SimpleBankInfoItem) {
                    ((SimpleBankInfoItem)childAt).appendValue(hashMap);
                }
            }
        }
        return hashMap;
    }

    /**
     * Flattens the sections in order and keeps only the factors that canBeShownInReadOnlyContainer
     * accepts, which is the subset renderBankInfo leaves out of the editable form and
     * renderReadOnlyInfo can show.
     */
    public static List<BankFactor> filterReadOnlyFactors(@Nullable List<List<BankFactor>> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 27873, new Class[]{List.class}, List.class)) {
            return (List<BankFactor>) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 27873, new Class[]{List.class}, List.class);
        }
        List<BankFactor> factors = new ArrayList<BankFactor>();
        // When ListUtils.isEmpty reports the input empty, null is returned rather than an empty
        // list; renderReadOnlyInfo hides its container on the same check.
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        for (int i = 0; i < list.size(); ++i) {
            Iterator<BankFactor> iterator = list.get(i).iterator();
            while(iterator.hasNext()) {
                BankFactor bankFactor = iterator.next();
                if(!bankFactor.canBeShownInReadOnlyContainer()) {
                    continue;
                }
                factors.add(bankFactor);
            }
        }
        return factors;
    }

    /**
     * Clears both static hooks so a provider or listener from one render is not reused by the
     * next; callers set them again before each renderBankInfo that needs them.
     */
    private static void resetListeners() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 27878, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 27878, new Class[0], Void.TYPE);
            return;
        }
        BankInfoRenderer.setSmsItemProvider(null);
        BankInfoRenderer.setEditListener(null);
    }

    /**
     * Rebuilds bankinfo_container with one inflated section per inner list. Each item created
     * through createInfoItem gets the id itemIdBase + 20 * sectionIndex + itemIndex; for example
     * section 1, item 2 gets itemIdBase + 22. An empty list returns before the container is
     * touched and before resetListeners, so the old views and static hooks stay.
     */
    public static void renderBankInfo(View view, Context context, @Nullable List<List<BankFactor>> list, boolean cameraEnabled, EditTextWithClearAndHelpButton.HelpButtonListener helpListener, PayContext payContext, SafeKeyboardController safeKeyboardController) {
        if (PatchProxy.isSupport(new Object[]{view, context, list, Byte.valueOf(cameraEnabled ? (byte) 1 : (byte) 0), helpListener, payContext, safeKeyboardController}, null, changeQuickRedirect, true, 27872, new Class[]{View.class, Context.class, List.class, Boolean.TYPE, EditTextWithClearAndHelpButton.HelpButtonListener.class, PayContext.class, SafeKeyboardController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, context, list, Byte.valueOf(cameraEnabled ? (byte) 1 : (byte) 0), helpListener, payContext, safeKeyboardController}, null, changeQuickRedirect, true, 27872, new Class[]{View.class, Context.class, List.class, Boolean.TYPE, EditTextWithClearAndHelpButton.HelpButtonListener.class, PayContext.class, SafeKeyboardController.class}, Void.TYPE);
            return;
        }
        if(ListUtils.isEmpty(list)) {
            return;
        }

        ViewGroup container = (ViewGroup)view.findViewById(R.id.bankinfo_container);
        // Old sections are removed first so repeated renders do not stack.
        container.removeAllViews();
        int sectionIndex = 0;
        for(int nSection = list.size(); sectionIndex < nSection; ++sectionIndex) {
            Object itemView = LayoutInflater.from(context).inflate(R.layout.mpay__bankinfo_section, null);
            Object layoutBox = ((LinearLayout)((View)itemView).findViewById(R.id.container));
            List<BankFactor> section = list.get(sectionIndex);
            int nsectionItem = 0;
            for(int itemCount = section.size(); nsectionItem < itemCount; ++nsectionItem) {
                SimpleBankInfoItem item = null;
                BankFactor factor = section.get(nsectionItem);
                // A factor with a card-bin URL becomes the card item with the bin lookup; any
                // other factor goes through type dispatch.
                if(TextUtils.isEmpty(factor.getCardbinUrl())) {
                    item = BankInfoRenderer.createInfoItem(context, factor, sectionIndex * 20 + BankInfoRenderer.itemIdBase + nsectionItem, safeKeyboardController);
                }
                else {
                    item = BankInfoRenderer.createBankCardItem(context, view, factor, cameraEnabled, helpListener, payContext, safeKeyboardController);
                }

                // A null item (unknown type, or SMS with no provider) is skipped, which leaves a
                // gap in the id sequence.
                if(item == null) {
                    continue;
                }

                // A read-only factor still gets an item built, but the item is not added to the
                // form; renderReadOnlyInfo shows such factors instead.
                if (!factor.canBeShownInReadOnlyContainer()) {
                    ((LinearLayout)layoutBox).addView((View)item);
                    // Asks the controller to keep the system soft keyboard off this field.
                    if (safeKeyboardController != null) {
                        safeKeyboardController.hideSystemInput(item.getEditText());
                    }
                }

                // Shows the upper divider of an item that follows a factor with a foot tip; for
                // example item 2 shows it when item 1 has a tip.
                if(nsectionItem > 0 && !TextUtils.isEmpty(section.get(nsectionItem - 1).getFactorFootTip())) {
                    item.getDividerUp().setVisibility(View.VISIBLE);
                }

                // The last item of a section drops its lower divider unless it has a foot tip of
                // its own.
                if(nsectionItem == section.size() - 1 && TextUtils.isEmpty(factor.getFactorFootTip())) {
                    item.getDividerDown().setVisibility(View.GONE);
                }

                // The section's bottom divider is hidden only for the last item of the last
                // section, and only when that item has a foot tip.
                if(sectionIndex == list.size() - 1 && nsectionItem == section.size() - 1 && !TextUtils.isEmpty(section.get(nsectionItem).getFactorFootTip())) {
                    ((View)itemView).findViewById(R.id.section_down_divider).setVisibility(View.GONE);
                }
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every section after the first gets a 15dp top margin.
            if(sectionIndex != 0) {
                layoutParams.setMargins(0, DensityUtils.dpToPx(context.getApplicationContext(), 15F), 0, 0);
            }

            // Inserted at sectionIndex, which after removeAllViews equals the current child count,
            // so sections keep list order.
            container.addView(((View)itemView), sectionIndex, ((ViewGroup.LayoutParams)layoutParams));
        }

        // Runs only after a non-empty render, clearing the hooks that createInfoItem used.
        BankInfoRenderer.resetListeners();
    }

    /**
     * Shows read_only_bankinfo_container with one row per factor, each tagged with its factor key,
     * or hides the container when the list is empty.
     */
    public static void renderReadOnlyInfo(View view, @Nullable List<BankFactor> list, Context context) {
        if (PatchProxy.isSupport(new Object[]{view, list, context}, null, changeQuickRedirect, true, 27874, new Class[]{View.class, List.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, list, context}, null, changeQuickRedirect, true, 27874, new Class[]{View.class, List.class, Context.class}, Void.TYPE);
            return;
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.read_only_bankinfo_container);
        // Cleared before the empty check, so an empty list also removes rows left by an earlier
        // call.
        linearLayout.removeAllViews();
        if (ListUtils.isEmpty(list)) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            ViewGroup createReadOnlyRow = BankInfoRenderer.createReadOnlyRow(list.get(i), context);
            createReadOnlyRow.setTag(list.get(i).getFactorKey());
            linearLayout.addView(createReadOnlyRow);
        }
    }

    /**
     * Must be set before renderBankInfo for SMS factors to get items; it is reset to null at the
     * end of each render.
     */
    public static void setSmsItemProvider(SmsItemProvider smsItemProvider) {
        BankInfoRenderer.smsItemProvider = smsItemProvider;
    }

    public static void setEditListener(EditTextWithClearAndHelpButton.EditTextListener listener) {
        BankInfoRenderer.editListener = listener;
    }

    /**
     * Sets the bank name, icon, limit, limit-check and discount views to INVISIBLE, which keeps
     * their space so the layout does not shift. A null view is ignored.
     */
    private static void hideBankFields(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27880, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27880, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (view != null) {
            view.findViewById(R.id.bank_name).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.bank_icon).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.bank_limit).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.check_bank_limit).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.discount_labels).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * At six or more characters, requests a bin tip when the first six differ from lastCardBin and
     * a pay context exists, then enables submit only from twelve characters. For example, typing
     * up to "622202" sends one request, further digits with the same prefix send none, and the
     * button turns on at the twelfth character.
     */
    static void onCardBinChanged(PayContext payContext, BankFactor bankFactor, Button button, View view, String s) {
        if (PatchProxy.isSupport(new Object[]{payContext, bankFactor, button, view, s}, null, changeQuickRedirect, true, 27881, new Class[]{PayContext.class, BankFactor.class, Button.class, View.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payContext, bankFactor, button, view, s}, null, changeQuickRedirect, true, 27881, new Class[]{PayContext.class, BankFactor.class, Button.class, View.class, String.class}, Void.TYPE);
            return;
        }
        if(s.length() >= 6) {
            String cardBin = s.substring(0, 6);
            if(!BankInfoRenderer.lastCardBin.equals(cardBin) && payContext != null) {
                // Sends the factor's bin URL, the six-character prefix, device info and extra
                // parameters through a PayRequestService built for the current environment.
                RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), PayRequestService.class, payContext, 0).getCardBinTip(bankFactor.getCardbinUrl(), s.substring(0, 6), DeviceInfo.getInfo(), DeviceInfo.tag, PayConfigManager.getProvider().getExtraParam());
                // Recorded only after sending, so with a null pay context lastCardBin is unchanged
                // and a later call tries again.
                BankInfoRenderer.lastCardBin = cardBin;
            }

            if(s.length() >= 12) {
                button.setEnabled(true);
            }
            else {
                button.setEnabled(false);
            }

            return;
        }

        // Under six characters the bank details are hidden, submit is off and the stored bin is
        // cleared, so typing the same six again sends a new request.
        BankInfoRenderer.hideBankFields(view);
        button.setEnabled(false);
        BankInfoRenderer.lastCardBin = "";
    }

    /**
     * Supplies SMS-type items; returning null makes renderBankInfo skip the factor.
     */
    public interface SmsItemProvider {
        SimpleBankInfoItem createSmsItem(BankFactor bankFactor);
    }
}
