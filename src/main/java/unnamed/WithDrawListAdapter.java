/*
 * Binds WithDraw records to list rows, recycling each row's views through a ViewHolder stored in
 * the row's tag. getView inflates the wallet__withdraw_list_item layout only when no convertView
 * is supplied, then fills business name, status text and colour, time and amount from the item at
 * that position. Items, context and inflater come from ItemListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.wallet.withdrawlist.WithDraw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WithDrawListAdapter extends ItemListAdapter<WithDraw> {

    public static ChangeQuickRedirect patchRedirect;

    public WithDrawListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 25809, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 25809, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder viewHolder;
        // Rows are inflated only when the list has none to recycle; the holder saves four
        // findViewById lookups on every later reuse of the row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getInflater().inflate(R.layout.wallet__withdraw_list_item, null);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.type);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.incomeView = (TextView) convertView.findViewById(R.id.income);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row must have been made by this method, since its tag is cast straight to
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WithDraw withDraw = getItem(position);
        if (withDraw == null) {
            return null;
        }
        viewHolder.typeView.setText(withDraw.getBusiness());
        viewHolder.statusView.setText(withDraw.getBusinessStatusText());
        // Status types 16 and 32 get the wallet__withdraw_status_failed colour and every other
        // type paycommon__black3; for example a type of 32 is coloured as failed, while 8 is
        // black3.
        viewHolder.statusView.setTextColor(
                getContext().getResources().getColor(
                        withDraw.getBusinessStatusType() == 16
                                || withDraw.getBusinessStatusType() == 32
                                ? R.color.wallet__withdraw_status_failed
                                : R.color.paycommon__black3));

        viewHolder.timeView.setText(withDraw.getTime());
        viewHolder.incomeView.setText(withDraw.getCreditInOut());
        return convertView;
    }

    public class ViewHolder {

        TextView typeView;
        TextView statusView;
        TextView timeView;
        TextView incomeView;

        private ViewHolder() {
        }
    }
}
