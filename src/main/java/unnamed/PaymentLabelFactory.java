/*
 * Builds the small tag views shown for a payment. createLabelView picks a builder by the label's
 * style: style 0 inflates the recommend layout, style 2 inflates a layout with a head and a
 * content text, and every other style builds a bordered TextView in code. All three get
 * LinearLayout params with only a right margin, so labels placed in a row are spaced apart. The
 * inflated layouts are created without a parent, so the code sets their params itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.Label;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaymentLabelFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View createLabelView(Label label, Context context) {
        if (PatchProxy.isSupport(new Object[]{label, context}, null, changeQuickRedirect, true, 27882, new Class[]{Label.class, Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{label, context}, null, changeQuickRedirect, true, 27882, new Class[]{Label.class, Context.class}, View.class);
        } else if (label == null) {
            return null;
        } else {
            // Any style other than 0 or 2, for example 1, falls back to the plain text label.
            switch (label.getStyle()) {
                case 0:
                    return createRecommendLabel(label, context);
                case 2:
                    return createHeadLabel(label, context);
                default:
                    return createTextLabel(label, context);
            }
        }
    }

    private static View createTextLabel(Label label, Context context) {
        if (PatchProxy.isSupport(new Object[]{label, context}, null, changeQuickRedirect, true, 27883, new Class[]{Label.class, Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{label, context}, null, changeQuickRedirect, true, 27883, new Class[]{Label.class, Context.class}, View.class);
        }
        TextView textView = new TextView(context);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.cashier__payment_label_padding_left_right);
        textView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        textView.setText(label.getContent());
        // mutate() gives this view its own drawable state, so setting the stroke here does not
        // recolour other views that use the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.paycommon__mtwalllet_bg_label).mutate();
        // A label without a colour uses the brand colour for both the 2 px border and the text.
        if (TextUtils.isEmpty(label.getColor())) {
            gradientDrawable.setStroke(2, context.getResources().getColor(R.color.paycommon_brand_color));
            textView.setTextColor(context.getResources().getColor(R.color.paycommon_brand_color));
        } else {
            // Color.parseColor throws on a string it cannot parse. The exception is swallowed,
            // which leaves the drawable's own stroke and the TextView's default text colour. Both
            // calls parse the same string, so they succeed or fail together.
            try {
                gradientDrawable.setStroke(2, Color.parseColor(label.getColor()));
                textView.setTextColor(Color.parseColor(label.getColor()));
            } catch (Exception e) {
            }
        }
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.cashier__payment_label_height);
        // 16 is Gravity.CENTER_VERTICAL, so the fixed-height label is centred vertically within
        // its row.
        layoutParams.gravity = 16;
        layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.cashier__payment_label_margin_left_right), 0);
        textView.setLayoutParams(layoutParams);
        // Text is 10sp on a single line inside a height taken from a dimension resource.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        return textView;
    }

    private static View createHeadLabel(Label label, Context context) {
        if (PatchProxy.isSupport(new Object[]{label, context}, null, changeQuickRedirect, true, 27884, new Class[]{Label.class, Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{label, context}, null, changeQuickRedirect, true, 27884, new Class[]{Label.class, Context.class}, View.class);
        }
        // Because the parent is null, layout attributes on the inflated root are not applied,
        // which is why params are built below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.mpay__label_with_head, null);
        TextView contentView = (TextView) inflate.findViewById(R.id.content);
        TextView headView = (TextView) inflate.findViewById(R.id.head);
        // An empty content or head leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(label.getContent())) {
            contentView.setText(label.getContent());
        }
        if (!TextUtils.isEmpty(label.getLabelHead())) {
            headView.setText(label.getLabelHead());
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.cashier__payment_label_margin_left_right), 0);
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }

    private static View createRecommendLabel(Label label, Context context) {
        if (PatchProxy.isSupport(new Object[]{label, context}, null, changeQuickRedirect, true, 27885, new Class[]{Label.class, Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{label, context}, null, changeQuickRedirect, true, 27885, new Class[]{Label.class, Context.class}, View.class);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.mpay__recommend_label_layout, null);
        TextView textView = (TextView) inflate.findViewById(R.id.content);
        // As in the head label, an empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(label.getContent())) {
            textView.setText(label.getContent());
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.cashier__payment_label_margin_left_right), 0);
        inflate.setLayoutParams(layoutParams);
        return inflate;
    }
}
