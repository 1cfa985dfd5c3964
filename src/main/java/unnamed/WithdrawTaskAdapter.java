/*
 * Lists withdrawal child tasks as rows that show a task's withdraw value, text and status, plus a
 * foldable timeline of process nodes. getView reuses rows through a ViewHolder kept in the row's
 * tag and hands each row with its task to bindView, which rebuilds the timeline and styles it by
 * the task's current node. Fold state lives on the task object: bindView reads it to show or hide
 * the timeline, and sets it when ListUtils reports the node list empty. Operation links inside
 * timeline nodes keep their URL in a view tag and route clicks to this adapter's onClick, which
 * opens that URL in WebViewActivity.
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

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawChildTask;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawProcess;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class WithdrawTaskAdapter extends ItemListAdapter<WithdrawChildTask> implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    public WithdrawTaskAdapter(Context context) {
        super(context);
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static class ViewHolder {
        TextView titleText;
        TextView statusText;
        TextView destText;
        ImageView arrowImage;
        LinearLayout statusLayout;
        View dividerUp;

        ViewHolder() {}
    }


    /**
     * Value 4 maps to the failed color and every other value to the common one; for example a
     * current node of 2 or 8 gives the common color.
     */
    private int getStatusColor(int currentNode) {
        if (PatchProxy.isSupport(new Object[]{currentNode}, this, patchRedirect, false, 26025, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{currentNode}, this, patchRedirect, false, 26025, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        switch (currentNode) {
            case 4:
                return getContext().getResources().getColor(R.color.wallet__withdraw_status_failed);
            default:
                return getContext().getResources().getColor(R.color.wallet__withdraw_status_common);
        }
    }

    /**
     * Fills one row from a task. An empty string clears the view's text, so a recycled row keeps
     * no text from the task it showed before.
     */
    private void bindView(ViewHolder holder, WithdrawChildTask task) {
        // The body runs only when no PatchProxy replacement is registered; otherwise the final
        // else branch hands the call over.
        if (!(PatchProxy.isSupport(new Object[]{holder, task}, this, patchRedirect, false, 26024, new Class[]{ViewHolder.class, WithdrawChildTask.class}, Void.TYPE))) {
            if (!TextUtils.isEmpty(task.getWithdrawValue())) {
                holder.titleText.setText(task.getWithdrawValue());
            } else {
                holder.titleText.setText("");
            }
            if (!TextUtils.isEmpty(task.getWithdrawText())) {
                holder.destText.setText(task.getWithdrawText());
            } else {
                holder.destText.setText("");
            }
            if (!TextUtils.isEmpty(task.getWithdrawStatus())) {
                // The status color is set only when there is status text, and comes from the
                // task's current node.
                holder.statusText.setTextColor(getStatusColor(task.getCurrentNode()));
                holder.statusText.setText(task.getWithdrawStatus());
            } else {
                holder.statusText.setText("");
            }
            // With no nodes the arrow is hidden but keeps its space, and the task is forced folded
            // so the fold step below hides the timeline, including any node views a recycled row
            // still holds. notifyDataSetChanged runs only when the flag actually changes, so the
            // redraw it starts finds the task folded and does not call it again.
            if (ListUtils.isEmpty(task.getNodeInfo())) {
                holder.arrowImage.setVisibility(View.INVISIBLE);
                if (!task.isFolded()) {
                    task.setFolded(true);
                    notifyDataSetChanged();
                }
            } else {
                // Node views are rebuilt on every bind, so the ones left from this row's previous
                // task are cleared first rather than appended to.
                holder.statusLayout.removeAllViews();
                List<WithdrawProcess> detailMsg = task.getNodeInfo();
                for (int i = 0; i < detailMsg.size(); i++) {
                    WithdrawProcess process = detailMsg.get(i);
                    // Inflated with no parent and not attached; addView below puts it in the
                    // timeline once it is styled.
                    View processItemView = LayoutInflater.from(getContext()).inflate(R.layout.wallet__withdraw_process_item_layout, null, false);
                    // Node text fields are set only when non-empty; since each node view is
                    // freshly inflated, a skipped field shows the layout's default.
                    if (!TextUtils.isEmpty(process.getNodeText())) {
                        ((TextView) processItemView.findViewById(R.id.title_text)).setText(process.getNodeText());
                    }
                    if (!TextUtils.isEmpty(process.getNodeTime())) {
                        ((TextView) processItemView.findViewById(R.id.time_text)).setText(process.getNodeTime());
                    }
                    if (!TextUtils.isEmpty(process.getNodeStatus())) {
                        // Only the last node's status takes the task's status color; earlier nodes
                        // keep the layout's color.
                        if (i == detailMsg.size() - 1) {
                            ((TextView) processItemView.findViewById(R.id.status_text)).setTextColor(getStatusColor(task.getCurrentNode()));
                        }
                        ((TextView) processItemView.findViewById(R.id.status_text)).setText(process.getNodeStatus());
                    }
                    // The message line is made visible only when the node has a message.
                    if (!TextUtils.isEmpty(process.getNodeMsg())) {
                        ((TextView) processItemView.findViewById(R.id.msg_text)).setText(process.getNodeMsg());
                        processItemView.findViewById(R.id.msg_text).setVisibility(View.VISIBLE);
                    }
                    // The operation link is removed from layout unless the node has an operation
                    // with link text; when shown, its URL goes into the tag that onClick reads
                    // back and this adapter becomes its listener.
                    if (process.getNodeOperation() == null || TextUtils.isEmpty(process.getNodeOperation().getHrefText())) {
                        processItemView.findViewById(R.id.operation_text).setVisibility(View.GONE);
                    } else {
                        TextView operation = (TextView) processItemView.findViewById(R.id.operation_text);
                        operation.setVisibility(View.VISIBLE);
                        operation.setText(process.getNodeOperation().getHrefText());
                        operation.setTag(R.id.wallet__tag_withdraw_web, process.getNodeOperation().getHrefUrl());
                        operation.setOnClickListener(this);
                    }
                    // Current node values 0, 2, 4 and 8 each pick a color and icon set for the
                    // connector lines; any other value leaves the node as inflated. In each set
                    // the node at index 0 hides its upper line and colors its lower one, while
                    // every later node hides its lower line and divider and colors its upper one.
                    if (task.getCurrentNode() == 0) {
                        if (i == 0) {
                            processItemView.findViewById(R.id.line_down).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_gray));
                            processItemView.findViewById(R.id.line_up).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_doing));
                        } else {
                            // For value 0 the later nodes also get the gray icon and a gray title,
                            // unlike the other three sets.
                            processItemView.findViewById(R.id.line_up).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_gray));
                            processItemView.findViewById(R.id.line_down).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_gray));
                            processItemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                            ((TextView) processItemView.findViewById(R.id.title_text)).setTextColor(getContext().getResources().getColor(R.color.wallet__withdraw_task_dest_text_gray));
                        }
                    } else if (task.getCurrentNode() == 2) {
                        if (i == 0) {
                            processItemView.findViewById(R.id.line_down).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_success));
                            processItemView.findViewById(R.id.line_up).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_success_green));
                        } else {
                            processItemView.findViewById(R.id.line_up).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_success));
                            processItemView.findViewById(R.id.line_down).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_doing));
                            processItemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                        }
                    } else if (task.getCurrentNode() == 4) {
                        // For example with value 4 and two nodes, the first gets a failed-colored
                        // lower line, the second a failed-colored upper line and the failed icon,
                        // and since it is last its status text also takes the failed color from
                        // getStatusColor.
                        if (i == 0) {
                            processItemView.findViewById(R.id.line_down).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_failed));
                            processItemView.findViewById(R.id.line_up).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_success_red));
                        } else {
                            processItemView.findViewById(R.id.line_up).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_failed));
                            processItemView.findViewById(R.id.line_down).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_failed));
                            processItemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                        }
                    } else if (task.getCurrentNode() == 8) {
                        if (i == 0) {
                            processItemView.findViewById(R.id.line_down).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_success));
                            processItemView.findViewById(R.id.line_up).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_success_green));
                        } else {
                            processItemView.findViewById(R.id.line_up).setBackgroundColor(getContext().getResources().getColor(R.color.wallet__withdraw_status_success));
                            processItemView.findViewById(R.id.line_down).setVisibility(View.INVISIBLE);
                            ((ImageView) processItemView.findViewById(R.id.imageView)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__withdraw_status_success_green));
                            processItemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.statusLayout.addView(processItemView);
                    // Set once per node; the arrow ends up visible whenever at least one node was
                    // added.
                    holder.arrowImage.setVisibility(View.VISIBLE);
                }
            }
            // Folded rows show the down arrow and drop the timeline and its upper divider from
            // layout; unfolded rows show the up arrow and both. Both states are written out in
            // full, since a recycled row may arrive in either.
            if (task.isFolded()) {
                holder.arrowImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__arrow_down));
                holder.statusLayout.setVisibility(View.GONE);
                holder.dividerUp.setVisibility(View.GONE);
            } else if (!task.isFolded()) {
                holder.arrowImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallet__arrow_up));
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.dividerUp.setVisibility(View.VISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{holder, task}, this, patchRedirect, false, 26024, new Class[]{ViewHolder.class, WithdrawChildTask.class}, Void.TYPE);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 26023, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 26023, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        // position is expected to lie within getItems(); the task is looked up before any view
        // work.
        final WithdrawChildTask task = getItems().get(position);
        // Only a fresh row pays for inflation and lookups; a recycled row brings back the holder
        // stored in its tag here, so convertView must be a row this method produced.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wallet__withdraw_child_task, null, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
            holder.destText = (TextView) convertView.findViewById(R.id.dest_text);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.status_layout);
            holder.dividerUp = convertView.findViewById(R.id.divider_up);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, task);


        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 26026, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 26026, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only operation views get this listener in bindView, and each has its URL tag set before
        // that, so the tag is read back here and opened with the clicked view's context.
        String url = v.getTag(R.id.wallet__tag_withdraw_web).toString();
        WebViewActivity.open(v.getContext(), url);
    }
}
