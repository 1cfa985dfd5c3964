/*
 * Binds a payment method to its row view and records the chosen payment in the DeviceInfo
 * key-value store. bindPaymentView fills the name through bindPaymentName and chooses colours,
 * description, labels and icon from the payment's state. It relies on addLabels, which asks
 * PaymentLabelFactory for each label view and keeps only those that fit a maximum width.
 * reportPaymentInfo writes or removes the pay-type, bank, card and discount keys. It chooses the
 * discount through isUseBalance, which reads the "pay_method" key back from the same store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.Label;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.Payment.PAYMENT_STATUS;
import com.meituan.android.pay.model.bean.ReduceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PaymentViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float getAdjustedPayMoney(Payment payment, float f) {
        if (PatchProxy.isSupport(new Object[]{payment, new Float(f)}, null, changeQuickRedirect, true, 27892, new Class[]{Payment.class, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{payment, new Float(f)}, null, changeQuickRedirect, true, 27892, new Class[]{Payment.class, Float.TYPE}, Float.TYPE)).floatValue();
        } else if (payment == null) {
            return f;
        } else {
            // The amount is floored at one cent; the constant is 0.01f widened to double. So 0.0
            // or 0.005 become 0.01f, while 12.5 stays 12.5. A null payment returns f untouched.
            float payMoney = payment.getPayMoney(f);
            return ((double) payMoney) < 0.009999999776482582d ? 0.01f : payMoney;
        }
    }

    public static void bindPaymentView(View view, Payment payment) {
        if (PatchProxy.isSupport(new Object[]{view, payment}, null, changeQuickRedirect, true, 27891, new Class[]{View.class, Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, payment}, null, changeQuickRedirect, true, 27891, new Class[]{View.class, Payment.class}, Void.TYPE);
            return;
        }
        if (view != null) {
            // A null payment hides the row, and a null view makes the method do nothing.
            if (payment == null) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            TextView nameView = (TextView) view.findViewById(R.id.bank_name);
            bindPaymentName(payment, nameView);
            ImageView iconView = (ImageView) view.findViewById(R.id.bank_icon);
            TextView descView = (TextView) view.findViewById(R.id.bank_desc);
            LinearLayout labelContainer = (LinearLayout) view.findViewById(R.id.label_container);
            String exceedDesc;
            // In the normal state the name uses text_color_2 and the icon comes from the enabled
            // URL. A NORMAL_ACTIVE status, judged with the pay money, shows a description and no
            // labels. Any other status shows labels and no description.
            if (!payment.isInUnnormalState()) {
                nameView.setTextColor(view.getResources().getColor(R.color.paycommon_text_color_2));
                if (payment.getStatusConsideringPayMoney() == PAYMENT_STATUS.NORMAL_ACTIVE) {
                    // An over-amount payment shows its exceed text in place of the status info; an
                    // empty result hides the description.
                    if (payment.hasOverAmount()) {
                        exceedDesc = payment.getExceedDesc();
                    } else {
                        exceedDesc = payment.getStatusInfo();
                    }
                    if (TextUtils.isEmpty(exceedDesc)) {
                        descView.setVisibility(View.GONE);
                    } else {
                        descView.setText(exceedDesc);
                        descView.setVisibility(View.VISIBLE);
                    }
                    labelContainer.setVisibility(View.GONE);
                } else {
                    if (ListUtils.isEmpty(payment.getLabels())) {
                        labelContainer.setVisibility(View.GONE);
                    } else {
                        labelContainer.removeAllViews();
                        labelContainer.setVisibility(View.VISIBLE);
                        addLabels(payment.getLabels(), labelContainer, view.getContext());
                    }
                    descView.setVisibility(View.GONE);
                }
                // Without an icon object, or with an empty URL, the default picture is set
                // directly.
                if (payment.getIcon() == null || TextUtils.isEmpty(payment.getIcon().getEnable())) {
                    iconView.setImageResource(R.drawable.mpay__payment_default_pic);
                } else {
                    ImageLoader.showImageSized(payment.getIcon().getEnable(), iconView, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
                }
            } else {
                nameView.setTextColor(view.getResources().getColor(R.color.paycommon_text_color_4));
                labelContainer.setVisibility(View.GONE);
                if (payment.hasOverAmount()) {
                    exceedDesc = payment.getExceedDesc();
                } else {
                    exceedDesc = payment.getStatusInfo();
                }
                if (TextUtils.isEmpty(exceedDesc)) {
                    descView.setVisibility(View.GONE);
                } else {
                    descView.setText(exceedDesc);
                    descView.setVisibility(View.VISIBLE);
                }
                if (payment.getIcon() == null || TextUtils.isEmpty(payment.getIcon().getDisable())) {
                    iconView.setImageResource(R.drawable.mpay__payment_default_pic);
                } else {
                    ImageLoader.showImageSized(payment.getIcon().getDisable(), iconView, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
                }
            }
        }
    }

    public static void addLabels(List<Label> list, LinearLayout linearLayout, Context context) {
        if (PatchProxy.isSupport(new Object[]{list, linearLayout, context}, null, changeQuickRedirect, true, 27889, new Class[]{List.class, LinearLayout.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, linearLayout, context}, null, changeQuickRedirect, true, 27889, new Class[]{List.class, LinearLayout.class, Context.class}, Void.TYPE);
        } else if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.VISIBLE);
            // The maximum row width comes from a dimension resource, truncated to whole pixels.
            int dimension = (int) context.getResources().getDimension(R.dimen.mpay_labelcontainer_max_width);
            if (!ListUtils.isEmpty(list)) {
                for (Label label : list) {
                    View createLabelView = PaymentLabelFactory.createLabelView(label, context);
                    // measure(0, 0) is an UNSPECIFIED spec, so each view reports its natural width
                    // with no parent limit.
                    createLabelView.measure(0, 0);
                    int measuredWidth = createLabelView.getMeasuredWidth();
                    // The container is measured again on each pass, so its width includes the
                    // labels added so far.
                    linearLayout.measure(0, 0);
                    // A label is added only if the row stays strictly under the maximum, and
                    // later, narrower labels can still fit. With a 200 px limit and 150 px used, a
                    // 60 px label is skipped and a following 40 px one is added.
                    if (linearLayout.getMeasuredWidth() + measuredWidth < dimension) {
                        linearLayout.addView(createLabelView);
                    }
                }
            }
            // If no label fit, or the list was null or empty, the container ends up hidden.
            if (linearLayout.getChildCount() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    public static void bindPaymentName(Payment payment, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{payment, textView}, null, changeQuickRedirect, true, 27890, new Class[]{Payment.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment, textView}, null, changeQuickRedirect, true, 27890, new Class[]{Payment.class, TextView.class}, Void.TYPE);
            return;
        }
        String name;
        if (payment != null) {
            name = payment.getName();
        } else {
            name = null;
        }
        // The card's name extension is appended unless this is a balance payment. Name "A" and
        // extension "B" give "AB", and a null name counts as empty.
        if (!(payment == null || payment.getCardInfo() == null || TextUtils.isEmpty(payment.getCardInfo().getNameExt()) || payment.isBalancePay())) {
            name = (name == null ? "" : name) + payment.getCardInfo().getNameExt();
        }
        // An empty result leaves the TextView's current text unchanged.
        if (!TextUtils.isEmpty(name)) {
            textView.setText(name);
        }
    }

    public static boolean isUseBalance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 27895, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 27895, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // TextUtils.equals accepts null, so a missing "pay_method" value gives false.
        return TextUtils.equals("use-credit", DeviceInfo.get("pay_method"));
    }

    public static void reportReduceInfo(ReduceInfo reduceInfo) {
        if (PatchProxy.isSupport(new Object[]{reduceInfo}, null, changeQuickRedirect, true, 27894, new Class[]{ReduceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reduceInfo}, null, changeQuickRedirect, true, 27894, new Class[]{ReduceInfo.class}, Void.TYPE);
        } else if (reduceInfo != null) {
            DeviceInfo.put("cashticket_code", reduceInfo.getCashTicketId());
            DeviceInfo.put("campaign_id", reduceInfo.getCampaignId());
        }
    }

    public static void reportPaymentInfo(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, null, changeQuickRedirect, true, 27893, new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, null, changeQuickRedirect, true, 27893, new Class[]{Payment.class}, Void.TYPE);
        } else if (payment != null) {
            ReduceInfo reduceInfo;
            // Each field is put when it is non-empty and removed otherwise, rather than left as an
            // earlier call stored it.
            if (TextUtils.isEmpty(payment.getPayType())) {
                DeviceInfo.remove("pay_type");
            } else {
                DeviceInfo.put("pay_type", payment.getPayType());
            }
            if (TextUtils.isEmpty(payment.getBankType())) {
                DeviceInfo.remove("bank_type");
            } else {
                DeviceInfo.put("bank_type", payment.getBankType());
            }
            if (TextUtils.isEmpty(payment.getCardType())) {
                DeviceInfo.remove("card_type");
            } else {
                DeviceInfo.put("card_type", payment.getCardType());
            }
            if (TextUtils.isEmpty(payment.getPayTypeId())) {
                DeviceInfo.remove("paytype_id");
            } else {
                DeviceInfo.put("paytype_id", payment.getPayTypeId());
            }
            if (payment.getCardInfo() == null || TextUtils.isEmpty(payment.getCardInfo().getBankCard())) {
                DeviceInfo.remove("bank_card");
            } else {
                DeviceInfo.put("bank_card", payment.getCardInfo().getBankCard());
            }
            // Without a discount, both discount keys are removed and the method returns. With one,
            // isUseBalance chooses between the balance and no-balance reduce info, and a missing
            // reduce info clears the keys as well.
            if (payment.getPaymentDiscount() == null) {
                DeviceInfo.remove("campaign_id");
                DeviceInfo.remove("cashticket_code");
                return;
            }
            if (isUseBalance()) {
                reduceInfo = payment.getPaymentDiscount().getUseBalanceReduceInfo();
            } else {
                reduceInfo = payment.getPaymentDiscount().getNoBalanceReduceInfo();
            }
            if (reduceInfo != null) {
                DeviceInfo.put("cashticket_code", reduceInfo.getCashTicketId());
                DeviceInfo.put("campaign_id", reduceInfo.getCampaignId());
            } else {
                DeviceInfo.remove("campaign_id");
                DeviceInfo.remove("cashticket_code");
            }
        }
    }
}
