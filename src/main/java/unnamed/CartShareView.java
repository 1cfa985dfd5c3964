package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The parts of a group cart, one block per participant: who (the owner first marked), their
 * goods with counts and prices, and their remark.
 */
public class CartShareView {
    private final ViewGroup container;

    public CartShareView(ViewGroup container) {
        this.container = container;
    }

    public void setParticipants(List<MultiPersonCart.Participant> participants) {
        container.removeAllViews();
        if (participants == null) {
            return;
        }
        Context context = container.getContext();
        for (MultiPersonCart.Participant participant : participants) {
            LinearLayout block = new LinearLayout(context);
            block.setOrientation(LinearLayout.VERTICAL);
            TextView who = new TextView(context);
            who.setText((participant.owner ? "发起人 " : "参与人 ") + participant.userId);
            block.addView(who);
            if (participant.foods != null) {
                for (MultiPersonCart.Food food : participant.foods) {
                    TextView line = new TextView(context);
                    line.setText(food.name + " x" + food.count + " ¥" + PriceFormatter.format(food.price * food.count));
                    block.addView(line);
                }
            }
            if (participant.remark != null && participant.remark.length() > 0) {
                TextView remark = new TextView(context);
                remark.setText("备注：" + participant.remark);
                block.addView(remark);
            }
            container.addView(block);
        }
    }

    /**
     * Told what the user does on the share bar.
     */
    public interface CartShareCallback {
        /** The user saved a new remark for their part. */
        void onRemarkChanged(String remark);
    }
}
