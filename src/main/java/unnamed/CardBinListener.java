/*
 * Forwards card number changes from a card-number field to BankInfoRenderer.onCardBinChanged,
 * together with the pay context, factor, submit button and root view captured when
 * createBankCardItem builds it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.BankCardNumEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardBinListener implements BankCardNumEditText.OnCardNumberChangedListener {
    /**
     * Same PatchProxy guard as in BankInfoRenderer: a reported replacement runs instead of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BankFactor factor;
    private final PayContext requestContext;
    /**
     * Root of the pay screen; onCardBinChanged hides the bank details inside it when the number is
     * shorter than six characters.
     */
    private final View rootView;
    /**
     * Enabled or disabled by onCardBinChanged according to the number's length.
     */
    private final Button submitButton;

    private CardBinListener(PayContext payContext, BankFactor bankFactor, Button button, View view) {
        super();
        this.requestContext = payContext;
        this.factor = bankFactor;
        this.submitButton = button;
        this.rootView = view;
    }

    /**
     * Each call makes a new listener, so each card item keeps its own references.
     */
    public static BankCardNumEditText.OnCardNumberChangedListener create(PayContext payContext, BankFactor bankFactor, Button button, View view) {
        if (PatchProxy.isSupport(new Object[]{payContext, bankFactor, button, view}, null, changeQuickRedirect, true, 27903, new Class[]{PayContext.class, BankFactor.class, Button.class, View.class}, BankCardNumEditText.OnCardNumberChangedListener.class)) {
            return (BankCardNumEditText.OnCardNumberChangedListener) PatchProxy.accessDispatch(new Object[]{payContext, bankFactor, button, view}, null, changeQuickRedirect, true, 27903, new Class[]{PayContext.class, BankFactor.class, Button.class, View.class}, BankCardNumEditText.OnCardNumberChangedListener.class);
        }
        return new CardBinListener(payContext, bankFactor, button, view);
    }

    public void onCardNumberChanged(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 27902, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 27902, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The string is passed through unchanged; every listener compares against the one static
        // lastCardBin in BankInfoRenderer.
        BankInfoRenderer.onCardBinChanged(this.requestContext, this.factor, this.submitButton, this.rootView, s);
    }
}
