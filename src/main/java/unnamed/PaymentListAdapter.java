/*
 * Renders a list of Payment methods in a single row layout, each row showing an icon, a name, an
 * optional description or labels, and a selected marker. getView reuses or builds a PaymentHolder,
 * then calls the static bindPayment, which sets colors, icon, description and enabled state from
 * the payment's status, and finally setSelectedVisibility shows or hides the marker. createHolder,
 * bindName and bindPayment are static and get everything they use as arguments, so they read no
 * adapter fields. A new selection set with setSelectedPayment shows on the next getView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.Payment.PAYMENT_STATUS;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PaymentListAdapter extends ItemListAdapter<Payment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float amount;
    private float payMoney;
    private boolean selectable;
    /**
     * Compared by reference in setSelectedVisibility, so it must be the same Payment object that
     * the list holds, not an equal copy.
     */
    private Payment selectedPayment;

    public static class PaymentHolder {
        ImageView icon;
        TextView desc;
        TextView name;
        LinearLayout labelLayout;
        ImageView selectedIcon;

        PaymentHolder() {
        }
    }

    /**
     * Stores the values that getView passes to bindPayment for every row.
     */
    public PaymentListAdapter(Context context, ArrayList<Payment> list, float payMoney, Payment selectedPayment, boolean selectable, float amount) {
        super(context, list);
        this.payMoney = payMoney;
        this.selectedPayment = selectedPayment;
        this.amount = amount;
        this.selectable = selectable;
    }

    public static PaymentHolder createHolder(View view) {
        // When PatchProxy reports a redirect for a method in this file, the call goes through it
        // and the method's own body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 28244, new Class[]{View.class}, PaymentHolder.class)) {
            return (PaymentHolder) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 28244, new Class[]{View.class}, PaymentHolder.class);
        }
        PaymentHolder holder;
        holder = new PaymentHolder();
        // Looks up each row view by id once; getView keeps the result in the row's tag for reuse.
        holder.icon = (ImageView) view.findViewById(R.id.icon);
        holder.desc = (TextView) view.findViewById(R.id.desc);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.selectedIcon = (ImageView) view.findViewById(R.id.is_selected);
        holder.labelLayout = (LinearLayout) view.findViewById(R.id.label_layout);
        return holder;
    }

    public void setSelectedPayment(Payment selectedPayment) {
        this.selectedPayment = selectedPayment;
    }

    private void setSelectedVisibility(ImageView selectedIcon, Payment payment) {
        if (PatchProxy.isSupport(new Object[]{selectedIcon, payment}, this, changeQuickRedirect, false, 28242, new Class[]{ImageView.class, Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedIcon, payment}, this, changeQuickRedirect, false, 28242, new Class[]{ImageView.class, Payment.class}, Void.TYPE);
        } else if (payment != this.selectedPayment || payment.isInUnnormalState()) {
            selectedIcon.setVisibility(View.INVISIBLE);
        } else {
            selectedIcon.setVisibility(View.VISIBLE);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28240, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28240, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        Payment payment = getItem(position);
        PaymentHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.mpay__change_select_bank_item, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PaymentHolder) convertView.getTag();
            // A recycled row is reset to the default name color with desc and labels hidden,
            // because bindPayment's no-label branch sets none of these and would otherwise keep
            // the previous payment's look.
            holder.name.setTextColor(getContext().getResources().getColor(R.color.paycommon_text_color_2));
            holder.desc.setVisibility(View.GONE);
            holder.labelLayout.setVisibility(View.GONE);
        }
        bindPayment(convertView, holder, payment, this.payMoney, this.selectable, this.amount);
        // Runs after binding so that the marker reflects the current selectedPayment.
        setSelectedVisibility(holder.selectedIcon, payment);
        return convertView;
    }

    public static void bindName(TextView nameView, Payment payment) {
        if (PatchProxy.isSupport(new Object[]{nameView, payment}, null, changeQuickRedirect, true, 28241, new Class[]{TextView.class, Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nameView, payment}, null, changeQuickRedirect, true, 28241, new Class[]{TextView.class, Payment.class}, Void.TYPE);
            return;
        }
        String name = payment.getName();
        // The card's name extension is appended only when it is non-empty, and a null name then
        // counts as empty, e.g. name "Card" with extension " 1234" gives "Card 1234"; otherwise
        // the name is set as is.
        if (!(payment.getCardInfo() == null || TextUtils.isEmpty(payment.getCardInfo().getNameExt()))) {
            name = (name == null ? "" : name) + payment.getCardInfo().getNameExt();
        }
        nameView.setText(name);
    }

    public static void bindPayment(View v, PaymentHolder holder, Payment payment, float payMoney, boolean selectable, float amount) {
        if (PatchProxy.isSupport(new Object[]{v, holder, payment, new Float(payMoney), new Byte(selectable ? (byte) 1 : (byte) 0), new Float(amount)}, null, changeQuickRedirect, true, 28243, new Class[]{View.class, PaymentHolder.class, Payment.class, Float.TYPE, Boolean.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, holder, payment, new Float(payMoney), new Byte(selectable ? (byte) 1 : (byte) 0), new Float(amount)}, null, changeQuickRedirect, true, 28243, new Class[]{View.class, PaymentHolder.class, Payment.class, Float.TYPE, Boolean.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }
        Context context = v.getContext();
        String labelStr;
        // Status branches are tested in this order. Error and over-limit both gray the name and
        // description, show the disabled icon and disable the row; they differ only in whether the
        // text comes from getStatusInfo or getExceedDesc.
        if (payment.getStatusConsideringPayMoney() == PAYMENT_STATUS.UNNORMAL_ERROR) {
            labelStr = payment.getStatusInfo();
            if (TextUtils.isEmpty(labelStr)) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setText(labelStr);
                holder.desc.setVisibility(View.VISIBLE);
            }
            holder.labelLayout.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.mpay__black4));
            holder.desc.setTextColor(context.getResources().getColor(R.color.mpay__black4));
            if (payment.getIcon() != null) {
                ImageLoader.showImageSized(payment.getIcon().getDisable(), holder.icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            }
            v.setEnabled(false);
        } else if (payment.getStatusConsideringPayMoney() == PAYMENT_STATUS.NORMAL_ACTIVE) {
            // The normal-active status shows its status text in gray under a normally colored
            // name, with the enabled icon and an enabled row.
            labelStr = payment.getStatusInfo();
            if (TextUtils.isEmpty(labelStr)) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setText(labelStr);
                holder.desc.setVisibility(View.VISIBLE);
            }
            holder.labelLayout.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.paycommon_text_color_2));
            holder.desc.setTextColor(context.getResources().getColor(R.color.mpay__black4));
            if (payment.getIcon() != null) {
                ImageLoader.showImageSized(payment.getIcon().getEnable(), holder.icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            }
            v.setEnabled(true);
        } else if (payment.getStatusConsideringPayMoney() == PAYMENT_STATUS.UNNORMAL_OVER_AMOUNT) {
            labelStr = payment.getExceedDesc();
            if (TextUtils.isEmpty(labelStr)) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setText(labelStr);
                holder.desc.setVisibility(View.VISIBLE);
            }
            holder.labelLayout.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.mpay__black4));
            holder.desc.setTextColor(context.getResources().getColor(R.color.mpay__black4));
            if (payment.getIcon() != null) {
                ImageLoader.showImageSized(payment.getIcon().getDisable(), holder.icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            }
            v.setEnabled(false);
        } else if (ListUtils.isEmpty(payment.getLabels())) {
            v.setEnabled(true);
            if (!(payment.getIcon() == null || TextUtils.isEmpty(payment.getIcon().getEnable()))) {
                ImageLoader.showImageSized(payment.getIcon().getEnable(), holder.icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            } else {
                holder.icon.setImageResource(R.drawable.mpay__payment_default_pic);
            }
        } else {
            // With labels, the label layout takes the place of the description and is passed to
            // PaymentViewHelper.addLabels together with the payment's labels.
            if (payment.getIcon() != null) {
                ImageLoader.showImageSized(payment.getIcon().getEnable(), holder.icon, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            }
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.desc.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.paycommon_text_color_2));
            PaymentViewHelper.addLabels(payment.getLabels(), holder.labelLayout, context);
            v.setEnabled(true);
        }
        // The name is bound last in every branch, after its color has been set.
        bindName(holder.name, payment);
    }

    /**
     * Reports two view types to the list view, which keeps a separate recycle pool for each type.
     */
    public int getViewTypeCount() {
        return 2;
    }
}
